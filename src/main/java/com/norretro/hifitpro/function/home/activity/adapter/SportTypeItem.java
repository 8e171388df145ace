/*
 * Holds one selectable sport type: a byte code, a string resource id for its display name, and
 * whether it is currently checked. A new item starts unchecked, and SportTypeAdapter reads the
 * name and check flag when it binds a row.
 */
package com.norretro.hifitpro.function.home.activity.adapter;

import androidx.annotation.StringRes;

public class SportTypeItem {

    private byte code;
    @StringRes
    private int nameId;
    private boolean isCheck;

    public SportTypeItem() {
    }

    public SportTypeItem(byte code, @StringRes int nameId) {
        this.code = code;
        this.nameId = nameId;
    }

    public byte getCode() {
        return code;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}
