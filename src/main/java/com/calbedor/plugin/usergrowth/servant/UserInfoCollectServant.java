/*
 * Fetches the configuration for the user-choice pages and turns the raw response into entities.
 * requestCollectData builds a GET-style URL with query parameters and passes the listener to
 * getData. parseData hands back the body unchanged. Callers then use isShow to check the display
 * flag, or parseStringData to get the page list, each page holding its buttons. Both check
 * "returncode" against RETURN_CORRECT and need a "result" object before reading anything.
 */
package com.calbedor.plugin.usergrowth.servant;

import android.net.Uri;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.usergrowth.bean.CollectInfoListsEntity;
import com.calbedor.plugin.usergrowth.bean.ItemEntity;
import com.calbedor.plugin.usergrowth.bean.PageItemEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCollectServant extends AbsBaseServant<String> {

    private final static String TAG = "UserInfoCollectServant";

    public void requestCollectData(ResponseListener<String> listener) {
        String url = buildRequestUrl();
        LogUtil.d(TAG, "requestCollectData url:"+url);
        this.getData(url,listener);
    }

    /**
     * 获取网络请求地址
     * @return
     */
    public String buildRequestUrl() {
        Uri.Builder uriBuilder = Uri.parse("https://activity.app.carportal.example/ugapi/api/recommendseriesv3/getUserChoosePage")
                .buildUpon();

        // Uri.Builder encodes each query value, so a device id or channel containing special
        // characters still gives a valid URL.
        uriBuilder.appendQueryParameter("appid", String.valueOf(2))
                .appendQueryParameter("deviceid", DeviceHelper.getIMEI())
                .appendQueryParameter("channel", AHBaseApplication.getInstance().getUMSChannelValue());

        return uriBuilder.build().toString();
    }

    @Override
    public String parseData(String jsonResult) throws Exception {
        // The body is passed through as-is so that callers can run isShow or parseStringData on it
        // themselves.
        return jsonResult;
    }

    /**
     * 是否显示收集信息（按钮/选项）
     * @return
     */
    public boolean isShow(String jsonResult) {
        // Returns false for unparseable JSON, a non-matching returncode, a missing "result", or
        // any "isshow" other than 1. A missing "isshow" counts as 0.
        boolean isShow = false;
        try {
            JSONObject json = new JSONObject(jsonResult);
            int returnCode=json.optInt("returncode");
            if(returnCode==RETURN_CORRECT && json.has("result"))
            {
                JSONObject result = json.getJSONObject("result");
                int show = result.optInt("isshow");
                LogUtil.d(TAG, "isShow:"+show);
                if (show == 1) {
                    isShow = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isShow;
    }

    /**
     * Returns an entity with its default fields when the returncode does not match or "result" is
     * missing. Malformed JSON is rethrown as an ApiException with code -20002.
     */
    public static CollectInfoListsEntity parseStringData(String jsonResult) throws Exception {
        CollectInfoListsEntity entity = new CollectInfoListsEntity();
        try {
            JSONObject json = new JSONObject(jsonResult);
            int returnCode=json.optInt("returncode");
            if(returnCode==RETURN_CORRECT && json.has("result"))
            {
                JSONObject result = json.getJSONObject("result");
                entity.isshow = result.optInt("isshow");

                entity.collectInfoLists = parseCollectInfoList(result);
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return entity;
    }

    /**
     * Returns an empty list when "list" is missing, empty or not an array. An element that is not
     * an object still adds an entity with its default fields, so positions match the source array.
     */
    private static ArrayList parseCollectInfoList(JSONObject result) {
        ArrayList<PageItemEntity> entities = new ArrayList<PageItemEntity>();
        JSONArray array = result.optJSONArray("list");
        if (array == null || array.length() == 0) {
            return entities;
        }

        for (int i = 0 ; i < array.length(); i++) {
            PageItemEntity entity = new PageItemEntity();
            try {
                JSONObject obj = array.getJSONObject(i);
                entity.title = obj.optString("title");
                entity.pageId = obj.optInt("pageId");
                entity.name = obj.optString("name");

                // A page with no "data" array gets an empty button list rather than null.
                entity.itemEntities = parseCollectInfoItem(obj.optJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            entities.add(entity);
        }
        return entities;
    }

    /**
     * 解析页面中的按钮选项
     * @param array
     * @return
     */
    public static ArrayList parseCollectInfoItem(JSONArray array) {
        // Missing string fields come back as "" and missing numbers as 0, because optString and
        // optInt supply those defaults.
        ArrayList<ItemEntity> entities = new ArrayList<ItemEntity>();
        if (array == null || array.length() == 0) {
            return entities;
        }
        for (int i = 0 ; i < array.length(); i++) {
            ItemEntity entity = new ItemEntity();
            try {
                JSONObject obj = array.getJSONObject(i);
                entity.btnName = obj.optString("btnName");
                entity.nextPageId = obj.optInt("nextPageId");
                entity.btnId = obj.optInt("btnId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            entities.add(entity);

        }
        return entities;
    }
}
