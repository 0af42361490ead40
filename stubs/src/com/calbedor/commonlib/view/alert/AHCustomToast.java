package com.calbedor.commonlib.view.alert;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the host's styled toast: a plain Toast.
 */
public class AHCustomToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
