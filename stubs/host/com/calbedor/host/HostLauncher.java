/*
 * Drives the app the way a host and the system would, but unlike Android it moves activity
 * lifecycles itself and never runs activities of other apps. A tap reaches views only through
 * performClick or performItemClick, never as touch events.
 */
package com.calbedor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.common.reactnative.preload.manager.AHRNInstanceManager;
import com.calbedor.mainlib.business.reactnative.module.message.AHRToNMessager;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.listener.TabChangeListener;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.usergrowth.UserGrowthRNLoader;
import com.calbedor.plugin.usergrowth.model.NotificationGuideManager;
import com.calbedor.plugin.usergrowth.servant.UserInfoCollectServant;
import com.calbedor.plugin.usergrowth.views.activity.MainActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, not a test of anything: the start command. It starts the server replacement,
 * lets Robolectric create UserGrowthApplication from the manifest, launches MainActivity as the
 * system would, then plays the steps of -Dsteps (separated by ';') and prints after each the
 * activity on top, its visible views, any dialog, the clipboard when it changed, toasts, intents
 * started or broadcast, and the
 * app's log. Like the host's main page, it asks NotificationGuideManager for the guide rules at
 * start. Started activities of this app are launched in turn; other screens (the host's, the
 * system's settings) are only shown as started and left with "back".
 *
 * Steps: tap:ID_OR_TEXT, type:ID=TEXT (TEXT @sms:PHONE is the code the server texted to PHONE), back, wait:SECONDS, notifications:on|off, call:requestNoticeRule,
 * call:requestCollectData, call:loadRNPages=WINDOW_TYPE, call:rnSuccess, call:tabChange=INDEX.
 * Options: -Dlogin=USER_ID (a signed-in user), -Dnotifications=off, -DlastOpenDaysAgo=N (the last
 * open of the app N days ago), -DpreviousVersion=V (the app was upgraded from V),
 * -Dusergrowth.ab.TEST=VARIANT, -Dusergrowth.city.id=ID and -Dusergrowth.city.name=NAME.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class HostLauncher {
    private static final String RN_MODULE = "UserGrowth_Pages";

    /** An entry of the task: an activity of this app, or a screen started elsewhere. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent external;
        Activity caller;
        int requestCode = -1;
        boolean paused;

        Activity activity() {
            return controller == null ? null : controller.get();
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private StubServer server;
    private Application app;
    private Activity main;
    private int logsShown;
    private int toastsShown;
    private int broadcastsShown;
    private String lastClipText = "(no text)";

    @Test
    public void run() throws Exception {
        server = StubServer.start();
        System.out.println("server: " + server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        applyOptions();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launch: " + launch);
        Screen first = new Screen();
        first.controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        main = first.activity();
        stack.add(first);
        // the host's main page asks for the notification guide rules when it starts
        NotificationGuideManager.requestNoticeRule(main);
        settle();
        print("start");

        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                perform(step.trim());
                settle();
                print(step.trim());
            }
        }
    }

    private void applyOptions() {
        String login = System.getProperty("login");
        if (login != null && !login.isEmpty()) {
            UserHelper.setUser(new User(Integer.parseInt(login), "auth-" + login, "user" + login, "13800138000"));
        }
        if ("off".equals(System.getProperty("notifications"))) {
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        }
        String daysAgo = System.getProperty("lastOpenDaysAgo");
        if (daysAgo != null) {
            app.getSharedPreferences("autohome_user_increase_plugin", Context.MODE_PRIVATE).edit()
                    .putLong("guide_notification_last_user_open_app_time",
                            System.currentTimeMillis() - Long.parseLong(daysAgo) * 24 * 3600 * 1000).commit();
        }
        String previous = System.getProperty("previousVersion");
        if (previous != null) {
            app.getSharedPreferences("host_sp", Context.MODE_PRIVATE).edit()
                    .putString("previous_version", previous).putBoolean("app_upgrade", true).commit();
        }
    }

    private void perform(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "tap":
                tap(arg);
                break;
            case "type": {
                View view = find(arg.substring(0, arg.indexOf('=')));
                // The text is set straight into the EditText, whereas typing on a device would go
                // through key events and the input method.
                String text = arg.substring(arg.indexOf('=') + 1);
                // the user reads the SMS the server sent to that phone
                ((EditText) view).setText(text.startsWith("@sms:") ? server.smsCodeFor(text.substring(5)) : text);
                break;
            }
            case "back":
                back();
                break;
            case "notifications":
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled("on".equals(arg));
                break;
            case "wait":
                // This advances Robolectric's looper clock by that many seconds and no real time
                // passes, so work on real background threads gets no extra time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
                break;
            case "call":
                call(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private void call(String arg) {
        String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        Context context = top() != null ? top() : app;
        if (name.equals("requestNoticeRule")) {
            NotificationGuideManager.requestNoticeRule(context);
        } else if (name.equals("loadRNPages")) {
            UserGrowthRNLoader.getInstance().loadRNPages(context, Integer.parseInt(value));
        } else if (name.equals("tabChange")) {
            TabChangeListener.notifyTabChange(Integer.parseInt(value), 1);
        } else if (name.equals("requestCollectData")) {
            final UserInfoCollectServant servant = new UserInfoCollectServant();
            servant.requestCollectData(new ResponseListener<String>() {
                @Override
                public void onReceiveData(String data, EDataFrom from, Object tag) {
                    try {
                        System.out.println("survey data: isShow=" + servant.isShow(data) + " pages="
                                + UserInfoCollectServant.parseStringData(data).collectInfoLists.size());
                    } catch (Exception e) {
                        System.out.println("survey data unreadable: " + e);
                    }
                }

                @Override
                public void onFailure(AHError error, Object tag) {
                    System.out.println("survey data failed: " + error.errorcode + " " + error.errorMsg);
                }
            });
        } else if (name.equals("rnSuccess")) {
            // plays the JS page: each mounted pop-up reports success through its manager's messager
            for (ReactInstanceManager manager : AHRNInstanceManager.getInstance().getInstanceManagers(RN_MODULE)) {
                for (ReactRootView root : manager.getAttachedRootViews()) {
                    Bundle message = new Bundle();
                    message.putString("message", "rn_control_success_message");
                    message.putString("id", root.getAppProperties().getString("id"));
                    ((AHRToNMessager) manager.getCustomOptions().getSerializable("PARAM_TO_N_MESSAGER"))
                            .onReceivedRNMessage(RN_MODULE, message, null);
                }
            }
        } else {
            throw new IllegalArgumentException("unknown call " + arg);
        }
    }

    private void tap(String target) {
        View view = find(target);
        View child = view;
        while (child.getParent() instanceof View && !(child.getParent() instanceof AdapterView)) {
            child = (View) child.getParent();
        }
        if (child.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) child.getParent();
            int position = list.getPositionForView(child);
            list.performItemClick(child, position, list.getItemIdAtPosition(position));
        } else {
            // a finger on the view reaches the nearest clickable one from it up through its parents
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // Unlike a finger on a device, no touch events are sent, so onTouch listeners and
            // pressed states are never triggered.
            view.performClick();
        }
    }

    private void back() {
        Screen screen = stack.get(stack.size() - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Leaving a screen from outside the app delivers no onActivityResult to its caller.
        // Android, by contrast, returns RESULT_CANCELED when an activity started for a result ends
        // without one.
        if (screen.external != null) {
            stack.remove(screen);
            Screen below = stack.get(stack.size() - 1);
            below.controller.restart().resume();
            below.paused = false;
        } else if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            screen.activity().onBackPressed();
        }
    }

    private Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).activity();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
            if (stack.get(i).external != null) {
                return null;
            }
        }
        return null;
    }

    private View find(String target) {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        for (View root : roots) {
            View found = find(root, target);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no visible view " + target);
    }

    private View find(View view, String target) {
        if (!view.isShown()) {
            return null;
        }
        if (target.equals(idName(view)) || view instanceof TextView && target.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, with the clock, until the app and the network have been quiet for a second. */
    private void settle() throws InterruptedException {
        long quietSince = System.nanoTime();
        for (int i = 0; i < 400 && System.nanoTime() - quietSince < 1_000_000_000L; i++) {
            int before = ShadowLog.getLogs().size() + stack.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            Thread.sleep(25);
            if (ShadowLog.getLogs().size() + stack.size() != before) {
                quietSince = System.nanoTime();
            }
        }
    }

    /** Launches what was started, delivers results, and ends finished activities. */
    private void follow() {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            System.out.println("  started: " + describe(intent));
            Screen screen = new Screen();
            screen.caller = top();
            screen.requestCode = started.requestCode;
            Class<? extends Activity> cls = activityClass(intent);
            Screen below = stack.get(stack.size() - 1);
            if (below.activity() != null && !below.paused && !below.activity().isFinishing()) {
                // An activity of this app that covers another only pauses it here, whereas Android
                // also stops an activity hidden by an opaque one.
                below.controller.pause();
                below.paused = true;
                if (cls == null) {
                    below.controller.stop();
                }
            }
            if (cls == null) {
                screen.external = intent;
                System.out.println("  (a screen outside this app: shown as started; 'back' returns)");
            } else {
                screen.controller = Robolectric.buildActivity(cls, intent).setup();
            }
            stack.add(screen);
        }
        for (int i = stack.size() - 1; i > 0; i--) {
            Screen screen = stack.get(i);
            if (screen.activity() != null && screen.activity().isFinishing()) {
                if (!screen.paused) {
                    screen.controller.pause();
                }
                screen.controller.stop().destroy();
                stack.remove(i);
                if (screen.requestCode >= 0 && screen.caller != null) {
                    ShadowActivity finished = shadowOf(screen.activity());
                    shadowOf(screen.caller).callOnActivityResult(screen.requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                Screen below = stack.get(stack.size() - 1);
                if (below.activity() != null && below.paused && i == stack.size()) {
                    below.controller.resume();
                    below.paused = false;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = info == null || info.activityInfo == null ? null
                    : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void print(String step) {
        System.out.println("== after " + step);
        Screen screen = stack.get(stack.size() - 1);
        if (screen.external != null) {
            System.out.println("top: outside this app: " + describe(screen.external));
        } else {
            Activity activity = screen.activity();
            System.out.println("top: " + activity.getClass().getSimpleName());
            printViews(activity.findViewById(android.R.id.content), "  ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getSimpleName());
            printViews(dialog.getWindow().getDecorView(), "  ");
        }
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String clipText = clip == null || clip.getItemAt(0).getText() == null ? "(no text)" : clip.getItemAt(0).getText().toString();
        if (!clipText.equals(lastClipText)) {
            System.out.println("clipboard: " + clipText);
            lastClipText = clipText;
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (; broadcastsShown < broadcasts.size(); broadcastsShown++) {
            System.out.println("broadcast: " + describe(broadcasts.get(broadcastsShown)));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (item.type >= Log.INFO || item.tag.startsWith("UserInfo") || item.tag.startsWith("AH")) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
    }

    private void printViews(View view, String indent) {
        if (view == null || !view.isShown()) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != null || text != null && !text.isEmpty()) {
            System.out.println(indent + (id == null ? "-" : id) + " " + view.getClass().getSimpleName()
                    + (text == null ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 != 0x41) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder();
        if (intent.getAction() != null) {
            sb.append("action=").append(intent.getAction()).append(' ');
        }
        if (intent.getData() != null) {
            sb.append("data=").append(intent.getData()).append(' ');
        }
        if (intent.getComponent() != null) {
            sb.append("component=").append(intent.getComponent().getShortClassName()).append(' ');
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append("extras={");
            for (String key : extras.keySet()) {
                sb.append(key).append('=').append(extras.get(key)).append(' ');
            }
            sb.append('}');
        }
        return sb.toString().trim();
    }
}
