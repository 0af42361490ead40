/*
 * Converts dp sizes into pixel sizes using the display density of the given context.
 */
package com.calbedor.plugin.usergrowth.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * dp to pixels on this screen, rounded.
     */
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds positive results half up.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
