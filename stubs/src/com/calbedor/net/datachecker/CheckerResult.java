package com.calbedor.net.datachecker;

/**
 * Stand-in for the host net library's check result: whether the answer goes on to parseData, and
 * otherwise the error code and message the listener gets.
 */
public class CheckerResult {
    public final boolean success;
    public final int returnCode;
    public final String message;

    public CheckerResult(boolean success, int returnCode, String message) {
        this.success = success;
        this.returnCode = returnCode;
        this.message = message;
    }
}
