/*
 * Fetches the open-push guide data with a GET request and turns the response's result object into
 * a NotificationEntity. It extends BaseServant directly rather than AbsBaseServant, so parseData
 * never inspects returncode: any response carrying a result object is treated as success.
 */
package com.calbedor.plugin.usergrowth.servant;

import android.content.Context;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.usergrowth.bean.NotificationEntity;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NotificationNewServant extends BaseServant<NotificationEntity> {

    @Override
    public NotificationEntity parseData(String jsonString)throws Exception {

        NotificationEntity detailEntity = null;
        // A body that is not valid JSON makes this constructor throw, and the exception propagates
        // out of parseData.
        JSONObject jsonObject = new JSONObject(jsonString);
        JSONObject dataObject = jsonObject.optJSONObject("result");
        if(null != dataObject){
            detailEntity = new Gson().fromJson(dataObject.toString(), NotificationEntity.class);
        } else {
            // Without a result object, BaseServant's default parsing decides the value.
            detailEntity = super.parseData(jsonString);
        }
        return detailEntity;
    }

    public void getNotificationData(ResponseListener<NotificationEntity> listener) {
        // The application instance supplies the Context for the device id, so this call needs no
        // caller context.
        Context context = AHBaseApplication.getInstance();
        List<NameValuePair> nameValuePairList = new LinkedList<NameValuePair>();
        nameValuePairList.add(new BasicNameValuePair("a", "2"));
        nameValuePairList.add(new BasicNameValuePair("pm", "2"));
        nameValuePairList.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        // city comes from LocationHelper's current city id and channel from the application's UMS
        // channel value; a and pm are fixed at 2.
        nameValuePairList.add(new BasicNameValuePair("city", LocationHelper.getInstance().getCurrentCityId()));
        nameValuePairList.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(context)));
        nameValuePairList.add(new BasicNameValuePair("channel", AHBaseApplication.getInstance().getUMSChannelValue()));

        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL, nameValuePairList,
                "https://activity.app.motorportal.example/grow/api/guide/openpush");
        // 0 = GET
        setMethod(0);
        setUrl(urlFormatter.getFormatUrl());
        getData(getUrl(),listener);
    }
}
