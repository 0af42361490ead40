/*
 * An EditText that declares a no-argument BackListener callback type; its two constructors only
 * forward to the platform's code and XML-inflation constructors.
 */
package com.calbedor.plugin.usergrowth.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可监听返回键（收起键盘）的输入框
 */
public class BackKeyEditText extends EditText {

    public interface BackListener {
        void back();
    }

    public BackKeyEditText(Context context) {
        super(context);
    }

    public BackKeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
