package com.norretro.hifitpro.network.bean;

/**
 * The answer to a verification-code request: the client id that the code is checked against.
 */
public class VerifyCodeBean {

    private String client_id;

    public String getClient_id() {
        return client_id;
    }
}
