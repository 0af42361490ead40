/*
 * Asks the server to send a verification code to a phone number. sendVerificationCode stores the
 * number in a field and then calls getData. getPostParams reads that field to build the signed,
 * timestamped body, so both calls share instance state.
 */
package com.calbedor.plugin.usergrowth.servant;

import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.net.core.ResponseListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VerificationCodeServant extends AbsBaseServant<Boolean> {

    /**
     * Written by sendVerificationCode and read by getPostParams. Two overlapping requests on one
     * instance would see whichever number was stored last.
     */
    String phone;

    public void sendVerificationCode(String phone, ResponseListener<Boolean> listener) {
        this.phone = phone;
        String url = "https://activity.app.carportal.example/grow/api/collect_v2/code";
        this.getData(url,listener);
    }

    public int getMethod() {
        return 1;
    }

    public Map<String, String> getPostParams() {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("phone",phone));
        // SignHelper adds the timestamp and signature around the single phone pair.
        return SignHelper.makePostParamsWithTimeStamp(params);
    }

    @Override
    public Boolean parseData(String result) throws Exception {
        // Any parse failure or non-matching returncode yields FALSE rather than an exception.
        Boolean bool = Boolean.FALSE;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("returncode") == RETURN_CORRECT) {
                bool = Boolean.TRUE;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return bool;
    }
}
