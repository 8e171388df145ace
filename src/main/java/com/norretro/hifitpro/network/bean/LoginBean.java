package com.norretro.hifitpro.network.bean;

/**
 * A signed-in session: the authcode every account request carries, its lifetime in seconds, the
 * account (e-mail) and the user's id.
 */
public class LoginBean {

    private String authcode;
    private long expires_in;
    private String account;
    private String uid;

    public String getAuthcode() {
        return authcode;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getAccount() {
        return account;
    }

    public String getUid() {
        return uid;
    }
}
