package com.calbedor.commonlib.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the host's network image view: an ImageView that shows the placeholder, loads the
 * URL through AHPictureHelper, then shows the image (or the failure image) and tells its
 * LoadCallback. The last URL asked for wins.
 */
public class AHPictureView extends ImageView {
    private AHDisplayOptions options;
    private LoadCallback<ImageInfo, Animatable> loadCallback;
    private String pictureUrl;
    private int imageWidth;
    private int imageHeight;

    public AHPictureView(Context context) {
        super(context);
    }

    public AHPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayOptions(AHDisplayOptions displayOptions) {
        options = displayOptions;
        setScaleType(displayOptions.scaleType);
    }

    public void setLoadCallback(LoadCallback<ImageInfo, Animatable> callback) {
        loadCallback = callback;
    }

    /** The size, in dp, the image is asked for. */
    public void setImageWidth(int width) {
        imageWidth = width;
    }

    public void setImageHeight(int height) {
        imageHeight = height;
    }

    public void setPictureResource(int resId) {
        pictureUrl = null;
        setImageResource(resId);
    }

    public void setPictureUrl(String url) {
        setPictureUrl(url, null);
    }

    public void setPictureUrl(final String url, final ImageInfo imageInfo) {
        pictureUrl = url;
        if (options != null && options.placeholder != null) {
            setImageDrawable(options.placeholder);
        }
        if (url == null || url.isEmpty()) {
            showFailure(url, new IllegalArgumentException("no url"));
            return;
        }
        AHPictureHelper.getInstance().loadBitmap(url, new BitmapLoadListener() {
            @Override
            public void onSuccess(String imageUrl, Bitmap bitmap) {
                if (url.equals(pictureUrl)) {
                    setImageBitmap(bitmap);
                    if (loadCallback != null) {
                        loadCallback.onSuccess(Uri.parse(url), AHPictureView.this, imageInfo, null);
                    }
                }
            }

            @Override
            public void onFailure(String imageUrl, Throwable e) {
                if (url.equals(pictureUrl)) {
                    showFailure(url, e);
                }
            }
        });
    }

    private void showFailure(String url, Throwable e) {
        if (options != null && options.failure != null) {
            setImageDrawable(options.failure);
        }
        if (loadCallback != null) {
            loadCallback.onFailure(url == null ? Uri.EMPTY : Uri.parse(url), this, e);
        }
    }
}
