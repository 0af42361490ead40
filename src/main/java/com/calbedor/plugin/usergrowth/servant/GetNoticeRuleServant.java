/*
 * Requests the notice rule for a user and device and caches the result text in SharedPreferences
 * under REQUEST_RESULT_FOR_GUIDE_USER_KEY. parseData always returns null, so that stored string is
 * this servant's only output.
 */
package com.calbedor.plugin.usergrowth.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.usergrowth.bean.BaseEntity;
import com.calbedor.plugin.usergrowth.constants.Constants;
import com.calbedor.plugin.usergrowth.model.NotificationGuideManager;
import com.calbedor.plugin.usergrowth.util.SharedPreferencesUtil;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class GetNoticeRuleServant extends AbsBaseServant<BaseEntity>{
    @Override
    public BaseEntity parseData(String data)throws Exception {
        LogUtil.i(NotificationGuideManager.Tag, "data" + data);
        // An empty body, or a returncode other than RETURN_CORRECT, leaves the previously stored
        // value untouched.
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = new JSONObject(data);
            int returnCode = getReturnCode(jsonObject);
            if (returnCode == RETURN_CORRECT) {
                // optString gives the result field as text, with an object given as its JSON text.
                // When the field is absent it returns an empty string, which then overwrites the
                // stored value.
                String result = jsonObject.optString("result", "");
                SharedPreferencesUtil.putString(Constants.REQUEST_RESULT_FOR_GUIDE_USER_KEY, result);
            }
        }
        return null;
    }

    /**
     *   @param userId userId
     */
    public void getNoticeRule(int userId,  ResponseListener listener) {
        List<NameValuePair> nameValuePairList = new LinkedList<NameValuePair>();
        // userId is sent as its decimal text, and the device id comes from DeviceHelper.getIMEI.
        nameValuePairList.add(new BasicNameValuePair("userid", String.valueOf(userId)));
        nameValuePairList.add(new BasicNameValuePair("deviceid", DeviceHelper.getIMEI()));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.A_PM_V, nameValuePairList,
                "https://activity.app.motorportal.example/ugapi/api/guide/getNoticeRule");
        // 0 = GET
        setMethod(0);
        setUrl(urlFormatter.getFormatUrl());
        getData(getUrl(), listener);
    }
}
