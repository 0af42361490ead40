/*
 * Endpoint addresses for the plugin's HTTP calls, grouped by feature: sign-in, clipboard codes,
 * local push articles, sales-inquiry lead collection, series recommendations and the
 * floating-window choices, notification guide, and new-car specials. Each is a complete address,
 * except the recommendation base, which ends in a slash. Most endpoints share one host, with the
 * grow, api or ugapi path segment marking the service group.
 */
package com.calbedor.plugin.usergrowth.constants;

/**
 * A final class with a private constructor holds only static strings and cannot be instantiated.
 */
public final class URLConstants {
    private URLConstants() {
    }

    /**
     * pc 老用户签到
     */
    public static final String GET_PC_SIGN_IN_URL = "https://activity.app.example/grow/api/sign/owner/execute";

    /**
     * 获取签到h5定投地址
     */
    public static final String GET_H5_INDEX_URL = "https://activity.app.example/api/usersignin/h5indexurlNew";
    /**
     * 签到详情页接口new
     */
    public static final String GET_SIGN_IN = "https://activity.app.example/api/usersignin/indexNew";

    /**
     * Sits beside the other usersignin endpoints and shares their path prefix.
     */
    public static final String GET_SIGN_IN_MODIFYWINDOW = "https://activity.app.example/api/usersignin/modifywindow";

    /**
     * 收集口令信息
     */
    public static final String GET_CLIPBOARD_INFO_URL = "https://activity.app.example/api/acti_copyentry/getconfig";

    /**
     *  获取弹窗数据 也提交全量数据
     */
    public final static String URL_GET_NEWS_ARTICLE = "https://push.app.example/localpush/pushNewsPage";

    //////////////////////////////////////////线索收集相关接口 begin////////////////////////////////////////////////////////////////////////
    /**
     * 根据车型码换品牌及车型id
     */
    public static final String URL_CODESALES_INQUIRY = "https://activity.app.example/grow/api/collect_v2/code";

    /**
     * 获取车型详情
     */
    public static final String URL_GET_SALES_INQUIRY = "https://activity.app.example/grow/api/collect_v2/car/detail";

    /**
     * 收集报价信息--参数结构化收集
     */
    public static final String URL_COMMIT_SALES_INQUIRY = "https://activity.app.example/grow/api/collect_v2/product/submit";

    //////////////////////////////////////////线索收集相关接口 end////////////////////////////////////////////////////////////////////////

    /* 【榜单实时热议车】 */
    public static final String HTTPS_USER_RECOMMEND = "https://activity.app.example/ugapi/api/recommendseriesv3/";

    /**
     * 智能悬浮窗数据
     */
    public static final String URL_GET_FLOAT_DATA = "https://activity.app.example/ugapi/api/recommendseriesv3/getUserChoosePage";

    /**
     * 保存用户选择数据
     */
    public static final String URL_SAVE_USER_CLOSE = "https://activity.app.example/ugapi/api/recommendseriesv3/saveUserChoose";

    /**
     * 跳过用户选择
     */
    public static final String URL_SKIP_USER_CHOOSE = "https://activity.app.example/ugapi/api/recommendseriesv3/skipUserChoosePage";

    /**
     * Open-push guide endpoint; NotificationEntity models the data in its response.
     */
    public static final String GET_NOTIFICATION_URL= "https://activity.app.example/grow/api/guide/openpush";

    /**
     * Fetches the notice rule for the guide feature from the ugapi path instead of grow.
     */
    public static final String GET_NOTICE_RULE = "https://activity.app.example/ugapi/api/guide/getNoticeRule";

    /* 【厂商活动列表】 */
    public final static String URL_GET_PUSH_DETAIL = "https://activity.app.example/ugapi/api/newCarSpecial/index";
    /* 【每周新车评】 */
    public static final String URL_GET_WEEK_REVIEW = "https://activity.app.example/ugapi/api/newCarSpecial/weekReview";

}
