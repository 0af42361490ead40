/*
 * Checks that UserGrowthRNLoader mounts a React Native popup on the shared UserGrowth_Pages
 * instance and removes it only when a success message names both that module and the popup's own
 * id.
 */
package com.calbedor.plugin.usergrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.calbedor.common.reactnative.preload.manager.AHRNInstanceManager;
import com.calbedor.mainlib.business.reactnative.module.message.AHRToNMessager;
import com.calbedor.plugin.usergrowth.views.activity.MainActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserGrowthRNLoaderTest {

    /**
     * Builds the bundle the messager receives, holding a message text and the id of the popup it
     * targets.
     */
    private static Bundle message(String text, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("message", text);
        bundle.putString("id", id);
        return bundle;
    }

    @Test
    public void popupMountsWithItsWindowTypeAndUnmountsOnItsSuccessMessage() {
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        UserGrowthRNLoader.getInstance().loadRNPages(host, UserGrowthRNLoader.WINDOW_TYPE_FOR_PC_SIGN_IN);
        // Idling runs the work loadRNPages posted to the main looper, after which the root view is
        // attached.
        shadowOf(Looper.getMainLooper()).idle();

        ReactInstanceManager manager = AHRNInstanceManager.getInstance().getInstanceManager("UserGrowth_Pages");
        List<ReactRootView> roots = manager.getAttachedRootViews();
        assertEquals(1, roots.size());
        ReactRootView root = roots.get(0);
        assertEquals("PopupWindowController", root.getJSModuleName());
        assertEquals(3, root.getAppProperties().getInt("windowType"));
        // Later messages must carry this generated id to address the popup.
        String id = root.getAppProperties().getString("id");
        assertFalse(id.isEmpty());
        // The attached root holds one retain on the shared instance manager.
        assertEquals(1, AHRNInstanceManager.getInstance().getRetainCount(manager));

        AHRToNMessager messager = (AHRToNMessager) manager.getCustomOptions().getSerializable("PARAM_TO_N_MESSAGER");
        // A wrong id under the right module must not unmount the popup or release its retain, and
        // neither must the right id under another module.
        messager.onReceivedRNMessage("UserGrowth_Pages", message("rn_control_success_message", "no-such-id"), null);
        messager.onReceivedRNMessage("OtherModule", message("rn_control_success_message", id), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.getAttachedRootViews().size());
        assertEquals(1, AHRNInstanceManager.getInstance().getRetainCount(manager));

        // Only the exact pair of module and id detaches the root and drops the retain count to
        // zero.
        messager.onReceivedRNMessage("UserGrowth_Pages", message("rn_control_success_message", id), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getAttachedRootViews().isEmpty());
        assertEquals(0, AHRNInstanceManager.getInstance().getRetainCount(manager));
    }
}
