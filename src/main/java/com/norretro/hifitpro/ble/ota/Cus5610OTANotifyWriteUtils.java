package com.norretro.hifitpro.ble.ota;

import com.norretro.hifitpro.BleConstants;

/**
 * The file push on watches whose chip is in DFU mode: the same packets on the 5610 service.
 */
public class Cus5610OTANotifyWriteUtils extends OTANotifyWriteUtils {

    private static Cus5610OTANotifyWriteUtils instance;

    public static synchronized Cus5610OTANotifyWriteUtils getInstance() {
        if (instance == null) {
            instance = new Cus5610OTANotifyWriteUtils();
        }
        return instance;
    }

    private Cus5610OTANotifyWriteUtils() {
        super(BleConstants.OTAServerUuid5610, BleConstants.OTAWriteUuid5610);
    }
}
