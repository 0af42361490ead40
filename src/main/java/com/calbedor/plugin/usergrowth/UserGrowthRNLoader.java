/*
 * Loads the UserGrowth_Pages React Native bundle on request and mounts a controller component in a
 * new root view for each request. loadRNPages asks the bundle update manager to get or install the
 * bundle. On success it posts realStartLoadRNPages to the main looper, which builds an instance
 * manager with the packages and both messengers. It then raises the manager's retain count, starts
 * the controller with a fresh id and the window type, and records the pair under that id in
 * reactResourceMap. When JS reports success for an id, destroyRNController unmounts that view,
 * releases the retain count and drops the entry.
 */
package com.calbedor.plugin.usergrowth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calbedor.business.rnupdate.listener.IRNBundleInstallListener;
import com.calbedor.business.rnupdate.manager.AHRNDirManager;
import com.calbedor.business.rnupdate.manager.RNBundleUpdateManager;
import com.calbedor.common.reactnative.preload.manager.AHRNInstanceManager;
import com.calbedor.mainlib.business.reactnative.base.core.AHBaseReactPackage;
import com.calbedor.mainlib.business.reactnative.base.instance.AHReactInstanceManagerBuilder;
import com.calbedor.mainlib.business.reactnative.base.instance.IReactInstanceBuilderListener;
import com.calbedor.mainlib.business.reactnative.base.reactpackage.AHCommonReactPackage;
import com.calbedor.mainlib.business.reactnative.module.LogUtil;
import com.calbedor.mainlib.business.reactnative.module.message.AHNToRMessager;
import com.calbedor.mainlib.business.reactnative.module.message.AHRToNMessager;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserGrowthRNLoader {
    private final String TAG = UserGrowthRNLoader.class.getSimpleName();

    /**
     * The bundle name is used to find or install the bundle, to name the .jsbundle file, and to
     * filter incoming JS messages.
     */
    private final String USER_GROWTH_MODULE_NAME = "UserGrowth_Pages";
    /**
     * These values only travel to JS as the windowType launch prop; nothing in this class branches
     * on them.
     */
    public static final int WINDOW_TYPE_FOR_HOME_SIGN_IN = 1;
    public static final int WINDOW_TYPE_FOR_CLIPBOARD = 2;
    public static final int WINDOW_TYPE_FOR_PC_SIGN_IN = 3;
    /**
     * This is the JS component started in each root view, which differs from the bundle name
     * above.
     */
    private final String RN_CONTROL_MODULE_NAME = "PopupWindowController";
    private final String RN_CONTROL_SUCCESS_MESSAGE = "rn_control_success_message";
    /**
     * The JS side must echo this id back in its success message so that the matching root view can
     * be torn down.
     */
    private final String RN_LOAD_ID = "id";
    private final String RN_WINDOW_TYPE = "windowType";

    /**
     * Each successful mount adds one entry under its random id. Entries are removed only by
     * destroyRNController, so a controller that never reports success keeps its view and retain
     * count.
     */
    private Map<String, ReactResource> reactResourceMap = new HashMap<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the two objects that teardown needs: the view to unmount and the manager whose retain
     * count must be released.
     */
    class ReactResource {
        ReactRootView rootView;
        ReactInstanceManager instanceManager;

        ReactResource(ReactRootView rootView, ReactInstanceManager instanceManager) {
            this.rootView = rootView;
            this.instanceManager = instanceManager;
        }
    }

    private UserGrowthRNLoader() {

    }

    public static UserGrowthRNLoader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class creates the singleton on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final UserGrowthRNLoader instance = new UserGrowthRNLoader();
    }

    /**
     * Calls are not de-duplicated, so each successful install callback mounts one more controller
     * for the given window type.
     */
    public void loadRNPages(final Context context, final int windowType) {
        RNBundleUpdateManager.getInstance().getOrInstallBundleInfo(USER_GROWTH_MODULE_NAME, new IRNBundleInstallListener() {
            @Override
            public void onBundleInstall(String modelName, String version) {
                LogUtil.i(TAG, modelName + " install success version:" + version);

                // Posting moves the build onto the main looper, whatever thread the install
                // callback arrives on.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        realStartLoadRNPages(context, windowType);
                    }
                });
            }

            @Override
            public void onError(String modelName, int errorCode, String errorInfo) {
                // On failure the error is only logged; nothing is built or mounted.
                LogUtil.i(TAG, modelName + " install onError:" + errorCode + " " + errorInfo);
            }

            @Override
            public void complete() {
                LogUtil.i(TAG, USER_GROWTH_MODULE_NAME + " install complete");
            }
        }, true);
    }

    private void realStartLoadRNPages(final Context context, final int windowType) {
        AHRToNMessager ahrToNMessager = new AHRToNMessager() {
            @Override
            public void onReceivedRNMessage(String moduleName, Bundle bundle, Bundle bundle1) {
                // Messages from other modules, or with no payload, are ignored.
                if (!USER_GROWTH_MODULE_NAME.equals(moduleName) || bundle == null) {
                    return;
                }
                String message = bundle.getString("message");
                if (RN_CONTROL_SUCCESS_MESSAGE.equals(message)) {
                    destroyRNController(bundle);
                }
            }
        };

        AHNToRMessager ahnToRMessager = new AHNToRMessager();

        Bundle customOptions = new Bundle();
        customOptions.putString("PARAM_MODULE_NAME", USER_GROWTH_MODULE_NAME);
        // The version is read from the installed bundle directory and handed to the instance
        // through the custom options.
        customOptions.putString("PARAM_MODULE_VERSION", AHRNDirManager.getModuleVersion(USER_GROWTH_MODULE_NAME));
        customOptions.putSerializable("PARAM_TO_N_MESSAGER", ahrToNMessager);
        customOptions.putSerializable("PARAM_TO_R_MESSAGER", ahnToRMessager);

        final AHReactInstanceManagerBuilder builder = new AHReactInstanceManagerBuilder()
                .setModuleName(USER_GROWTH_MODULE_NAME)
                .setFileName(USER_GROWTH_MODULE_NAME + ".jsbundle")
                .setJSMainModulePath("index")
                .addPackages(getReactPackages(context))
                .setPerformanceTest(true)
                .setCustomOptions(customOptions);
        // An exception thrown synchronously by build is logged and swallowed, and no entry is
        // added to the map.
        try {
            builder.build(new IReactInstanceBuilderListener() {
                @Override
                public void onInstanceMangerBuilder(ReactInstanceManager reactInstanceManager) {
                    LogUtil.i(TAG, "UserGrowth_Pages build reactInstanceManager success");

                    // If the manager is null, nothing is mounted and nothing is recorded.
                    if (reactInstanceManager != null) {
                        // Each AHBaseReactPackage gets a reference to the new manager; other
                        // package types are left unchanged.
                        List<ReactPackage> reactPackageList = builder.getReactPackages();
                        if (reactPackageList != null) {
                            for (ReactPackage reactPackage : reactPackageList) {
                                if (reactPackage != null && reactPackage instanceof AHBaseReactPackage) {
                                    ((AHBaseReactPackage) reactPackage).setReactInstanceManager(reactInstanceManager);
                                }
                            }
                        }

                        ReactRootView reactRootView = new ReactRootView(context);
                        // A random id per mount keeps concurrent windows apart, so one window's
                        // success message tears down only its own view.
                        String id = UUID.randomUUID().toString();
                        Bundle bundle = new Bundle();
                        bundle.putString(RN_LOAD_ID, id);
                        bundle.putInt(RN_WINDOW_TYPE, windowType);

                        // The retain count is raised before the view starts. The matching decrease
                        // is in destroyRNController.
                        AHRNInstanceManager.getInstance().increaseInstanceRetainCount(reactInstanceManager);

                        reactRootView.startReactApplication(reactInstanceManager, RN_CONTROL_MODULE_NAME, bundle);

                        // Registering the view makes it reachable for teardown by id.
                        reactResourceMap.put(id, new ReactResource(reactRootView, reactInstanceManager));

                        LogUtil.i(TAG, "UserGrowth_Pages start react application id:" + id + " windowType:" + windowType);
                    }
                }

                @Override
                public void onError() {
                    LogUtil.i(TAG, "UserGrowth_Pages build reactInstanceManager error");
                }
            });

        } catch (Exception e) {
            LogUtil.i(TAG, "UserGrowth_Pages build reactInstanceManager exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reads the id from the success message and tears down the matching mount on the main looper.
     * An empty or unknown id returns early, so a repeated success message for the same id does
     * nothing after the first removal.
     */
    private void destroyRNController(final Bundle bundle) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String id = bundle.getString(RN_LOAD_ID);
                LogUtil.i(TAG, "UserGrowth_Pages receive react message id:" + (id != null ? id : ""));
                if (TextUtils.isEmpty(id) || !reactResourceMap.containsKey(id)) {
                    return;
                }
                ReactResource reactResource = reactResourceMap.get(id);
                if (reactResource != null) {
                    if (reactResource.rootView != null) {
                        reactResource.rootView.unmountReactApplication();
                    }
                    if (reactResource.instanceManager != null) {
                        AHRNInstanceManager.getInstance().decreaseInstanceRetainCount(reactResource.instanceManager);
                    }

                    reactResourceMap.remove(id);

                    LogUtil.i(TAG, "UserGrowth_Pages unmount react application id:" + id);
                }
            }
        });
    }

    /**
     * Returns null when context is null. Otherwise it returns the main package, configured with
     * the application's Fresco caches, followed by the common package.
     */
    private List<ReactPackage> getReactPackages(Context context) {
        List<ReactPackage> reactPackageList = null;
        if (context != null) {
            reactPackageList = new ArrayList<>();
            MainPackageConfig config = new MainPackageConfig.Builder()
                    .setFrescoConfig(AHBaseApplication.getInstance().getConfigureCaches(context))
                    .build();
            MainReactPackage mainReactPackage = new MainReactPackage(config);
            reactPackageList.add(mainReactPackage);
            reactPackageList.add(new AHCommonReactPackage());
        }
        return reactPackageList;
    }
}
