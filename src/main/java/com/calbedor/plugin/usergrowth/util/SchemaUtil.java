/*
 * Opens app pages by building scheme URIs and handing intents to IntentHelper.startActivity. Most
 * targets set only the intent data. Login and non-web browser URLs instead use ACTION_VIEW. Web
 * URLs go straight to CommBrowserActivity. Only startMainActivity and invokeNativeScheme check for
 * a null context; they do nothing when it is null.
 */
package com.calbedor.plugin.usergrowth.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.commontools.java.UriUtils;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.util.IntentHelper;

/**
 * 统一页面跳转的公共类
 *
 * @hide
 */

public final class SchemaUtil {
    private static final String PUSH_DETAIL = "autohome://usergrowth/pushlandingpage";
    private static final String MAIN_ACTIVITY = "autohomeinside://main/";
    /**
     * Opened with newsid and a fixed newstype of 0 as query parameters.
     */
    private static final String ARTICLE_DETAIL = "autohome://article/articledetail";
    /**
     * Opened with a single seriesid query parameter.
     */
    private static final String CAR_DETAIL = "autohome://car/seriesmain";
    /**
     * Opened with ACTION_VIEW, unlike the data-only intents used for the private schemes.
     */
    public static final String URI_LOGIN_REGISTER = "autohome://login/";
    public final static String URI_INVOKE_INSIDEBROWSER = "autohome://insidebrowser/";

    private SchemaUtil() {

    }

    /**
     * 主页面
     *
     */
    public static void startMainActivity(Context context) {
        if (context != null) {
            Uri uri = Uri.parse(MAIN_ACTIVITY).buildUpon().build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(context, intent);
        }
    }

    /**
     * 新闻详情
     *
     * @param context
     */
    public static void startArticleDetailActivity(Context context, String newsid) {
        Uri.Builder build = Uri.parse(ARTICLE_DETAIL).buildUpon()
                .appendQueryParameter("newsid", newsid)
                .appendQueryParameter("newstype", "0");
        Uri uri = build.build();
        Intent intent = new Intent();
        intent.setData(uri);
        IntentHelper.startActivity(context, intent);
    }

    /**
     * 车系详情
     *
     * @param context
     */
    public static void startCarDetailActivity(Context context, String seriesid) {
        Uri.Builder build = Uri.parse(CAR_DETAIL).buildUpon()
                .appendQueryParameter("seriesid", seriesid);
        Uri uri = build.build();
        Intent intent = new Intent();
        intent.setData(uri);
        IntentHelper.startActivity(context, intent);
    }

    public static void startPushDetailActivity(Context context) {
        // No query parameters are added, so the intent carries the bare push landing URI.
        Uri.Builder build = Uri.parse(PUSH_DETAIL).buildUpon();
        Uri uri = build.build();
        Intent intent = new Intent();
        intent.setData(uri);
        IntentHelper.startActivity(context, intent);
    }

    public static void startLoginAndRegistPlugin(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_LOGIN_REGISTER));
        IntentHelper.startActivity(context, intent);
    }

    public static void startInsideBrowser(Context context, String url) {
        // The "http" prefix test also matches "https" URLs, so both open in the in-app browser.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            CommBrowserActivity.invoke(context, url);
        } else {
            // Any other string, including null or empty, is turned into a URI by
            // UriUtils.createUri and sent as a view intent.
            Intent intent = new Intent(Intent.ACTION_VIEW, UriUtils.createUri(url));
            IntentHelper.startActivity(context, intent);
        }
    }

    /**
     * 打开指定的schema
     */
    public static void invokeNativeScheme(Context context, String schemaUrl) {
        if (context != null) {
            // The URI is parsed and rebuilt unchanged, so the scheme string is used exactly as
            // given.
            Uri uri = Uri.parse(schemaUrl).buildUpon().build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(context, intent);
        }
    }
}
