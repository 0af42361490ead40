/*
 * Checks SwitchButtonNew in a bare activity. A click flips the state, calls the listener once and
 * animates the knob, while setChecked moves the knob at once with no callback. The main looper
 * clock is advanced by hand to let the animation finish.
 */
package com.calbedor.plugin.usergrowth.views.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.util.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchButtonNewTest {

    @Test
    public void clickSlidesAndTellsTheListenerWhileSetCheckedJumpsSilently() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SwitchButtonNew button = new SwitchButtonNew(activity);
        activity.setContentView(button);
        List<Boolean> heard = new ArrayList<>();
        button.setOnCheckedChangeListener((view, isChecked) -> heard.add(isChecked));
        View knob = button.findViewById(R.id.fr_container);
        // The knob's end position is 20dp converted to pixels for the test device's density.
        int end = ScreenUtils.dpToPx(activity, 20);

        button.performClick();
        assertTrue(button.isChecked());
        assertEquals(1, heard.size());
        // A click arriving while the knob is still sliding is expected to be ignored, so the
        // listener is not called a second time.
        button.performClick();   // ignored while sliding
        assertEquals(1, heard.size());
        // Once 250 ms of looper time has passed the slide has ended; the knob sits at end, the
        // yellow image is fully opaque and the red one is fully transparent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(end, knob.getTranslationX(), 0.01f);
        assertEquals(1f, button.findViewById(R.id.usergrown_iv_yellow).getAlpha(), 0.01f);
        assertEquals(0f, button.findViewById(R.id.usergrown_iv_red).getAlpha(), 0.01f);

        button.setChecked(false);
        assertFalse(button.isChecked());
        assertEquals(0f, knob.getTranslationX(), 0.01f);
        assertEquals(1, heard.size());

        // Drawing onto a 96x56 bitmap only checks that draw completes without throwing after these
        // state changes.
        button.draw(new Canvas(Bitmap.createBitmap(96, 56, Bitmap.Config.ARGB_8888)));
    }
}
