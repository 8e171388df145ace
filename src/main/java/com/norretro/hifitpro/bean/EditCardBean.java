package com.norretro.hifitpro.bean;

/**
 * One row of the card editor: the card's icon and its name. The name tells the card's id when
 * the order is saved.
 */
public class EditCardBean {

    private final int iconId;
    private final String item;

    public EditCardBean(int iconId, String item) {
        this.iconId = iconId;
        this.item = item;
    }

    public int getIconId() {
        return iconId;
    }

    public String getItem() {
        return item;
    }
}
