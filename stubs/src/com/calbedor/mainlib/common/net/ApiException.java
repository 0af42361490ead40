package com.calbedor.mainlib.common.net;

/**
 * Stand-in for the host's API exception: an error code with its message and cause.
 */
public class ApiException extends Exception {
    public final int errorCode;

    public ApiException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
