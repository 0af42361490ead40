package com.calbedor.mainlib.common.util;

import com.calbedor.mainlib.common.constant.AHClientConfig;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Stand-in for the host's URL builder: URL_PARAM puts the params into the query, encoded; A_PM_V
 * first adds a=2, pm=2 and v=the client version.
 */
public class URLFormatter {

    public enum EParamType {URL_PARAM}

    public enum EParamInfo {NULL, A_PM_V}

    private final String formatUrl;

    public URLFormatter(EParamType type, EParamInfo info, List<NameValuePair> params, String url) {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        if (info == EParamInfo.A_PM_V) {
            sb.append(separator).append("a=2&pm=2&v=").append(encode(AHClientConfig.getInstance().getAhClientVersion()));
            separator = '&';
        }
        if (params != null) {
            for (NameValuePair pair : params) {
                sb.append(separator).append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
                separator = '&';
            }
        }
        formatUrl = sb.toString();
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getFormatUrl() {
        return formatUrl;
    }
}
