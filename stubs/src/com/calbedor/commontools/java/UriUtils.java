package com.calbedor.commontools.java;

import android.net.Uri;

/**
 * Stand-in for the host's Uri helper: parses the text, an empty Uri for none.
 */
public class UriUtils {

    public static Uri createUri(String url) {
        return url == null || url.isEmpty() ? Uri.EMPTY : Uri.parse(url);
    }
}
