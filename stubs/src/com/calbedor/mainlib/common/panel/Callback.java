package com.calbedor.mainlib.common.panel;

import android.app.Activity;

/**
 * Stand-in for the host pop-up queue's callback: told when its pop-up gets the slot.
 */
public interface Callback {
    Activity getContext();

    /** The slot is granted; false gives it back at once. */
    boolean onShowSuccess();

    void onShowRejected(int popId, String reason);
}
