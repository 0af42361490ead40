/*
 * Shows a prompt asking the user to turn on notifications, filled from a NotificationEntity
 * carried in the host activity's intent. onCreate reads the entity and reports a show event.
 * onCreateView inflates the base layout inside the UI injector's around advice. onActivityCreated
 * then binds views and fills them, in that order, because initData uses the fields initView sets.
 * The static NotificationGuideManager.isTabChanged flag is checked on create, on activity created
 * and on resume, and the prompt closes whenever it is set; every close goes through onBackPressed.
 */
package com.calbedor.plugin.usergrowth.views.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.alert.AHNotificationManagerCompat;
import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commonlib.view.imageview.LoadCallback;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.bean.NotificationEntity;
import com.calbedor.plugin.usergrowth.model.NotificationGuideManager;
import com.calbedor.plugin.usergrowth.util.SystemSettingUtil;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Each traced lifecycle method first builds an AspectJ join point from one of the static
 * descriptors and hands it to the tracer or injector, then does its own work.
 */
public class NotificationFragment extends BaseFragment implements View.OnClickListener {

    // join point descriptors for the traced lifecycle methods
    private static JoinPoint.StaticPart onCreatePoint = null;
    private static JoinPoint.StaticPart onCreateViewPoint = null;
    private static JoinPoint.StaticPart onResumePoint = null;

    /**
     * Stays null when the intent has no entity; in that case onCreate and onActivityCreated both
     * close the prompt instead of binding views.
     */
    private NotificationEntity entity;
    /**
     * Holds the type-specific sublayout inflated by initView and receives the background image
     * loaded in initData.
     */
    private RelativeLayout dynamicLayout;
    private TextView noticeTitle;
    private TextView noticeTip;
    private ImageView closeImg;
    private Button settingButton;
    /**
     * carDesc, carPrice, carPriceReduce and carImg are set only for entity.type 1; for other types
     * they stay null and initData never reads them.
     */
    private TextView carDesc;
    private TextView carPrice;
    private TextView carPriceReduce;
    /**
     * noticeDesc, noticeTag and carImg1 to carImg3 are set only for entity.type 2, mirroring the
     * car fields above.
     */
    private TextView noticeDesc;
    private TextView noticeTag;
    private AHPictureView carImg;
    private AHPictureView carImg1;
    private AHPictureView carImg2;
    private AHPictureView carImg3;

    static {
        initJoinPoints();
    }

    /**
     * Runs once per class load from the static initializer. The descriptors describe the traced
     * methods' signatures, and Factory.makeJP later pairs them with the instance and the actual
     * arguments.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("NotificationFragment.java", NotificationFragment.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.calbedor.plugin.usergrowth.views.fragment.NotificationFragment", "android.os.Bundle",
                "savedInstanceState", "", "void"), 67);
        onCreateViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.calbedor.plugin.usergrowth.views.fragment.NotificationFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 84);
        onResumePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume",
                "com.calbedor.plugin.usergrowth.views.fragment.NotificationFragment", "", "", "", "void"), 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if(intent!=null) {
            entity = (NotificationEntity) intent.getSerializableExtra(GuideUserActivity.PARAM_STRING_NOTIFICATION_ENTITY);
            if(entity!=null) {
                // The show event is sent only when an entity was found, so a prompt that closes at
                // once for a missing entity is not counted.
                PVUtils.notificationPushPvShow(PVUtils.NOTIFICATION_PUSH_WINDOW, entity.type, entity.articleid, entity.dealerspecid);
            }
        }
        // Closing here does not stop the fragment lifecycle. That is why onActivityCreated repeats
        // this same check before touching any view.
        if(entity==null || NotificationGuideManager.isTabChanged){
            onBackPressed();
        }
    }

    /**
     * Called back by NotificationFragmentOnCreateViewClosure with the unpacked state array; only
     * inflater and container are used. attachToRoot is false because the fragment manager attaches
     * the returned view itself.
     */
    static final View inflateView(NotificationFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        return inflater.inflate(R.layout.dialog_notification_new, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreateViewPoint, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        // NotificationFragmentOnCreateViewClosure.run reads this array back by index, so the order
        // must stay the same in both places.
        Object[] state = {this, inflater, container, savedInstanceState, point};
        // the inflation runs inside the UI injector's around advice
        return injector.aroundAllFragmentCreateView(new NotificationFragmentOnCreateViewClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same condition as in onCreate, so a prompt already closing never binds or fills views,
        // and initData never dereferences a null entity.
        if(entity!=null && !NotificationGuideManager.isTabChanged) {
            initView();
            initData();
        }else{
            onBackPressed();
        }
    }

    /**
     * Type 1 inflates the car sublayout into dynamicLayout and looks up its views, and type 2 does
     * the same with the article sublayout. Any other type adds no sublayout and leaves those
     * fields null. notice_title is looked up only after the sublayout has been added.
     */
    private void initView() {
        dynamicLayout = getView().findViewById(R.id.dynamic_layout);
        noticeTip = getView().findViewById(R.id.notice_tip);
        settingButton = getView().findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);
        closeImg = getView().findViewById(R.id.img_close);
        closeImg.setOnClickListener(this);
        if(entity.type==1){
            LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notification_style_car,dynamicLayout,true);
            carDesc = getView().findViewById(R.id.car_desc);
            carPrice = getView().findViewById(R.id.car_price);
            carPriceReduce = getView().findViewById(R.id.car_price_reduce);
            carImg = getView().findViewById(R.id.car_img);
        }else if(entity.type==2){
            LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notification_style_article,dynamicLayout,true);
            noticeDesc = getView().findViewById(R.id.notice_desc);
            noticeTag = getView().findViewById(R.id.notice_tag);
            carImg1 = getView().findViewById(R.id.car_img1);
            carImg2 = getView().findViewById(R.id.car_img2);
            carImg3 = getView().findViewById(R.id.car_img3);
        }
        noticeTitle = getView().findViewById(R.id.notice_title);
    }

    /**
     * Must run after initView. Its type branches match initView's, so it only touches fields that
     * initView actually set.
     */
    private void initData() {
        noticeTitle.setText(entity.title);
        noticeTip.setText(entity.subtitle);
        if(entity.type==1){
            carDesc.setText(entity.dealerspecname);
            // The price line is set only when both label and price are non-empty, so a missing
            // half leaves the layout's own text in carPrice rather than a half-built string.
            if(!TextUtils.isEmpty(entity.dealerlabel)&&!TextUtils.isEmpty(entity.dealerspecprice)) {
                carPrice.setText(getSpannableString(entity.dealerlabel, entity.dealerspecprice));
            }
            carPriceReduce.setText(entity.dealerspecpriceoff);
            // The white background is applied only once the picture loads, so a failed load keeps
            // the view's original background.
            carImg.setLoadCallback(new LoadCallback<ImageInfo, Animatable>() {
                @Override
                public void onSuccess(Uri uri, View targetView, ImageInfo imageInfo, Animatable imageAnimatable) {
                    carImg.setBackgroundColor(Color.WHITE);
                }

                @Override
                public void onFailure(Uri uri, View targetView, Throwable throwable) {
                }
            });

            carImg.setPictureUrl(entity.dealerspecimg);
        }else if(entity.type==2){
            noticeDesc.setText(entity.articletitle);
            noticeTag.setText(entity.articlereplyauthor);
            carImg1.setPictureUrl(entity.articleimg1);
            carImg2.setPictureUrl(entity.articleimg2);
            carImg3.setPictureUrl(entity.articleimg3);
        }
        // The background loads asynchronously and may finish after the fragment has detached.
        // getActivity is checked because getResources needs an attached fragment.
        AHPictureHelper.getInstance().loadBitmap(entity.bgimg, new BitmapLoadListener() {
            @Override
            public void onSuccess(String uri, Bitmap bitmap) {
                if(getActivity()!=null) {
                    dynamicLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }
            @Override
            public void onFailure(String uri, Throwable e) {
            }
        });
    }

    /**
     * Joins label and price, then makes only the price part bold and orange. Example: label "Now "
     * and price "9.98" give "Now 9.98", with start 4 and end 8, so just "9.98" is styled.
     * INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span.
     */
    private SpannableString getSpannableString(String label,String price){
        String total = String.format("%s%s",label,price);
        SpannableString tip = new SpannableString(total);
        int color = Color.parseColor("#F9712C");
        int start = total.indexOf(price);
        int end = start + price.length();
        TypefaceSpan boldSpan = new TypefaceSpan("default-bold");
        tip.setSpan(boldSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tip.setSpan(new ForegroundColorSpan(color), start, end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return tip;
    }

    @Override
    public void onSkinChangedFragment() {

    }

    @Override
    public void onResume() {
        JoinPoint point = Factory.makeJP(onResumePoint, this, this);
        VisitPathTracer.aspectOf().onFragmentResumeBefore(point);
        super.onResume();
        // On returning, for example from the settings page the button opens, the prompt closes if
        // the tab changed or notifications are now enabled. Only the enabled case is reported as a
        // status event, and only with an entity: without one onCreate has already closed it.
        if(NotificationGuideManager.isTabChanged){
            onBackPressed();
        }else {
            if (entity != null && AHNotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                PVUtils.notificationPushPvStatus(PVUtils.NOTIFICATION_PUSH_WINDOW_APP, entity.type, entity.articleid, entity.dealerspecid);
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Frees NotificationGuideManager.POP_ID, as UserGuideOpenSysDialogFragment does. onCreate,
        // onActivityCreated, onResume and clicks all land here, so finish is skipped when the
        // activity is gone or already finishing.
        PopHelper.requestDismiss(NotificationGuideManager.POP_ID);
        if (!isActivityFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Also true when the fragment is detached (no activity). Callers use it to avoid calling
     * finish on a null or already finishing activity.
     */
    private boolean isActivityFinishing(){
        Activity activity = getActivity();
        return (activity==null || activity.isFinishing());
    }

    /**
     * The settings button opens the system notification page but keeps the prompt open, so
     * onResume can close it once notifications are on. The close icon reports its click and then
     * closes the prompt.
     */
    @Override
    public void onClick(View v) {
        if(v==settingButton){
            SystemSettingUtil.openNotificationSetting(getActivity());
            PVUtils.notificationPushPvClick(PVUtils.NOTIFICATION_PUSH_WINDOW_OPEN, entity.type, entity.articleid, entity.dealerspecid);
        }else if(v==closeImg){
            PVUtils.notificationPushPvClick(PVUtils.NOTIFICATION_PUSH_WINDOW_CLOSE, entity.type, entity.articleid, entity.dealerspecid);
            onBackPressed();
        }
    }
}
