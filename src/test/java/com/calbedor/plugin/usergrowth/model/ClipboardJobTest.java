/*
 * Exercises the clipboard token flow. A token on the clipboard, framed by marker text, is looked
 * up when the app launches or returns to the foreground. GuideUserActivity then shows either the
 * matched activity with a button that opens it, or a none-found tip. TestHost.startFresh resets
 * ClipboardDialogManager's static fields before each test.
 */
package com.calbedor.plugin.usergrowth.model;

import static com.calbedor.plugin.usergrowth.TestHost.app;
import static com.calbedor.plugin.usergrowth.TestHost.launchStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.TestHost;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;
import com.calbedor.plugin.usergrowth.views.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardJobTest {
    private ClipboardManager clipboard;

    @Before
    public void setUp() throws Exception {
        TestHost.startFresh();
        clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private GuideUserActivity promptFor(String clipText) throws Exception {
        clipboard.setPrimaryClip(ClipData.newPlainText("test", clipText));
        // The launch broadcast is limited to this package; the test then waits for the app to
        // start GuideUserActivity and launches it.
        app().sendBroadcast(new Intent("com.calbedor.push.ACTION_APP_STATUS_LAUNCH").setPackage(app().getPackageName()));
        return launchStarted(GuideUserActivity.class);
    }

    @Test
    public void tappingClipboardEntryShowsTheActivityAndItsButtonOpensIt() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_clipboard).performClick();
        GuideUserActivity guide = launchStarted(GuideUserActivity.class);

        assertEquals("春季购车节：口令领取 500 元油卡", ((TextView) guide.findViewById(R.id.txt_des)).getText().toString());
        assertEquals("立即参与", ((TextView) guide.findViewById(R.id.request_btn)).getText().toString());
        assertEquals("车友小明 分享给你", ((TextView) guide.findViewById(R.id.txt_share)).getText().toString());
        assertEquals(View.GONE, guide.findViewById(R.id.none_found_tip).getVisibility());

        // The button opens the activity page through the insidebrowser scheme, finishes the
        // prompt, and leaves no token for fetchData to read.
        guide.findViewById(R.id.request_btn).performClick();
        Intent opened = TestHost.nextStarted();
        assertEquals("autohome://insidebrowser?url=https%3A%2F%2Factivity.app.example%2Fh5%2Fspring%3Factivityid%3D1024",
                opened.getDataString());
        assertTrue(guide.isFinishing());
        assertFalse("the token is gone from the clipboard", ClipboardDialogManager.fetchData());
    }

    @Test
    public void unknownTokenShowsNoneFound() throws Exception {
        // The markers are present but the token is unknown, so the tip shows and the button is
        // hidden.
        GuideUserActivity guide = promptFor("AUTOHOMEnoSuchTokenAUTOHOME");
        assertEquals(View.VISIBLE, guide.findViewById(R.id.none_found_tip).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.request_btn).getVisibility());
    }

    @Test
    public void newTokenWhileOpenRefreshesTheOpenPrompt() throws Exception {
        GuideUserActivity guide = promptFor("AUTOHOMEg7dpWspG1WVgHQpo0JlJIQ%3D%3DAUTOHOME");
        assertEquals(View.VISIBLE, guide.findViewById(R.id.request_btn).getVisibility());

        // A different clip plus a foreground broadcast updates the prompt that is already open.
        clipboard.setPrimaryClip(ClipData.newPlainText("test", "AUTOHOMEnoSuchTokenAUTOHOME"));
        app().sendBroadcast(new Intent("com.calbedor.push.ACTION_APP_STATUS_CHANGE").putExtra("Foreground", true));
        TestHost.waitFor("refresh", () -> guide.findViewById(R.id.none_found_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, guide.findViewById(R.id.request_btn).getVisibility());
        // No new activity is started, so the refresh reused the open prompt instead of launching a
        // second one.
        assertEquals(null, TestHost.nextStarted());
    }

    @Test
    public void tokenSpansFirstToLastMarkerWithInnerMarkersRemoved() throws Exception {
        // A single marker frames nothing, so fetchData reports no token.
        clipboard.setPrimaryClip(ClipData.newPlainText("test", "only one AUTOHOME marker"));
        assertFalse(ClipboardDialogManager.fetchData());
        // Text before the first marker and after the last is dropped and the inner marker is
        // removed. That leaves the same token the refresh test starts with, so the same
        // description appears.
        GuideUserActivity guide = promptFor("口令AUTOHOMEg7dpWspG1WVgAUTOHOMEHQpo0JlJIQ%3D%3DAUTOHOME完");
        assertEquals("春季购车节：口令领取 500 元油卡", ((TextView) guide.findViewById(R.id.txt_des)).getText().toString());
    }
}
