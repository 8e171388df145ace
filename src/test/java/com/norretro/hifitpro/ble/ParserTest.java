/*
 * Feeds hand-built frames straight to the app's parsers, with no watch or link. Health records are
 * written to the heart-rate, blood-oxygen and step stores and read back by date. The alarm and
 * settings-report parsers return null or false for payloads that do not fit. DeviceLanguageUtils
 * maps phone language codes onto the watch's language numbers and its support bitmap. frame()
 * builds every input.
 */
package com.norretro.hifitpro.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.utils.AlarmClockUtils;
import com.norretro.hifitpro.ble.utils.DeviceLanguageUtils;
import com.norretro.hifitpro.ble.utils.UserInfoAndRemindUtils;
import com.norretro.hifitpro.databaseMoudle.bo.BoServiceImpl;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.databaseMoudle.step.DayMinuteStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The parsers the sync rests on: health records, alarms, the settings report and languages.
 */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    /** 2024-03-07 packed as the watch packs a day. */
    private static final byte[] DAY = {(byte) ((24 << 9 | 3 << 5 | 7) >> 8), (byte) (24 << 9 | 3 << 5 | 7)};

    /**
     * Builds the frame with IssuedUtil.getSendByte, then copies it into an array one byte longer.
     * Bytes 0 to 2 stay in place, index 3 is left zero and the rest move up by one.
     */
    private static byte[] frame(int cmd, int key, int... payload) {
        byte[] p = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            p[i] = (byte) payload[i];
        }
        byte[] f = IssuedUtil.getSendByte((byte) cmd, (byte) key, p);
        byte[] withSum = new byte[f.length + 1];
        System.arraycopy(f, 0, withSum, 0, 3);
        System.arraycopy(f, 3, withSum, 4, f.length - 3);
        return withSum;
    }

    @Test
    public void healthRecordsAreStoredAndCountsCappedByTheBytesPresent() {
        // Heart rate says 3 readings but holds 1; blood oxygen holds 2.
        HealthUtils.analusis(frame(0x05, 0x06, DAY[0], DAY[1], 3, 7, 5, 71));
        // The oxygen readings are 07:05 with 97 and 22:40 with 95; findLast returns 95, the later
        // of the two.
        HealthUtils.analusis(frame(0x05, 0x08, DAY[0], DAY[1], 2, 7, 5, 97, 22, 40, 95));
        // Steps of slot 30: 1200 steps, 900 m, 70000 small calories (four bytes).
        HealthUtils.analusis(frame(0x05, 0x01, DAY[0], DAY[1], 1, 30, 0x04, 0xB0, 0x03, 0x84, 0, 1, 0x11, 0x70));
        // An unknown key 0x7F with three bytes must be passed over; an exception here would fail
        // the test.
        HealthUtils.analusis(frame(0x05, 0x7F, 1, 2, 3));

        // One row, though the count says 3: the three bytes present hold a single hour, minute and
        // value, and 07:05 is read back as its time.
        assertEquals(1, HrServiceImpl.getInstance().listHrListByDesc("2024-03-07").size());
        assertEquals("07:05", HrServiceImpl.getInstance().findLast("2024-03-07").getTime());
        assertEquals(95, BoServiceImpl.getInstance().findLast("2024-03-07").getBo());
        // The slot's bytes read big-endian: 0x04B0 = 4 × 256 + 176 = 1200, 0x0384 = 900 and
        // 0x00011170 = 65536 + 4464 = 70000.
        List<DayMinuteStepEntity> slots = StepServiceImpl.getInstance().queryDayMinuteDataListAsc("2024-03-07");
        assertEquals(1, slots.size());
        assertEquals(30, slots.get(0).getTimeOffset());
        assertEquals(1200, slots.get(0).getSteps());
        assertEquals(900, slots.get(0).getDistance());
        assertEquals(70000, slots.get(0).getCalorie());
    }

    @Test
    public void alarmsAndTheSettingsReportRefuseWhatDoesNotFit() {
        // After the count, each alarm takes six bytes, with its hour, minute and repeat byte as
        // the last three: 6, 30, 0x1F and 22, 15, 0x7F.
        List<AlarmClockBean> alarms = AlarmClockUtils.parsingAlarmClockForFive(
                frame(0x08, 0x01, 2, 24, 3, 7, 6, 30, 0x1F, 0, 0, 0, 22, 15, 0x7F));
        assertEquals(2, alarms.size());
        assertEquals(6, alarms.get(0).getHour());
        assertEquals(0x1F, alarms.get(0).getReport());
        assertEquals(15, alarms.get(1).getMinute());
        // A count of 6 gives null, and so does a count of 1 followed by only three bytes.
        assertNull(AlarmClockUtils.parsingAlarmClockForFive(frame(0x08, 0x01, 6)));
        assertNull(AlarmClockUtils.parsingAlarmClockForFive(frame(0x08, 0x01, 1, 24, 3)));

        // A three-byte settings report is refused with false, while the nine-byte one below is
        // accepted.
        assertFalse(UserInfoAndRemindUtils.parsingUseInfoAndRemind(frame(0x09, 0x01, 1, 0, 1)));
        assertTrue(UserInfoAndRemindUtils.parsingUseInfoAndRemind(frame(0x09, 0x01, 1, 0, 1, 4, 1, 22, 0, 7, 30)));
    }

    @Test
    public void phoneLanguagesMapToTheWatchBitmap() {
        // The default bitmap (0xC0) holds English and Chinese.
        assertEquals(0, DeviceLanguageUtils.getLanguageCode("en"));
        assertTrue(DeviceLanguageUtils.isSupportLanguage(1));
        // Case is ignored, so "DE" maps to 4, yet isSupportLanguage rejects 4 under the default
        // bitmap.
        assertEquals(4, DeviceLanguageUtils.getLanguageCode("DE"));
        assertFalse(DeviceLanguageUtils.isSupportLanguage(4));
        // An unknown code maps to a number that isSupportLanguage rejects.
        assertFalse(DeviceLanguageUtils.isSupportLanguage(DeviceLanguageUtils.getLanguageCode("xx")));
    }
}
