package com.calbedor.mainlib.common.util;

import android.content.Context;

/**
 * Stand-in for the host's resource helper: looks a library drawable up by name in the app's
 * resources (0 when there is none).
 */
public class ResUtil {

    public static int getLibDrawableResource(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
