/*
 * Adds the typed data payload to the reply; it is null when absent.
 */
package com.hc.friendtrack.net.data;

public class DataResponse<T> extends ApiResponse {

    private T data;

    public T getData() {
        return data;
    }
}
