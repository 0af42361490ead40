package com.calbedor.mainlib.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;

/**
 * Stand-in for the host's base activity: plays onCreateAnim on create and finishAnim on finish,
 * and reports the page view (pvBegin once asked, pvEnd on finish) under its label.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    private boolean pvEnabled;
    private String pvLabel;
    private boolean pvBegun;

    public abstract void onSkinChangedFragmentActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateAnim();
    }

    protected void onCreateAnim() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void finishAnim() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        finishAnim();
        if (pvBegun) {
            pvBegun = false;
            UmsAnalytics.pvEnd(pvLabel);
        }
    }

    public void setPvEnabled(boolean enabled) {
        pvEnabled = enabled;
    }

    public void setPvLabel(String label) {
        pvLabel = label;
    }

    public void beginPv(UmsParams params) {
        if (pvEnabled && pvLabel != null) {
            pvBegun = true;
            UmsAnalytics.pvBegin(pvLabel, params);
        }
    }
}
