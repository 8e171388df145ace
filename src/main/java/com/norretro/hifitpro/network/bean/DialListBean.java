package com.norretro.hifitpro.network.bean;

import java.util.List;

/**
 * One page of store dials (the catalogue, the best sellers or the dials owned) and the number of
 * the last page.
 */
public class DialListBean {

    private int last_page;
    private List<DataBean> data;

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A dial of the list. For an owned dial, id is the ownership record and dial_id the dial.
     */
    public static class DataBean {
        private long id;
        private long dial_id;
        private String title;
        private String alias;
        private String alias_en;
        private String thumb;
        private String preview;
        private String price;

        public long getId() {
            return id;
        }

        public long getDial_id() {
            return dial_id;
        }

        public String getTitle() {
            return title;
        }

        public String getAlias() {
            return alias;
        }

        public String getAlias_en() {
            return alias_en;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPreview() {
            return preview;
        }

        public String getPrice() {
            return price;
        }

        /** An online background's file for the watch (only on the background list). */
        private String bin_file;

        public String getBin_file() {
            return bin_file;
        }
    }
}
