package com.norretro.hifitpro.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A category of dial previews: its name, the screen (rid) its pictures are for, and the dials.
 */
public class DialPreviewBean implements Serializable {

    private String name;
    private int rid;
    @SerializedName("dial_list")
    private List<DialBean> dialList;

    public String getName() {
        return name;
    }

    public int getRid() {
        return rid;
    }

    public List<DialBean> getDialList() {
        return dialList;
    }

    public static class DialBean implements Serializable {
        private String thumb;

        public String getThumb() {
            return thumb;
        }
    }
}
