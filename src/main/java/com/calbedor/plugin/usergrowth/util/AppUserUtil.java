/*
 * Sorts the install into new or upgraded users by comparing the stored previous version with the
 * running client version. It also reads the logged-in user's id and token from UserHelper, falling
 * back to 0 or an empty string.
 */
package com.calbedor.plugin.usergrowth.util;

import android.text.TextUtils;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;

/**
 * AppUserUtil
 *
 * @hide
 */
public class AppUserUtil {
    /**
     * 新用户
     */
    public static final int NEW_USER = 0;
    /**
     * 老用户
     */
    public static final int OLD_USER = 1;

    private AppUserUtil() {
    }

    /**
     * Gives NEW_USER when no previous version is stored or it equals the current one, and OLD_USER
     * only when they differ; for example "9.0" stored against "9.1" running gives OLD_USER.
     */
    public static int getAppUserType() {
        int userType = 0;
        String previousVersion = SpHelper.getPrevousVersion();
        String curVersion = AHClientConfig.getInstance().getAhClientVersion();
        if (TextUtils.isEmpty(previousVersion)) {
            //新用户
            userType = NEW_USER;
        } else {
            if (previousVersion.equals(curVersion)) {
                //新用户
                userType = NEW_USER;
            } else {
                //老用户升级
                userType = OLD_USER;
            }
        }
        return userType;
    }

    public static int getAppUserId() {
        User user = null;
        // Any Throwable from the lookup is logged and swallowed, so the caller gets 0 instead of
        // an exception.
        try {
            user = UserHelper.getUser();
        } catch (Throwable e) {
            LogUtil.i("onion", "onion" + e.getMessage());
        }
        return (user != null) ? user.getUserId() : 0;
    }

    public static String getAppUserAuth() {
        User user = null;
        try {
            user = UserHelper.getUser();
        } catch (Throwable e) {
            LogUtil.i("onion", "onion" + e.getMessage());
        }
        // An empty string, not null, marks a missing or failed user lookup.
        return (user != null) ? user.getUserToken() : "";
    }

    public static boolean isLogin() {
        return UserHelper.isLogin();
    }

}
