package com.calbedor.net.datachecker;

/**
 * Stand-in for the host net library's answer checker, run before parseData.
 */
public interface IDataChecker {
    CheckerResult checkData(String data);
}
