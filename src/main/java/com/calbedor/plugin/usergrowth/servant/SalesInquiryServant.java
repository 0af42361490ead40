/*
 * Fetches car detail for a sales inquiry page with a GET request built from activity, city,
 * series, spec, type and version. It parses the result object field by field into a
 * SalesInquiryEntity. The listener receives that entity, or null for any problem with the
 * response, never an exception from parsing.
 */
package com.calbedor.plugin.usergrowth.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.usergrowth.bean.SalesInquiryEntity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SalesInquiryServant extends AbsBaseServant<SalesInquiryEntity> {
    @Override
    public int getMethod() {
        // 0 = GET
        return 0;
    }

    public void getSalesInquiry(String activityId, String cityId, String cityName, String seriesId, String seriesName,
                                String specId, String specName, String type, String version, ResponseListener<SalesInquiryEntity> listener) {
        List<NameValuePair> nameValuePairList = new LinkedList<NameValuePair>();
        nameValuePairList.add(new BasicNameValuePair("activityid", activityId));
        nameValuePairList.add(new BasicNameValuePair("cityid", cityId));
        nameValuePairList.add(new BasicNameValuePair("cityname", cityName));
        nameValuePairList.add(new BasicNameValuePair("seriesid", seriesId));
        nameValuePairList.add(new BasicNameValuePair("seriesname", seriesName));
        nameValuePairList.add(new BasicNameValuePair("specid", specId));
        nameValuePairList.add(new BasicNameValuePair("specname", specName));
        nameValuePairList.add(new BasicNameValuePair("type", type));
        nameValuePairList.add(new BasicNameValuePair("version", version));

        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL, nameValuePairList,
                "https://activity.app.motorportal.example/grow/api/collect_v2/car/detail");
        // The formatted URL goes straight to getData without setUrl.
        getData(urlFormatter.getFormatUrl(),listener);
    }

    @Override
    public SalesInquiryEntity parseData(String str) throws Exception {
        SalesInquiryEntity queryEntity = null;
        // Null or empty input returns null before any parsing.
        if (TextUtils.isEmpty(str)) {
            return queryEntity;
        }
        try {
            JSONObject dataJson = new JSONObject(str);
            // getInt and getJSONObject throw when returncode or result is missing, and the catch
            // turns that into null. A returncode that is present but nonzero returns null without
            // throwing.
            if (dataJson.getInt("returncode") == RETURN_CORRECT) {
                JSONObject resultJson = dataJson.getJSONObject("result");
                // The entity is created before the fields are read; a missing field stops
                // filling midway, and the catch below then drops the partly filled entity.
                queryEntity = new SalesInquiryEntity();
                // getString coerces numbers and booleans to text, so a price of 100 becomes "100";
                // the keys are read in this order.
                queryEntity.seriesID = resultJson.getString("seriesid");
                queryEntity.seriesName = resultJson.getString("seriesname");
                queryEntity.specId = resultJson.getString("specid");
                queryEntity.specName = resultJson.getString("specname");
                queryEntity.price = resultJson.getString("price");
                queryEntity.discount = resultJson.getString("discount");
                queryEntity.group = resultJson.getString("group");
                queryEntity.pay = resultJson.getString("pay");
                queryEntity.header = resultJson.getString("header");
                queryEntity.message = resultJson.getString("message");
                queryEntity.button = resultJson.getString("button");
                queryEntity.carpic = resultJson.getString("carpic");
            }
        } catch (Exception e) {
            // Parsing errors are swallowed here; callers see null, the empty page.
            e.getMessage();
            queryEntity = null;
        }
        return queryEntity;
    }
}
