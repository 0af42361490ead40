/*
 * Decides whether to show the PC sign-in prompt and opens it through a chain of asynchronous
 * callbacks. The chain runs in this order: a login check that limits logged-out users by day, a
 * network fetch of the sign-in entity, a preload of its picture, and a request to PopHelper for
 * the POP_ID slot. The success callback of that request opens GuideUserActivity with the entity.
 * Each stage starts only from the previous stage's success path, so a failure at any stage ends
 * the flow without a dialog.
 */
package com.calbedor.plugin.usergrowth.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.mainlib.common.panel.Callback;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.usergrowth.bean.PCSignInEntity;
import com.calbedor.plugin.usergrowth.constants.Constants;
import com.calbedor.plugin.usergrowth.servant.PCSignInServant;
import com.calbedor.plugin.usergrowth.util.AppUserUtil;
import com.calbedor.plugin.usergrowth.util.DateUtil;
import com.calbedor.plugin.usergrowth.util.SharedPreferencesUtil;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;

public class PCSignInManager {
    private static final String TAG = PCSignInManager.class.getSimpleName();

    public static final int POP_ID = 17;

    /**
     * log indexes these from zero, so log(2) prints the entry that begins with 3. An index outside
     * 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] stepLogs = new String[]{
            "1.pc sign in receive tab click broadcast",
            "2.pc sign in is user login:",
            "3.pc sign in net request status:",
            "4.pc sign in download bg img status:",
            "5.pc sign in dialog queue result:",
            "6.pc sign in is same login state:",
            "7.pc sign in dialog animation show"
    };

    /**
     * 显示pc登录弹窗
     */
    public static void showPCSignInDialog(final Context context) {
        final PCSignInServant signInServant = new PCSignInServant();

        // Read once and captured by the callback, so the response is judged against the login
        // state at click time, not at response time.
        final boolean isUserLogin = AppUserUtil.isLogin();
        if (!isUserLogin) {
            long lastShowTime = SharedPreferencesUtil.getLong(Constants.PC_SIGN_IN_LOGINOUT_DIALOG_SHOW_TIME, 0);
            boolean isSameDay = DateUtil.isSameDay(lastShowTime, System.currentTimeMillis());
            log(1, false + "  isSameDay:" + isSameDay);
            // A logged-out user whose stored last-show time falls on today stops here, before any
            // network request; a missing time reads as 0.
            if (isSameDay) {
                return;
            }
        } else {
            log(1, true + "");
        }

        signInServant.getPCSignIn(new ResponseListener<PCSignInEntity>() {
            @Override
            public void onReceiveData(PCSignInEntity pcSignInEntity, EDataFrom eDataFrom, Object o) {
                log(2, pcSignInEntity != null ? "isCloseWindow=" + pcSignInEntity.isCloseWindow + ",isSuccess=" + pcSignInEntity.isSuccess : "null");

                // A null entity or any nonzero isCloseWindow stops everyone. Because && binds
                // tighter than ||, isSuccess matters only for logged-in users: with isCloseWindow
                // 0 and isSuccess false, a logged-in user stops here and a logged-out user goes
                // on.
                if (pcSignInEntity == null
                        || pcSignInEntity.isCloseWindow != 0
                        || isUserLogin && !pcSignInEntity.isSuccess) {
                    return;
                }
                pcSignInEntity.isUserLogin = isUserLogin;

                // An entity without a picture URL ends the flow, so no dialog is shown.
                if (!TextUtils.isEmpty(pcSignInEntity.picUrl)) {
                    loadImg(context, pcSignInEntity);
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                log(2, error != null ? error.errorcode + " " + error.errorMsg : "error");
            }
        });
    }

    /**
     * 图片预加载
     */
    private static void loadImg(final Context context, final PCSignInEntity entity) {
        // The bitmap is not kept. The load only gates the dialog request: a successful load
        // triggers it, and a failed load ends the flow.
        AHPictureHelper.getInstance().loadBitmap(entity.picUrl, new BitmapLoadListener() {
            @Override
            public void onSuccess(String imageUrl, Bitmap bitmap) {
                log(3, "success");
                requestFragmentDialog(context, entity);
            }

            @Override
            public void onFailure(String imageUrl, Throwable e) {
                log(3, "failed");
            }
        });
    }

    /**
     * 请求弹窗
     */
    private static void requestFragmentDialog(final Context context, final PCSignInEntity entity) {
        // The returned int is only logged. The dialog opens solely from onShowSuccess, and a
        // rejection does nothing.
        int result = PopHelper.requestShow(POP_ID, new Callback() {
            @Override
            public Activity getContext() {
                return null;
            }

            @Override
            public boolean onShowSuccess() {
                GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_PC_SIGN_IN, entity);
                return true;
            }

            @Override
            public void onShowRejected(int errorCode, String errorMsg) {
            }
        });
        log(4, result + "");
    }

    public static void log(int index) {
        log(index, "");
    }

    public static void log(int index, String msg) {
        LogUtil.i(TAG, stepLogs[index] + msg);
    }
}
