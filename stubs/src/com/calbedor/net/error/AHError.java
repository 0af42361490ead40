package com.calbedor.net.error;

/**
 * Stand-in for the host net library's error: the server's returncode (or -1 for a network or
 * parse failure) and its message.
 */
public class AHError {
    public int errorcode;
    public String errorMsg;

    public AHError(int errorcode, String errorMsg) {
        this.errorcode = errorcode;
        this.errorMsg = errorMsg;
    }
}
