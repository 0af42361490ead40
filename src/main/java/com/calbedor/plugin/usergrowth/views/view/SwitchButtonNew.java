/*
 * A two-state switch built from an inflated layout: checking slides a container right by a fixed
 * offset while one image fades out and another fades in, and unchecking reverses this. The
 * isChecked field holds the state. A click calls toggle(), which animates the change and notifies
 * the listener. setChecked applies a change instantly and does not notify. A listener on the slide
 * animation sets isAnimate, and clicks are ignored while it is true.
 */
package com.calbedor.plugin.usergrowth.views.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.util.ScreenUtils;

public class SwitchButtonNew extends FrameLayout implements Checkable{

    View rootView;
    View containerView;
    View redView;
    View yellowView;
    boolean isChecked;
    /**
     * The container's translationX in pixels when checked, 20 dp converted by ScreenUtils. It must
     * be set before any toggle, because both toggle branches read it.
     */
    int openEndX;
    private final int ANIMATE_STATE_NONE = 0;
    private final int ANIMATE_STATE_PENDING_DRAG = 1;
    private final int ANIMATE_STATE_DRAGING = 2;
    private final int ANIMATE_STATE_PENDING_RESET = 3;
    private final int ANIMATE_STATE_PENDING_SETTLE = 4;
    private final int ANIMATE_STATE_SWITCH = 5;

    public SwitchButtonNew(Context context) {
        super(context);
        init(context,null);
    }

    public SwitchButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SwitchButtonNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwitchButtonNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }


    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // The arguments are discarded, so padding set through this method always stays zero on
        // every side.
        super.setPadding(0, 0, 0, 0);
    }

    private void init(Context context, AttributeSet attrs){
        // inflate attaches the layout under this FrameLayout, which is why getChildAt(0) below
        // returns the layout's root.
        inflate(getContext(), R.layout.userinfo_switch_button, this);
        // The inflated layout's root, the only child; this view itself would make draw recurse.
        rootView = getChildAt(0);
        containerView = rootView.findViewById(R.id.fr_container);
        redView = rootView.findViewById(R.id.usergrown_iv_red);
        yellowView = rootView.findViewById(R.id.usergrown_iv_yellow);
        openEndX = ScreenUtils.dpToPx(getContext(),20);
        setOnClickListener(onClickListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        rootView.draw(canvas);
    }

    /**
     * If the value already matches, the view only redraws. Otherwise it jumps straight to the new
     * state with no animation and no listener callback.
     */
    public void setChecked(boolean checked) {
        if(checked == isChecked){
            postInvalidate();
        }else{
            toggle(false);
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void toggle() {
        toggle(true);
    }

    /**
     * The flag is flipped first, so every branch below targets the new state. For example, going
     * from false to true moves the container from 0 to openEndX, fades red from 1 to 0 and fades
     * yellow from 0 to 1.
     */
    private void toggle(boolean isNeedAnimate){
        isChecked = !isChecked;
        if(!isNeedAnimate){
            if (isChecked) {
                containerView.setTranslationX(openEndX);
                redView.setAlpha(0f);
                yellowView.setAlpha(1f);
            } else {
                containerView.setTranslationX(0);
                redView.setAlpha(1f);
                yellowView.setAlpha(0f);
            }
        }else{
            ObjectAnimator objectAnimator;
            if(isChecked){
                // Only the container animator gets the listener, so isAnimate follows the slide
                // alone. The three animators share the 200 ms duration, so they start and end
                // together.
                objectAnimator = ObjectAnimator.ofFloat(containerView, "translationX", 0, openEndX);
                objectAnimator.setDuration(200);
                objectAnimator.addListener(listener);
                objectAnimator.start();
                objectAnimator = ObjectAnimator.ofFloat(redView, "alpha", 1f, 0f);
                objectAnimator.setDuration(200);
                objectAnimator.start();
                objectAnimator = ObjectAnimator.ofFloat(yellowView, "alpha", 0f, 1f);
                objectAnimator.setDuration(200);
                objectAnimator.start();
            }else{
                objectAnimator = ObjectAnimator.ofFloat(containerView, "translationX", openEndX,0);
                objectAnimator.setDuration(200);
                objectAnimator.addListener(listener);
                objectAnimator.start();
                objectAnimator = ObjectAnimator.ofFloat(redView, "alpha", 0f, 1f);
                objectAnimator.setDuration(200);
                objectAnimator.start();
                objectAnimator = ObjectAnimator.ofFloat(yellowView, "alpha", 1f, 0f);
                objectAnimator.setDuration(200);
                objectAnimator.start();
            }
            // The callback fires right after the animations start, with the new value. Because it
            // sits in the animated branch, only toggle() and clicks reach it; setChecked does not.
            if(onCheckedChangeListener != null){
                onCheckedChangeListener.onCheckedChanged(this,isChecked);
            }
        }
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each animator starts from fixed values, so a second tap mid-slide would make the
            // views jump. Clicks are dropped until the slide ends.
            if(!isAnimate){
                toggle();
            }
        }
    };

    /**
     * This is true from the start of the container slide until that slide ends or is cancelled.
     */
    boolean isAnimate;
    Animator.AnimatorListener listener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            isAnimate = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnimate = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Clearing the flag on cancel as well keeps a cancelled slide from blocking clicks for
            // good.
            isAnimate = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * 状态改变监听器
     */
    OnCheckedChangeListener onCheckedChangeListener;

    /**
     * 设置状态改变监听器，响应左右状态改变
     * @param l SwitchButtonNew.OnCheckedChangeListener
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        // Passing null is allowed, because toggle checks for null before calling the listener.
        onCheckedChangeListener = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButtonNew view, boolean isChecked);
    }
}
