/*
 * Builds the user's label picks and recorded page choices into one JSON string, then sends it with
 * an MD5-signed parameter set and logs a page-view event with the picked labels. run() calls
 * uploadCollectedInfo(), which stores that string in mChoose before getData is called.
 * getPostParams then reads mChoose, so it must run after that assignment. Building the string pops
 * every entry off the shared page stack, so a second upload sends only the label entry.
 */
package com.calbedor.plugin.usergrowth.servant;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.plugin.usergrowth.bean.UserInfoPageRecorder;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.Stack;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传用户收集信息
 *
 */
public class UploadUserCollectInfoServant extends AbsBaseServant<Boolean> implements Runnable {

    private static final String TAG="UserInfoCollectUpload";

    /**
     * Page choices supplied by the caller. getChoose pops every entry, so the caller's stack is
     * empty after an upload.
     */
    private Stack<UserInfoPageRecorder> mPageRecorders;

    /**
     * Button ids picked on the label page. Only values above zero are sent or logged.
     */
    private int[] mLabels;

    /**
     * Stays null until uploadCollectedInfo fills it. getPostParams puts it into the signed
     * parameters as "choose".
     */
    private String mChoose=null;

    public UploadUserCollectInfoServant(Stack<UserInfoPageRecorder> pages, int[] labels) {
        this.mPageRecorders = pages;
        this.mLabels = labels;
    }

    private void uploadCollectedInfo () {
        //提交用户收集系统的数据
        mChoose=getChoose();
        final String url= "https://activity.app.carportal.example/ugapi/api/recommendseriesv3/saveUserChoose";
        // The listener is null, so this class never looks at the result of parseData.
        getData(url,null);
    }

    /**
     * 将标签与页面选择记录转换为JSON数组字符串，页面记录会从栈中逐个弹出
     * @return
     */
    private String getChoose() {
        String choose="";
        // If either input is null, the result is "" and the stack is left untouched.
        if(mPageRecorders!=null&&mLabels!=null){
            try {
                JSONArray jsArray = new JSONArray();
                JSONObject jsObject;
                //添加Labels
                JSONObject labelsJsObject = new JSONObject();
                // The label entry is sent under the fixed page id 4, ahead of all recorded pages.
                labelsJsObject.put("pageId",4);
                JSONArray labelsJsArray = new JSONArray();
                int len=mLabels!=null?mLabels.length:0;
                // An empty labels array adds no label entry. If every label is zero or less, the
                // entry is still added, with an empty data array.
                if (len > 0)
                {
                    JSONObject labelJsObject;
                    for (int i = 0; i < len; i++)
                    {
                        if (mLabels[i] > 0)
                        {
                            labelJsObject = new JSONObject();
                            labelJsObject.put("btnId", mLabels[i]);
                            labelsJsArray.put(labelJsObject);
                        }
                    }
                    labelsJsObject.put("data", labelsJsArray);
                    jsArray.put(labelsJsObject);
                }

                UserInfoPageRecorder peek;
                // Pages leave the stack from the top down, so the most recently pushed page comes
                // right after the label entry. Each page carries a single selected button.
                while (!mPageRecorders.empty())
                {
                    peek = mPageRecorders.peek();
                    jsObject = new JSONObject();
                    jsObject.put("pageId", peek.pageId);
                    JSONArray jArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("btnId", peek.selectBtnId);
                    jArray.put(object);
                    jsObject.put("data", jArray);
                    jsArray.put(jsObject);
                    // Popping after the entry is built means an exception while building leaves
                    // that page still on the stack.
                    mPageRecorders.pop();
                }
                choose=jsArray.toString();

            } catch (EmptyStackException e) {
                e.printStackTrace();
                choose="";
            } catch (Exception e) {
                e.printStackTrace();
                choose="";
            }
        }
        LogUtil.e(TAG,"===>upload user collect getChoose("+choose+")");
        return choose;
    }

    /**
     * 请求参数
     *
     * @return
     */
    public Map<String, String> getPostParams() {
        // Long.parseLong throws NumberFormatException if the helper's timestamp is not a plain
        // integer string.
        long timestamp = Long.parseLong(TimeStampHelper.getTimeStamp());
        // When no user is logged in, the user id is sent as 0.
        int userId =UserHelper.getUser()==null?0:UserHelper.getUser().getUserId();
        // A TreeMap keeps its keys in ascending order, so the signature walks appid, choose,
        // deviceid, timestamp, userid in that order.
        SortedMap<String, String> params = new TreeMap<String, String>();
        params.put("appid", String.valueOf(2));
        params.put("deviceid", DeviceHelper.getIMEI());
        params.put("userid", String.valueOf(userId));
        params.put("choose",mChoose);
        params.put("timestamp", String.valueOf(timestamp));
        // The signature is worked out before _sign is added, so _sign is not part of its own hash.
        String sign = getSignString(params);
        params.put("_sign", sign);
        return params;
    }

    /**
     * 使用POST请求
     *
     * @return
     */
    public int getMethod() {
        return 1;
    }

    /**
     * MD5签名
     * @param params
     * @return
     */
    private String getSignString(SortedMap<String, String> params) {
        String key = "YOUR_SIGN_KEY";
        String sign = null;
        StringBuilder sb = new StringBuilder();
        try {
            // The key is appended both before and after the key/value pairs. Each pair is joined
            // with no separator, e.g. "appid2".
            sb.append(key);
            Iterator<java.util.Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> me = iterator.next();
                sb.append(me.getKey() + me.getValue());
            }
            sb.append(key);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform's default charset, so non-ASCII values hash under that
            // encoding.
            md5.update(sb.toString().getBytes());
            byte[] b = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            // Each digest byte becomes two hex digits. For example, byte -1 becomes 255 and then
            // "ff", and byte 10 is padded to "0a". Sixteen bytes give 32 characters.
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            // The result is uppercase hex. It stays null if MD5 is not available.
            sign = buf.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * 返回Boolean类型数据
     * @param resultJson
     * @return
     * @throws Exception
     */
    @Override
    public Boolean parseData(String resultJson) throws Exception {
        boolean ret=false;
        JSONObject jsonObject = new JSONObject(resultJson);
        // getInt throws if "returncode" is missing or not a number, and that exception propagates
        // from parseData.
        int returnCode=jsonObject.getInt("returncode");
        if(returnCode==RETURN_CORRECT)
        {
            LogUtil.d("upload user collect info Success!");
            ret=true;
        }else{
            LogUtil.e("upload user collect info FAILED!");
            ret=false;
        }
        return ret;
    }

    //获取用户收集的信息
    private String getSelectedLabel()
    {
        // Joins the positive labels with commas. For example, {3,0,5} gives "3,5", and a null
        // array gives "".
        StringBuilder sb = new StringBuilder();
        if (mLabels !=null){
            boolean isFirstTime=true;
            for (int n : mLabels)
            {
                if (n> 0)
                {
                    if(isFirstTime)
                    {
                        isFirstTime=false;
                    }
                    else
                    {
                        sb.append(",");
                    }
                    sb.append(n);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void run() {
        //提交用户收集系统的数据
        uploadCollectedInfo();

        //获取已选标签
        String choose = getSelectedLabel();
        // The upload is requested first, then the same labels go to page-view logging as a
        // comma-separated string.
        LogUtil.e(TAG,"get user collect labels "+choose);
        //pv统计
        PVUtils.pvRecSeriessPage4OptionClick(choose);
    }
}
