package com.calbedor.mainlib.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

/**
 * Stand-in for the host's activity with a chosen animation style: style 0 opens and closes with
 * no transition, any other slides; with the background colour enabled the window gets a white
 * background, otherwise it keeps its theme's (a translucent theme stays see-through).
 */
public abstract class BaseCustomAnimFragmentActivity extends BaseFragmentActivity {
    private int animationStyle = 1;
    private boolean bgColorEnabled = true;

    public void setActivityAnimationStyle(int style) {
        animationStyle = style;
    }

    public void setBgColorEnabled(boolean enabled) {
        bgColorEnabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bgColorEnabled) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    @Override
    protected void onCreateAnim() {
        if (animationStyle == 0) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    @Override
    protected void finishAnim() {
        if (animationStyle == 0) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }
}
