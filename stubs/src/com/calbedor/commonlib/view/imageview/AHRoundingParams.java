package com.calbedor.commonlib.view.imageview;

/**
 * Stand-in for the host image library's rounding: a circle, or four corner radii in pixels. The
 * rounding is drawn by the host's renderer, which is not rebuilt; the values are kept.
 */
public class AHRoundingParams {
    public final boolean roundAsCircle;
    public final float[] cornersRadii;

    private AHRoundingParams(boolean roundAsCircle, float[] cornersRadii) {
        this.roundAsCircle = roundAsCircle;
        this.cornersRadii = cornersRadii;
    }

    public static AHRoundingParams asCircle() {
        return new AHRoundingParams(true, null);
    }

    public static AHRoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new AHRoundingParams(false, new float[]{topLeft, topRight, bottomRight, bottomLeft});
    }
}
