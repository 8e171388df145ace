package com.norretro.hifitpro.network.bean;

/**
 * Where the Strava authorization starts.
 */
public class StravaAppIdBean {

    private String uri;

    public String getUri() {
        return uri;
    }
}
