/*
 * Shows the notification prompt on the home screen, with texts and an image chosen by user type
 * and by how many times it has been shown. A separate persisted counter selects the entry and is
 * incremented and saved before any click, so onClick and the reporters see 1 on the first show and
 * 2 on the second. Closing dismisses the dialog, asks PopHelper to dismiss the
 * NotificationGuideManager popup and finishes the host activity. Opening calls
 * SystemSettingUtil.startSettingDetail and then the listener. For new and upgraded users, the time
 * of the first show is also stored.
 */
package com.calbedor.plugin.usergrowth.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.constants.Constants;
import com.calbedor.plugin.usergrowth.constants.URLConstants;
import com.calbedor.plugin.usergrowth.model.NotificationGuideManager;
import com.calbedor.plugin.usergrowth.util.AppUserUtil;
import com.calbedor.plugin.usergrowth.util.CommonUtils;
import com.calbedor.plugin.usergrowth.util.SharedPreferencesUtil;
import com.calbedor.plugin.usergrowth.util.SystemSettingUtil;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页弹窗
 */
public class AHUserGuideOpenSysDialogForMain extends Dialog implements View.OnClickListener {

    private ImageView vClose;
    private TextView vTitle;
    private TextView vSubTitle;
    private TextView vOpen;
    private AHPictureView ivTip;


    /**
     * Unlike in AHUserGuideOpenSysDialog, this listener is kept after a call, so every tap on open
     * reaches it.
     */
    private OnSettingPushSwitchListener listener;

    private Context context;

    public AHUserGuideOpenSysDialogForMain(Context context) {
        super(context);
        this.context = context;
    }


    public AHUserGuideOpenSysDialogForMain(Context context, int themeResId, OnSettingPushSwitchListener l) {
        super(context, themeResId);
        this.context = context;
        this.listener=l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as AHUserGuideOpenSysDialog, and initView also looks up iv_tip in
        // it.
        setContentView(R.layout.dialog_user_guaid_sys);
        initView();
        initData();
        vOpen.setOnClickListener(this);
        vClose.setOnClickListener(this);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }


    private void initView() {
        vClose = findViewById(R.id.iv_colse);
        vTitle = findViewById(R.id.tv_title);
        vSubTitle = findViewById(R.id.tv_subtitle);
        vOpen = findViewById(R.id.tv_open);
        ivTip=findViewById(R.id.iv_tip);
    }

    private void initData() {
        //获取弹窗次数
        int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY_2, 0);
        JSONObject jsonObject = parseData(dialogTimes);
        if (jsonObject != null) {
            String title = jsonObject.optString("title", "");
            String subTitle = jsonObject.optString("subtitle", "");
            String btn = jsonObject.optString("btn", "");
            String imgUrl=jsonObject.optString("imgurl","");

            vTitle.setText(title);
            vSubTitle.setText(subTitle);
            vOpen.setText(btn);

            // The default drawable is set first and is replaced only when the entry carries a
            // non-empty imgurl; the ImageInfo ties the load to this class name and to the notice
            // rule URL.
            ivTip.setPictureResource(R.drawable.ic_default);
            if(!TextUtils.isEmpty(imgUrl)){
                ImageInfo info = CommonUtils.createImageInfo(getClass().getSimpleName(), URLConstants.GET_NOTICE_RULE);
                ivTip.setPictureUrl(imgUrl, info);
            }

        }
        ++dialogTimes;
        SharedPreferencesUtil.putInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY_2, dialogTimes);
        showPv(PVUtils.GUIDE_USER_OPEN_ALL_APP_INFORM_SHOW,dialogTimes);

        // Only the first show stores a timestamp, under a key chosen by user type; other user
        // types store nothing.
        if(AppUserUtil.getAppUserType() == AppUserUtil.NEW_USER&&dialogTimes==1){
            SharedPreferencesUtil.putLong(Constants.GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_NEW, System.currentTimeMillis());
        }else if(AppUserUtil.getAppUserType()==AppUserUtil.OLD_USER&&dialogTimes==1){
            SharedPreferencesUtil.putLong(Constants.GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_OLD, System.currentTimeMillis());
        }

    }

    /**
     * Reads the newUser array for new users and the updateUser array for upgraded users. Any other
     * user type, a missing array or an array not exactly two entries long yields null, as do an
     * empty cache, invalid JSON or an index of 2 or more. Example: a new user's second show reads
     * newUser entry 1.
     */
    private JSONObject parseData(int index) {
        String data = SharedPreferencesUtil.getString(Constants.REQUEST_RESULT_FOR_GUIDE_USER_KEY, "");
        //接口没有返回数据
        if (TextUtils.isEmpty(data)) {

            return null;
        }

        JSONObject json = null;
        try {
            JSONObject object = new JSONObject(data);

            JSONArray array=null;
            //新用户
            if(AppUserUtil.getAppUserType()==AppUserUtil.NEW_USER){
                array = object.optJSONArray("newUser");
            }//升级用户
            else if(AppUserUtil.getAppUserType()==AppUserUtil.OLD_USER){
                array = object.optJSONArray("updateUser");
            }

            if (array != null&& array.length() == 2) {
                if(index<array.length()){
                    json = array.getJSONObject(index);
                }
            }

        } catch (JSONException e) {
        }

        return json;
    }

    @Override
    public void onClick(View view) {
        int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY_2, 0);
        if (view.getId() == R.id.iv_colse) {

            clickPv(PVUtils.GUIDE_USER_OPEN_ALL_APP_INFORM_CLOSE_CLICK,dialogTimes);
            dismiss();
            if (context != null) {
                // Tells PopHelper that the popup with NotificationGuideManager.POP_ID is gone
                // before the host is finished; the context must be an Activity for that cast.
                PopHelper.requestDismiss(NotificationGuideManager.POP_ID);
                ((Activity) context).finish();
            }
        } else if (view.getId() == R.id.tv_open) {

            clickPv(PVUtils.GUIDE_USER_OPEN_ALL_APP_INFORM_OPEN_CLICK,dialogTimes);

            SystemSettingUtil.startSettingDetail(context);
            if (listener != null) {
                listener.onSettingPageBack();
            }
            dismiss();
        }
    }


    /**
     * Maps user type and show number to a code: a new user's shows 1 and 2 give 1 and 2, and an
     * upgraded user's shows 1 and 2 give 3 and 4. Any other combination reports nothing, and
     * showPv uses the same mapping.
     */
    private void clickPv(String activityId,int time){
        int type=AppUserUtil.getAppUserType();
        if(type==AppUserUtil.NEW_USER){
            if(time==1){
                PVUtils.createPvForOpenNotificationClickForMain(activityId,1);
            }else if (time==2){
                PVUtils.createPvForOpenNotificationClickForMain(activityId,2);
            }
        }else if(type==AppUserUtil.OLD_USER){
            if(time==1){
                PVUtils.createPvForOpenNotificationClickForMain(activityId,3);
            }else if (time==2){
                PVUtils.createPvForOpenNotificationClickForMain(activityId,4);
            }
        }
    }

    private void showPv(String activityId,int time){
        int type=AppUserUtil.getAppUserType();
        if(type==AppUserUtil.NEW_USER){
            if(time==1){
                PVUtils.createPvForOpenNotificationShowForMain(activityId,1);
            }else if (time==2){
                PVUtils.createPvForOpenNotificationShowForMain(activityId,2);
            }
        }else if(type==AppUserUtil.OLD_USER){
            if(time==1){
                PVUtils.createPvForOpenNotificationShowForMain(activityId,3);
            }else if (time==2){
                PVUtils.createPvForOpenNotificationShowForMain(activityId,4);
            }
        }
    }
}
