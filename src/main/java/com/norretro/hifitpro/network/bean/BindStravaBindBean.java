/*
 * Holds a stored Strava binding: one StravaBean with the athlete's name and the tokens. Only the
 * two tokens and expires_at have setters. A refreshed token can therefore be written back, while
 * username and expires_in keep the values they were read with.
 */
package com.norretro.hifitpro.network.bean;

/**
 * The Strava binding kept under key_bind_stravabind_bean: the athlete's name and the tokens
 * (expires_at in seconds since 1970, expires_in in seconds).
 */
public class BindStravaBindBean {

    private StravaBean strava;

    public StravaBean getStrava() {
        return strava;
    }

    public static class StravaBean {
        private String username;
        private String access_token;
        private String refresh_token;
        private long expires_in;
        private long expires_at;

        public String getUsername() {
            return username;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public long getExpires_in() {
            return expires_in;
        }

        public long getExpires_at() {
            return expires_at;
        }

        public void setExpires_at(long expires_at) {
            this.expires_at = expires_at;
        }
    }
}
