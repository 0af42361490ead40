/*
 * Robolectric checks of the plug-in's MainActivity: the app runs under UserGrowthApplication, each
 * of the nine entries is visible and clickable, and the two React Native page entries start
 * intents for the host's rninsidebrowser scheme.
 */
package com.calbedor.plugin.usergrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calbedor.plugin.usergrowth.views.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsUnderTheApplicationWithItsNineEntries() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UserGrowthApplication);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // If an id is missing from the layout, findViewById returns null and the loop fails with a
        // NullPointerException rather than an assertion.
        int[] ids = {R.id.tv_comment, R.id.tv_club, R.id.tv_userinfo, R.id.tv_push_detail, R.id.tv_morning,
                R.id.tv_clipboard, R.id.sales_inquiry, R.id.tv_pc_sign_in, R.id.tv_notification};
        for (int id : ids) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
        }
    }

    @Test
    public void rnPageLinksReachTheHostsRnBrowser() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tv_push_detail).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // intent started by the morning click.
        Intent pushDetail = shadowOf(activity).getNextStartedActivity();
        // The page address goes in percent-encoded as the url query parameter, so its colon,
        // slashes, question mark and equals sign appear as escapes.
        assertEquals("autohome://rninsidebrowser?url=rn%3A%2F%2FUserGrowth_Pages%2FNewCarListingPage", pushDetail.getDataString());

        activity.findViewById(R.id.tv_morning).performClick();
        Intent morning = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, morning.getAction());
        assertEquals("autohome://rninsidebrowser?url=rn%3A%2F%2FUserGrowth_Pages%2FMorningPaperHome%3Fnewsid%3D199",
                morning.getDataString());
    }
}
