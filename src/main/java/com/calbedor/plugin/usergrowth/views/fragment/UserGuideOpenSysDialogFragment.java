/*
 * Has no view of its own: onCreate reads a dialog type from the host activity's intent and asks
 * NotificationGuideManager to show the matching guide in that activity. When the activity starts
 * again while NotificationGuideManager.isSettingBack is set, onStart frees the pop id if needed,
 * lets the manager handle the return, and finishes. onDestroy forwards to the manager's onDestory.
 */
package com.calbedor.plugin.usergrowth.views.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.usergrowth.model.NotificationGuideManager;
import com.calbedor.plugin.usergrowth.views.activity.GuideUserActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserGuideOpenSysDialogFragment extends BaseFragment {

    // join point descriptor for the traced onCreate
    private static JoinPoint.StaticPart onCreatePoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UserGuideOpenSysDialogFragment.java", UserGuideOpenSysDialogFragment.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.calbedor.plugin.usergrowth.views.fragment.UserGuideOpenSysDialogFragment", "android.os.Bundle",
                "savedInstanceState", "", "void"), 25);
    }

    @Override
    public void onSkinChangedFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        super.onCreate(savedInstanceState);
        Intent intent= getActivity().getIntent();
        if(intent!=null){
            // A missing extra defaults to the main guide. Any other type shows nothing.
            int dialogType = intent.getIntExtra(GuideUserActivity.PARAM_STRING_DIALOG_TYPE, GuideUserActivity.DIALOG_TYPE_FOR_MAIN);
            if(dialogType==GuideUserActivity.DIALOG_TYPE_FOR_ARTICLE){
                NotificationGuideManager.showGuideDialogForArticle(getActivity());
            }else if(dialogType==GuideUserActivity.DIALOG_TYPE_FOR_MAIN){
                NotificationGuideManager.showGuideDialogForMain(getActivity());
            }else if(dialogType==GuideUserActivity.DIALOG_TYPE_FOR_TIEZI){
                NotificationGuideManager.showGuideDialogForTieZi(getActivity());
            }
        }
    }

    /**
     * Unlike the other prompts, this calls finish without checking whether the activity is already
     * finishing.
     */
    @Override
    public void onBackPressed() {
        releasePopId();
        finishActivity();
    }

    private void releasePopId(){
        // The pop id is freed only when the settings page was opened from the main-page guide.
        if(NotificationGuideManager.getSettingBackFlag() == NotificationGuideManager.SETTINGBACK_FROM_MAIN){
            PopHelper.requestDismiss(NotificationGuideManager.POP_ID);
        }
    }

    private void finishActivity() {
        getActivity().finish();
    }

    /**
     * onStart also runs on the first start, so the close happens only when the static
     * isSettingBack flag says the user is coming back. releasePopId runs first because it reads
     * the manager's setting-back flag before NotificationGuideManager.onStart is called.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(NotificationGuideManager.isSettingBack){
            releasePopId();
            NotificationGuideManager.onStart();
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationGuideManager.onDestory();
    }
}
