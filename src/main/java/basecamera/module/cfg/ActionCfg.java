/*
 * Holds shared action-name strings, each built by prefixing a suffix with the same app prefix,
 * plus two modifiable text settings.
 */
package basecamera.module.cfg;

public class ActionCfg {
    /**
     * Concatenated into every action constant below when the class initializes, so changing it
     * changes all of them together.
     */
    public static final String appActionPre = "HiFit Pro.";
    public static final String enterTakePhotoForDev =   appActionPre+"com.simpleCamera.enterCamera_for_dev";
    public static final String exitTakePhotoForDev =   appActionPre+"com.simpleCamera.exitCamera_for_dev";
    public static final String enterTakePhotoForApp =   appActionPre+"com.simpleCamera.enterCamera_for_app";
    public static final String exitTakePhotoForApp =   appActionPre+"com.simpleCamera.exitCamera_for_app";
    public static final String takePhotoAction =   appActionPre+"com.simpleCamera.takePhoto";
    public static final String exitTakePhotoForAppWithDisconnected =   appActionPre+"com.simpleCamera.exitCamera_for_app_with_disconnect";

    /**
     * Non-final statics, so any code can reassign them at runtime; the message starts empty.
     */
    public static String galleryTitle = "Gallery";
    public static String withTakeUIDisconnetedMessage = "";
}
