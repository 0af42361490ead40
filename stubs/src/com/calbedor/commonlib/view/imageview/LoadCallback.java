package com.calbedor.commonlib.view.imageview;

import android.net.Uri;
import android.view.View;

/**
 * Stand-in for the host image view's load callback.
 */
public interface LoadCallback<INFO, ANIMATABLE> {
    void onSuccess(Uri uri, View targetView, INFO imageInfo, ANIMATABLE animatable);

    void onFailure(Uri uri, View targetView, Throwable throwable);
}
