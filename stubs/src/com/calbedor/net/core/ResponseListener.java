package com.calbedor.net.core;

import com.calbedor.net.error.AHError;

/**
 * Stand-in for the host net library's answer listener, called on the main thread.
 */
public abstract class ResponseListener<T> {

    public abstract void onReceiveData(T data, EDataFrom from, Object tag);

    public void onFailure(AHError error, Object tag) {
    }
}
