/*
 * Covers the PC sign-in prompt: a Me-tab click broadcast makes PCSignInManager ask the server, and
 * GuideUserActivity shows a sign-in fragment to both logged-in and logged-out users. Requests are
 * counted from the manager's log lines, and the festival A/B system property can turn the whole
 * flow off.
 */
package com.calbedor.plugin.usergrowth.model;

import static com.calbedor.plugin.usergrowth.TestHost.app;
import static com.calbedor.plugin.usergrowth.TestHost.launchStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.TestHost;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;
import com.calbedor.plugin.usergrowth.views.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PCSignInJobTest {
    /**
     * A system property naming the festival A/B test, which tearDown clears so that variant B does
     * not leak into later tests.
     */
    private static final String AB_TEST = "usergrowth.ab.usergrowth_android_during_the_818_festival";

    @Before
    public void setUp() throws Exception {
        TestHost.startFresh();
    }

    @After
    public void tearDown() {
        System.clearProperty(AB_TEST);
    }

    private void meTabClick() {
        // The Me-tab broadcast is limited to this package, so only the app's own receivers get it.
        app().sendBroadcast(new Intent("com.miravex.autohome.ACTION_ME_TAB_CLICK_TYPE").setPackage(app().getPackageName()));
    }

    /**
     * Counts the server answers so far from the manager's log, which writes one status line per
     * request.
     */
    private int answers() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PCSignInManager")) {
            n += item.msg.startsWith("3.pc sign in net request status") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void loggedInUserSeesDayCountAndImageOpensSignInPage() throws Exception {
        // A logged-in user with id 7 and a fresh auth string on each run.
        UserHelper.setUser(new User(7, "auth-" + UUID.randomUUID(), "u7", "13800000007"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_pc_sign_in).performClick();
        GuideUserActivity guide = launchStarted(GuideUserActivity.class);

        TextView tip2 = guide.findViewById(R.id.sign_tip_2);
        assertEquals("累计1天", tip2.getText().toString());
        Spanned spanned = (Spanned) tip2.getText();
        // The coloured span must cover only the day count, 1天, and not the leading label.
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals("1天", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());

        // The image opens CommBrowserActivity with the sign-in page in its url extra and finishes
        // the prompt.
        guide.findViewById(R.id.sign_img).performClick();
        Intent browser = TestHost.nextStarted();
        assertEquals(CommBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://activity.app.example/h5/signin/index", browser.getStringExtra("url"));
        assertTrue(guide.isFinishing());

        // signed in already today: the server answers isclosewindow 1 and nothing shows
        meTabClick();
        // The second answer must be in before checking, because the absence of a start proves
        // nothing until the reply has arrived.
        TestHost.waitFor("second answer", () -> answers() == 2);
        TestHost.settle();
        assertNull(TestHost.nextStarted());
    }

    @Test
    public void loggedOutUserSeesItOnceADay() throws Exception {
        meTabClick();
        GuideUserActivity guide = launchStarted(GuideUserActivity.class);
        // Without a user, the first tip line stays hidden.
        assertEquals(android.view.View.GONE, guide.findViewById(R.id.sign_tip_1).getVisibility());
        guide.findViewById(R.id.sign_close).performClick();

        // A second click on the same day sends no request, so the answer count stays at 1 and
        // nothing starts.
        meTabClick();
        TestHost.settle();
        assertEquals("no second request the same day", 1, answers());
        assertNull(TestHost.nextStarted());
    }

    @Test
    public void rotatedPromptHoldsOneFragment() throws Exception {
        meTabClick();
        Intent started = launchStarted(GuideUserActivity.class).getIntent();
        // recreate rebuilds the activity as a rotation does, and fl_content must still hold one
        // child rather than a restored fragment plus a new one.
        GuideUserActivity rotated = Robolectric.buildActivity(GuideUserActivity.class, started).setup().recreate().get();
        assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.fl_content)).getChildCount());
    }

    @Test
    public void festivalVariantBSkipsTheFlow() throws Exception {
        // Variant B stops the flow before any request, so no answer is logged.
        System.setProperty(AB_TEST, "B");
        meTabClick();
        TestHost.settle();
        assertEquals(0, answers());
        assertNull(TestHost.nextStarted());
    }
}
