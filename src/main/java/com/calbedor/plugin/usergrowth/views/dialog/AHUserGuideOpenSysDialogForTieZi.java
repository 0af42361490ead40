/*
 * Shows a dialog that asks the user to turn on system notifications for posts, with its title,
 * subtitle, button text and picture taken from a JSON response cached in shared preferences.
 * onCreate inflates the layout, finds the views, then initData chooses the "bbs" entry by how many
 * times the dialog has been shown and saves the new count and first-show time. onClick reads the
 * saved count again, so it sees the count that initData has already increased. Closing finishes
 * the host activity, while opening launches the system settings screen and calls the listener.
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
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.constants.Constants;
import com.calbedor.plugin.usergrowth.util.CommonUtils;
import com.calbedor.plugin.usergrowth.util.SharedPreferencesUtil;
import com.calbedor.plugin.usergrowth.util.SystemSettingUtil;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//引导开启系统通知提示框（帖子）
public class AHUserGuideOpenSysDialogForTieZi extends Dialog implements View.OnClickListener {

    private ImageView vClose;//关闭
    private TextView vTitle, vSubTitle;//标题、子标题
    private TextView vOpen;//开通
    /**
     * Kept for the close branch, which casts it to Activity and finishes it, and for launching the
     * settings screen.
     */
    private Context context;
    private AHPictureView ivTip; //提示语图片
    /**
     * Stays null with the one-argument constructor, so onClick checks it before calling it.
     */
    private OnSettingPushSwitchListener listener;

    /**
     * Without a listener the open button only launches settings and dismisses.
     */
    public AHUserGuideOpenSysDialogForTieZi(Context context) {
        super(context);
        this.context = context;
    }

    public AHUserGuideOpenSysDialogForTieZi(Context context, int themeResId,OnSettingPushSwitchListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener= listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView looks up the views, and initData needs
        // those views before it fills them.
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
        ivTip = findViewById(R.id.iv_tip);
    }

    /**
     * The saved count is read before it is increased, so it works as a zero-based index into
     * "bbs". First show: 0 picks bbs[0], then 1 is saved and the first-show time is stored. Second
     * show: 1 picks bbs[1] and 2 is saved. From the third show on, parseData returns null and the
     * layout's own texts stay.
     */
    private void initData() {
        int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY_3, 0);
        JSONObject jsonObject = parseData(dialogTimes);
        if (jsonObject != null) {
            String title = jsonObject.optString("title", "");
            String subtitle =jsonObject.optString("subtitle", "");
            String btn = jsonObject.optString("btn", "");
            String imgurl = jsonObject.optString("imgurl", "");
            vTitle.setText(title);
            vSubTitle.setText(subtitle);
            vOpen.setText(btn);
            // The default picture goes on first, so it remains when imgurl is empty.
            ivTip.setPictureResource(R.drawable.ic_default);
            if (!TextUtils.isEmpty(imgurl)) {
                // The load is tagged with this class's simple name and the notice-rule endpoint
                // URL.
                ImageInfo imageInfo = CommonUtils.createImageInfo(getClass().getSimpleName(), "https://activity.app.carportal.example/ugapi/api/guide/getNoticeRule");
                ivTip.setPictureUrl(imgurl, imageInfo);
            }
        }
        // 显示了就记录
        dialogTimes += 1;
        // The count increases even when no entry was found, so it keeps growing past 2.
        SharedPreferencesUtil.putInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY_3, dialogTimes);
        showPv(PVUtils.GUIDE_USER_OPEN_CLUB_APP_INFORM_SHOW);
        // 设置 通知栏 当前次数是否点击过开启
        int dialogStrategy = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY_1, -1);
        // The strategy is set to 1 only if it was never stored, so an earlier close or open mark
        // is not overwritten.
        if(dialogStrategy == -1){
            SharedPreferencesUtil.putInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY_1, 1);
        }
        if(dialogTimes == 1) { // 向SP添加显示了第一次dialog的时间
            SharedPreferencesUtil.putLong(Constants.GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_TIEZI, System.currentTimeMillis());
        }
    }

    /**
     * Returns null when the cached string is empty, is malformed JSON, or has no "bbs" array, when
     * that array's length is not exactly 2, or when dialogTimes is 2 or more.
     */
    private JSONObject parseData(int dialogTimes) {
        JSONObject retJsonObj = null;
        String requestResult = SharedPreferencesUtil.getString(Constants.REQUEST_RESULT_FOR_GUIDE_USER_KEY, "");
        if (!TextUtils.isEmpty(requestResult)) {
            try {
                JSONObject obj = new JSONObject(requestResult);
                JSONArray array = obj.optJSONArray("bbs");
                if(array != null && array.length() == 2 && dialogTimes < array.length()){
                    retJsonObj = array.getJSONObject(dialogTimes);
                }
            } catch (JSONException e) {
                // 数据格式错误时返回 null
            }
        }
        return retJsonObj;
    }


    /**
     * Because initData already increased the count, dialogTimes == 1 here means the dialog on
     * screen is the first one ever shown, and only that first showing records the close or open
     * choice.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY_3, 0);
        if (id == R.id.iv_colse) {// 点击了关闭当前次数通知栏标记
            if(dialogTimes == 1) {
                SharedPreferencesUtil.putInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY_1, Constants.CLICK_CLOSE);
            }
            clickPv(PVUtils.GUIDE_USER_OPEN_CLUB_APP_INFORM_CLOSE_CLICK);
            dismiss();
            // Close also ends the host activity after dismissing.
            if (context != null){
                ((Activity) context).finish();
            }
        } else if (id == R.id.tv_open) {// 点击了开启当前次数通知栏标记
            if(dialogTimes == 1) {
                SharedPreferencesUtil.putInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY_1, Constants.CLICK_OPEN);
            }
            clickPv(PVUtils.GUIDE_USER_OPEN_CLUB_APP_INFORM_OPEN_CLICK);
            // The listener is called right after settings is launched, not when the user comes
            // back from it.
            SystemSettingUtil.startSettingDetail(context);
            if(listener != null){
                listener.onSettingPageBack();
            }
            dismiss();
        }
    }

    /**
     * Both helpers only forward the event name to the post-specific PV calls.
     */
    private void showPv(String activityname) {
        PVUtils.createPvForOpenNotificationShowForTieZi(activityname);
    }

    private void clickPv(String activityname) {
        PVUtils.createPvForOpenNotificationClickForTieZi(activityname);
    }
}
