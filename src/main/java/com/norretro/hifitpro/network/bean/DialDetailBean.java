package com.norretro.hifitpro.network.bean;

/**
 * One store dial: its code (title, hex), names, picture, file size and prices, whether it is
 * owned, and for an owned or paid dial the address of its file.
 */
public class DialDetailBean {

    private long id;
    private String title;
    private String alias;
    private String alias_en;
    private String thumb;
    private long bin_size;
    private String price;
    private String market_price;
    private int is_onwer;
    private String bin_file;

    public long getId() {
        return id;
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

    public long getBin_size() {
        return bin_size;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public int getIs_onwer() {
        return is_onwer;
    }

    public String getBin_file() {
        return bin_file;
    }
}
