package com.norretro.hifitpro;

/**
 * The watch's GATT layout and the last battery level it reported. UUIDs are written in upper
 * case, the form MBleManager hands to listeners.
 */
public class BleConstants {

    /** Nordic UART service: the app writes frames to RX and gets them on TX notifications. */
    public static final String NUS_SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9F";
    public static final String NUS_RX_UUID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9F";
    public static final String NUS_TX_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9F";

    public static final String DEVICE_INFO_SERVICE_UUID = "0000180A-0000-1000-8000-00805F9B34FB";
    public static final String PROTOCOL_VERSION_UUID = "00002A27-0000-1000-8000-00805F9B34FB";

    /** File pushes (contacts, dials, pictures). */
    public static final String OTAServerUuid = "0000FE00-0000-1000-8000-00805F9B34FB";
    public static final String OTAWriteUuid = "0000FE01-0000-1000-8000-00805F9B34FB";
    public static final String OTANotifyUuid = "0000FE02-0000-1000-8000-00805F9B34FB";

    /** The same service on watches whose chip is in DFU mode. */
    public static final String OTAServerUuid5610 = "0000FE10-0000-1000-8000-00805F9B34FB";
    public static final String OTAWriteUuid5610 = "0000FE11-0000-1000-8000-00805F9B34FB";
    public static final String OTANotifyUuid5610 = "0000FE12-0000-1000-8000-00805F9B34FB";

    /** Battery percentage from the last read of 180F/2A19. */
    public static int battery = 0;
}
