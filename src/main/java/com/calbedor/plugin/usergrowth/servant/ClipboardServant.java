/*
 * Fetches the clipboard entry config for a shared string with a GET request. It parses the
 * entryConfig object inside the response's result into a ClipboardEntity.
 */
package com.calbedor.plugin.usergrowth.servant;

import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.usergrowth.bean.ClipboardEntity;
import com.calbedor.plugin.usergrowth.views.fragment.ClipboardFragment;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ClipboardServant extends AbsBaseServant<ClipboardEntity> {

    public void getClipboardInfo(String sharedStr, ResponseListener listener) {
        List<NameValuePair> nameValuePairList = new LinkedList<NameValuePair>();
        // The shared text goes out as the validcontent query parameter. URLFormatter turns these
        // pairs into the final URL before setUrl stores it and getData sends it.
        nameValuePairList.add(new BasicNameValuePair("validcontent", sharedStr));
        nameValuePairList.add(new BasicNameValuePair("pm", "2"));
        nameValuePairList.add(new BasicNameValuePair("version", AHClientConfig.getInstance().getAhClientVersion()));

        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL, nameValuePairList,
                "https://activity.app.motorportal.example/api/acti_copyentry/getconfig");
        // 0 = GET
        setMethod(0);
        setUrl(urlFormatter.getFormatUrl());
        getData(getUrl(), listener);
    }

    @Override
    public ClipboardEntity parseData(String jsonStr) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonStr);
        // optInt defaults to 0 here, unlike getReturnCode, so a response with no returncode counts
        // as RETURN_CORRECT and is still parsed.
        int returnCode = jsonObject.optInt("returncode");
        if (returnCode == RETURN_CORRECT) {
            JSONObject dataObject = jsonObject.optJSONObject("result");
            if (dataObject != null) {
                JSONObject configObject = dataObject.optJSONObject("entryConfig");
                if (configObject != null) {
                    LogUtil.i(ClipboardFragment.TAG, "get net ClipboardEntity success");
                    return new Gson().fromJson(configObject.toString(), ClipboardEntity.class);
                }
            }
        }

        // Any other shape, such as a nonzero code or a missing result or entryConfig object, is
        // left to BaseServant's default parsing.
        return super.parseData(jsonStr);
    }
}
