package com.brirolor.skin;

/**
 * The two skins. The attr type is the index kept under key_skin_code and shown in the skin picker.
 */
public enum SkinType {
    SKIN_LIST_LIGHT(0),
    SKIN_LIST_DARK(1);

    private final int attrType;

    SkinType(int attrType) {
        this.attrType = attrType;
    }

    public int getAttrType() {
        return attrType;
    }

    public static SkinType valueOf(int attrType) {
        return attrType == SKIN_LIST_DARK.attrType ? SKIN_LIST_DARK : SKIN_LIST_LIGHT;
    }
}
