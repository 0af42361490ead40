package com.calbedor.mainlib.common.util;

import org.apache.http.NameValuePair;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the host's request signer: adds the timestamp, then "_sign", the upper-case MD5 of
 * key + each name and value in name order + key. The key is a placeholder, as the plug-in's own signer has.
 */
public class SignHelper {

    public static Map<String, String> makePostParamsWithTimeStamp(List<NameValuePair> params) {
        TreeMap<String, String> map = new TreeMap<>();
        for (NameValuePair pair : params) {
            map.put(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        map.put("timestamp", TimeStampHelper.getTimeStamp());
        String key = "YOUR_SIGN_KEY";
        StringBuilder text = new StringBuilder(key);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            text.append(entry.getKey()).append(entry.getValue());
        }
        text.append(key);
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
            map.put("_sign", sign.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }
}
