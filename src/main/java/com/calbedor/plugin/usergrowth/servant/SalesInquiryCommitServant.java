/*
 * Submits a sales inquiry form as a POST and reports the server's returncode and message. The form
 * covers car series and spec, name, phone and code. pushCommitSalesInquiry first copies every
 * argument into fields and then calls getData. The POST body is built later in getPostParams from
 * those fields, so they are the only channel between the two and must be set before the request.
 * SMSVerifDataChecker decides which return codes count as valid data, and parseData then builds a
 * CommitEntity.
 */
package com.calbedor.plugin.usergrowth.servant;

import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.plugin.usergrowth.bean.CommitEntity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesInquiryCommitServant extends AbsBaseServant<CommitEntity>{
    /**
     * Request state for getPostParams. Each call to pushCommitSalesInquiry overwrites all thirteen
     * fields, so one instance holds only the latest submission.
     */
    String activityId;
    String cityId;
    String seriesId;
    String seriesName;
    String specId;
    String specName;
    String type;
    String version;
    String name;
    String phone;
    String code;
    String pvareaid;
    String deviceid;

    @Override
    public int getMethod() {
        // 1 = POST
        return 1;
    }

    public void pushCommitSalesInquiry(String activityId, String cityId, String seriesId, String seriesName,
                                       String specId, String specName, String type, String version, String name,
                                       String phone, String code, String pvareaid, String deviceid, ResponseListener<CommitEntity> listener) {
        this.activityId = activityId;
        this.cityId = cityId;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.specId = specId;
        this.specName = specName;
        this.type = type;
        this.version = version;
        this.name = name;
        this.phone = phone;
        this.code = code;
        this.pvareaid = pvareaid;
        this.deviceid = deviceid;

        // The URL is passed straight to getData, without setUrl or setMethod. The method comes
        // from the getMethod override and the body from getPostParams.
        this.getData("https://activity.app.motorportal.example/grow/api/collect_v2/product/submit", listener);
    }

    @Override
    public IDataChecker getDataChecker() {
        // Returns a new checker on each call; the checker holds no state.
        return new SMSVerifDataChecker();
    }

    public class SMSVerifDataChecker implements IDataChecker {
        @Override
        public CheckerResult checkData(String data) {
            // Both returncode and message must be present. Codes 0, 10006 and 10002 then pass and
            // keep their code and message, with 0 given an empty message; any other code fails.
            // For example, returncode 10006 with message "m" passes with code 10006, and a body
            // without message fails with -1.
            try {
                JSONObject dataObject = new JSONObject(data);
                if (dataObject.has("returncode")) {
                    // getInt throws for a non-numeric returncode. Like invalid JSON, the catch
                    // turns that into a failed result with code -1 and the exception's message.
                    int statuscode = dataObject.getInt("returncode");
                    if (dataObject.has("message")) {
                        String message = dataObject.getString("message");
                        if (statuscode == RETURN_CORRECT) {
                            return new CheckerResult( true, 0, "");
                        } else if (statuscode == 10006) {
                            return new CheckerResult( true, statuscode, message);
                        } else if (statuscode == 10002) {
                            return new CheckerResult( true, statuscode, message);
                        } else  {
                            return new CheckerResult( false, statuscode, message);
                        }
                    } else {
                        return new CheckerResult( false, -1, "data has no 'message' param!");
                    }
                } else {
                    return new CheckerResult( false, -1, "data has no 'returncode' param!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return new CheckerResult( false, -1, e.getMessage());
            }
        }
    }

    @Override
    public Map<String, String> getPostParams() {
        List<NameValuePair> nameValuePairList = new LinkedList<NameValuePair>();
        nameValuePairList.add(new BasicNameValuePair("activityid", activityId));
        nameValuePairList.add(new BasicNameValuePair("cityid", cityId));
        nameValuePairList.add(new BasicNameValuePair("seriesid", seriesId));
        nameValuePairList.add(new BasicNameValuePair("seriesname", seriesName));
        nameValuePairList.add(new BasicNameValuePair("specid", specId));
        // Some form names differ from the field names: specName is sent as specidname and pvareaid
        // as eid. pm is fixed at 2.
        nameValuePairList.add(new BasicNameValuePair("specidname", specName));
        nameValuePairList.add(new BasicNameValuePair("name", name));
        nameValuePairList.add(new BasicNameValuePair("phone", phone));
        nameValuePairList.add(new BasicNameValuePair("code", code));
        nameValuePairList.add(new BasicNameValuePair("eid", pvareaid));
        nameValuePairList.add(new BasicNameValuePair("deviceid", deviceid));
        nameValuePairList.add(new BasicNameValuePair("type", type));
        nameValuePairList.add(new BasicNameValuePair("version", version));
        nameValuePairList.add(new BasicNameValuePair("pm", "2"));
        return SignHelper.makePostParamsWithTimeStamp(nameValuePairList);
    }

    @Override
    public CommitEntity parseData(String result) throws Exception {
        CommitEntity commitEntity = null;
        // Failures are absorbed. Invalid JSON returns null. A missing or non-numeric returncode,
        // or a missing message, returns the entity created here with any fields not yet read left
        // at their defaults.
        try {
            JSONObject resultJson = new JSONObject(result);
            commitEntity = new CommitEntity();
            commitEntity.stateCode = resultJson.getInt("returncode");
            commitEntity.message = resultJson.getString("message");
        } catch (Exception e) {
            e.getMessage();
        }
        return commitEntity;
    }

    @Override
    public String toString() {
        return "SalesInquiryCommitServant{" +
                "activityId='" + activityId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", specId='" + specId + '\'' +
                ", specName='" + specName + '\'' +
                ", type='" + type + '\'' +
                ", version='" + version + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", code='" + code + '\'' +
                ", pvareaid='" + pvareaid + '\'' +
                ", deviceid='" + deviceid + '\'' +
                '}';
    }
}
