package com.calbedor.commonlib.view.imageview;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for the host image view's display options: scale type, placeholder and failure
 * images, rounding.
 */
public class AHDisplayOptions {
    final Resources resources;
    final ImageView.ScaleType scaleType;
    Drawable placeholder;
    Drawable failure;
    AHRoundingParams roundingParams;

    private AHDisplayOptions(Resources resources, ImageView.ScaleType scaleType) {
        this.resources = resources;
        this.scaleType = scaleType;
    }

    public static AHDisplayOptions newInstance(Resources resources, ImageView.ScaleType scaleType) {
        return new AHDisplayOptions(resources, scaleType);
    }

    public void setRoundingParams(AHRoundingParams params) {
        roundingParams = params;
    }

    public void setPlaceholderImage(int resId) {
        placeholder = resources.getDrawable(resId);
    }

    public void setPlaceholderImage(Drawable drawable) {
        placeholder = drawable;
    }

    public void setFailureImage(int resId) {
        failure = resources.getDrawable(resId);
    }

    public void setFailureImage(Drawable drawable) {
        failure = drawable;
    }
}
