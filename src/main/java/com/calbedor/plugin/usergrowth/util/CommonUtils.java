/*
 * Builds the JSON statistics tag that goes with an image URL into ImageInfo or AHImageInfo. Both
 * builders follow the same steps: a "page" entry with the page id prefixed, then any custom
 * entries, then the JSON text passed with the URL to the constructor. It also checks whether the
 * top running task shows this package's main activity.
 */
package com.calbedor.plugin.usergrowth.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.facebook.drawee.controller.AHImageInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CommonUtils
 *
 * @hide
 */
public class CommonUtils {

	/**
	 * Prepended to every page id, so pageId "home" becomes "UserGrowth:home".
	 */
	static final String PAGE_PREFIX = "UserGrowth:";
	/**
	 * 页面参数key
	 */
	static final String PAGE_KEY = "page";

	/**
	 * 创建含有页面统计参数的ImageInfo对象
	 */
	public static ImageInfo createImageInfo(String pageId, String url) {
		return createImageInfo(pageId, url, null);
	}

	/**
	 * 创建含有页面统计参数及自定义参数的ImageInfo对象
	 */
	public static ImageInfo createImageInfo(String pageId, String url, Map<String, Object> customParams) {
		JSONObject jsonObject = new JSONObject();
		try {
			// With no custom params, pageId "home" yields the JSON text
			// {"page":"UserGrowth:home"}.
			jsonObject.put(PAGE_KEY, PAGE_PREFIX + pageId);

			if(customParams != null && customParams.size() > 0) {
				for (Map.Entry<String, Object> entry : customParams.entrySet()) {
					// Custom entries are added after the page entry, so a custom key "page"
					// replaces the prefixed page value.
					jsonObject.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ImageInfo(jsonObject.toString(), url);
	}

	/**
	 * 创建含有页面统计参数的AHImageInfo对象
	 */
	public static AHImageInfo createAHImageInfo(String pageId, String url) {
		return createAHImageInfo(pageId, url, null);
	}

	/**
	 * 创建含有页面统计参数及自定义参数的AHImageInfo对象
	 */
	public static AHImageInfo createAHImageInfo(String pageId, String url, Map<String, Object> customParams) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(PAGE_KEY, PAGE_PREFIX + pageId);

			// Same merge order as in createImageInfo: a custom "page" entry overrides the prefixed
			// one.
			if(customParams != null && customParams.size() > 0) {
				for (Map.Entry<String, Object> entry : customParams.entrySet()) {
					jsonObject.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new AHImageInfo(jsonObject.toString(), url);
	}


	public static boolean isMainActivityTop(Context context) {
		// Starts as true, so any exception while querying tasks leaves the result true.
		boolean top = true;
		 try {
			 String packageName = context.getPackageName();
			 ActivityManager activityManager = (ActivityManager) context
					 .getSystemService(Context.ACTIVITY_SERVICE);
			 // getRunningTasks(1) asks for just the frontmost task, and topActivity is the
			 // activity on top of it.
			 ComponentName componentInfo = activityManager.getRunningTasks(1)
					 .get(0).topActivity;
			 String activityName = componentInfo.getClassName();
			 // True only if the top task's activity belongs to this app's package and its class is
			 // exactly com.miravex.autohome.MainActivity.
			 if (!TextUtils.isEmpty(packageName) && packageName.equals(componentInfo.getPackageName()) && !TextUtils.isEmpty(activityName) && activityName.equals("com.miravex.autohome.MainActivity")) {
				 top = true;
			 } else {
				 top = false;
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		return top;
	}
}
