package com.norvatia.net.api;

/**
 * 接口异常, 带有服务器返回码和描述
 */
public class ApiException extends RuntimeException {

    /**
     * The server's returnCode; null when the error was raised on the device (e.g. no network).
     */
    private String code;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
