/*
 * Declares an abstract activity base that adds nothing to BaseFragmentActivity.
 */
package com.calbedor.plugin.usergrowth.views.activity;

import com.calbedor.mainlib.core.BaseFragmentActivity;

public abstract class BaseCustomActivity extends BaseFragmentActivity{
}
