package com.calbedor.commonlib.tools;

import android.content.Context;

/**
 * Stand-in for the host's screen helper: dp to pixels on this screen.
 */
public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
