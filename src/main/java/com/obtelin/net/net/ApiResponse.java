/*
 * Gson target for every backend answer; only data is read, and null means failure.
 */
package com.obtelin.net.net;

public class ApiResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
