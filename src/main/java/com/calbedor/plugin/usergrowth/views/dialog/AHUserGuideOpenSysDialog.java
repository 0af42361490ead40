/*
 * Shows a dialog that prompts the user to enable system notifications, with texts chosen by how
 * many times it has been shown. A persisted show counter selects one of three entries from a
 * cached response, and the counter is incremented and stored before any click. onClick reads the
 * stored value, so clicks on the first show see 1. Closing dismisses the dialog and finishes the
 * host activity. Opening calls SystemSettingUtil.startSettingDetail, notifies the listener once
 * and dismisses. The choice made on the first show is saved as the notification strategy, and each
 * show and click is reported through PVUtils by show number.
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

import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.constants.Constants;
import com.calbedor.plugin.usergrowth.util.SharedPreferencesUtil;
import com.calbedor.plugin.usergrowth.util.SystemSettingUtil;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导开启系统通知弹窗
 */
public class AHUserGuideOpenSysDialog extends Dialog implements View.OnClickListener {

    private ImageView vClose;
    private TextView vTitle;
    private TextView vSubTitle;
    private TextView vOpen;


    /**
     * Called at most once, because onClick clears it after the first call.
     */
    private OnSettingPushSwitchListener listener;

    private Context context;

    public AHUserGuideOpenSysDialog(Context context) {
        super(context);
        this.context = context;
    }


    public AHUserGuideOpenSysDialog(Context context, int themeResId, OnSettingPushSwitchListener l) {
        super(context, themeResId);
        this.context = context;
        this.listener=l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found before initData writes texts and before the click listeners are
        // attached.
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
    }

    private void initData() {
        // The strategy is written as 1 only when it has never been set; a click on the first show
        // may overwrite it later.
        int strategy = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY, -1);
        //未设置过策略时默认为1
        if (strategy == -1) {
            SharedPreferencesUtil.putInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY, 1);
        }
        //获取弹窗次数
        int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY, 0);
        // The stored counter is the index before this show, so the first show reads entry 0 and
        // the third reads entry 2. From the fourth show on, parseData returns null and the layout
        // keeps its own texts.
        JSONObject jsonObject = parseData(dialogTimes);
        if (jsonObject != null) {
            String title = jsonObject.optString("title", "");
            String subTitle = jsonObject.optString("subtitle", "");
            String btn = jsonObject.optString("btn", "");
            vTitle.setText(title);
            vSubTitle.setText(subTitle);
            vOpen.setText(btn);
        }
        // Saved immediately, so onClick and showPv see this show's number: 1 for the first show, 2
        // for the second.
        ++dialogTimes;
        SharedPreferencesUtil.putInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY, dialogTimes);
        showPv(dialogTimes);
    }

    /**
     * Returns null when the cached response is empty, is not valid JSON, or lacks a close array of
     * exactly three entries, and also when index is 3 or more.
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
            JSONArray array = object.optJSONArray("close");
            //接口返回数据数量错误
            if (array == null || array.length() != 3) {

                return null;
            }
            //第一次数据去第一条，第二次数据取第二条，第三次数据取第三条
            if (index < array.length()) {

                json = array.getJSONObject(index);
            }

        } catch (JSONException e) {
        }

        return json;
    }

    @Override
    public void onClick(View view) {
        int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY, 0);
        if (view.getId() == R.id.iv_colse) {
            //第一次弹窗点击关闭，记录策略为1
            if (dialogTimes == 1) {
                SharedPreferencesUtil.putInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY, Constants.CLICK_CLOSE);
            }
            clickClosePv(dialogTimes);
            dismiss();
            // The context is cast to Activity here, so the dialog must be built with an Activity.
            if (context != null) {
                ((Activity) context).finish();
            }

        } else if (view.getId() == R.id.tv_open) {
            //第一次弹窗点击去开启，记录策略为2
            if (dialogTimes == 1) {
                SharedPreferencesUtil.putInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY, Constants.CLICK_OPEN);
            }
            clickOpenPv(dialogTimes);
            SystemSettingUtil.startSettingDetail(context);
            if (listener != null) {
                listener.onSettingPageBack();
                listener = null;
            }
            dismiss();
        }
    }


    /**
     * Reports a show event only for shows one to three, and later shows report nothing; the two
     * click reporters below use the same mapping.
     */
    private void showPv(int dialogTime) {
        if (dialogTime == 1)
            PVUtils.createPvParamsForOpenNotificationShow(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_FIRST_SHOW);
        else if (dialogTime == 2)
            PVUtils.createPvParamsForOpenNotificationShow(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_SECOND_SHOW);
        else if (dialogTime == 3)
            PVUtils.createPvParamsForOpenNotificationShow(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_THIRD_SHOW);
    }

    private void clickClosePv(int dialogTime) {
        if (dialogTime == 1)
            PVUtils.createPvParamsForOpenNotificationClose(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_FIRST_CLOSE_CLICK);
        else if (dialogTime == 2)
            PVUtils.createPvParamsForOpenNotificationClose(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_SECOND_CLOSE_CLICK);
        else if (dialogTime == 3)
            PVUtils.createPvParamsForOpenNotificationClose(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_THIRD_CLOSE_CLICK);
    }

    private void clickOpenPv(int dialogTime) {
        if (dialogTime == 1)
            PVUtils.createPvParamsForOpenNotificationGo(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_FIRST_GO_CLICK);
        else if (dialogTime == 2)
            PVUtils.createPvParamsForOpenNotificationGo(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_SECOND_GO_CLICK);
        else if (dialogTime == 3)
            PVUtils.createPvParamsForOpenNotificationGo(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_THIRD_GO_CLICK);
    }
}
