/*
 * Shows a sign-in prompt described by a PCSignInEntity from the host activity's intent, but only
 * when the user's current login state matches the entity's isUserLogin. onCreate checks that match
 * and closes on a mismatch. onCreateView inflates through the UI injector. onActivityCreated binds
 * the views, fills them and posts a scale-in animation, and the show event is reported when that
 * animation ends. Clicks report an event, the image click also opens entity.url in the in-app
 * browser, and every close goes through onBackPressed, which frees PCSignInManager.POP_ID and
 * finishes the activity.
 */
package com.calbedor.plugin.usergrowth.views.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.bean.PCSignInEntity;
import com.calbedor.plugin.usergrowth.constants.Constants;
import com.calbedor.plugin.usergrowth.model.PCSignInManager;
import com.calbedor.plugin.usergrowth.util.AppUserUtil;
import com.calbedor.plugin.usergrowth.util.SchemaUtil;
import com.calbedor.plugin.usergrowth.util.SharedPreferencesUtil;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PCSignInFragment extends BaseFragment implements View.OnClickListener {

    // join point descriptors for the traced lifecycle methods
    private static JoinPoint.StaticPart onCreatePoint = null;
    private static JoinPoint.StaticPart onCreateViewPoint = null;

    /**
     * Null when the intent has no entity; onActivityCreated then closes instead of binding views.
     */
    private PCSignInEntity entity;
    private TextView tip1;
    private TextView tip2;
    private ImageView signImg;
    private ImageView closeImg;
    private RelativeLayout dialogContainer;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PCSignInFragment.java", PCSignInFragment.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.usergrowth.views.fragment.PCSignInFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 57);
        onCreateViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.calbedor.plugin.usergrowth.views.fragment.PCSignInFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 71);
    }

    @Override
    public void onSkinChangedFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if(intent!=null){
            entity = (PCSignInEntity) intent.getSerializableExtra(GuideUserActivity.PARAM_STRING_SIGNIN_ENTITY);
            // False for a missing entity, and also when the prompt was built for a logged-in user
            // who has since logged out, or the other way round.
            boolean loginStatus = (entity!=null) && (AppUserUtil.isLogin()==entity.isUserLogin);
            PCSignInManager.log(5,String.valueOf(loginStatus));
            if(!loginStatus){
                onBackPressed();
            }
        }
    }

    /**
     * Called back by PCSignInFragmentOnCreateViewClosure; only inflater and container are used,
     * and the fragment manager attaches the view.
     */
    static final View inflateView(PCSignInFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        return inflater.inflate(R.layout.dialog_pc_sign_in, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreateViewPoint, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        Object[] state = {this, inflater, container, savedInstanceState, point};
        // the inflation runs inside the UI injector's around advice
        return injector.aroundAllFragmentCreateView(new PCSignInFragmentOnCreateViewClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A prompt that onCreate already closed is not set up, saved or reported as shown.
        if(entity!=null && !isActivityFinishing()) {
            initView();
            setView();
            // Posting to the view's queue delays the animation until after the current pass, so
            // dialogContainer is attached and laid out before it scales.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    playShowAnimation();
                }
            });
        }else{
            onBackPressed();
        }
    }

    /**
     * Scales dialogContainer from 0 to 1 on both axes over 800 ms. The show log and show event
     * fire only in onAnimationEnd, not when the view is created.
     */
    private void playShowAnimation(){
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX",0f,1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY",0f,1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(dialogContainer,scaleXHolder,scaleYHolder);
        animator.setDuration(800);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                PCSignInManager.log(6);
                PVUtils.personalCenterPvShow(PVUtils.PC_SIGN_IN_WINDOWS,isLogin());
            }
        });
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // Frees this prompt's pop id. Finish is skipped when the activity is gone or already
        // finishing.
        PopHelper.requestDismiss(PCSignInManager.POP_ID);
        if (!isActivityFinishing()) {
            getActivity().finish();
        }
    }

    private void initView() {
        tip1 = getView().findViewById(R.id.sign_tip_1);
        tip2 = getView().findViewById(R.id.sign_tip_2);
        signImg = getView().findViewById(R.id.sign_img);
        closeImg = getView().findViewById(R.id.sign_close);
        dialogContainer = getView().findViewById(R.id.dialog_container);
        signImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }
    /**
     * A logged-in user sees two tips, and the second one highlights the count. A logged-out user
     * sees no tips, and the time this logged-out prompt was shown is stored under
     * PC_SIGN_IN_LOGINOUT_DIALOG_SHOW_TIME.
     */
    private void setView() {
        if(entity.isUserLogin){
            tip1.setText(R.string.personal_center_login_tip1);
            String tip = getString(R.string.personal_center_login_tip2);
            SpannableString spannableString = new SpannableString(String.format(tip, entity.count));
            int color = getResources().getColor(R.color.countColor);
            // Colors from index 2 for digits+1 characters. For example, a count of 15 gives 2
            // digits and the span [2, 5), which covers the two digits and the next character of
            // the formatted tip.
            int digits = String.valueOf(entity.count).length();
            int start = 2;
            int end = start + digits +1;
            spannableString.setSpan(new ForegroundColorSpan(color),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tip2.setText(spannableString);
        }else{
            tip1.setVisibility(View.GONE);
            tip2.setVisibility(View.GONE);
            SharedPreferencesUtil.putLong(Constants.PC_SIGN_IN_LOGINOUT_DIALOG_SHOW_TIME,System.currentTimeMillis());
        }
        // The sign image loads asynchronously; getActivity is checked so getResources is not
        // called after the fragment detaches.
        AHPictureHelper.getInstance().loadBitmap(entity.picUrl, new BitmapLoadListener() {
            @Override
            public void onSuccess(String uri, Bitmap bitmap) {
                if(getActivity()!=null) {
                    signImg.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                }
            }
            @Override
            public void onFailure(String uri, Throwable e) {
            }
        });
    }

    /**
     * Ignores taps once the activity is gone or finishing, for example a second tap after the
     * first one already closed the prompt.
     */
    @Override
    public void onClick(View v) {
        if(!isActivityFinishing()) {
            if (v == signImg) {
                PVUtils.personalCenterPvClick(PVUtils.PC_SIGN_IN_WINDOWS,isLogin());
                SchemaUtil.startInsideBrowser(getActivity(), entity.url);
                onBackPressed();
            } else if (v == closeImg) {
                PVUtils.personalCenterPvClick(PVUtils.PC_SIGN_IN_WINDOWS_CLOSE,isLogin());
                onBackPressed();
            }
        }
    }

    private boolean isActivityFinishing(){
        Activity activity = getActivity();
        return (activity==null || activity.isFinishing());
    }

    /**
     * Returns "0" when the user is logged in and "1" when not; this string is passed to the show
     * and click events.
     */
    private String isLogin(){
        return AppUserUtil.isLogin() ? String.valueOf(0) : String.valueOf(1);
    }


}
