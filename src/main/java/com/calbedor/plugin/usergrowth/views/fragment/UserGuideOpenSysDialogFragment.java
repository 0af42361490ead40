package com.calbedor.plugin.usergrowth.views.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.mainlib.common.panel.PopHelper;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.usergrowth.model.NotificationGuideManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Host with no layout. It asks NotificationGuideManager to show the guide dialog chosen by the
 * "dialogType" extra, and finishes once the user comes back from system settings.
 */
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
            // A missing extra defaults to 0, the main guide. Type 1 and any other value show
            // nothing.
            int dialogType = intent.getIntExtra("dialogType",0);
            if(dialogType==3){
                NotificationGuideManager.showGuideDialogForArticle(getActivity());
            }else if(dialogType==0){
                NotificationGuideManager.showGuideDialogForMain(getActivity());
            }else if(dialogType==2){
                NotificationGuideManager.showGuideDialogForTieZi(getActivity());
            }
        }
    }

    @Override
    public void onBackPressed() {
        releasePopId();
        finishActivity();
    }

    private void releasePopId(){
        // Request 5 is dismissed only when the manager's setting-back flag equals 1.
        if(NotificationGuideManager.getSettingBackFlag() == 1){
            PopHelper.requestDismiss(5);
        }
    }

    private void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again on return from system settings. The pop id is then released and the
        // manager notified before the activity ends.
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
