/*
 * Connects a StandInWatch to the app through MainActivity before every test and checks the
 * byte-level link between them. NotifyWriteUtils splits long commands into 20-byte writes, holds
 * its queue until the watch acknowledges, and drops the link when no acknowledgement comes. Frames
 * from the watch are reassembled, and a bad checksum is answered with a refusal. The watch object
 * records what it received, its settings and the files pushed to it, and the tests read these
 * back. WatchTestSupport.tearDown ends the link after each test so the next one starts
 * unconnected.
 */
package com.norretro.hifitpro.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norretro.hifitpro.BleConstants;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.listener.BleDataListener;
import com.norretro.hifitpro.ble.ota.OTAUtils;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.function.home.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.watch.StandInWatch;

/**
 * The framing NotifyWriteUtils and the watch agree on: checksums, 20-byte packets, reassembly,
 * the FD ack that releases the queue, and the 100 s timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class FramingTest {

    /**
     * Recreated in setUp for each test; its received list and its settings and files maps are what
     * the asserts read.
     */
    private StandInWatch watch;

    private MainActivity main;

    @Before
    public void setUp() {
        // The watch is switched on before MainActivity starts. connectAndSync returns only once
        // the connect-time sync is back to GENERAL, so no sync traffic mixes with what a test
        // sends.
        watch = WatchTestSupport.watchInRange();
        main = WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
    }

    @After
    public void tearDown() {
        WatchTestSupport.tearDown(watch);
    }

    /**
     * Counts frames the watch received with cmd at index 4 and key at index 6; called before and
     * after a step, it shows whether a command went out.
     */
    private int received(int cmd, int key) {
        return (int) watch.received.stream().filter(f -> (f[4] & 0xFF) == cmd && (f[6] & 0xFF) == key).count();
    }

    @Test
    public void longCommandsGoOutIn20BytePacketsWithTheirChecksum() {
        List<Integer> packets = new ArrayList<>();
        // Adds one entry per write callback on the NUS RX characteristic, that is one per packet
        // written; notifications are ignored.
        BleDataListener counter = new BleDataListener() {
            @Override
            public void onChange(String uuid, byte[] data) {
            }

            @Override
            public void onWrite(String uuid, boolean isSuccess) {
                if (uuid.equals(BleConstants.NUS_RX_UUID)) {
                    packets.add(1);
                }
            }
        };
        MBleManager.getInstance().addBleDataListener(counter);
        String name = "A name of thirty-one characters";
        NotifyWriteUtils.getInstance().write(SettingIssuedUtils.settingUserName(name));
        WatchTestSupport.waitFor("name kept", () -> watch.settings.containsKey(0x0C));
        // Removed before asserting so it does not go on counting writes in later tests.
        MBleManager.getInstance().removeBleDataListener(counter);
        // 9 + 31 bytes: 20 + 20, reassembled by the watch, whose checksum check passed.
        assertEquals(2, packets.size());
        assertArrayEquals(name.getBytes(StandardCharsets.UTF_8), watch.settings.get(0x0C));
    }

    @Test
    public void theAckReleasesTheQueueAndNoAckDisconnectsAfter100Seconds() {
        // With acking off, the watch leaves the goal command unacknowledged, so NotifyWriteUtils
        // must hold the unit command queued behind it.
        watch.acking = false;
        int units = received(0x02, 0x1B);
        NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setSportTarget(12000));
        NotifyWriteUtils.getInstance().write(SettingIssuedUtils.settingUnit(false));
        WatchTestSupport.waitFor("goal kept", () -> watch.stepGoal == 12000);
        WatchTestSupport.idle(2000);
        // Two seconds of clock without an ack leave the count of unit commands (cmd 0x02, key
        // 0x1B) unchanged, which shows the queue is held.
        assertEquals(units, received(0x02, 0x1B));

        // Acknowledging cmd 0x02 key 0x04 releases the queue; the unit command then reaches the
        // watch and sets metric to false.
        watch.ackNow(0x02, 0x04, 1);
        WatchTestSupport.waitFor("unit sent after the ack", () -> !watch.metric);
        watch.ackNow(0x02, 0x1B, 1);

        NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setSportTarget(9000));
        WatchTestSupport.waitFor("second goal kept", () -> watch.stepGoal == 9000);
        // The 9000 goal is never acknowledged. After 98 s of clock the link is still up, and
        // waitFor can move the clock up to 60 s more (1200 steps of 50 ms), within which the 100 s
        // timeout must drop it.
        WatchTestSupport.idle(98_000);
        assertTrue(MBleManager.getInstance().isConnect());
        WatchTestSupport.waitFor("disconnected after 100 s", () -> !MBleManager.getInstance().isConnect());
    }

    @Test
    public void framesAreReassembledAndABadChecksumIsRefused() {
        // A settings report split over two notifications with a wrong checksum is refused with
        // status 3; the next good frame still parses.
        byte[] report = {(byte) 0xDF, 0, 14, 0x55, 0x09, 3, 1, 0, 9, 0, 1, 1, 2, 1, 23, 30, 7, 15};
        watch.notifyTx(report);
        // The refusal is the app's ack for command 0x09 carrying 3 at index 6.
        WatchTestSupport.waitFor("status-3 ack", () -> watch.appAcks.stream().anyMatch(a -> a[4] == 0x09 && a[6] == 3));
        // The refused report ends with the same nine payload bytes as the good frame below, so a
        // languageCode still at 0 shows it was not parsed.
        assertEquals(0, BleDataUtils.languageCode);

        // The same payload sent as an ordinary frame is parsed: languageCode becomes 2, vibration
        // reads off and the sleep-monitoring start hour is 23.
        watch.send(0x09, 0x01, new byte[]{0, 1, 1, 2, 1, 23, 30, 7, 15});
        WatchTestSupport.waitFor("report parsed", () -> BleDataUtils.languageCode == 2);
        assertFalse(BleDataUtils.isVibration);
        assertEquals(23, BleDataUtils.sleepNonitringBean.getStartHour());
    }

    /** A file push goes in 20-byte packets on the file service; the watch keeps the file. */
    @Test
    public void filePushReachesTheWatch() {
        byte[] file = new byte[100];
        for (int i = 0; i < file.length; i++) {
            // Byte i is i * 7 cut to a byte (i = 40 gives 280, stored as 24); since 7 is odd, all
            // 100 values differ, so a lost or reordered packet breaks the array comparison.
            file[i] = (byte) (i * 7);
        }
        List<Integer> progress = new ArrayList<>();
        boolean[] done = new boolean[1];
        // Type byte 4 is the key read from watch.files below; the test makes no start call and
        // only sets the callback and waits for OTAFinish.
        OTAUtils ota = new OTAUtils(main, (byte) 4, (byte) 1, file, "", false);
        ota.setCallback(new OTAUtils.Callback() {
            @Override
            public void progress(int percent) {
                progress.add(percent);
            }

            @Override
            public void OTAFinish() {
                done[0] = true;
            }

            @Override
            public void OTAError() {
            }
        });
        WatchTestSupport.waitFor("pushed", () -> done[0]);
        assertArrayEquals(file, watch.files.get(4));
        // The last progress report must be 100, and NotifyWriteUtils must have left OTA mode once
        // the push ended.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertFalse(NotifyWriteUtils.getInstance().isOTA());
    }
}
