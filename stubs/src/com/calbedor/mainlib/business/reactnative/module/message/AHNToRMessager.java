package com.calbedor.mainlib.business.reactnative.module.message;

import java.io.Serializable;

/**
 * Stand-in for the host's native-to-RN messager (nothing is sent through it here).
 */
public class AHNToRMessager implements Serializable {
}
