package com.calbedor.mainlib.common.view;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the host's base fragment: a support Fragment that its activity tells about skin
 * changes and the back key.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void onSkinChangedFragment();

    public void onBackPressed() {
    }
}
