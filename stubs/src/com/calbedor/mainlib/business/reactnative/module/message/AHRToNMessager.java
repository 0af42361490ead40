package com.calbedor.mainlib.business.reactnative.module.message;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Stand-in for the host's RN-to-native messager: the host's RN message module calls it with each
 * message a JS page sends.
 */
public abstract class AHRToNMessager implements Serializable {
    public abstract void onReceivedRNMessage(String moduleName, Bundle message, Bundle extra);
}
