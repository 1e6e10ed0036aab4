package com.hc.friendtrack.net.data;

/** The server's reply: code 200 is success. */
public class ApiResponse {

    private int code;
    private String message;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }
}
