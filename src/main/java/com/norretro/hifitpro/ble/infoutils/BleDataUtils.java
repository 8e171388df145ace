package com.norretro.hifitpro.ble.infoutils;

/**
 * What the connected watch supports, as read from its feature bytes; the values here are the
 * ones NotifyWriteUtils gives a watch that sends no feature bytes.
 */
public class BleDataUtils {

    /** Heart-rate records and measurement are shown. */
    public static boolean isShowHeartRate = true;
    /** Blood-pressure records and measurement are shown. */
    public static boolean isShowBloodPressure = true;
    /** Sleep records are shown. */
    public static boolean isShowSleep = true;
    /** Body-temperature records are shown. */
    public static boolean isShowTemperature = false;
    /** The watch uses the newer sleep algorithm (sleep stages in the greenDAO store). */
    public static boolean is5610AlgSleep = false;
    /** Sleep charts fold REM into light sleep when set. */
    public static boolean rem2Light5610 = false;
}
