/*
 * Drives the notification-permission guides against the stub server with notifications off. It
 * covers the push window after a long absence, the main guide for new and upgraded users, and the
 * comment and forum guides after a successful action. Tests seed state through
 * SharedPreferencesUtil, host_sp and system properties, trigger a flow with the usergrowthinit
 * broadcast or requestNoticeRule, and then read the dialogs, started intents and logs.
 */
package com.calbedor.plugin.usergrowth.model;

import static com.calbedor.plugin.usergrowth.TestHost.app;
import static com.calbedor.plugin.usergrowth.TestHost.launchStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.calbedor.mainlib.listener.TabChangeListener;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.TestHost;
import com.calbedor.plugin.usergrowth.util.SharedPreferencesUtil;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;
import com.calbedor.plugin.usergrowth.views.activity.MainActivity;
import com.calbedor.plugin.usergrowth.views.dialog.AHUserGuideOpenSysDialogForMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationGuideJobTest {
    private static final long DAY = 24L * 3600 * 1000;

    @Before
    public void setUp() throws Exception {
        TestHost.startFresh();
        // Every test begins with notifications disabled, and a test that needs them on switches
        // them itself.
        TestHost.notificationsEnabled(false);
    }

    @After
    public void tearDown() {
        // The city id property that one test sets must not leak into the next.
        System.clearProperty("usergrowth.city.id");
    }

    private static String text(Object holder, int id) {
        // Looks the id up on a Dialog or an Activity; any other holder throws ClassCastException.
        TextView view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((android.app.Activity) holder).findViewById(id);
        return view.getText().toString();
    }

    private static void lastOpenedDaysAgo(int days) {
        // The stored time is days plus one minute back, so a whole-day count such as
        // DateUtil.getIntervalDays gives exactly days: 15 becomes 15 days and 60 000 ms, which
        // truncates to 15.
        SharedPreferencesUtil.putLong("guide_notification_last_user_open_app_time", System.currentTimeMillis() - days * DAY - 60_000);
    }

    private static void rulesFetched() throws Exception {
        NotificationGuideManager.requestNoticeRule(app());
        // Done once the rule answer is stored under request_result_for_guide_user_key; settle then
        // lets any follow-up work finish.
        TestHost.waitFor("rules", () -> !SharedPreferencesUtil.getString("request_result_for_guide_user_key", "").isEmpty());
        TestHost.settle();
    }

    private static void usergrowthInit(int from) {
        // The from extra picks the flow: these tests send 0 for the push window, 3 after a comment
        // and 2 in the forum.
        app().sendBroadcast(new Intent("com.calbedor.plugin.usergrowth.usergrowthinit").putExtra("from", from));
    }

    @Test
    public void pushWindowShowsCarStyleInBeijingAndArticleStyleElsewhere() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Sixteen days is past the limit, while pushWindowWaitsMoreThanFifteenDays shows that 15
        // days does not pass.
        lastOpenedDaysAgo(16);
        main.findViewById(R.id.tv_notification).performClick();
        GuideUserActivity car = launchStarted(GuideUserActivity.class);
        assertEquals("北京车主专享推送", text(car, R.id.notice_title));
        assertEquals("奥迪A4L 2019款 40 TFSI 进取型", text(car, R.id.car_desc));
        assertEquals("北京经销商报价 27.38万", text(car, R.id.car_price));

        car.findViewById(R.id.btn_setting).performClick();
        // The settings button leads to the notification settings screen, which is the intent
        // SystemSettingUtil.openNotificationSetting builds.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, TestHost.nextStarted().getAction());
        car.findViewById(R.id.img_close).performClick();
        assertTrue(car.isFinishing());

        System.setProperty("usergrowth.city.id", "310100");
        // The gap is set again so the second click meets the same absence condition as the first.
        lastOpenedDaysAgo(16);
        main.findViewById(R.id.tv_notification).performClick();
        GuideUserActivity article = launchStarted(GuideUserActivity.class);
        assertEquals("15 万预算，这三款 SUV 怎么选？", text(article, R.id.notice_desc));
        assertEquals("268 条评论 · 编辑部", text(article, R.id.notice_tag));
    }

    @Test
    public void pushWindowWithoutItsContentClosesWithNotificationsOn() {
        TestHost.notificationsEnabled(true);
        // The dialog type arrives without its content extras, and with notifications already on,
        // setup ends with the activity finishing.
        GuideUserActivity guide = Robolectric.buildActivity(GuideUserActivity.class,
                new Intent().putExtra(GuideUserActivity.PARAM_STRING_DIALOG_TYPE, 9)).setup().get();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void pushWindowWaitsMoreThanFifteenDays() throws Exception {
        // Exactly 15 days is not enough, so the manager logs the interval once and starts nothing.
        lastOpenedDaysAgo(15);
        usergrowthInit(0);
        TestHost.settle();
        assertEquals(1, ShadowLog.getLogsForTag("NotificationGuideManager").stream()
                .filter(item -> item.msg.startsWith("no enough interval days intervalDays:15")).count());
        assertNull(TestHost.nextStarted());
    }

    @Test
    public void upgradedAppClearsTheGuideCacheOnceAndATabChangeStopsThePushWindow() throws Exception {
        // app_upgrade set to true, together with a cached rule answer and a dialog count of 2,
        // seeds a freshly upgraded app.
        app().getSharedPreferences("host_sp", Context.MODE_PRIVATE).edit().putBoolean("app_upgrade", true).commit();
        SharedPreferencesUtil.putString("request_result_for_guide_user_key", "{\"close\":[]}");
        SharedPreferencesUtil.putInt("guide_user_dialog_times_key", 2);
        usergrowthInit(0);
        TestHost.settle();
        // One init clears the cached answer and the count and writes app_upgrade false.
        assertEquals("", SharedPreferencesUtil.getString("request_result_for_guide_user_key", ""));
        assertEquals(0, SharedPreferencesUtil.getInt("guide_user_dialog_times_key", 0));
        assertEquals(false, app().getSharedPreferences("host_sp", Context.MODE_PRIVATE).getBoolean("app_upgrade", true));

        // After a tab change, the push answer reports that the main activity is not on its home
        // page, so even a 16-day gap starts nothing.
        TabChangeListener.notifyTabChange(1, 1);
        lastOpenedDaysAgo(16);
        usergrowthInit(0);
        TestHost.waitFor("push answer", () -> ShadowLog.getLogsForTag("NotificationGuideManager").stream()
                .anyMatch(item -> item.msg.equals("main activity is top and on home page:false")));
        assertNull(TestHost.nextStarted());
    }

    @Test
    public void newUserGetsMainGuideDaysAfterFirstStart() throws Exception {
        // The new-user boot time is set four days back, and a single requestNoticeRule then leads
        // to GuideUserActivity showing the main guide dialog.
        SharedPreferencesUtil.putLong("guide_user_app_boottime_for_new", System.currentTimeMillis() - 4 * DAY);
        NotificationGuideManager.requestNoticeRule(app());
        launchStarted(GuideUserActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AHUserGuideOpenSysDialogForMain);
        assertEquals("打开通知，不错过新车资讯", text(dialog, R.id.tv_title));
    }

    @Test
    public void upgradedUserGetsMainGuideAtThirdStartAndSettingsReturnIsReported() throws Exception {
        // A previous_version in host_sp marks the user as upgraded, and rulesFetched plus the next
        // call make two starts.
        app().getSharedPreferences("host_sp", Context.MODE_PRIVATE).edit().putString("previous_version", "8.0.0").commit();
        rulesFetched();
        NotificationGuideManager.requestNoticeRule(app());
        TestHost.settle();
        assertNull("two starts are below the rule's count of 3", TestHost.nextStarted());

        // The third start qualifies; the loop settles up to ten times, about five seconds of real
        // sleep, and takes the first started intent of any class.
        NotificationGuideManager.requestNoticeRule(app());
        Intent started = null;
        for (int i = 0; i < 10 && started == null; i++) {
            TestHost.settle();
            started = TestHost.nextStarted();
        }
        ActivityController<GuideUserActivity> guide = Robolectric.buildActivity(GuideUserActivity.class, started).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本支持消息提醒", text(dialog, R.id.tv_title));

        dialog.findViewById(R.id.tv_open).performClick();
        // The open button leads to the application details settings screen, which is the intent
        // SystemSettingUtil.startSettingDetail builds.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, TestHost.nextStarted().getAction());
        // Stopping, enabling notifications and restarting acts out the return from settings. The
        // activity then finishes, the setting-back flag goes back to 0, and an analytics status
        // with typeid 3 is logged.
        guide.pause().stop();
        TestHost.notificationsEnabled(true);
        guide.restart();
        assertTrue(guide.get().isFinishing());
        assertEquals(0, NotificationGuideManager.getSettingBackFlag());
        assertTrue(ShadowLog.getLogsForTag("UmsAnalytics").stream()
                .anyMatch(item -> item.msg.startsWith("status guide_user_open_all_app_inform_phone [userid=0, typeid=3]")));
    }

    @Test
    public void articleGuideShowsOnFirstCommentAndNotAgainThatDay() throws Exception {
        rulesFetched();
        // The first comment after the rules are fetched shows the comment guide with its three
        // texts.
        usergrowthInit(3);
        launchStarted(GuideUserActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("评论成功！开启通知接收回复", text(dialog, R.id.tv_title));
        assertEquals("有人回复你时第一时间通知你", text(dialog, R.id.tv_subtitle));
        assertEquals("去开启", text(dialog, R.id.tv_open));

        usergrowthInit(3);
        TestHost.settle();
        assertNull(TestHost.nextStarted());
    }

    @Test
    public void forumGuideShowsTheBbsTextsOnceOnALaterDay() throws Exception {
        rulesFetched();
        // The first popup time is one day back, so this forum action happens on a later day.
        SharedPreferencesUtil.putLong("guide_user_first_popupwindow_time", System.currentTimeMillis() - DAY);
        usergrowthInit(2);
        launchStarted(GuideUserActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("点赞成功！开启通知获取楼主动态", text(dialog, R.id.tv_title));
        assertEquals("帖子有新回复时提醒你", text(dialog, R.id.tv_subtitle));

        // A second forum action leaves the stored success count at 1.
        usergrowthInit(2);
        TestHost.settle();
        assertEquals(1, SharedPreferencesUtil.getInt("guide_article_tiezi_success_times_key", 0));
    }
}
