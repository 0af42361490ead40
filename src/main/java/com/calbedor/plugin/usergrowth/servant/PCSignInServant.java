/*
 * Requests the PC sign-in state for the current device and user. It maps the response's result
 * object onto a PCSignInEntity, which PCSignInManager then checks for isCloseWindow and isSuccess.
 */
package com.calbedor.plugin.usergrowth.servant;

import android.content.Context;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.usergrowth.bean.PCSignInEntity;
import com.calbedor.plugin.usergrowth.util.AppUserUtil;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PCSignInServant extends AbsBaseServant<PCSignInEntity> {

    @Override
    public PCSignInEntity parseData(String jsonStr) throws Exception {
        // returncode is not checked here. Any response with a result object is parsed, and one
        // without falls back to BaseServant's default parsing.
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONObject dataObject = jsonObject.optJSONObject("result");
        if (dataObject != null) {
            return new Gson().fromJson(dataObject.toString(), PCSignInEntity.class);
        }

        return super.parseData(jsonStr);
    }

    /**
     * Takes a raw ResponseListener; PCSignInManager passes one typed to PCSignInEntity.
     */
    public void getPCSignIn(ResponseListener listener) {
        Context context = AHBaseApplication.getInstance();
        List<NameValuePair> nameValuePairList = new LinkedList<NameValuePair>();
        nameValuePairList.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(context)));
        // The request is built the same way for both login states. PCSignInManager calls it either
        // way and decides from the response.
        nameValuePairList.add(new BasicNameValuePair("auth", AppUserUtil.getAppUserAuth()));
        nameValuePairList.add(new BasicNameValuePair("pm", "2"));
        nameValuePairList.add(new BasicNameValuePair("version", AHClientConfig.getInstance().getAhClientVersion()));

        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL, nameValuePairList,
                "https://activity.app.motorportal.example/grow/api/sign/owner/execute");
        // 0 = GET
        setMethod(0);
        setUrl(urlFormatter.getFormatUrl());
        getData(getUrl(), listener);
    }
}
