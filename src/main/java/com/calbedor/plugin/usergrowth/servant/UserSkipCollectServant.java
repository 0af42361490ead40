/*
 * Tells the server that the user skipped the choice pages. report() builds a URL with appid,
 * device id and user id as query parameters and calls getData with no listener, so only
 * parseData's logging shows the outcome.
 */
package com.calbedor.plugin.usergrowth.servant;

import android.net.Uri;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;

import org.json.JSONObject;

/**
 * 跳过用户收集
 *
 */
public class UserSkipCollectServant extends AbsBaseServant<Boolean> {

    public void report() {
        String url = buildRequestUrl();
        this.getData(url,null);
    }

    /**
     * 获取网络请求地址
     * @return
     */
    private String buildRequestUrl() {
        // A logged-out user is reported with user id 0.
        int userId = 0;
        if (UserHelper.getUser() != null) {
            userId = UserHelper.getUser().getUserId();
        }
        Uri.Builder uriBuilder = Uri.parse("https://activity.app.carportal.example/ugapi/api/recommendseriesv3/skipUserChoosePage")
                .buildUpon();
        uriBuilder.appendQueryParameter("appid",String.valueOf(2))
                .appendQueryParameter("deviceid", DeviceHelper.getIMEI())
                .appendQueryParameter("userid", String.valueOf(userId));

        return uriBuilder.build().toString();
    }

    public int getMethod() {
        // Returns 0, unlike the upload servant's 1, which goes with sending every parameter in the
        // query string.
        return 0;
    }

    @Override
    public Boolean parseData(String jsonResult) throws Exception {
        boolean result = false;
        JSONObject jsonObject = new JSONObject(jsonResult);
        // A missing or non-numeric "returncode" throws out of parseData instead of yielding false.
        int returnCode=jsonObject.getInt("returncode");
        if(returnCode==RETURN_CORRECT)
        {
            LogUtil.d("save skip collect report Success!");
            result=true;
        }else{
            LogUtil.e("save skip collect report FAILED!");
            result=false;
        }
        return result;
    }
}
