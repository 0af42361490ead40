/*
 * Hosts one guide fragment inside a transparent window with no open or close animation. The dialog
 * type in the launching intent picks the fragment. Callers start it through an invoke overload,
 * which puts the type, and for three overloads an entity, into the intent. onCreate reads the
 * type, builds the matching fragment, keeps it in its field and adds it to fl_content. Back
 * presses and clipboard refreshes then go to whichever fragment field was set.
 */
package com.calbedor.plugin.usergrowth.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.bean.BaseEntity;
import com.calbedor.plugin.usergrowth.bean.ClipboardEntity;
import com.calbedor.plugin.usergrowth.bean.NotificationEntity;
import com.calbedor.plugin.usergrowth.model.ClipboardDialogManager;
import com.calbedor.plugin.usergrowth.views.fragment.ClipboardFragment;
import com.calbedor.plugin.usergrowth.views.fragment.NotificationFragment;
import com.calbedor.plugin.usergrowth.views.fragment.PCSignInFragment;
import com.calbedor.plugin.usergrowth.views.fragment.UserGuideOpenSysDialogFragment;

public class GuideUserActivity extends BaseCustomActivity {


    /**
     * Each of these three types gets a fragment of its own in onCreate.
     */
    public static final int DIALOG_TYPE_FOR_CLIPBOARD = 7;
    public static final int DIALOG_TYPE_FOR_PC_SIGN_IN = 8;
    public static final int DIALOG_TYPE_FOR_NOTIFICATION = 9;

    /**
     * Types 0, 3 and 2 all share UserGuideOpenSysDialogFragment, and 0 is also the default when
     * the intent has no type.
     */
    public static final int DIALOG_TYPE_FOR_MAIN = 0;
    public static final int DIALOG_TYPE_FOR_ARTICLE = 3;
    public static final int DIALOG_TYPE_FOR_TIEZI = 2;

    /**
     * These are the extra keys used by the invoke overloads; onCreate reads only the dialog type
     * key.
     */
    public static final String PARAM_STRING_DIALOG_TYPE = "dialogType";
    public static final String PARAM_STRING_SIGNIN_ENTITY = "signin";
    public static final String PARAM_STRING_CLIPBOARD_ENTITY = "clipboard";

    public static final String PARAM_STRING_NOTIFICATION_ENTITY = "notification";

    /**
     * At most one of these four is set, in onCreate, and the rest stay null for the life of the
     * instance.
     */
    private UserGuideOpenSysDialogFragment mUserGuideOpenSysDialogFragment;
    private ClipboardFragment mClipboardFragment;
    private PCSignInFragment mPCSignInFragment;
    private NotificationFragment mNotificationFragment;

    /**
     * A null context is ignored. FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity
     * context such as a service or receiver.
     */
    public static void invoke(Context ctx, int dialogType) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, GuideUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(PARAM_STRING_DIALOG_TYPE, dialogType);
            ctx.startActivity(intent);
        }
    }

    /**
     * Same as the plain overload, but the entity goes under the signin key.
     */
    public static void invoke(Context ctx, int dialogType, BaseEntity entity) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, GuideUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(PARAM_STRING_DIALOG_TYPE, dialogType);
            intent.putExtra(PARAM_STRING_SIGNIN_ENTITY, entity);
            ctx.startActivity(intent);
        }
    }

    /**
     * The entity goes under the clipboard key.
     */
    public static void invoke(Context ctx, int dialogType, ClipboardEntity entity) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, GuideUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(PARAM_STRING_DIALOG_TYPE, dialogType);
            intent.putExtra(PARAM_STRING_CLIPBOARD_ENTITY, entity);
            ctx.startActivity(intent);
        }
    }

    /**
     * The entity goes under the notification key.
     */
    public static void invoke(Context ctx, int dialogType, NotificationEntity entity) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, GuideUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(PARAM_STRING_DIALOG_TYPE, dialogType);
            intent.putExtra(PARAM_STRING_NOTIFICATION_ENTITY, entity);
            ctx.startActivity(intent);
        }
    }

    /**
     * Passing 0, 0 turns off the transition, and super is not called, so the base class animation
     * is skipped.
     */
    @Override
    protected void onCreateAnim() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected void finishAnim() {
        overridePendingTransition(0, 0);
    }

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    /**
     * super is not called, so the back key does not finish the activity by itself. It is passed on
     * to each fragment field that is non-null, which is at most one.
     */
    @Override
    public void onBackPressed() {
        if (mUserGuideOpenSysDialogFragment != null) {
            mUserGuideOpenSysDialogFragment.onBackPressed();
        }

        if (mClipboardFragment != null){
            mClipboardFragment.onBackPressed();
        }

        if (mPCSignInFragment != null){
            mPCSignInFragment.onBackPressed();
        }

        if (mNotificationFragment != null) {
            mNotificationFragment.onBackPressed();
        }
    }

    /**
     * Refreshes only when the fragment now in fl_content is the one this activity created for the
     * clipboard type.
     */
    public void updateClipboardShow(ClipboardEntity entity){
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (fragment == mClipboardFragment){
            mClipboardFragment.refresh(entity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragment is restored: the one guide fragment is made anew from the intent
        // below, also after a rotation, and the fields point at it.
        super.onCreate(null);
        setContentView(R.layout.activity_guide_user);
        //内容区背景设为透明
        getWindow().getDecorView().findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives DIALOG_TYPE_FOR_MAIN, so the general guide fragment is shown.
            int dialogType = intent.getIntExtra(PARAM_STRING_DIALOG_TYPE, DIALOG_TYPE_FOR_MAIN);
            // A type outside the seven constants matches no case, and no fragment is added, which
            // leaves an empty transparent window.
            switch (dialogType) {
                case DIALOG_TYPE_FOR_MAIN:
                case DIALOG_TYPE_FOR_ARTICLE:
                case DIALOG_TYPE_FOR_TIEZI:
                    mUserGuideOpenSysDialogFragment = new UserGuideOpenSysDialogFragment();
                    addFragment(mUserGuideOpenSysDialogFragment);
                    break;
                case DIALOG_TYPE_FOR_CLIPBOARD:
                    mClipboardFragment = new ClipboardFragment();
                    addFragment(mClipboardFragment);
                    // Hands this activity to ClipboardDialogManager, and only for the clipboard
                    // type.
                    ClipboardDialogManager.setPageActivity(this);
                    break;
                case DIALOG_TYPE_FOR_PC_SIGN_IN:
                    mPCSignInFragment = new PCSignInFragment();
                    addFragment(mPCSignInFragment);
                    break;
                case DIALOG_TYPE_FOR_NOTIFICATION:
                    mNotificationFragment = new NotificationFragment();
                    addFragment(mNotificationFragment);
                    break;
            }
        }

    }

    /**
     * Uses add rather than replace, which is fine because onCreate adds exactly one fragment.
     * commit is asynchronous, so findFragmentById sees the fragment only once the transaction has
     * run.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_content, fragment);
        fragmentTransaction.commit();
    }
}
