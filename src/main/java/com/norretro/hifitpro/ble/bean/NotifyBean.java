/*
 * Keeps one show flag and one on flag per app in two parallel arrays indexed by the app's frame
 * position. Each named setter writes one slot, and SettingIssuedUtils.settingNotify reads every
 * slot through getShow and getOn, packing them into APP_COUNT / 2 bytes after masking each value
 * with 1. For example, with phone calls shown and on, and SMS shown but off, byte 0 is 0x03 | 0x10
 * = 0x13.
 */
package com.norretro.hifitpro.ble.bean;

/**
 * The watch's message-reminder switches: for each app whether the watch offers it (show) and
 * whether it is on. Apps are kept in the order of the 0x12 frame, two to a byte.
 */
public class NotifyBean {

    /** Apps in frame order; for app i, show is bit 0 (i even) or bit 4 (i odd) of byte i/2, on the next bit. */
    public static final int APP_COUNT = 24;

    /**
     * Both arrays start all zero, so an app never set goes out hidden and off; the setters store
     * any int, but only its lowest bit reaches the frame, so 2 is sent as 0.
     */
    private final int[] show = new int[APP_COUNT];
    private final int[] on = new int[APP_COUNT];

    /** Whether app i is offered by the watch, 0 or 1. */
    public int getShow(int i) {
        // Indices outside 0 to APP_COUNT - 1 throw ArrayIndexOutOfBoundsException; settingNotify
        // loops over exactly that range.
        return show[i];
    }

    /** Whether app i's reminder is on, 0 or 1. */
    public int getOn(int i) {
        return on[i];
    }

    /**
     * Index 0 is the first app in the frame: show is bit 0 and on is bit 1 of byte 0.
     */
    public void setShowTelNotify(int value) {
        show[0] = value;
    }

    public void setTelNotify(int value) {
        on[0] = value;
    }

    public void setShowSmsNotify(int value) {
        show[1] = value;
    }

    public void setSmsNotify(int value) {
        on[1] = value;
    }

    public void setShowWechatNotify(int value) {
        show[2] = value;
    }

    public void setWechatNotify(int value) {
        on[2] = value;
    }

    /**
     * Index 3 is odd, so it lands in byte 1 with show at bit 4 and on at bit 5.
     */
    public void setShowQqNotify(int value) {
        show[3] = value;
    }

    public void setQqNotify(int value) {
        on[3] = value;
    }

    public void setShowDingdingNotify(int value) {
        show[4] = value;
    }

    public void setDingdingNotify(int value) {
        on[4] = value;
    }

    public void setShowWeiboNotify(int value) {
        show[5] = value;
    }

    public void setWeiboNotify(int value) {
        on[5] = value;
    }

    public void setShowZfbNotify(int value) {
        show[6] = value;
    }

    public void setZfbNotify(int value) {
        on[6] = value;
    }

    public void setShowTeamsNotify(int value) {
        show[7] = value;
    }

    public void setTeamsNotify(int value) {
        on[7] = value;
    }

    public void setShowFacebookNotify(int value) {
        show[8] = value;
    }

    public void setFacebookNotify(int value) {
        on[8] = value;
    }

    public void setShowTwitterNotify(int value) {
        show[9] = value;
    }

    public void setTwitterNotify(int value) {
        on[9] = value;
    }

    public void setShowWhatsappNotify(int value) {
        show[10] = value;
    }

    public void setWhatsappNotify(int value) {
        on[10] = value;
    }

    public void setShowSnapchatNotify(int value) {
        show[11] = value;
    }

    public void setSnapchatNotify(int value) {
        on[11] = value;
    }

    public void setShowInstagramNotify(int value) {
        show[12] = value;
    }

    public void setInstagramNotify(int value) {
        on[12] = value;
    }

    public void setShowMessengerNotify(int value) {
        show[13] = value;
    }

    public void setMessengerNotify(int value) {
        on[13] = value;
    }

    public void setShowLinkedInNotify(int value) {
        show[14] = value;
    }

    public void setLinkedInNotify(int value) {
        on[14] = value;
    }

    public void setShowSkypeNotify(int value) {
        show[15] = value;
    }

    public void setSkypeNotify(int value) {
        on[15] = value;
    }

    public void setShowKakaoTalkNotify(int value) {
        show[16] = value;
    }

    public void setKakaoTalkNotify(int value) {
        on[16] = value;
    }

    public void setShowTelegramNotify(int value) {
        show[17] = value;
    }

    public void setTelegramNotify(int value) {
        on[17] = value;
    }

    public void setShowVkNotify(int value) {
        show[18] = value;
    }

    public void setVkNotify(int value) {
        on[18] = value;
    }

    public void setShowZaloNotify(int value) {
        show[19] = value;
    }

    public void setZaloNotify(int value) {
        on[19] = value;
    }

    public void setShowViberNotify(int value) {
        show[20] = value;
    }

    public void setViberNotify(int value) {
        on[20] = value;
    }

    public void setShowLineNotify(int value) {
        show[21] = value;
    }

    public void setLineNotify(int value) {
        on[21] = value;
    }

    /**
     * Index 22 shares byte 11 with Outlook and uses bits 0 and 1.
     */
    public void setShowOtherNotify(int value) {
        show[22] = value;
    }

    public void setOtherNotify(int value) {
        on[22] = value;
    }

    /**
     * Index 23 is the last slot, at byte 11, bits 4 and 5. Adding apps means raising APP_COUNT,
     * which must stay even because settingNotify sizes its payload as APP_COUNT / 2.
     */
    public void setShowOutlookNotify(int value) {
        show[23] = value;
    }

    public void setOutlookNotify(int value) {
        on[23] = value;
    }
}
