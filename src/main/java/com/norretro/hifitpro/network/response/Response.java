package com.norretro.hifitpro.network.response;

/**
 * Every answer of the server: a code ("success" or the error's code), a message for the user and
 * the data asked for.
 */
public class Response<T> {

    public static final String SUCCESS = "success";

    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
