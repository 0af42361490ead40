/*
 * Hosts a car price-inquiry form that loads the offer for one car series and spec, takes a phone
 * number, and submits a lead for the chosen city. onCreate reads deep-link query values, wires the
 * views, fetches the offer through SalesInquiryServant and slides the panel in. Commit goes
 * through submit(). A reply code 10006 reveals the code field and sends a verification code, and
 * the next commit must carry a four-digit code. Code 0 shows the success layout and closes after
 * five seconds. finish() runs a reverse slide before really closing, and the UDC/PV helpers report
 * page show, commit and success with the same area, user, series and spec ids.
 */
package com.calbedor.plugin.usergrowth.views.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.location.activity.LocationProvinceCityActivity;
import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandWrapperActivity;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.bean.CommitEntity;
import com.calbedor.plugin.usergrowth.bean.SalesInquiryEntity;
import com.calbedor.plugin.usergrowth.servant.SalesInquiryCommitServant;
import com.calbedor.plugin.usergrowth.servant.SalesInquiryServant;
import com.calbedor.plugin.usergrowth.servant.VerificationCodeServant;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;
import com.calbedor.plugin.usergrowth.views.view.BackKeyEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SalesInquiryActivity extends BaseFinalFragmentActivity {
    private View mLayoutMain;
    private View mTitleLayout;
    private View mContentLayout;
    private View mSalesInquiryLayout;
    private TextView mTip;
    private ImageView mCloseActivity;
    private AHPictureView mCarImg;
    private TextView mCarSeriesName;
    private TextView mPreferentialPrice;
    private TextView mCarDesc;
    private View mCarSeriesLayout;
    private EditText mPhoneNumber;
    private View mVerCodeLayout;
    private EditText mCodeNumber;
    private TextView mSendCodeBtn;
    private RelativeLayout mCityListBtn;
    private TextView mCityName;
    private TextView mCommitBtn;
    private AHErrorLayout mLoadingView;
    private View mSuccessLayout;

    // 登陆的用户名
    private String loginUserName = "test";
    // 登陆的用户手机
    private String loginUserPhone ;
    // 城市ID
    private String mCityCurrentID = "110100";
    // 城市名称
    private String mCityCurrentName= "北京";
    // 活动ID
    private String mActivityId = "64";
    // 车系ID
    private String mSeriesId = "692";
    // 车系名称
    private String mSeriesName = "奥迪A4L";
    // 车型ID
    private String mSpecId = "35369";
    // 车型名称
    private String mSpecidName = "2019款 40 TFSI 进取型 国V";
    // 类型
    private String mType ="1";
    // 版本号
    private String mVersion = "9.9.3";
    // pv的大地域
    private String mPvAreaId = "3|1412002|572|3284|203860|302048";
    private TextView mTitle;

    private SalesInquiryEntity mEntity;
    private String mTitleStr = "";// toolbar title
    /**
     * Set only when the server asks for verification; from then on commit rejects any code that is
     * not exactly four characters.
     */
    private boolean hasShowVerCode = false;// 验证码输入框是否显示
    private CountDownTimer mCodeTimer;// 验证码倒计时，页面销毁时取消
    // 登陆的用户
    private String loginUserID;

    UmsParams params = new UmsParams();

    /**
     * Window transitions are disabled here because the enter slide is run as view animations at
     * the end of onCreate.
     */
    @Override
    protected void onCreateAnim() {
        // 入场动画在 onCreate 中处理
        overridePendingTransition(0, 0);
    }

    /**
     * Window exit transition is disabled too; the exit slide is run by finish() before
     * super.finish().
     */
    @Override
    protected void finishAnim() {
        //出场的动画在 finish 中处理
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setActivityAnimationStyle(0);
        setBgColorEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_inquiry);
        // Each present URI replaces its default field. Uri.getQueryParameter returns null for a
        // missing key, so a launch URI without, say, seriesid leaves mSeriesId null rather than at
        // its default.
        Uri uri = getIntent().getData();
        if (uri != null){
            mActivityId= uri.getQueryParameter("activityid");
            mSeriesId= uri.getQueryParameter("seriesid");
            mSeriesName= uri.getQueryParameter("seriesname");
            mSpecId= uri.getQueryParameter("specid");
            mSpecidName= uri.getQueryParameter("specname");
            mType= uri.getQueryParameter("type");
            mVersion= uri.getQueryParameter("version");
            mCityCurrentID= uri.getQueryParameter("cityid");
            mCityCurrentName= uri.getQueryParameter("cityname");
            mTitleStr= uri.getQueryParameter("header");
        }

        mLayoutMain = findViewById(R.id.layout_main);
        mTitleLayout = findViewById(R.id.title_layout);
        mSuccessLayout = findViewById(R.id.success_layout);
        mSalesInquiryLayout = findViewById(R.id.main_sales_lnquiry_layout); // 询价

        mTitle = findViewById(R.id.title);
        mTip = findViewById(R.id.tip_);
        // Tapping the tip URL-encodes the agreement page address as UTF-8 and opens it through an
        // in-app browser scheme URI; if the encoding throws, the stack trace is printed and
        // nothing opens.
        mTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = URLEncoder.encode("https://agreement.example/dealer/agreement.html?nofoot=", "utf-8");
                    String scheme = "autohome://insidebrowser?url=" + url;
                    IntentHelper.startActivity(SalesInquiryActivity.this, new Intent(Intent.ACTION_VIEW).setData(Uri.parse(scheme)));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        mCloseActivity = findViewById(R.id.close_activity);
        mCloseActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish(), so the close button also plays the exit
                // animation.
                finish();
            }
        });

        mCarImg = findViewById(R.id.car_img);
        mCarImg.setImageWidth(92);
        mCarImg.setImageHeight(70);

        mCarSeriesName = findViewById(R.id.car_series_name);
        mPreferentialPrice = findViewById(R.id.preferential_price);
        mCarDesc = findViewById(R.id.car_desc);
        mCarSeriesLayout = findViewById(R.id.car_series_layout);
        // Opens the brand/series picker with request code 4, the same code onActivityResult
        // checks. When a series is known, the id is passed both as a plain extra and inside the
        // "allData" bundle together with depth 4; with no series the picker starts without extras.
        mCarSeriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SalesInquiryActivity.this, CarBrandWrapperActivity.class);
                if (!TextUtils.isEmpty(mSeriesId)){
                    intent.putExtra("mChooseDeep", 4);
                    Bundle bundle = new Bundle();
                    bundle.putString("seriesId", mSeriesId);
                    intent.putExtra("seriesId", mSeriesId);
                    intent.putExtra("allData",bundle);
                }
                startActivityForResult(intent,4);
            }
        });
        mPhoneNumber = findViewById(R.id.phone_number);
        // Phone keypad plus a hard limit of 11 characters, matching the length check done before
        // sending a code or committing.
        mPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        mPhoneNumber.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });

        mVerCodeLayout = findViewById(R.id.ver_code_layout);
        // Hidden until a commit reply asks for verification.
        mVerCodeLayout.setVisibility(View.GONE);

        mCodeNumber = findViewById(R.id.code_number);
        mCodeNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        mCodeNumber.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)
        });

        mSendCodeBtn = findViewById(R.id.send_code);
        mSendCodeBtn.setOnClickListener(clickSendVerCode);


        mCityName = findViewById(R.id.city_name);
        mCommitBtn = findViewById(R.id.commit_btn);
        mCityListBtn = findViewById(R.id.select_city_layout);
        mCityListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationProvinceCityActivity.invoke(SalesInquiryActivity.this,mCityCurrentName);
            }
        });

        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = mPhoneNumber.getText().toString();
                // Accepts only 11 characters beginning with "1": an 11-digit number starting with
                // 1 passes, while a 10-digit number or one starting with 2 shows the error toast
                // and nothing is sent.
                if (phoneNum == null || phoneNum.length() != 11 || !phoneNum.startsWith("1")){
                    AHCustomToast.makeText(SalesInquiryActivity.this,"手机号错误，请重新输入",Toast.LENGTH_SHORT).show();
                    return;
                }
                String verCode = mCodeNumber.getText().toString();
                // The code is checked only after the verification row has been shown; before that
                // an empty field is sent as an empty string.
                if (hasShowVerCode && (verCode== null || verCode.length() != 4)){
                    AHCustomToast.makeText(SalesInquiryActivity.this,"验证码错误，请重新输入",Toast.LENGTH_SHORT).show();
                    return;
                }

                submit(loginUserName,phoneNum,TextUtils.isEmpty(verCode)? "":verCode,mPvAreaId, DeviceHelper.getIMEI());
            }
        });

        mLoadingView = findViewById(R.id.loading_empty);
        // Type 4 is shown while loading; getSalesInquiry switches to type 1 when offline or when
        // the reply is empty.
        mLoadingView.setErrorType(4);
        mLoadingView.setVisibility(View.VISIBLE);
        // Both retry actions put the view back into its loading state, hide the content and
        // request the offer again. mContentLayout is assigned just below, which is fine because
        // these callbacks only fire after onCreate has finished.
        mLoadingView.setActionListener(new AHErrorLayout.LoadActionListener(){
            public void onFailStatusAction(View view) {
                mLoadingView.setErrorType(4);
                mLoadingView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                getSalesInquiry();
            }

            public void onNoDataStatusAction(View view) {
                mLoadingView.setErrorType(4);
                mLoadingView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                getSalesInquiry();
            }
        });
        mContentLayout = findViewById(R.id.content_layout);
        mContentLayout.setVisibility(View.GONE);

        // initUserPhone must run before the params are filled, because it sets loginUserID. The
        // offer is requested with the URI or default city, and getCityLocation then overwrites the
        // city id and name with LocationHelper's current city.
        initUserPhone();
        getSalesInquiry();
        getCityLocation();

        setPvEnabled(true);
        setPvLabel(PVUtils.SALES_INQUIRY_NATIVE_PAGE_PV);

        // The four PV values are keyed by position 1 to 4: area, user, series, spec.
        params.put(PVUtils.FROM_TYPE_KEY,mPvAreaId,1);
        params.put(PVUtils.USER_ID_KEY,loginUserID,2);
        params.put(PVUtils.SERIERS_ID_KEY,mSeriesId,3);
        params.put(PVUtils.SPEC_ID_KEY,mSpecId,4);
        // 记录pv开始
        beginPv(params);

        AnimatorSet animSet = new AnimatorSet();
        // Enter animation: over 300 ms the main layout fades from 0 to 1 alpha while the title
        // panel rises from 350 dp below its resting place to 0.
        animSet.playTogether(
                ObjectAnimator.ofFloat(mLayoutMain,"alpha",0f,1f),
                ObjectAnimator.ofFloat(mTitleLayout,"translationY", ScreenUtils.dpToPx(this,350),0f)
        );
        animSet.setDuration(300).start();
        mTitle.setFocusable(true);
    }

    boolean isKeyboardShow= false;
    /**
     * Shows a toast and clears the keyboard flag when BackKeyEditText reports the back key.
     */
    private BackKeyEditText.BackListener mBackListener = new BackKeyEditText.BackListener() {
        @Override
        public void back() {
            Toast.makeText(SalesInquiryActivity.this,"BackKeyEditText",Toast.LENGTH_SHORT).show();
            isKeyboardShow = false;
        }
    };

    /**
     * Shows a toast and sets the keyboard flag on touch; returning false lets the view handle the
     * touch as usual.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Toast.makeText(SalesInquiryActivity.this,"OnTouchListener",Toast.LENGTH_SHORT).show();
            isKeyboardShow = true;
            return false;
        }
    };

    /** 关闭的动画标示符，关闭时为true，其余为false*/
    private boolean isCloseAniming = false;
    private boolean isExitActivity = false;
    @Override
    public void finish() {

        // The soft keyboard is hidden on every call, including the second call made when the
        // animation ends.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mPhoneNumber.getWindowToken(), 0);
        }
        // First call: marks the exit, starts the 300 ms reverse animation and returns without
        // closing, since isCloseAniming is still true. Calls made during the animation skip both
        // branches. When the animation ends, isCloseAniming is cleared and finish() runs again,
        // this time reaching super.finish().
        if (!isExitActivity){
            isExitActivity = true;
            isCloseAniming = true;
            //出场动画
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(
                    ObjectAnimator.ofFloat(mLayoutMain,"alpha",1f,0f),
                    ObjectAnimator.ofFloat(mTitleLayout,"translationY", 0f, ScreenUtils.dpToPx(this,350))
            );
            animSet.setDuration(300).start();
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isCloseAniming = false;
                    animEndCloseActivity();
                }
            });
        }
        if (isExitActivity && !isCloseAniming){
            super.finish();
        }
    }

    /**
     * 动画结束，关闭activity
     */
    private void animEndCloseActivity(){
        finish();
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // Sends the code to loginUserPhone, which clickSendVerCode or submit sets to the number
        // typed in the field just before this runs.
        VerificationCodeServant codeServant = new VerificationCodeServant();
        codeServant.sendVerificationCode(loginUserPhone, new ResponseListener<Boolean>() {
            @Override
            public void onReceiveData(Boolean isSent, EDataFrom eDataFrom, Object tag) {
                // On failure only a toast is shown and the button keeps its click listener, so the
                // user can tap again at once.
                if (!isSent) {
                    Toast.makeText(SalesInquiryActivity.this, isSent ? "发送成功" : "发送失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 60-second countdown with one-second ticks. Each tick shows the whole seconds
                // left, for example 59 500 ms remaining shows "59秒", and removes the click
                // listener so no new code can be requested. onFinish restores the label, colour
                // and clickSendVerCode. onDestroy cancels this timer.
                mCodeTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        mSendCodeBtn.setText(l / 1000 + "秒");
                        mSendCodeBtn.setTextColor(0xffc5cad4);
                        mSendCodeBtn.setOnClickListener(null);

                    }

                    @Override
                    public void onFinish() {
                        mSendCodeBtn.setText("获取验证码");
                        mSendCodeBtn.setTextColor(0xff3c78ff);
                        mSendCodeBtn.setOnClickListener(clickSendVerCode);
                    }
                };
                mCodeTimer.start();


            }
        });
    }
    //点击发送验证码
    private View.OnClickListener clickSendVerCode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phoneNum = mPhoneNumber.getText().toString();
            // Same 11-character, leading-"1" rule as commit; only a passing number is stored and
            // used for sending.
            if (phoneNum ==null || phoneNum.length() != 11 || !phoneNum.startsWith("1")){
                AHCustomToast.makeText(SalesInquiryActivity.this,"手机号错误，请重新输入",Toast.LENGTH_SHORT).show();
                return;
            }
            loginUserPhone = phoneNum;
            sendVerificationCode();
        }
    };

    /**
     * push接口请求
     *
     * @param userName 用户名
     * @param phone 手机号
     * @param code 验证码
     * @param pvareaId 大地域
     * @param deviceid 手机唯一标识⽤imei算法
     */
    private void submit(String userName, String phone, String code, String pvareaId, String deviceid) {
        // The click is reported before the request, so it is counted even when the server rejects
        // the commit.
        PVUtils.salesInquiryCommitClick(pvareaId,loginUserID,mSeriesId,mSpecId);// udc上报
        loginUserPhone = phone;

        SalesInquiryCommitServant commitServant = new SalesInquiryCommitServant();
        commitServant.pushCommitSalesInquiry(mActivityId, mCityCurrentID, mSeriesId, mSeriesName, mSpecId,mSpecidName, mType, mVersion
                ,userName,phone,code,pvareaId,deviceid, new ResponseListener<CommitEntity>() {
                    @Override
                    public void onReceiveData(CommitEntity entity, EDataFrom eDataFrom, Object tag) {
                        // Only three reply codes are handled. 10006 reveals the code row, marks it
                        // required, sends a code and toasts the server's message. 0 switches to
                        // the success view. 10002 toasts a wrong-code message. A null entity or
                        // any other code leaves the form unchanged.
                        if (entity != null){
                            if (entity.stateCode ==10006){
                                mVerCodeLayout.setVisibility(View.VISIBLE);
                                hasShowVerCode = true;
                                // 发送验证码
                                sendVerificationCode();
                                Toast.makeText(SalesInquiryActivity.this,entity.message,Toast.LENGTH_SHORT).show();
                            }else if (entity.stateCode ==0){
                                success();
                            }else if (entity.stateCode ==10002){
                                Toast.makeText(SalesInquiryActivity.this,"验证码错误，请重新输入",Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // City pick: both branches take the id and name from the returned city entity. The
            // name is shown, and initUserPhone refills the phone field from the account, replacing
            // any number the user typed.
            if (requestCode == LocationProvinceCityActivity.CODE_LOACTION) {
                //城市选择
                LocationEntity locationEntity = data.getExtras().getParcelable(LocationProvinceCityActivity.INTENT_LOCATION_ENTITY);
                CityEntity cityEntity = data.getExtras().getParcelable(LocationProvinceCityActivity.INTENT_CITY_ENTITY);
                if (locationEntity != null && !TextUtils.equals(locationEntity.getType(), "china") && cityEntity != null) {
                    //限定了区域
                    mCityCurrentID = cityEntity.getId();
                    mCityCurrentName = cityEntity.getName();
                }else{
                    // 没有限定区域
                    mCityCurrentID = cityEntity.getId();
                    mCityCurrentName = cityEntity.getName();
                }
                mCityName.setText(mCityCurrentName);
                initUserPhone();
            }else if (requestCode == 4){
                Bundle bundle = data.getBundleExtra("allData");
                    mSeriesId = bundle.getString("seriesId");
                    mSpecId = bundle.getInt("specId")+"";
                    mSpecidName = bundle.getString("specName");

                getSalesInquiry();
            }

        }
    }

    //获取选择的位置
    private void getCityLocation() {

        // Reads the current city from LocationHelper and shows its name; the value chosen later in
        // the city picker replaces it.
        mCityCurrentID  = LocationHelper.getInstance().getCurrentCityId();
        mCityCurrentName = LocationHelper.getInstance().getCurrentCityName();
        mCityName.setText(mCityCurrentName);
    }

    private void updateUI(SalesInquiryEntity entity){
        // Keeps the last loaded offer and fills the card. The default car icon serves as both
        // placeholder and failure image, so a missing or broken picture still shows something.
        mEntity = entity;
        mTitle.setText(entity.header);// 主标题

        Drawable placeholder =      getResources().getDrawable(R.drawable.car_default_icon);
        AHDisplayOptions options = AHDisplayOptions.newInstance(getResources(), ImageView.ScaleType.CENTER_CROP);
        options.setPlaceholderImage(placeholder);
        options.setFailureImage(placeholder);
        mCarImg.setDisplayOptions(options);
        mCarImg.setPictureUrl(entity.carpic);// 车型图片
        // Falls back to the series name from the URI or the picker when the reply has none.
        mCarSeriesName.setText(TextUtils.isEmpty(entity.seriesName) ? mSeriesName:entity.seriesName);//车系名称
        mCarDesc.setText(entity.specName);// 车型描述
        mPreferentialPrice.setText(entity.message);// 支持的内容文字描述
        mCommitBtn.setText(entity.button);
    }
    //请求服务器
    private void getSalesInquiry(){
        // When offline, no request is made; the error view is shown with type 1 and its retry
        // actions call this method again.
        if (!NetUtil.CheckNetState()) {
            mLoadingView.setErrorType(1);
            mLoadingView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            return;
        }
        SalesInquiryServant inquiryServant = new SalesInquiryServant();
        inquiryServant.getSalesInquiry(mActivityId, mCityCurrentID, mCityCurrentName, mSeriesId,mSeriesName, mSpecId,mSpecidName, mType, mVersion, new ResponseListener<SalesInquiryEntity>() {
            @Override
            public void onReceiveData(SalesInquiryEntity entity, EDataFrom eDataFrom, Object tag) {
                // An empty reply shows the same type-1 error view as being offline, so the retry
                // actions cover both cases.
                if (entity ==null){//空页面
                    mLoadingView.setErrorType(1);
                    mContentLayout.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    return;
                }
                mLoadingView.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                updateUI(entity);
            }
        });
    }

    public void onSkinChangedFragmentActivity() {

    }

    /**
     * Any exception thrown while reading the user is swallowed, so fields already set keep their
     * new values and the rest keep their previous ones. loginUserID is prefixed with "" so the
     * numeric id becomes a string.
     */
    private void initUserPhone() {
        try {
            //判断登录状态
            User user = UserHelper.getUser();
            loginUserName = user.getLoginName();
            loginUserPhone = user.getMobilePhone();
            loginUserID = "" + user.getUserId();
            mPhoneNumber.setText(loginUserPhone);
        }catch (Exception e){
            e.getMessage();
        }
    }


    private void success(){
        // Clears the title, swaps the form for the success layout and reports the success event.
        mTitle.setText("");
        mSalesInquiryLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);
        PVUtils.postEventWithSuccessParams(mPvAreaId,loginUserID,mSeriesId,mSpecId);
        // 关闭页面 5秒
        CountDownTimer closeTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                if (!isDestroyed()) {
                    finish();
                }
            }
        };
        closeTimer.start();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the verification countdown needs cancelling here, because its ticks change the send
        // button.
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only the first, using the ids current at that moment.
        PVUtils.salesInquiryNativePageShow(mPvAreaId,loginUserID,mSeriesId,mSpecId);// UDC上报
    }

}
