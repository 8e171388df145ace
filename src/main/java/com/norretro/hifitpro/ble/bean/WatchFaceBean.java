package com.norretro.hifitpro.ble.bean;

/**
 * The watch's installed faces as its 0x0F key 2 frame reports them: the face codes by slot (0 =
 * empty; the last slot takes pushed dials), the face shown, and the largest dial file and
 * background picture the watch takes, in bytes.
 */
public class WatchFaceBean {

    private int[] watchFaceCodeArr;
    private int currentCode;
    private long defaultDialSize;
    private long defaultPaperSize;

    public WatchFaceBean(int[] watchFaceCodeArr, int currentCode, long defaultDialSize, long defaultPaperSize) {
        this.watchFaceCodeArr = watchFaceCodeArr;
        this.currentCode = currentCode;
        this.defaultDialSize = defaultDialSize;
        this.defaultPaperSize = defaultPaperSize;
    }

    public int[] getWatchFaceCodeArr() {
        return watchFaceCodeArr;
    }

    public int getCurrentCode() {
        return currentCode;
    }

    public void setCurrentCode(int currentCode) {
        this.currentCode = currentCode;
    }

    public long getDefaultDialSize() {
        return defaultDialSize;
    }

    public long getDefaultPaperSize() {
        return defaultPaperSize;
    }
}
