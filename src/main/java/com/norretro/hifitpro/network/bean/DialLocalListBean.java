package com.norretro.hifitpro.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The pictures of the dials built into a watch, found by their local codes.
 */
public class DialLocalListBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("local_code")
        private String localCode;
        private String thumb;

        public String getLocalCode() {
            return localCode;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
