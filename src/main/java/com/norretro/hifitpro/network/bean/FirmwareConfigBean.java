package com.norretro.hifitpro.network.bean;

/**
 * The newest firmware the server has for a watch model.
 */
public class FirmwareConfigBean {

    private String version;

    public String getVersion() {
        return version;
    }
}
