/*
 * Builds and posts analytics events through UmsAnalytics for user-growth screens. Public string
 * constants name the events and the parameter keys. Each static helper fills a fresh UmsParams and
 * hands it to one UmsAnalytics call: the show, plain, status or success post method, or
 * pvBegin/pvEnd. Callers pass an event name and ids, and many helpers also add the current user id
 * read from UmsAnalytics.getUserId(). The recommendation-series flow is routed by an int page type
 * through three dispatchers, and its page timing relies on pvPageSeriesStart and pvPageSeriesEnd
 * being called with the same type. No state is kept between calls.
 */
package com.calbedor.plugin.usergrowth.util.pv;

import android.util.Log;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.common.util.LogUtil;

public class PVUtils {

	/**
	 * Event names for the get-together guide, the weekly new-car push and the notification push
	 * window. The helpers below take the event name as an argument, so callers pass these in
	 * rather than the helpers reading them.
	 */
	public final static String USER_GUIDE_GET_TOGETHER = "user_guide_get_together";
	public final static String USER_GUIDE_GET_TOGETHER_LIST = "user_guide_get_together_list";
	public final static String PUSH_NEW_CAR_WEEK_PAGE = "push_new_car_week_page";
	public final static String PUSH_NEW_CAR_WEEK_LIST = "push_new_car_week_list";
	public final static String PUSH_NEW_CAR_WEEK_PAGE_OPEN = "push_new_car_week_page_open";
	public final static String NOTIFICATION_PUSH_WINDOW = "user_guide_push_15_window";
	public final static String NOTIFICATION_PUSH_WINDOW_CLOSE = "user_guide_push_15_window_close";
	public final static String NOTIFICATION_PUSH_WINDOW_OPEN = "user_guide_push_15_window_open";
	public final static String NOTIFICATION_PUSH_WINDOW_APP = "user_guide_push_15_window_app";

	/**
	 * Page names given to pvBegin/pvEnd by the series dispatchers. Page types 1 to 5 select STEP1,
	 * STEP22, STEP2, STEP3 and NOCAR_SERIES_STEP2, in that order.
	 */
	public final static String PV_REC_SERIES_STEP1 = "rec_series_step1";// pv页面1
	public final static String PV_REC_SERIES_STEP2 = "rec_series_step2";// pv页面2
	public final static String PV_REC_SERIES_STEP22 = "rec_series_step2_2";// pv页面2.2没有车型选车页面且购买中高端车点这里
	public final static String PV_REC_SERIES_STEP3 = "rec_series_step3";// pv页面3
	public final static String PV_REC_NOCAR_SERIES_STEP2 = "rec_nocar_series_step2";// pv没有车推荐页面
	/**
	 * Click event names posted by the option-click helpers. Dispatcher types 1, 2, 3 and 5 reach
	 * the step-1, step-2.2, step-2 and no-car names. STEP3_OPTION is posted both for type 4 and by
	 * pvRecSeriessPage4OptionClick.
	 */
	public final static String CLICK_REC_SERIES_STEP1_OPTION = "rec_series_step1_option";// 页面1点击选项
	public final static String CLICK_REC_SERIES_STEP2_OPTION = "rec_series_step2_option";// 页面2点击车型选项
	public final static String CLICK_REC_SERIES_STEP3_OPTION = "rec_series_step3_option";// 页面3点击车型选项
	public final static String CLICK_REC_SERIES_STEP22_OPTION = "rec_series_step2_2";// 点击找相似和点评tab
	public final static String CLICK_REC_NOCAR_SERIES_STEP2 = "rec_nocar_series_step2";// 点击没有车推荐页面选项

	/**
	 * Parameter keys written into UmsParams. In each helper the first put uses slot 1 and each
	 * later put uses the next slot number.
	 */
	public final static String USER_ID_KEY = "userid";
	public final static String TYPE_ID = "typeid";
	public final static String OBJECT_ID = "objectid";
	public final static String SPEC_ID = "specid";
	public final static String POSITION = "position";
	public final static String CLASS_ID = "classid";
	public final static String NUMBER = "number";
	public final static String FROM_TYPE_KEY = "from_type";
	public final static String SERIERS_ID_KEY = "seriersid";
	public final static String SPEC_ID_KEY = "specid";

	public final static String CLIPBOARD_WINDOWS = "app_cz_windows";// 剪切板点击 触发
	public final static String CLIPBOARD_WINDOWS_CLOSE = "app_cz_windows_close";// 剪切板关闭 触发

	/**
	 * These three names are fixed inside salesInquiryNativePageShow, salesInquiryCommitClick and
	 * postEventWithSuccessParams, one each, so callers of those helpers never pass an event name.
	 */
	public final static String SALES_INQUIRY_NATIVE_PAGE_PV = "sales_inquiry_native_page";// 车源询价页面，用来记录换购的车源询价入口的pv
	public final static String SALES_INQUIRY_NATIVE_COMMIT_SUCCESS = "sales_inquiry_native_commit";// 车源询价页面询价结构触发点
	public final static String SALES_NATIVE_COMMIT_CLICK = "sales_native_commit";// 车源询价页面询价结构触发点

	public final static String PC_SIGN_IN_WINDOWS = "app_qd_windows";// 每天首次登陆弹窗提醒
	public final static String PC_SIGN_IN_WINDOWS_CLOSE = "app_qd_windows_close";

	public final static String GUIDE_SIGN_OIL_LOG_IN_SHOW = "guide_sign_oil_log_in";//1.1	引导语出现（登录用户）
	public final static String GUIDE_SIGN_OIL_LOG_IN_CLICK = "guide_sign_oil_log_in";//1.1	点击签到（登录用户）

	public final static String GUIDE_SIGN_OIL_LOG_OUT_SHOW = "guide_sign_oil_log_out";//1.2	引导语出现（未登录用户）
	public final static String GUIDE_SIGN_OIL_LOG_OUT_CLICK = "guide_sign_oil_log_out";//1.2	点击签到（未登录用户）

	/**
	 * Each guide group (2.1, 2.2, 2.3.x) pairs a show name with close, open or go click names and
	 * a status or return name. These strings are passed as the event-name argument of the
	 * notification helpers below.
	 */
	public final static String GUIDE_USER_OPEN_CLUB_APP_INFORM_SHOW = "guide_user_open_club_app_inform";//2.1	用户车主通知提醒拉起弹窗
	public final static String GUIDE_USER_OPEN_CLUB_APP_INFORM_CLOSE_CLICK = "guide_user_open_club_app_inform_close";//2.1	关闭弹窗
	public final static String GUIDE_USER_OPEN_CLUB_APP_INFORM_OPEN_CLICK = "guide_user_open_club_app_inform_open";//2.1	打开权限
	public final static String GUIDE_USER_OPEN_CLUB_APP_INFORM_PHONE_STATUS = "guide_user_open_club_app_inform_phone";//2.1	拉起弹窗时，用户下通知权限，是否开启或状态点(on,off)


	public final static String GUIDE_USER_OPEN_ALL_APP_INFORM_SHOW = "guide_user_open_all_app_inform";//2.2	老用户通知提醒拉起弹窗
	public final static String GUIDE_USER_OPEN_ALL_APP_INFORM_CLOSE_CLICK = "guide_user_open_all_app_inform_close";//2.2	关闭弹窗
	public final static String GUIDE_USER_OPEN_ALL_APP_INFORM_OPEN_CLICK = "guide_user_open_all_app_inform_open";//2.2	打开权限
	public final static String GUIDE_USER_OPEN_ALL_APP_INFORM_CLOSE_STATUS = "guide_user_open_all_app_inform_phone";//2.2	拉起弹窗时，用户下通知权限，是否开启或状态点(on,off)


	public final static String GUIDE_USER_OPEN_NOTIFICATION_FIRST_SHOW = "guide_user_open_notification_first";//2.3.1	用户通知提醒拉起第一步弹窗
	public final static String GUIDE_USER_OPEN_NOTIFICATION_FIRST_CLOSE_CLICK = "guide_user_open_notification_first_close";//2.3.1	关闭弹窗
	public final static String GUIDE_USER_OPEN_NOTIFICATION_FIRST_GO_CLICK = "guide_user_open_notification_first_go";//2.3.1	去设置
	public final static String GUIDE_USER_OPEN_NOTIFICATION_FIRST_RETURN_CLICK = "guide_user_open_notification_first_return";//2.3.1	从通知栏设置返回App弹窗

	public final static String GUIDE_USER_OPEN_NOTIFICATION_SECOND_SHOW = "guide_user_open_notification_second";//2.3.2	用户通知提醒拉起第二步弹窗V
	public final static String GUIDE_USER_OPEN_NOTIFICATION_SECOND_CLOSE_CLICK = "guide_user_open_notification_second_close";//2.3.2	关闭弹窗
	public final static String GUIDE_USER_OPEN_NOTIFICATION_SECOND_GO_CLICK = "guide_user_open_notification_second_go";//2.3.2	去开启
	public final static String GUIDE_USER_OPEN_NOTIFICATION_SECOND_RETURN_CLICK = "guide_user_open_notification_second_return";//2.3.2	从通知栏设置返回App弹窗


	public final static String GUIDE_USER_OPEN_NOTIFICATION_THIRD_SHOW = "guide_user_open_notification_third";//2.3.3	用户通知提醒拉起第三步弹窗
	public final static String GUIDE_USER_OPEN_NOTIFICATION_THIRD_CLOSE_CLICK = "guide_user_open_notification_third_close";//2.3.3	关闭弹窗
	public final static String GUIDE_USER_OPEN_NOTIFICATION_THIRD_GO_CLICK = "guide_user_open_notification_third_go";//2.3.3	去开启
	public final static String GUIDE_USER_OPEN_NOTIFICATION_THIRD_RETURN_CLICK = "guide_user_open_notification_third_return";//2.3.3	从通知栏设置返回App弹窗

	/**
	 * The private constructor keeps the class static-only, since no member needs an instance.
	 */
	private PVUtils() {}

	/**
	 * 统计开启通知栏权限show
	 */
	public static void createPvParamsForOpenNotificationShow(String guideUserOpenClubAppInformShow) {
		// Sends only the user id, as text in slot 1, through the show post method.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		UmsAnalytics.postEventWithShowParams(guideUserOpenClubAppInformShow, umsParams);
	}

	/**
	 * 统计开启通知栏权限close
	 */
	public static void createPvParamsForOpenNotificationClose(String guideUserOpenClubAppInformClose) {
		// The close, go and return helpers build exactly the same parameters as the show helper.
		// The only difference is that they post through postEventWithParams instead of
		// postEventWithShowParams.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		UmsAnalytics.postEventWithParams(guideUserOpenClubAppInformClose, umsParams);
	}

	/**
	 * 统计开启通知栏权限open
	 */
	public static void createPvParamsForOpenNotificationGo(String guideUserOpenClubAppInformOpen) {
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		UmsAnalytics.postEventWithParams(guideUserOpenClubAppInformOpen, umsParams);
	}

	/**
	 * 统计开启通知栏权限return
	 */
	public static void createPvParamsForOpenNotificationReturn(String guideUserOpenClubAppInformReturn) {
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		UmsAnalytics.postEventWithParams(guideUserOpenClubAppInformReturn, umsParams);
	}


	/**
	 * 统计主机开启通知栏权限show
	 */
	public static void createPvForOpenNotificationShowForMain(String guideUserOpenClubAppinformShow, int typeId) {
		// The ForMain variants add typeId as decimal text in slot 2, after the user id; for
		// example, 3 becomes "3". The ForTieZi variants send only the user id. Apart from that,
		// the show, status and click pairs are identical.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		umsParams.put(PVUtils.TYPE_ID, String.valueOf(typeId),2);
		UmsAnalytics.postEventWithShowParams(guideUserOpenClubAppinformShow, umsParams);
	}

	/**
	 * 统计帖子开启通知栏权限show
	 */
	public static void createPvForOpenNotificationShowForTieZi(String guideUserOpenClubAppinformShow) {
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		UmsAnalytics.postEventWithShowParams(guideUserOpenClubAppinformShow, umsParams);
	}

	/**
	 * 统计主机开启通知栏权限状态
	 */
	public static void createPvForOpenNotificationStatusForMain(String guideUserOpenClubAppinformPhone, int typeId) {
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		umsParams.put(PVUtils.TYPE_ID, String.valueOf(typeId),2);
		// Status events go through postEventWithParamsStatus, a separate post method from the show
		// and click ones.
		UmsAnalytics.postEventWithParamsStatus(guideUserOpenClubAppinformPhone, umsParams);
	}

	/**
	 * 统计帖子开启通知栏权限状态
	 */
	public static void createPvForOpenNotificationStatusForTieZi(String guideUserOpenClubAppinformPhone) {
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		UmsAnalytics.postEventWithParamsStatus(guideUserOpenClubAppinformPhone, umsParams);
	}

	/**
	 * 统计主机开启通知栏权限点击事件
	 */
	public static void createPvForOpenNotificationClickForMain(String guideUserOpenClubAppinformOpen, int typeId) {
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		umsParams.put(PVUtils.TYPE_ID, String.valueOf(typeId),2);
		// The click pair uses the plain postEventWithParams, like the close, go and return helpers
		// above.
		UmsAnalytics.postEventWithParams(guideUserOpenClubAppinformOpen, umsParams);
	}

	/**
	 * 统计帖子开启通知栏权限点击事件
	 */
	public static void createPvForOpenNotificationClickForTieZi(String guideUserOpenClubAppinformOpen) {
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		UmsAnalytics.postEventWithParams(guideUserOpenClubAppinformOpen, umsParams);
	}

	/**
	 * Type 1 to 5 picks a page name and calls pvBegin with an empty UmsParams. Any other type,
	 * such as 0 or 6, only writes the debug log. Example: type 3 begins "rec_series_step2".
	 */
	public static void pvPageSeriesStart(int type){
		LogUtil.d("UserInfoCollectPV", "pvPageSeriesStart "+type);
		switch (type) {
			case 1:
				pvPage1SeriesStart();
				break;
			case 2:
				pvPage2SeriesStart();
				break;
			case 3:
				pvPage3SeriesStart();
				break;
			case 4:
				pvPage4SeriesStart();
				break;
			case 5:
				pvPage5SeriesStart();
				break;

			default:
				break;
		}
	}

	/**
	 * Calls pvEnd using the same type-to-name mapping as pvPageSeriesStart. A page begun with type
	 * n is therefore ended only by passing the same n here; a different type ends a different page
	 * name.
	 */
	public static void pvPageSeriesEnd(int type){
		LogUtil.d("UserInfoCollectPV", "pvPageSeriesStart "+type);
		switch (type) {
			case 1:
				pvPage1SeriesEnd();
				break;
			case 2:
				pvPage2SeriesEnd();
				break;
			case 3:
				pvPage3SeriesEnd();
				break;
			case 4:
				pvPage4SeriesEnd();
				break;
			case 5:
				pvPage5SeriesEnd();
				break;

			default:
				break;
		}
	}

	/**
	 * Index is the chosen option position, passed on to the page's click helper. Example: (4, 2)
	 * calls pvRecSeriessPage4BackClick(2), which posts "rec_series_step3_option" with option "2".
	 * Example: (3, 7) posts "rec_series_step2_option" with typeid "7". Types outside 1 to 5 only
	 * log.
	 */
	public static void pvRecSeriesPageOptionClick(int type, int index) {
		LogUtil.d("UserInfoCollectPV", "pvRecSeriesPageOptionClick pageId:"+type+" position:"+index);
		switch (type) {
			case 1:
				pvRecSeriesPage1OptionClick(index);
				break;
			case 2:
				pvRecSeriessPage2OptionClick(index);
				break;
			case 3:
				pvRecSeriessPage3OptionClick(index);
				break;
			case 4:
				pvRecSeriessPage4BackClick(index);
				break;
			case 5:
				pvRecSeriessNoCarPage2OptionClick(index);
				break;

			default:
				break;
		}
	}

	private static void pvPage1SeriesStart() {
		// The page begin carries no extra fields; the empty UmsParams only satisfies pvBegin's
		// signature.
		UmsParams umsParams = new UmsParams();
		UmsAnalytics.pvBegin(PVUtils.PV_REC_SERIES_STEP1, umsParams);
	}

	private static void pvPage1SeriesEnd() {
		UmsAnalytics.pvEnd(PVUtils.PV_REC_SERIES_STEP1);
	}

	private static void pvPage2SeriesStart() {
		// Type 2 maps to the step 2.2 page name, not to STEP2.
		UmsParams umsParams = new UmsParams();
		UmsAnalytics.pvBegin(PVUtils.PV_REC_SERIES_STEP22, umsParams);
	}

	private static void pvPage2SeriesEnd() {
		UmsAnalytics.pvEnd(PVUtils.PV_REC_SERIES_STEP22);
	}

	private static void pvPage3SeriesStart() {
		// Type 3 maps to STEP2, and type 4 below maps to STEP3, so page types and step numbers are
		// offset from here on.
		UmsParams umsParams = new UmsParams();
		UmsAnalytics.pvBegin(PVUtils.PV_REC_SERIES_STEP2, umsParams);
	}

	private static void pvPage3SeriesEnd() {
		UmsAnalytics.pvEnd(PVUtils.PV_REC_SERIES_STEP2);
	}
	private static void pvPage4SeriesStart() {
		UmsParams umsParams = new UmsParams();
		UmsAnalytics.pvBegin(PVUtils.PV_REC_SERIES_STEP3, umsParams);
	}

	private static void pvPage4SeriesEnd() {
		UmsAnalytics.pvEnd(PVUtils.PV_REC_SERIES_STEP3);
	}
	private static void pvPage5SeriesStart() {
		// Type 5 is the no-car recommendation page.
		UmsParams umsParams = new UmsParams();
		UmsAnalytics.pvBegin(PVUtils.PV_REC_NOCAR_SERIES_STEP2, umsParams);
	}

	private static void pvPage5SeriesEnd() {
		UmsAnalytics.pvEnd(PVUtils.PV_REC_NOCAR_SERIES_STEP2);
	}

	private static void pvRecSeriesPage1OptionClick(int index) {
		UmsParams umsParams = new UmsParams();
		// The option index is sent as text under the literal key "option", which has no constant
		// in this class.
		umsParams.put("option", String.valueOf(index),1);
		UmsAnalytics.postEventWithParams(PVUtils.CLICK_REC_SERIES_STEP1_OPTION, umsParams);
	}

	private static void pvRecSeriessPage2OptionClick(int index) {
		UmsParams umsParams = new UmsParams();
		umsParams.put("option", String.valueOf(index),1);
		UmsAnalytics.postEventWithParams(PVUtils.CLICK_REC_SERIES_STEP22_OPTION, umsParams);
	}

	private static void pvRecSeriessPage3OptionClick(int index) {
		UmsParams umsParams = new UmsParams();
		// Unlike the other option clicks, the index goes under the typeid key and is posted as the
		// step-2 option event.
		umsParams.put(PVUtils.TYPE_ID, String.valueOf(index),1);
		UmsAnalytics.postEventWithParams(PVUtils.CLICK_REC_SERIES_STEP2_OPTION, umsParams);
	}

	public static void pvRecSeriessPage4OptionClick(String series) {
		// A public step-3 pick that sends a series string as objectid. It posts the same event
		// name as pvRecSeriessPage4BackClick, which sends an index under "option" instead, so only
		// the parameter key tells the two apart.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.OBJECT_ID, series,1);
		UmsAnalytics.postEventWithParams(PVUtils.CLICK_REC_SERIES_STEP3_OPTION, umsParams);
	}

	public static void pvRecSeriessPage4BackClick(int index) {
		// Reached from dispatcher type 4, and also public for direct calls.
		UmsParams umsParams = new UmsParams();
		umsParams.put("option", String.valueOf(index),1);
		UmsAnalytics.postEventWithParams(PVUtils.CLICK_REC_SERIES_STEP3_OPTION, umsParams);
	}

	private static void pvRecSeriessNoCarPage2OptionClick(int index) {
		UmsParams umsParams = new UmsParams();
		// Reached from dispatcher type 5; the no-car click name is the same string as the no-car
		// page name used by pvBegin.
		umsParams.put("option", String.valueOf(index),1);
		UmsAnalytics.postEventWithParams(PVUtils.CLICK_REC_NOCAR_SERIES_STEP2, umsParams);
	}

	/**
	 * 统计带用户id的show事件
	 */
	public static void pvShow(String actionshow) {
		UmsParams umsParams = new UmsParams();
		// The generic form of the user-id-only show helpers above, taking any event name.
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		UmsAnalytics.postEventWithShowParams(actionshow, umsParams);
	}
	/**
	 * 统计带用户id的click事件
	 */
	public static void  pvClick(String actionclick,String typeid,String objectid,String position){
		UmsParams umsParams = new UmsParams();
		// Puts four values in slots 1 to 4: the user id, then typeid, objectid and position as
		// given. pvClickWithoutUserId sends the last three in slots 1 to 3.
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		umsParams.put(PVUtils.TYPE_ID,typeid,2);
		umsParams.put(PVUtils.OBJECT_ID,objectid,3);
		umsParams.put(PVUtils.POSITION,position,4);
		UmsAnalytics.postEventWithParams(actionclick, umsParams);
	}

	public static void  pvClick(String actionclick){
		// Overload that sends only the user id through the plain post method.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.USER_ID_KEY, String.valueOf(UmsAnalytics.getUserId()),1);
		UmsAnalytics.postEventWithParams(actionclick, umsParams);
	}

	public static void  clipboardPvClick(String eventId, String objectId){
		// Sends objectId alone in slot 1, with no user id. The show variant below differs only in
		// its post method.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.OBJECT_ID, objectId,1);
		UmsAnalytics.postEventWithParams(eventId, umsParams);
	}

	public static void  clipboardPvShow(String eventId, String objectId){
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.OBJECT_ID, objectId, 1);
		UmsAnalytics.postEventWithShowParams(eventId, umsParams);
	}

	public static void  personalCenterPvShow(String eventId, String typeId){
		// typeId is already a string and is passed through unchanged in slot 1, with no user id.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.TYPE_ID, typeId, 1);
		UmsAnalytics.postEventWithShowParams(eventId, umsParams);
	}

	public static void  personalCenterPvClick(String eventId, String typeId){
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.TYPE_ID, typeId, 1);
		UmsAnalytics.postEventWithParams(eventId, umsParams);
	}

	public static void  notificationPushPvShow(String eventId, int typeId, String objectId, String specId){
		// The push trio puts typeId as text in slot 1, objectId in slot 2 and specId in slot 3.
		// The show, click and status variants differ only in the post method.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.TYPE_ID, String.valueOf(typeId), 1);
		umsParams.put(PVUtils.OBJECT_ID, objectId, 2);
		umsParams.put(PVUtils.SPEC_ID, specId, 3);
		UmsAnalytics.postEventWithShowParams(eventId, umsParams);
	}

	public static void  notificationPushPvClick(String eventId, int typeId, String objectId, String specId){
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.TYPE_ID, String.valueOf(typeId), 1);
		umsParams.put(PVUtils.OBJECT_ID, objectId, 2);
		umsParams.put(PVUtils.SPEC_ID, specId, 3);
		UmsAnalytics.postEventWithParams(eventId, umsParams);
	}

	public static void  notificationPushPvStatus(String eventId, int typeId, String objectId, String specId){
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.TYPE_ID, String.valueOf(typeId), 1);
		umsParams.put(PVUtils.OBJECT_ID, objectId, 2);
		umsParams.put(PVUtils.SPEC_ID, specId, 3);
		UmsAnalytics.postEventWithParamsStatus(eventId, umsParams);
	}

	public static void  pvClickWithoutUserId(String actionclick,String typeid,String objectid,String position){
		// Same fields as the four-argument pvClick minus the user id, so typeid, objectid and
		// position move down to slots 1 to 3.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.TYPE_ID,typeid,1);
		umsParams.put(PVUtils.OBJECT_ID,objectid,2);
		umsParams.put(PVUtils.POSITION,position,3);
		UmsAnalytics.postEventWithParams(actionclick, umsParams);
	}

	/**
	 *  记录车源询价页面的pv
	 * @param fromType :来源类型
	 * @param userId :用户的id
	 * @param seriesId : 车系id
	 * @param specId ： 车型id
	 */
	public static void salesInquiryNativePageShow(String fromType, String userId, String seriesId, String specId){
		// The page-show, commit-click and success helpers put the same four fields in the same
		// slots. In all three the user id comes from the caller rather than from
		// UmsAnalytics.getUserId(). Only the event name and the post method change between them.
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.FROM_TYPE_KEY, fromType, 1);
		umsParams.put(PVUtils.USER_ID_KEY, userId, 2);
		umsParams.put(PVUtils.SERIERS_ID_KEY, seriesId, 3);
		umsParams.put(PVUtils.SPEC_ID_KEY, specId, 4);
		UmsAnalytics.postEventWithShowParams(SALES_INQUIRY_NATIVE_PAGE_PV, umsParams);
		// The debug log prints the fixed event name, not the parameter values.
		Log.d("devuser","SALES_INQUIRY_NATIVE_PAGE_PV = "+SALES_INQUIRY_NATIVE_PAGE_PV);
	}
	public static void salesInquiryCommitClick(String fromType, String userId, String seriesId, String specId){

		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.FROM_TYPE_KEY, fromType, 1);
		umsParams.put(PVUtils.USER_ID_KEY, userId, 2);
		umsParams.put(PVUtils.SERIERS_ID_KEY, seriesId, 3);
		umsParams.put(PVUtils.SPEC_ID_KEY, specId, 4);
		// The commit click posts through the plain post method.
		UmsAnalytics.postEventWithParams(SALES_NATIVE_COMMIT_CLICK, umsParams);
		Log.d("devuser","SALES_NATIVE_COMMIT_CLICK = "+SALES_NATIVE_COMMIT_CLICK);
	}

	/**
	 * 记录用户询价成功的事件
	 * @param fromType ： 同 salesInquiryNativePageShow  方法中的相同字段
	 * @param userId  ： 同 salesInquiryNativePageShow 方法中的相同字段
	 * @param seriesId ： 同 salesInquiryNativePageShow 方法中的相同字段
	 * @param specId ： 同 salesInquiryNativePageShow 方法中的相同字段
	 */
	public static void  postEventWithSuccessParams(String fromType, String userId, String seriesId, String specId){
		UmsParams umsParams = new UmsParams();
		umsParams.put(PVUtils.FROM_TYPE_KEY, fromType, 1);
		umsParams.put(PVUtils.USER_ID_KEY, userId, 2);
		umsParams.put(PVUtils.SERIERS_ID_KEY, seriesId, 3);
		umsParams.put(PVUtils.SPEC_ID_KEY, specId, 4);
		// The only helper here that posts through postEventWithSuccessParams.
		UmsAnalytics.postEventWithSuccessParams(SALES_INQUIRY_NATIVE_COMMIT_SUCCESS, umsParams);
		Log.d("devuser","SALES_INQUIRY_NATIVE_COMMIT_SUCCESS = "+SALES_INQUIRY_NATIVE_COMMIT_SUCCESS);
	}
}
