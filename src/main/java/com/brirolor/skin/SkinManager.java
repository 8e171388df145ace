package com.brirolor.skin;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the current skin. The screens read it when they are built, so a change is applied by
 * building the screen again.
 */
public class SkinManager {

    private static final String SP_FILE = "acme_small_shar";
    private static final String KEY_SKIN_CODE = "key_skin_code";
    private static final SkinManager INSTANCE = new SkinManager();
    private SkinType curSkinType = SkinType.SKIN_LIST_LIGHT;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /** Restores the skin saved under key_skin_code. */
    public void init(Context context) {
        int code = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE).getInt(KEY_SKIN_CODE, 0);
        curSkinType = SkinType.valueOf(code);
    }

    public SkinType getCurSkinType() {
        return curSkinType;
    }

    public void setCurSkinType(SkinType skinType) {
        curSkinType = skinType;
    }

    /** "dark" gives the dark skin, anything else the light one; the activity is rebuilt with it. */
    public void changeSkin(Activity activity, String skinDesc) {
        curSkinType = "dark".equals(skinDesc) ? SkinType.SKIN_LIST_DARK : SkinType.SKIN_LIST_LIGHT;
        if (activity != null) {
            activity.recreate();
        }
    }
}
