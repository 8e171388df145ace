package com.norretro.hifitpro.ble.utils;

import com.norretro.hifitpro.ble.bean.AlarmClockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the watch's alarm frame (0x08): the payload from byte 9 holds a count of at most five,
 * then per alarm year-2000, month, day, hour, minute and the repeat days.
 */
public class AlarmClockUtils {

    private static final int MAX_ALARMS = 5;

    /** The alarms, or null when the count is over five or the frame is shorter than it says. */
    public static List<AlarmClockBean> parsingAlarmClockForFive(byte[] frame) {
        if (frame.length < 10) {
            return null;
        }
        int count = frame[9] & 0xFF;
        if (count > MAX_ALARMS || frame.length < 10 + count * 6) {
            return null;
        }
        List<AlarmClockBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int p = 10 + i * 6;
            AlarmClockBean bean = new AlarmClockBean();
            bean.setYear(frame[p] & 0xFF);
            bean.setMonth(frame[p + 1] & 0xFF);
            bean.setDay(frame[p + 2] & 0xFF);
            bean.setHour(frame[p + 3] & 0xFF);
            bean.setMinute(frame[p + 4] & 0xFF);
            bean.setReport(frame[p + 5] & 0x7F);
            list.add(bean);
        }
        return list;
    }
}
