/*
 * Shared setup for the Robolectric tests. startFresh starts the stub server and resets static
 * state; tests then drive the main looper with waitFor or settle and pick up the activities the
 * app started with nextStarted or launchStarted. Looper idling alternates with short real sleeps
 * so that work on the main thread and on network threads can both move forward.
 */
package com.calbedor.plugin.usergrowth;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calbedor.host.StubServer;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.plugin.usergrowth.model.ClipboardDialogManager;
import com.calbedor.plugin.usergrowth.model.NotificationGuideManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the server replacement, waiting for answers on the main looper, launching
 * what the app started, and a clean host and plug-in state for each test (Robolectric gives each
 * test a new application but keeps static fields).
 */
public final class TestHost {
    private TestHost() {
    }

    public static StubServer startFresh() throws Exception {
        StubServer server = StubServer.start();
        UserHelper.setUser(null);
        // PopHelper keeps its popup bookkeeping in static fields, so its showing id and its queue
        // are reset here by reflection.
        setStatic(PopHelper.class, "showingPopId", -1);
        ((java.util.Collection<?>) getStatic(PopHelper.class, "queue")).clear();
        setStatic(ClipboardDialogManager.class, "clipboardManager", null);
        setStatic(ClipboardDialogManager.class, "data", null);
        setStatic(ClipboardDialogManager.class, "hasShow", false);
        setStatic(ClipboardDialogManager.class, "reference", null);
        // Field.set unboxes the value and may widen it but never narrows it, so -1L suits these
        // long fields while the int fields below get int values; a mismatch throws
        // IllegalArgumentException.
        for (String limit : new String[]{"timesLimit1", "timesLimit2", "timeLimitForNew1", "timeLimitForNew2",
                "timesLimitForOld", "timeLimitForTieZi"}) {
            setStatic(NotificationGuideManager.class, limit, -1L);
        }
        setStatic(NotificationGuideManager.class, "appBootTimesLimitForOld", -1);
        setStatic(NotificationGuideManager.class, "successCountLimitForTieZi", -1);
        setStatic(NotificationGuideManager.class, "successCountLimit", 0);
        setStatic(NotificationGuideManager.class, "settingBackFlag", 0);
        setStatic(NotificationGuideManager.class, "getNoticeRuleServant", null);
        NotificationGuideManager.isSettingBack = false;
        NotificationGuideManager.isTabChanged = false;
        return server;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void notificationsEnabled(boolean enabled) {
        // SystemPermissonUtil.isNotificationEnabled reads this value through
        // NotificationManager.areNotificationsEnabled, so the app sees whatever is set here.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(enabled);
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper clock 50 ms before checking, then sleeps 25 ms of real
        // time, so 400 rounds add up to 10 s of sleeping and 20 s of looper time.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the app and the network run a while with nothing expected. */
    public static void settle() throws InterruptedException {
        // Twenty rounds give about half a second of real sleep and one second of looper time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    public static Intent nextStarted() {
        // Each call consumes one intent, and the method returns null once the queue of started
        // intents is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of that class and launches it. */
    public static <T extends Activity> T launchStarted(Class<T> cls) throws InterruptedException {
        // A one-element array lets the lambda hand back the matching intent, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
            Intent intent;
            // Intents for other classes are drained and thrown away during the search, so a test
            // that needs them must read them before calling this.
            while ((intent = nextStarted()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(started[0]);
        // setup runs create, start and resume with the captured intent, and settle then lets the
        // new activity's follow-up work run.
        T activity = Robolectric.buildActivity(cls, started[0]).setup().get();
        settle();
        return activity;
    }

    private static Object getStatic(Class<?> cls, String name) throws Exception {
        // getDeclaredField finds only fields declared on cls itself, and the null receiver works
        // because these fields are static.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
