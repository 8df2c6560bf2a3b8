package com.obtelin.net.net;

/**
 * The backend's answer; a failed request carries no data.
 */
public class ApiResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
