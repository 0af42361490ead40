package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the host's loading/error layout: type 4 shows loading; type 1 shows a failure that
 * a tap retries through the LoadActionListener.
 */
public class AHErrorLayout extends FrameLayout {
    public static final int TYPE_FAILURE = 1;
    public static final int TYPE_LOADING = 4;

    public interface LoadActionListener {
        void onFailStatusAction(View view);

        void onNoDataStatusAction(View view);
    }

    private final TextView message;
    private LoadActionListener actionListener;
    private int errorType = TYPE_LOADING;

    public AHErrorLayout(Context context) {
        this(context, null);
    }

    public AHErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorType == TYPE_FAILURE && actionListener != null) {
                    actionListener.onFailStatusAction(AHErrorLayout.this);
                }
            }
        });
        setErrorType(TYPE_LOADING);
    }

    public void setActionListener(LoadActionListener listener) {
        actionListener = listener;
    }

    public void setErrorType(int type) {
        errorType = type;
        message.setText(type == TYPE_FAILURE ? "加载失败，点击重试" : "加载中…");
    }
}
