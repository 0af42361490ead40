/*
 * Reads plain-text clipboard content, pulls out the text wrapped between two copies of TAG, sends
 * it to a remote service, and shows the reply either in an already open GuideUserActivity or in a
 * new one queued through PopHelper under POP_ID. The static fields carry state between calls: data
 * keeps the last extracted token, hasShow marks that a different token arrived while one was held,
 * and reference weakly holds the open page. fetchData must return true before showClipboardDialog
 * runs, because the request sends data. setPageActivity must run before clearData, which
 * dereferences reference.
 */
package com.calbedor.plugin.usergrowth.model;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calbedor.mainlib.common.panel.Callback;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.usergrowth.bean.ClipboardEntity;
import com.calbedor.plugin.usergrowth.servant.ClipboardServant;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardDialogManager {
    private static ClipboardManager clipboardManager;
    private static WeakReference<GuideUserActivity> reference;
    /**
     * Set by isMatchRule when the token changes, and reset by requestFragmentDialog once the open
     * page has been updated.
     */
    private static boolean hasShow = false;
    public static final String TAG = "AUTOHOME";
    public static final int POP_ID = 16;
    /**
     * 获取来自剪切板的数据
     */
    private static String data;

    /**
     * Returns true only when a primary clip exists, is plain text and its text matches; the match
     * also stores the token in data. Any exception from reading the clipboard is caught, so the
     * result stays false.
     */
    public static boolean fetchData() {
        boolean canHandle = false;
        if(initClipboardManager() && clipboardManager.hasPrimaryClip()){//判断是否有剪切板
            try {
                ClipData clip = clipboardManager.getPrimaryClip();
                if (clip != null){
                    ClipDescription description = clip.getDescription();
                    if(description != null && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                        // Only the first item of the clip is examined.
                        CharSequence chs = clip.getItemAt(0).getText();
                        if(chs != null && isMatchRule(chs.toString())){
                            canHandle = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return canHandle;
    }

    private static boolean initClipboardManager(){
        if(clipboardManager == null){
            // Obtained once from the application context and cached in the static field for later
            // calls.
            clipboardManager = (ClipboardManager) AHBaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        return clipboardManager != null;
    }

    public static void clearData() {
        data = null;
        reference.clear();
        if(ClipboardDialogManager.initClipboardManager()){
            // An intent clip is not plain text, so later fetchData calls fail the MIME check
            // instead of matching the same text again.
            ClipData emptyClip = ClipData.newIntent("", new Intent());
            clipboardManager.setPrimaryClip(emptyClip);
        }
    }

    private static boolean isMatchRule(String originData) {
        if (!TextUtils.isEmpty(originData)) {
            // The greedy .+ spans from the first TAG to the last one, for example
            // "xAUTOHOMEabcAUTOHOMEy" gives "abc", and "AUTOHOMEaAUTOHOMEbAUTOHOME" gives "ab"
            // because replaceAll also removes the inner TAG. At least one character must lie
            // between the two TAGs, and the match does not cross line breaks.
            Pattern pattern = Pattern.compile(TAG + ".+" + TAG);
            Matcher matcher = pattern.matcher(originData);
            if (matcher.find()) {
                String result = matcher.group().replaceAll(TAG, "");
                // a different token than the one already held marks the open page for an update
                if(!TextUtils.isEmpty(data) && !data.equals(result)){
                    hasShow = true;
                }
                data = result;
                return true;
            }
        }
        return false;
    }

    public static void showClipboardDialog(final Context context) {
        LogUtil.i("popo", "2.clipboard show dialog--start net request");
        ClipboardServant clipboardServant = new ClipboardServant();
        // The request sends the static token; the callback parameter named data hides that field
        // inside the listener.
        clipboardServant.getClipboardInfo(data, new ResponseListener<ClipboardEntity>() {
            @Override
            public void onReceiveData(ClipboardEntity data, EDataFrom eDataFrom, Object o) {
                LogUtil.i("popo", "3.clipboard net success:" + (data != null ? data.openStatus : "null"));
                if(data != null && data.openStatus == 1){
                    requestFragmentDialog(context, data);
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                super.onFailure(error, o);
                LogUtil.i("popo", "3.clipboard net failed:" + (error != null ? error.errorcode : "null"));
                // For this error code the page is still shown, with isFound set to false.
                if(error != null && error.errorcode == 102){
                    ClipboardEntity cb = new ClipboardEntity();
                    cb.isFound = false;
                    requestFragmentDialog(context, cb);
                }
            }
        });
    }

    public static void setPageActivity(GuideUserActivity activity) {
        reference = new WeakReference<>(activity);
    }

    private static void requestFragmentDialog(final Context context, final ClipboardEntity entity){
        // The existing page is updated only when the flag is set and the activity is still alive.
        // Otherwise a new page is queued, and hasShow keeps its value.
        if(hasShow && reference != null && reference.get() != null){
            hasShow = false;
            GuideUserActivity guideUserActivity = reference.get();
            LogUtil.i("popo", "4.clipboard update GuideUserActivity");
            guideUserActivity.updateClipboardShow(entity);
        }else{
            // PopHelper decides when the page may appear; onShowSuccess starts GuideUserActivity
            // with the entity, and the request result is only logged.
            int result = PopHelper.requestShow(POP_ID, new Callback(){

                @Override
                public Activity getContext() {
                    return null;
                }

                @Override
                public void onShowRejected(int popId, String reason) {

                }

                @Override
                public boolean onShowSuccess() {
                    LogUtil.i("popo", "4.clipboard start GuideUserActivity ");
                    GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_CLIPBOARD, entity);
                    return true;
                }
            });
            LogUtil.i("popo", "3.5 clipboard queue GuideUserActivity:" + result);

        }
    }
}
