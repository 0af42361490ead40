/*
 * Shows the clipboard share prompt for the ClipboardEntity that the host activity received in its
 * intent. onCreate reads the entity and logs a show event if it was found. onCreateView sends the
 * inflation through AHUIInjector, using a closure that calls back into createView.
 * onActivityCreated binds the views, fills them from the entity and posts a scale-in animation,
 * and refresh can later swap in a new entity. Both buttons log a click and then go through
 * onBackPressed, which clears ClipboardDialogManager data, finishes the activity and asks
 * PopHelper to dismiss the pop.
 */
package com.calbedor.plugin.usergrowth.views.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.bean.ClipboardEntity;
import com.calbedor.plugin.usergrowth.model.ClipboardDialogManager;
import com.calbedor.plugin.usergrowth.util.CommonUtils;
import com.calbedor.plugin.usergrowth.util.SchemaUtil;
import com.calbedor.plugin.usergrowth.util.ScreenUtils;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 剪切板 fragment
 */
public class ClipboardFragment extends BaseFragment implements View.OnClickListener {

    // AspectJ 织入点：onCreate / onCreateView
    private static JoinPoint.StaticPart onCreatePart;
    private static JoinPoint.StaticPart onCreateViewPart;

    /**
     * Null until onCreate or refresh sets it, so setView and onClick check it. handleShareTextShow
     * and getImageInfo run only on setView's found path, after it has checked it.
     */
    private ClipboardEntity entity;
    public static final String TAG = ClipboardFragment.class.getSimpleName();
    private AHPictureView desImg;
    private Button requestBtn;
    private ImageView closeImg;
    private TextView desText;
    private LinearLayout shareContainer;
    private AHPictureView shareImg;
    private TextView shareText;
    private LinearLayout animationContainer;
    private TextView noneFoundTip;

    static {
        // The static parts are built once, when the class loads, so they exist before any instance
        // method builds a join point from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ClipboardFragment.java", ClipboardFragment.class);
        // Describes onCreate(Bundle) returning void, and the next one describes
        // onCreateView(LayoutInflater, ViewGroup, Bundle) returning View.
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.calbedor.plugin.usergrowth.views.fragment.ClipboardFragment", "android.os.Bundle",
                "savedInstanceState", "", "void"), 62);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.calbedor.plugin.usergrowth.views.fragment.ClipboardFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 75);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracer is told about the fragment's creation before super.onCreate runs.
        JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        super.onCreate(savedInstanceState);
        // The entity comes from the host activity's intent extra, so getActivity() must already be
        // attached here.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            entity = (ClipboardEntity) intent.getSerializableExtra(GuideUserActivity.PARAM_STRING_CLIPBOARD_ENTITY);
            LogUtil.i("popo", "5.clipboard ClipboardFragment create ");
            if (entity != null && entity.isFound) {
                PVUtils.clipboardPvShow(PVUtils.CLIPBOARD_WINDOWS, entity.activityId);
            }
        }
    }

    // onCreateView 的实际实现，由 ClipboardFragmentOnCreateViewClosure 调用
    static final View createView(ClipboardFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // container is ignored and the layout is inflated with no parent, so the root's layout_
        // attributes are not resolved against a parent.
        return inflater.inflate(R.layout.dialog_clipboard, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The state array order (fragment, inflater, container, bundle, join point) must match the
        // indices that ClipboardFragmentOnCreateViewClosure.run reads.
        JoinPoint point = Factory.makeJP(onCreateViewPart, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        Object[] state = {this, inflater, container, savedInstanceState, point};
        return injector.aroundAllFragmentCreateView(new ClipboardFragmentOnCreateViewClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setView, which writes into those views, and the animation is
        // posted so it starts after the view has been laid out.
        initView();
        setView();
        getView().post(new Runnable() {
            @Override public void run() {
                playShowAnimation();
            }
        });
    }

    private void playShowAnimation() {
        // Grows the container from zero to full size on both axes over 800 ms.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(animationContainer, scaleXHolder, scaleYHolder);
        animator.setDuration(800);
        animator.start();
    }

    private void initView() {
        desImg = getView().findViewById(R.id.img_des);
        requestBtn = getView().findViewById(R.id.request_btn);
        closeImg = getView().findViewById(R.id.img_close);
        desText = getView().findViewById(R.id.txt_des);
        shareContainer = getView().findViewById(R.id.share_container);
        animationContainer = getView().findViewById(R.id.animation_container);
        shareText = getView().findViewById(R.id.txt_share);
        shareImg = getView().findViewById(R.id.img_share);
        // The sharer's avatar is drawn as a circle and cropped to fill.
        AHDisplayOptions options = AHDisplayOptions.newInstance(getResources(), ImageView.ScaleType.CENTER_CROP);
        AHRoundingParams roundP = AHRoundingParams.asCircle();
        options.setRoundingParams(roundP);
        shareImg.setDisplayOptions(options);
        noneFoundTip = getView().findViewById(R.id.none_found_tip);
        requestBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    /**
     * Ignores null. Because setView writes into the views, this must only be called after
     * onActivityCreated has bound them.
     */
    public void refresh(ClipboardEntity entity) {
        if (entity != null) {
            this.entity = entity;
            if (entity.isFound) {
                PVUtils.clipboardPvShow(PVUtils.CLIPBOARD_WINDOWS, entity.activityId);
            }
            LogUtil.i("popo", "5.clipboard ClipboardFragment refresh");
            setView();
        }
    }

    private void setView() {
        if (entity != null && entity.isFound) {
            desText.setVisibility(View.VISIBLE);
            requestBtn.setVisibility(View.VISIBLE);
            shareContainer.setVisibility(View.VISIBLE);
            noneFoundTip.setVisibility(View.GONE);
            desText.setText(entity.title);
            requestBtn.setText(entity.buttonText);
            String name;
            // A null nickname becomes "" so the formatted text does not contain "null".
            if (entity.nickName != null) {
                name = entity.nickName;
            } else {
                name = "";
            }
            shareText.setText(String.format(getString(R.string.share_text), name));
            // Posted so that shareText has a measured width when the truncation check runs.
            shareText.post(new Runnable() {
                @Override
                public void run() {
                    handleShareTextShow();
                }
            });
            int cornerRadiusPixels = ScreenUtils.dpToPx(getActivity(), 4);
            // 文本左侧图标
            AHDisplayOptions options = AHDisplayOptions.newInstance(getResources(), ImageView.ScaleType.CENTER_CROP);
            options.setPlaceholderImage(R.drawable.clipboard_des_img_default);
            options.setFailureImage(R.drawable.clipboard_des_img_default);
            // Two corners are rounded by 4 dp and the other two stay square.
            AHRoundingParams roundP = AHRoundingParams.fromCornersRadii(cornerRadiusPixels, cornerRadiusPixels, 0, 0);
            options.setRoundingParams(roundP);
            desImg.setDisplayOptions(options);
            desImg.setPictureUrl(entity.iconUrl, getImageInfo("icon"));

            // 分享用户头像
            String headImgUrl = entity.headImage;
            // With no head image URL, the library's default user picture is looked up by name.
            if(!TextUtils.isEmpty(headImgUrl)){
                shareImg.setPictureUrl(headImgUrl, getImageInfo("head"));
            }else{
                int resId = ResUtil.getLibDrawableResource(getActivity(), "ahlib_userpic_default");
                shareImg.setPictureResource(resId);
            }

            LogUtil.i("popo", "6.clipboard ClipboardFragment has code shown");
        } else {
            desImg.setPictureResource(R.drawable.clipboard_des_img_none_default);
            desText.setVisibility(View.GONE);
            requestBtn.setVisibility(View.GONE);
            shareContainer.setVisibility(View.GONE);
            noneFoundTip.setVisibility(View.VISIBLE);
            LogUtil.i("popo", "6.clipboard ClipboardFragment no code shown");
        }
    }

    /**
     * Measures the fully formatted text. If it is wider than the view, the nickname is cut to
     * getKeepNumber characters plus "..." and the text is set again, once, without measuring it a
     * second time.
     */
    private void handleShareTextShow() {
        if (!TextUtils.isEmpty(entity.nickName)) {
            TextPaint textPaint = shareText.getPaint(); //获取画笔
            textPaint.setTextSize(shareText.getTextSize()); //获取字体大小
            int textWidth = (int) textPaint.measureText(shareText.getText().toString());
            if(textWidth > shareText.getWidth()){
                int index = getKeepNumber(entity.nickName);
                String name = entity.nickName.substring(0, index) + "...";
                shareText.setText(String.format(getString(R.string.share_text), name));
            }
        }
    }

    /**
     * Counts chars from 19968 to 40869 (CJK ideographs) as 2 and any other char as 1, and returns
     * the index of the first char that takes the total past 12, which is the number of chars to
     * keep. For 14 ASCII chars the total reaches 13 at i=12, so 12 are kept. Seven CJK chars reach
     * 14 at i=6, so 6 are kept. Six CJK chars total exactly 12, so the full length, 6, is
     * returned.
     */
    private int getKeepNumber(String str) {
        int length = 0;
        for (int i = 0, count = str.length(); i < count; i++) {
            int n = str.charAt(i);
            if (n >= 19968 && n <= 40869) {
                length += 2;
            } else {
                length += 1;
            }
            if (length > 12) return i;
        }
        return str.length();
    }

    @Override
    public void onSkinChangedFragment() {

    }

    /**
     * Public and used by both buttons: it clears the manager's data, finishes the activity only if
     * it is still alive, and always asks PopHelper to dismiss POP_ID.
     */
    public void onBackPressed() {
        ClipboardDialogManager.clearData();
        if (!isActivityFinishing()) {
            getActivity().finish();
        }
        PopHelper.requestDismiss(ClipboardDialogManager.POP_ID);
    }

    @Override public void onClick(View v) {
        // Clicks are ignored while the activity is gone or finishing, or while there is no entity.
        if (isActivityFinishing() || entity == null) {
            return;
        }
        // With an empty gotoUrl the request button does nothing and the prompt stays open.
        if (v == requestBtn && !TextUtils.isEmpty(entity.gotoUrl)) {
            PVUtils.clipboardPvClick(PVUtils.CLIPBOARD_WINDOWS, entity.activityId);
            SchemaUtil.invokeNativeScheme(getActivity(), entity.gotoUrl);
            onBackPressed();
        } else if (v == closeImg) {
            PVUtils.clipboardPvClick(PVUtils.CLIPBOARD_WINDOWS_CLOSE, entity.activityId);
            onBackPressed();
        }
    }

    private boolean isActivityFinishing() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    /**
     * Tags the image load as "ClipboardFragment-icon" or "-head", with the entity's title as a
     * parameter.
     */
    private ImageInfo getImageInfo(String type){
        Map<String,Object> params = new HashMap<>();
        params.put("title", entity.title);
        return CommonUtils.createImageInfo(getClass().getSimpleName()+"-"+type, "https://activity.app.carportal.example/api/acti_copyentry/getconfig", params);
    }
}
