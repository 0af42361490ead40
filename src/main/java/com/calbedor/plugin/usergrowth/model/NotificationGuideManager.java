/*
 * Decides when to send a user whose system notifications are off to a guide screen, using a rules
 * JSON string plus counters and timestamps that are all kept in SharedPreferences. Three flows
 * share this logic: the main page (requestNoticeRule, which evaluates new-user or old-user
 * thresholds and then goes through PopHelper), article comments, and forum post likes. The comment
 * and like flows are limited to once per calendar day by isSameDay, and parseData turns the cached
 * rule arrays into static deadline fields where -1 means unset. The showGuideDialogFor methods
 * mark which dialog sent the user to system settings, and onStart consumes that mark to log a
 * return event. A separate path, requestShowNotificationDialog, asks the server after a long gap
 * between app opens and queues its own dialog under the same pop id.
 */
package com.calbedor.plugin.usergrowth.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calbedor.commonlib.view.alert.AHNotificationManagerCompat;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.panel.Callback;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.listener.TabChangeListener;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.bean.NotificationEntity;
import com.calbedor.plugin.usergrowth.constants.Constants;
import com.calbedor.plugin.usergrowth.servant.GetNoticeRuleServant;
import com.calbedor.plugin.usergrowth.servant.NotificationNewServant;
import com.calbedor.plugin.usergrowth.util.AppUserUtil;
import com.calbedor.plugin.usergrowth.util.CommonUtils;
import com.calbedor.plugin.usergrowth.util.DateUtil;
import com.calbedor.plugin.usergrowth.util.SharedPreferencesUtil;
import com.calbedor.plugin.usergrowth.util.SystemPermissonUtil;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;
import com.calbedor.plugin.usergrowth.views.dialog.AHUserGuideOpenSysDialog;
import com.calbedor.plugin.usergrowth.views.dialog.AHUserGuideOpenSysDialogForMain;
import com.calbedor.plugin.usergrowth.views.dialog.AHUserGuideOpenSysDialogForTieZi;
import com.calbedor.plugin.usergrowth.views.dialog.OnSettingPushSwitchListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 开启通知横幅管理器
 */
public class NotificationGuideManager {
    public static final String Tag = "NotificationGuideManager";

    /**
     * PopHelper弹窗ID
     */
    public static final int POP_ID = 5;

    /**
     * Deadline in epoch milliseconds for the article flow, filled by parseData from the first
     * comment time; -1 means not computed, and every comparison also checks for -1 so an unset
     * deadline never triggers a dialog.
     */
    private static long timesLimit1 = -1;
    private static long timesLimit2 = -1;
    private static long timeLimitForNew1 = -1;
    private static long timeLimitForNew2 = -1;
    /**
     * App-boot threshold for the old-user first dialog, taken from the count of updateUser[0];
     * compared against GUIDE_USER_APP_BOOT_TIMES.
     */
    private static int appBootTimesLimitForOld = -1;
    private static long timesLimitForOld = -1;
    /**
     * Comment-count threshold for article strategy 2. It has no -1 sentinel and starts at 0, so it
     * only has a meaningful value after parseData has read close[1].
     */
    private static int successCountLimit;
    /**
     * Records which guide dialog sent the user to the settings page (one of the SETTINGBACK_FROM
     * constants), 0 when none; onStart reads it and resets it to 0.
     */
    private static int settingBackFlag = 0;
    private static long timeLimitForTieZi = -1;
    private static int successCountLimitForTieZi = -1;

    /**
     *设置页返回
     */
    public static boolean isSettingBack;
    /**
     * At most one rule request is created: requestNoticeRule only builds a servant while this is
     * null, and the callbacks never clear it, so a new request is possible only after onDestory.
     */
    private static GetNoticeRuleServant getNoticeRuleServant;

    //从主页进入设置页
    public static final int SETTINGBACK_FROM_MAIN = 1;
    //从评论列表进入设置页
    public static final int SETTINGBACK_FROM_COMMENT = 2;

    /**
     * Set when the forum-post dialog sends the user to settings; onStart logs the forum status
     * event for it.
     */
    public static final int SETTINGBACK_FROM_TIEZI = 3;

    //切换底部栏（用户是否操作过）
    public static boolean isTabChanged = false;

    /**
     * All state is static, so the class is never instantiated.
     */
    private NotificationGuideManager() {
    }

    /**
     * 获取设置页返回(来源）
     *
     * @return
     */
    public static int getSettingBackFlag() {
        return settingBackFlag;
    }

    /**
     * Cancels any pending rule request and drops the reference, which lets the next
     * requestNoticeRule start a fresh one.
     */
    public static void onDestory() {
        if (getNoticeRuleServant != null) {
            getNoticeRuleServant.cancel();
            getNoticeRuleServant = null;
        }
    }

    /**
     * 主页请求新老规则
     */
    public static void requestNoticeRule(final Context context) {
        // Nothing below runs while notifications are enabled, so boot counting and first-boot time
        // only advance for users who have them off.
        boolean isEnabled = SystemPermissonUtil.isNotificationEnabled(context);
        LogUtil.i(Tag, "requestNoticeRule = " + isEnabled);
        if (!isEnabled) {
            // A stored 0 means first boot not yet recorded; the value set here is the base for
            // timeLimitForNew1 in parseData.
            long appBootTimeForNew = SharedPreferencesUtil.getLong(Constants.GUIDE_USER_APP_BOOTTIME_FOR_NEW, 0);
            if (appBootTimeForNew == 0) {
                // 记录首次启动时间
                SharedPreferencesUtil.putLong(Constants.GUIDE_USER_APP_BOOTTIME_FOR_NEW, System.currentTimeMillis());
            }
            // 统计启动次数
            int appBootTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_APP_BOOT_TIMES, 0);
            // The boot count is incremented before the main-page check below reads it, so with an
            // updateUser count of 3 the third boot with notifications off can already qualify.
            SharedPreferencesUtil.putInt(Constants.GUIDE_USER_APP_BOOT_TIMES, ++appBootTimes);

            // Both rule arrays must already be cached with exactly two entries each for an
            // immediate check; otherwise the check is deferred to the network callbacks.
            boolean isReturnResult1 = isHasResult("newUser", 2);
            boolean isReturnResult2 = isHasResult("updateUser", 2);
            // Captured by the anonymous listener, so the callbacks evaluate only when the
            // immediate check did not run, which avoids evaluating twice for one call.
            boolean hasBothResults = isReturnResult1 && isReturnResult2;
            if (hasBothResults) {
                showNotificationGuideForMain(context);
            }
            // 请求接口，获取新老用户规则接口
            if (getNoticeRuleServant == null) {
                final long startTime = System.currentTimeMillis();
                getNoticeRuleServant = new GetNoticeRuleServant();
                // Success and failure both lead to the same evaluation; on failure it uses
                // whatever rules were cached earlier.
                getNoticeRuleServant.getNoticeRule(AppUserUtil.getAppUserId(), new ResponseListener() {

                    @Override
                    public void onReceiveData(Object data, EDataFrom from, Object tag) {
                        // 1.展示
                        if (!hasBothResults) {
                            showNotificationGuideForMain(context);
                        }
                    }

                    @Override
                    public void onFailure(AHError error, Object tag) {
                        super.onFailure(error, tag);
                        // 1.展示
                        if (!hasBothResults) {
                            showNotificationGuideForMain(context);
                        }
                    }
                });
            }
        }
    }

    /**
     * 文章页显示提醒，判断设置系统通知
     */
    public static void showNotificationGuideForArticle(Context context) {
        // Article-comment trigger: needs a cached close array of exactly three entries, passes at
        // most once per calendar day, and counts one success per qualifying day.
        boolean isEnabled = SystemPermissonUtil.isNotificationEnabled(context);
        LogUtil.i(Tag, "showNotificationGuide = " + isEnabled);
        if (!isEnabled) {
            boolean isReturnResult = isHasResult("close", 3);
            if (isReturnResult) {
                // 判断同一天是否会弹出
                boolean sameDay = isSameDay();
                if (!sameDay) {
                    // Incremented only past the daily gate, so the count is of distinct days with
                    // a comment rather than raw comments; for example five comments on one day add
                    // 1.
                    int count = SharedPreferencesUtil.getInt(Constants.GUIDE_ARTICLE_COMMENT_SUCCESS_TIMES_KEY, 0);
                    SharedPreferencesUtil.putInt(Constants.GUIDE_ARTICLE_COMMENT_SUCCESS_TIMES_KEY, ++count);
                    // The first counted comment always opens the guide and stores its time, which
                    // parseData uses as the base for timesLimit1 and timesLimit2.
                    if (count == 1) {
                        // 记录首次评论时间
                        SharedPreferencesUtil.putLong(Constants.GUIDE_USER_FIRST_COMMENT_SUCCESS_TIME, System.currentTimeMillis());
                        GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_ARTICLE);
                    } else {
                        // 解析返回的数据
                        parseData();
                        // The number of article guides already shown is only read here, never
                        // written, in this class.
                        int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY, 0);
                        // 1.判断策略 2.就是次数
                        int strategy = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY, -1);
                        // Strategy 1 is time-based: for example, with a first comment at time T
                        // and day1 = 3, the second guide is allowed once now >= T + 259,200,000
                        // ms, provided exactly one guide has been shown.
                        if (strategy == 1) {
                            // 时间策略
                            // 第一次弹窗后，当前时间 >= 首次评论时间 + day1
                            if (dialogTimes == 1 && System.currentTimeMillis() >= timesLimit1 && timesLimit1 != -1) {
                                GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_ARTICLE);
                            } else if (dialogTimes == 2 && System.currentTimeMillis() >= timesLimit2 && timesLimit2 != -1) {
                                // 第二次弹窗后，当前时间 >= 首次评论时间 + day2
                                GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_ARTICLE);
                            }
                        } else if (strategy == 2) {
                            // 操作评论次数策略
                            // 成功操作次数 >= 服务端返回的次数 && 已经弹窗次数 <= 1
                            if (count >= successCountLimit && dialogTimes <= 1) {
                                // Strategy 2: for example, with a count limit of 5, the fifth
                                // counted day qualifies, but only while at most one guide has been
                                // shown.
                                GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_ARTICLE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断服务端是否有返回值
     *
     * @param bottomCount
     * @return
     */
    private static boolean isHasResult(String type, int bottomCount) {
        // Returns true only when the cached rules JSON has the given key with an array of exactly
        // bottomCount entries; an empty string, unparsable JSON or a different length all give
        // false.
        boolean isReturnResult = false;
        String rulesStr = SharedPreferencesUtil.getString(Constants.REQUEST_RESULT_FOR_GUIDE_USER_KEY, "");
        JSONObject jsonObject;
        try {
            if (!TextUtils.isEmpty(rulesStr)) {
                jsonObject = new JSONObject(rulesStr);
                if (jsonObject.has(type)) {
                    JSONArray array = jsonObject.optJSONArray(type);
                    if (array.length() == bottomCount) {
                        isReturnResult = true;
                    }
                }
            }
        } catch (JSONException e) {
        }
        return isReturnResult;
    }

    /**
     * 判断是否需要展示提醒，判断设置系统通知
     */
    private static void showNotificationGuideForMain(Context context) {
        // Main-page evaluation: new users are gated by time since first boot and then by time
        // since the first dialog, old users by boot count and then by time since the first dialog;
        // both use strict > on times, unlike the >= in the article flow.
        boolean isEnabled = SystemPermissonUtil.isNotificationEnabled(context);
        LogUtil.i(Tag, "showNotificationGuideForMain = " + isEnabled);
        if (!isEnabled) {
            // 解析返回的数据
            parseData();
            boolean isShowDialogForNew = false;
            boolean isShowDialogForOld = false;
            int userType = AppUserUtil.getAppUserType();
            // Guide count for the main-page flow, kept under its own key separate from the article
            // and forum counts.
            int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY_2, 0);
            // 如果是新用户
            if (userType == AppUserUtil.NEW_USER) {
                long currentTimeMillis = System.currentTimeMillis();
                // 如果当前时间 > 首次启动时间 + day1
                if (dialogTimes == 0 && currentTimeMillis > timeLimitForNew1 && timeLimitForNew1 != -1) {
                    isShowDialogForNew = true;
                } else if (dialogTimes == 1 && currentTimeMillis > timeLimitForNew2 && timeLimitForNew2 != -1) {
                    isShowDialogForNew = true;
                }
            } else if (userType == AppUserUtil.OLD_USER) {
                // 是老用户
                long currentTimeMillis = System.currentTimeMillis();
                // 获取启动次数
                int appBootTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_APP_BOOT_TIMES, 0);
                // 首次：app 启动次数 >= count；第二次：当前时间 > 首次弹窗时间 + day
                if (dialogTimes == 0 && appBootTimes >= appBootTimesLimitForOld && appBootTimesLimitForOld != -1) {
                    isShowDialogForOld = true;
                } else if (dialogTimes == 1 && currentTimeMillis > timesLimitForOld && timesLimitForOld != -1) {
                    isShowDialogForOld = true;
                }
            }
            // Nothing is shown directly here; the guide activity is launched only if PopHelper
            // grants POP_ID, and a rejection is silently dropped.
            if (isShowDialogForNew || isShowDialogForOld) {
                PopHelper.requestShow(POP_ID, new Callback() {
                    @Override
                    public Activity getContext() {
                        return null;
                    }

                    @Override
                    public boolean onShowSuccess() {
                        GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_MAIN);
                        return true;
                    }

                    @Override
                    public void onShowRejected(int reason, String message) {

                    }
                });
            }
        }
    }

    /**
     * 论坛主贴点赞
     *
     * @param context
     */
    public static void showNotificationGuideForTieZi(Context context) {
        // Forum post-like trigger: parses rules before the daily gate, opens the guide at once if
        // none has been shown, then uses strategy 1 or 2 for the second and shows nothing after
        // that.
        final boolean isEnabled = SystemPermissonUtil.isNotificationEnabled(context);
        LogUtil.i(Tag, "showNotificationGuideForTieZi = " + isEnabled);

        if (!isEnabled) {
            boolean isReturnResult = isHasResult("bbs", 2);
            if (isReturnResult) {
                // Parsing happens before the daily gate here, whereas the article flow parses only
                // after it and only past the first comment.
                parseData();
                // 判断同一天是否会弹出
                boolean sameDay = isSameDay();
                if (!sameDay) {
                    int likeCount = SharedPreferencesUtil.getInt(Constants.GUIDE_ARTICLE_TIEZI_SUCCESS_TIMES_KEY, 0);
                    // Like the article count, this grows by one per qualifying day, not per like.
                    SharedPreferencesUtil.putInt(Constants.GUIDE_ARTICLE_TIEZI_SUCCESS_TIMES_KEY, ++likeCount);
                    int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY_3, 0);
                    // 还没有弹过窗，需要立即弹出
                    if (dialogTimes == 0) {
                        GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_TIEZI);
                    } else if (dialogTimes == 1) {
                        // Strategy for the second forum guide, stored under its own key; 1
                        // compares against first-dialog time plus day, 2 compares the like-day
                        // count with the bbs count.
                        int strategy = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY_1, -1);
                        if (strategy == 1) {
                            // timeLimitForTieZi is set only once a first forum dialog time exists,
                            // so strategy 1 waits on that value being stored.
                            if (timeLimitForTieZi != -1 && System.currentTimeMillis() >= timeLimitForTieZi) {
                                GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_TIEZI);
                            }
                        } else if (strategy == 2) {
                            if (successCountLimitForTieZi != -1 && likeCount >= successCountLimitForTieZi) {
                                GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_TIEZI);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 清理所有的缓存
     */
    public static void clearCache() {
        // 1.文章页评论
        SharedPreferencesUtil.remove(Constants.GUIDE_ARTICLE_COMMENT_SUCCESS_TIMES_KEY);
        // Removes every persisted counter, timestamp and rule used by the three guide flows plus
        // the shared daily gate. It does not reset the static fields, and it leaves the
        // inactivity-dialog keys in place.
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY);
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_DIALOG_TIMES_KEY);
        // Removing the cached rules makes isHasResult return false, which stops the article and
        // forum flows and the immediate main-page check until rules are stored again.
        SharedPreferencesUtil.remove(Constants.REQUEST_RESULT_FOR_GUIDE_USER_KEY);

        SharedPreferencesUtil.remove(Constants.GUIDE_USER_FIRST_COMMENT_SUCCESS_TIME);


        // 2.主页清理的key
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_APP_BOOT_TIMES);
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_APP_BOOTTIME_FOR_NEW);
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_NEW);
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_OLD);
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_DIALOG_TIMES_KEY_2);


        // 3.论坛
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_DIALOG_TIMES_KEY_3);
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY_1);


        // 提醒弹窗同一天只能弹一次
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_FIRST_POPUPWINDOW_TIME);


        // Cleared together with the guide keys, although nothing else in this class reads this
        // key.
        SharedPreferencesUtil.remove(Constants.REQUEST_RESULT_FOR_LOCAL_PUSH);

        SharedPreferencesUtil.remove(Constants.GUIDE_ARTICLE_TIEZI_SUCCESS_TIMES_KEY);
        SharedPreferencesUtil.remove(Constants.GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_TIEZI);

    }

    /**
     * Runs when the app returns to the foreground: if the user came back from settings with
     * notifications now enabled, it logs a return event for the flow that sent them; in every case
     * the flag pair is reset.
     */
    public static void onStart() {
        LogUtil.i(Tag, "showNotificationGuide = onStart) " + isSettingBack);
        // Uses the plugin's global context because no context is passed in.
        boolean isEnabled = SystemPermissonUtil.isNotificationEnabled(PluginContext.getInstance().getContext());
        if (!isEnabled) {
            // Notifications still off means the settings visit did not enable them, so the mark is
            // dropped without logging.
            settingBackFlag = 0;
            isSettingBack = false;
        } else {
            if (isSettingBack) {
                // 设置页返回
                if (settingBackFlag == SETTINGBACK_FROM_COMMENT) {
                    // 第一次，展示时使用
                    int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY, 0);
                    if (dialogTimes == 1) {
                        PVUtils.createPvParamsForOpenNotificationReturn(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_FIRST_RETURN_CLICK);
                    } else if (dialogTimes == 2) {// 第二次展示时使用
                        PVUtils.createPvParamsForOpenNotificationReturn(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_SECOND_RETURN_CLICK);
                    } else if (dialogTimes == 3) {// 第三次展示时使用
                        PVUtils.createPvParamsForOpenNotificationReturn(PVUtils.GUIDE_USER_OPEN_NOTIFICATION_THIRD_RETURN_CLICK);
                    }
                } else if (settingBackFlag == SETTINGBACK_FROM_MAIN) {
                    // 主页设置 返回
                    int dialogTimes = SharedPreferencesUtil.getInt(Constants.GUIDE_USER_DIALOG_TIMES_KEY_2, 0);
                    String activityName = PVUtils.GUIDE_USER_OPEN_ALL_APP_INFORM_CLOSE_STATUS;
                    // The event's second argument encodes user type and guide count: new user 1 or
                    // 2, old user 3 or 4.
                    int userType = AppUserUtil.getAppUserType();
                    // 如果是新用户
                    if (userType == AppUserUtil.NEW_USER) {
                        if (dialogTimes == 1) {
                            PVUtils.createPvForOpenNotificationStatusForMain(activityName, 1);
                        } else if (dialogTimes == 2) {
                            PVUtils.createPvForOpenNotificationStatusForMain(activityName, 2);
                        }
                    } else if (userType == AppUserUtil.OLD_USER) {
                        // 如果是老用户
                        if (dialogTimes == 1) {
                            PVUtils.createPvForOpenNotificationStatusForMain(activityName, 3);
                        } else if (dialogTimes == 2) {
                            PVUtils.createPvForOpenNotificationStatusForMain(activityName, 4);
                        }
                    }
                } else if (settingBackFlag == SETTINGBACK_FROM_TIEZI) {
                    PVUtils.createPvForOpenNotificationStatusForTieZi(PVUtils.GUIDE_USER_OPEN_CLUB_APP_INFORM_PHONE_STATUS);
                }
                // Reset after logging so that a later foreground without a settings visit logs
                // nothing.
                settingBackFlag = 0;
                isSettingBack = false;
            }
        }
    }

    /**
     * 展示第一次的dialog 引导文章页
     *
     * @param context
     */
    public static void showGuideDialogForArticle(final Context context) {
        // The listener marks the article flow as the source of a settings visit so that onStart
        // can attribute the return; touches outside the dialog do not close it.
        final AHUserGuideOpenSysDialog dialog = new AHUserGuideOpenSysDialog(context, R.style.dialog_for_guide, new OnSettingPushSwitchListener() {

            @Override
            public void onSettingPageBack() {
                isSettingBack = true;
                settingBackFlag = SETTINGBACK_FROM_COMMENT;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 展示第一次的dialog 引导主页
     *
     * @param context
     */
    public static void showGuideDialogForMain(final Context context) {
        // Same pattern as the article dialog but marks the main-page flow, which onStart logs by
        // user type.
        final AHUserGuideOpenSysDialogForMain dialog = new AHUserGuideOpenSysDialogForMain(context, R.style.dialog_for_guide, new OnSettingPushSwitchListener() {

            @Override
            public void onSettingPageBack() {
                isSettingBack = true;
                settingBackFlag = SETTINGBACK_FROM_MAIN;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showGuideDialogForTieZi(final Context context) {
        // Marks the forum flow as the settings source.
        final AHUserGuideOpenSysDialogForTieZi dialog = new AHUserGuideOpenSysDialogForTieZi(context, R.style.dialog_for_guide, new OnSettingPushSwitchListener() {

            @Override
            public void onSettingPageBack() {
                isSettingBack = true;
                settingBackFlag = SETTINGBACK_FROM_TIEZI;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 是否同一天，同一天不能弹出引导页
     *
     * @return
     */
    private static boolean isSameDay() {
        // The first call stores the current time and returns false, and later calls on the same
        // calendar day return true. On a later day the stored time is replaced with the current
        // one, so only the first call of that day returns false.
        long firstShowtime = SharedPreferencesUtil.getLong(Constants.GUIDE_USER_FIRST_POPUPWINDOW_TIME, 0);
        if (firstShowtime == 0) {
            SharedPreferencesUtil.putLong(Constants.GUIDE_USER_FIRST_POPUPWINDOW_TIME, System.currentTimeMillis());
        } else {
            boolean isSameDay = DateUtil.isSameDay(firstShowtime, System.currentTimeMillis());
            if (isSameDay) {
                return true;
            } else {
                SharedPreferencesUtil.putLong(Constants.GUIDE_USER_FIRST_POPUPWINDOW_TIME, System.currentTimeMillis());
                return false;
            }
        }
        return false;
    }

    /**
     * Turns the cached rule arrays into the static deadlines and limits. The string is reparsed
     * whenever any of the four checked fields is still -1, and once all four are set, later
     * preference changes are not picked up in this process.
     */
    private static void parseData() {
        if (timesLimit1 == -1 || timeLimitForNew2 == -1 || timesLimitForOld == -1 || successCountLimitForTieZi == -1) {
            String rulesStr = SharedPreferencesUtil.getString(Constants.REQUEST_RESULT_FOR_GUIDE_USER_KEY, "");
            if (!TextUtils.isEmpty(rulesStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(rulesStr);
                    JSONArray array = jsonObject.optJSONArray("close");
                    // 如果长度为3的话
                    if (array != null && array.length() == 3) {
                        // Only entries 1 and 2 of close are read; entry 1 gives the count limit
                        // and first day offset, and entry 2 gives the second day offset.
                        JSONObject jsonObjectTemp = array.getJSONObject(1);
                        // 获取的一个成功count
                        successCountLimit = jsonObjectTemp.optInt("count", 0);
                        int day1 = jsonObjectTemp.optInt("day", 0);
                        jsonObjectTemp = array.getJSONObject(2);
                        // 值2， 天数
                        int day2 = jsonObjectTemp.optInt("day", 0);
                        long firstCommentTime = SharedPreferencesUtil.getLong(Constants.GUIDE_USER_FIRST_COMMENT_SUCCESS_TIME, 0);
                        // The 24L makes the product long: day 30 gives 2,592,000,000 ms, which
                        // would overflow an int (max 2,147,483,647).
                        timesLimit1 = firstCommentTime + day1 * 24L * 60 * 60 * 1000;
                        timesLimit2 = firstCommentTime + day2 * 24L * 60 * 60 * 1000;
                    }
                    array = jsonObject.optJSONArray("newUser");
                    if (array != null && array.length() == 2) {
                        JSONObject jsonObjectTemp = array.getJSONObject(0);
                        // 值1， 天数
                        int day1 = jsonObjectTemp.optInt("day", 0);
                        jsonObjectTemp = array.getJSONObject(1);
                        // 值2，天数
                        int day2 = jsonObjectTemp.optInt("day", 0);

                        // 新用户的首次启动时间
                        long appFirstBootTime = SharedPreferencesUtil.getLong(Constants.GUIDE_USER_APP_BOOTTIME_FOR_NEW, 0);
                        // 首次启动时间+  天数
                        timeLimitForNew1 = appFirstBootTime + day1 * 24L * 60 * 60 * 1000;
                        // 新用户首次弹窗的时间
                        long appFirstDialogTime = SharedPreferencesUtil.getLong(Constants.GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_NEW, 0);
                        if (appFirstDialogTime != 0) {
                            // 首次弹窗时间+  =第二个值的 天数
                            timeLimitForNew2 = appFirstDialogTime + day2 * 24L * 60 * 60 * 1000;
                        }
                    }
                    array = jsonObject.optJSONArray("updateUser");
                    if (array != null && array.length() == 2) {
                        JSONObject jsonObjectTemp = array.getJSONObject(0);
                        // 值1， 次数
                        int count1 = jsonObjectTemp.optInt("count", 0);
                        jsonObjectTemp = array.getJSONObject(1);
                        // 值2，天数
                        int day2 = jsonObjectTemp.optInt("day", 0);
                        // For old users the first rule is a boot count, not a day offset.
                        appBootTimesLimitForOld = count1;
                        // 首次弹窗时间
                        long appFirstDialogTime = SharedPreferencesUtil.getLong(Constants.GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_OLD, 0);
                        if (appFirstDialogTime != 0) {
                            // 第二个值的逻辑 = 首次弹窗时间 + 天数
                            timesLimitForOld = appFirstDialogTime + day2 * 24L * 60 * 60 * 1000;
                        }
                    }

                    // 论坛
                    array = jsonObject.optJSONArray("bbs");
                    if (array != null && array.length() == 2) {
                        // Only bbs[1] is read; its day and count back strategies 1 and 2 for the
                        // second forum guide.
                        JSONObject jsonObjectTemp = array.getJSONObject(1);
                        int day2 = jsonObjectTemp.optInt("day", 0);
                        successCountLimitForTieZi = jsonObjectTemp.optInt("count", 0);
                        // 第二个值的逻辑 = 首次弹窗时间 + 天数
                        long appFirstDialogTime = SharedPreferencesUtil.getLong(Constants.GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_TIEZI, 0);
                        if (appFirstDialogTime != 0) {
                            timeLimitForTieZi = appFirstDialogTime + day2 * 24L * 60 * 60 * 1000;
                        }
                    }

                } catch (JSONException e) {

                }
            }
        }
    }

    /**
     * Registered at most once per process; the flag it sets is never cleared here, so one tab
     * switch blocks the inactivity dialog for the rest of the process.
     */
    private static TabChangeListener.OnChangeListener tabChangeListener;

    /**
     * 请求显示通知弹窗
     */
    public static void requestShowNotificationDialog(final Context context) {
        // Inactivity trigger: asks the server only when notifications are off and the gap since
        // the previous open exceeds the stored threshold, and records this open time on every path
        // before returning or requesting.
        if (tabChangeListener == null) {
            tabChangeListener = new TabChangeListener.OnChangeListener() {
                @Override
                public void onTabChange(int tabIndex, int tabShowCount) {
                    LogUtil.i(Tag, "on tab change tabIndex:" + tabIndex + " tabShowCount:" + tabShowCount);
                    // Any event other than index 0 with show count 0 counts as the user having
                    // moved off the home tab.
                    if (tabIndex != 0 || tabShowCount != 0) {
                        isTabChanged = true;
                        LogUtil.i(Tag, "user change main activity tab");
                    }
                }
            };
            TabChangeListener.registerTabListener(tabChangeListener);
        }
        long openTime = System.currentTimeMillis();
        // This path checks notification state through AHNotificationManagerCompat rather than
        // SystemPermissonUtil.
        boolean isNotificationEnabled = AHNotificationManagerCompat.from(context).areNotificationsEnabled();
        LogUtil.i(Tag, "notification is enable:" + isNotificationEnabled);
        if (isNotificationEnabled) {
            SharedPreferencesUtil.putLong(Constants.GUIDE_NOTIFICATION_LAST_USER_OPEN_APP_TIME, openTime);
            return;
        }

        long lastOpenAppTime = SharedPreferencesUtil.getLong(Constants.GUIDE_NOTIFICATION_LAST_USER_OPEN_APP_TIME, 0);
        // Defaults to 15 days until the server supplies nologindays; for example a gap of 20 days
        // proceeds while 15 days does not, because the test is <=.
        int triggerIntervalDays = SharedPreferencesUtil.getInt(Constants.GUIDE_NOTIFICATION_TRIGGER_INTERVAL_DAYS, 15);

        int intervalDays = DateUtil.getIntervalDays(lastOpenAppTime, System.currentTimeMillis());
        // A stored 0 means no earlier open is known, so the first call only records the time.
        if (lastOpenAppTime == 0 || intervalDays <= triggerIntervalDays) {
            LogUtil.i(Tag, "no enough interval days intervalDays:" + intervalDays + " triggerDays：" + triggerIntervalDays);
            SharedPreferencesUtil.putLong(Constants.GUIDE_NOTIFICATION_LAST_USER_OPEN_APP_TIME, openTime);
            return;
        }
        SharedPreferencesUtil.putLong(Constants.GUIDE_NOTIFICATION_LAST_USER_OPEN_APP_TIME, openTime);
        LogUtil.i(Tag, "has enough interval days intervalDays:" + intervalDays + " triggerDays：" + triggerIntervalDays);
        NotificationNewServant servant = new NotificationNewServant();
        servant.getNotificationData(new ResponseListener<NotificationEntity>() {
            @Override
            public void onReceiveData(NotificationEntity notificationEntity, EDataFrom eDataFrom, Object o) {
                boolean isShow = notificationEntity != null && notificationEntity.isshow ;
                LogUtil.i(Tag, "net success is show:" + isShow);
                if (isShow) {
                    // The server's nologindays replaces the threshold for later calls before the
                    // dialog is queued.
                    SharedPreferencesUtil.putInt(Constants.GUIDE_NOTIFICATION_TRIGGER_INTERVAL_DAYS, notificationEntity.nologindays);
                    enqueuePop(context, notificationEntity);
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                super.onFailure(error, o);
                LogUtil.i(Tag, "net failed error:" + (error != null ? error.errorMsg : ""));
            }
        });
    }

    private static void enqueuePop(final Context context, final NotificationEntity entity) {
        // Queues the dialog under the shared POP_ID; the returned result is only logged.
        int result = PopHelper.requestShow(POP_ID, new Callback() {
            @Override
            public Activity getContext() {
                return null;
            }

            @Override
            public boolean onShowSuccess() {
                // The dialog opens only while the main activity is on top and the user has not
                // switched tabs.
                boolean isMainActivityTop = CommonUtils.isMainActivityTop(context) && !isTabChanged;
                LogUtil.i(Tag, "main activity is top and on home page:"+isMainActivityTop);
                if (isMainActivityTop) {
                    GuideUserActivity.invoke(context, GuideUserActivity.DIALOG_TYPE_FOR_NOTIFICATION, entity);
                }else {
                    // When the dialog is not wanted, the granted slot is given back by dismissing
                    // POP_ID.
                    PopHelper.requestDismiss(POP_ID);
                }
                return true;
            }

            @Override
            public void onShowRejected(int reason, String message) {

            }
        });
        LogUtil.i(Tag, "enqueue pop result:"+result);
    }
}
