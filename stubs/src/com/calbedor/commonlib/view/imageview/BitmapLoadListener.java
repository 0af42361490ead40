package com.calbedor.commonlib.view.imageview;

import android.graphics.Bitmap;

/**
 * Stand-in for the host image library's bitmap listener, called on the main thread.
 */
public interface BitmapLoadListener {
    void onSuccess(String imageUrl, Bitmap bitmap);

    void onFailure(String imageUrl, Throwable e);
}
