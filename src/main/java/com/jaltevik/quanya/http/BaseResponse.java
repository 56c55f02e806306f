package com.jaltevik.quanya.http;

/**
 * The envelope of every API answer: code 1 is success, msg the message to show, data the result.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;
    /** The server's time of the answer, in seconds. */
    private long time;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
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

    public long getTime() {
        return time;
    }
}
