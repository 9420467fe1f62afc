package com.telnolio.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The API server's envelope around every answer: a code, a message and the data.
 */
public class BaseResponse<T> {
    /**
     * The server's code for a successful call.
     */
    public static final int SUCCESS = 200;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
