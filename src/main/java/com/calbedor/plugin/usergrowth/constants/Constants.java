/*
 * Shared constants for the plugin: its package and version names, two click action codes, and
 * string keys under which values are stored. The keys cover guide dialogs, notification prompts,
 * comment and post counts, and sign-in dialog state.
 */
package com.calbedor.plugin.usergrowth.constants;

/**
 * Keys below are compared by their string values, not their constant names; keep values unique,
 * because changing one stops matching anything recorded under the old value. Some names differ
 * from their values, for example PC_SIGN_IN_LOGINOUT_DIALOG_SHOW_TIME holds
 * pc_sign_in_dialog_show_time.
 */
public class Constants {

    /**
     * Plugin package identifier, kept as a plain string.
     */
    public static final String packageName = "com.calbedor.plugin.usergrowth";
    public static final String versionName = "8.5.5";

    /**
     * Click action codes: 1 means close and 2 means open. Callers tell the actions apart only by
     * these values, so the two must stay distinct.
     */
    public static final int CLICK_CLOSE = 1;
    public static final int CLICK_OPEN = 2;


    /**
     * 收集信息弹窗缓存 （乘联会）
     */
    public static final String GUIDE_USER_DIALOG_TIMES_KEY = "guide_user_dialog_times_key";
    /**
     * 为老用户第一次打开app的时间
     */
    public static final String GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_OLD = "guide_user_app_first_dialog_time_for_old";
    /**
     * 每次进入app的时间
     */
    public static final String GUIDE_USER_APP_BOOT_TIMES = "guide_user_app_boot_times";
    /**
     * 弹窗退出标识
     */
    public static final String GUIDE_USER_DIALOG_TIMES_KEY_2 = "guide_user_dialog_times_key_2";
    /**
     * 记录服务器返回是否收集用户信息
     */
    public static final String GUIDE_USER_DIALOG_TIMES_KEY_3 = "guide_user_dialog_times_key_3";

    /**
     * 为新装用户首次打开app的时间
     */
    public static final String GUIDE_USER_APP_BOOTTIME_FOR_NEW = "guide_user_app_boottime_for_new";
    /**
     * 为新装用户首次打开app，发起弹窗的时间
     */
    public static final String GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_NEW = "guide_user_app_first_dialog_time_for_new";
    /**
     * 帖子评论第一次触发引导弹窗的时间
     */
    public static final String GUIDE_USER_APP_FIRST_DIALOG_TIME_FOR_TIEZI = "guide_user_app_first_dialog_time_for_tiezi";
    /**
     * 请求是否收集用户信息的UA标识
     */
    public static final String REQUEST_RESULT_FOR_GUIDE_USER_KEY = "request_result_for_guide_user_key";
    /**
     * 引导开启系统通知第一次弹窗(曝光时)
     * msg_id  id随机 添加弹窗历史数据
     */
    public static final String GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY = "guide_user_open_sys_notification_strategy";
    /**
     * 引导开启系统通知第二次弹窗（曝光）
     * msg_id  id随机 添加弹窗历史数据
     */
    public static final String GUIDE_USER_OPEN_SYS_NOTIFICATION_STRATEGY_1 = "guide_user_open_sys_notification_strategy_1";
    /**
     * 评论成功的总次数
     */
    public static final String GUIDE_ARTICLE_COMMENT_SUCCESS_TIMES_KEY = "guide_article_comment_success_times_key";
    /**
     * 发帖成功的总次数
     */
    public static final String GUIDE_ARTICLE_TIEZI_SUCCESS_TIMES_KEY = "guide_article_tiezi_success_times_key";

    /**
     * Key for the last time the user opened the app, as used by the notification guide.
     */
    public static final String GUIDE_NOTIFICATION_LAST_USER_OPEN_APP_TIME = "guide_notification_last_user_open_app_time";
    /**
     * Key for how many days must pass between notification guide triggers.
     */
    public static final String GUIDE_NOTIFICATION_TRIGGER_INTERVAL_DAYS = "guide_notification_trigger_interval_days";

    /**
     * 记录请求推送结果的key
     */
    public static final String REQUEST_RESULT_FOR_LOCAL_PUSH = "request_result_for_local_push";

    /**
     * 用户第一次评论成功的时间
     */
    public static final String GUIDE_USER_FIRST_COMMENT_SUCCESS_TIME = "guide_user_first_comment_success_time";
    /**
     * 给用户弹过一次弹窗的时间
     */
    public static final String GUIDE_USER_FIRST_POPUPWINDOW_TIME = "guide_user_first_popupwindow_time";

    /**
     * 记录签到登录登出弹框显示时间的标识
     */
    public static final String PC_SIGN_IN_LOGINOUT_DIALOG_SHOW_TIME = "pc_sign_in_dialog_show_time";

    /**
     * 控制登录登出弹框显示
     */
    public static final String SIGN_IN_LOGINOUT_STATE = "sign_in_loginout_state";

    /**
     * pc签到，ui控制弹框显示时间
     */
    public static final String SIGN_IN_LOGINOUT_UI_SHOW_TIME = "sign_in_loginout_ui_show_time";

    /**
     * 签到入口是否显示红点
     */
    public static final String SIGN_IN_SHOW_RED_DOT = "sign_in_show_red_dot";

    /**
     * Private constructor blocks instantiation. Every member is static, so the class is used only
     * through its constants.
     */
    private Constants() {
    }
}
