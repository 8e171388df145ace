package com.norretro.hifitpro.network.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A request that failed, as the screens see it: the server's own code and message when it
 * answered with an error, else one of the local codes below ("1002" when the server could not be
 * reached at all).
 */
public class ApiException extends Exception {

    /** Anything else that went wrong. */
    public static final String UNKNOWN = "1000";
    /** The answer could not be read. */
    public static final String PARSE_ERROR = "1001";
    /** No connection to the server. */
    public static final String NETWORK_ERROR = "1002";
    /** The server answered with an HTTP error status. */
    public static final String HTTP_ERROR = "1003";

    private final String code;
    private final String displayMessage;

    public ApiException(String code, String displayMessage) {
        super(code + ": " + displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    /** The failure of a request as an ApiException. */
    public static ApiException handle(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            return new ApiException(HTTP_ERROR, "HTTP " + ((HttpException) e).code());
        } else if (e instanceof JsonParseException) {
            return new ApiException(PARSE_ERROR, "Unreadable answer");
        } else if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "Network error");
        }
        return new ApiException(UNKNOWN, String.valueOf(e.getMessage()));
    }
}
