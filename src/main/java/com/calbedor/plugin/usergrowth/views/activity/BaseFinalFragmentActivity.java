/*
 * Declares an abstract animated activity base whose two animation hooks only pass through to their
 * parent.
 */
package com.calbedor.plugin.usergrowth.views.activity;

import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;

public abstract class BaseFinalFragmentActivity extends BaseCustomAnimFragmentActivity {

    /**
     * Both overrides only call super, so subclasses get the parent's open and close animations
     * unchanged.
     */
    @Override
    protected void onCreateAnim() {
        super.onCreateAnim();
    }

    @Override
    protected void finishAnim() {
        super.finishAnim();
    }
}
