/*
 * Runs a step-by-step questionnaire whose pages come from a JSON string passed in the launching
 * intent. parseIntentData turns that string into a list of page entries. showUserInfoFragment then
 * shows one page at a time in a UserInfoCollectPageFragment, starting with PAGE_STATUS. The
 * fragment calls back through changeNextFragment, changePreFragment and onSaveCollectInfo, and
 * onBackPressed also steps back. Moving forward pushes the current page id and the chosen button
 * onto mRecorder, stepping back pops that entry and shows its page again with the button
 * preselected, and saving passes the same stack to the upload servant.
 */
package com.calbedor.plugin.usergrowth.views.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.bean.CollectInfoListsEntity;
import com.calbedor.plugin.usergrowth.bean.PageItemEntity;
import com.calbedor.plugin.usergrowth.bean.UserInfoPageRecorder;
import com.calbedor.plugin.usergrowth.servant.UploadUserCollectInfoServant;
import com.calbedor.plugin.usergrowth.servant.UserInfoCollectServant;
import com.calbedor.plugin.usergrowth.util.SchemaUtil;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;
import com.calbedor.plugin.usergrowth.views.fragment.UserInfoCollectPageFragment;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Stack;

/**
 * 个人信息收集页面容器类
 */
public class UserInfoCollectActivity extends BaseFinalFragmentActivity implements UserInfoCollectPageFragment.IChangeFragmentListener, UserInfoCollectPageFragment.ISaveCollectInfo {


    public static final String TAG = "UserInfoCollectActivity";


    public static final String KEY_DATA = "data";


    //状态(驾驶情况)、目的(购车目的)、价格（意向价格）
    public final static int PAGE_STATUS = 1, PAGE_PURPOSE = 2, PAGE_PRICE = 3, PAGE_LABEL = 4, PAGE_PURPOSE2 = 5;

    public static final String KEY_CUR_ID = "cur_id";

    public static final String PAGE_SOURCE_USER_BACK = "user_back";
    public static final String PAGE_SOURCE_USER_SUBMIT = "user_submit";
    public static final String PAGE_SOURCE_USER_SKIP = "user_skip";

    public static final int FROM_HOT_CAR_LIST = 1;


    public static final String FROMSOURCE = "fromsource";
    public static final String FLOATINGDATA = "floatingdata";
    /**
     * Static, so the value from the latest launch is shared across instances; it is true only when
     * the fromsource extra equals FROM_HOT_CAR_LIST, and a missing extra reads as 0.
     */
    public static boolean mFromHotCarList = false;

    /**
     * Page id now on screen; onBackPressed uses it to choose between stepping back and leaving,
     * and changeNextFragment records it before moving on.
     */
    private int mLastPageId = PAGE_STATUS;

    private String mCollectInfoData;

    /**
     * Stays null when the extras or the data string are missing or parsing throws, and then
     * showUserInfoFragment finishes the activity.
     */
    private ArrayList<PageItemEntity> mCollectInfoLists;
    private UserInfoCollectPageFragment mFragment;
    /**
     * Visited pages with the newest on top, each pairing a page id with the button chosen on it.
     */
    private Stack<UserInfoPageRecorder> mRecorder = new Stack<UserInfoPageRecorder>();
    private UploadUserCollectInfoServant mUploadUserCollectInfoServant = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        LogUtil.d(TAG, "==>onCreate");

        setContentView(R.layout.userinfo_collect_container);
        parseIntentData();
        showDefaultFragment();

    }

    private void showDefaultFragment() {
        showUserInfoFragment(PAGE_STATUS, 0);
    }


    private void parseIntentData() {
        if (getIntent() == null || getIntent().getExtras() == null)
            return;

        Bundle args = getIntent().getExtras();

        int fromType = args.getInt(FROMSOURCE, 0);

        mFromHotCarList = (fromType == FROM_HOT_CAR_LIST);

        mCollectInfoData = args.getString(FLOATINGDATA, null);

        if (TextUtils.isEmpty(mCollectInfoData)) {
            LogUtil.e(TAG, "parseIntentData data is null");
            return;
        }
        try {
            CollectInfoListsEntity entity = UserInfoCollectServant.parseStringData(mCollectInfoData);
            mCollectInfoLists = entity.collectInfoLists;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSkinChangedFragmentActivity() {

    }


    /**
     * The only caller passes false, so pages are swapped without a back-stack entry and page
     * history lives in mRecorder instead.
     */
    private void replaceFragment(int resId, Fragment fragment, boolean isBackPressed) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(resId, fragment, fragment.getClass().getName());
        if (isBackPressed)
            ft.addToBackStack(fragment.getClass().getName());
        ft.commitAllowingStateLoss();

    }


    /**
     * Linear search that returns the first entry with a matching pageId, or null when the list is
     * missing or nothing matches; a null result is still placed in the fragment arguments.
     */
    private PageItemEntity getFragmentPageData(int pageId) {
        PageItemEntity pageItemEntity = null;
        if (mCollectInfoLists == null)
            return null;
        for (PageItemEntity pageItem : mCollectInfoLists) {
            if (pageItem.pageId == pageId) {
                pageItemEntity = pageItem;
                break;
            }
        }

        return pageItemEntity;
    }

    @Override
    public void onBackPressed() {

        LogUtil.d(TAG, "==>onBackPressed mLastPageId:" + mLastPageId);
        // On any page but the first, this reports the option click with -1 and shows the last
        // recorded page again, and does nothing more if the history is empty. On the first page it
        // finishes, opens the main activity and sets the recommend test user state to 2.
        if (mLastPageId != PAGE_STATUS) {

            PVUtils.pvRecSeriesPageOptionClick(mLastPageId, -1);
            UserInfoPageRecorder entity = getPreRecorder();
            if (entity != null) {
                showUserInfoFragment(entity.pageId, entity.selectBtnId);
            }
        } else {
            finish();
            SchemaUtil.startMainActivity(this);
            SpHelper.setRecommendTestUserState(2);
        }

    }

    private void showUserInfoFragment(int pageId, int selectedBtnId) {

        if (mCollectInfoLists == null) {
            finish();
            return;
        }
        LogUtil.e(TAG, "showUserInfoFragment " + pageId);
        if (SpHelper.getRecommendTestUserState() != 2)
            SpHelper.setRecommendTestUserState(2);

        if (mFragment != null) {
            getSupportFragmentManager().popBackStackImmediate();
            mFragment = null;
        }
        mFragment = new UserInfoCollectPageFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, getFragmentPageData(pageId));
        // A value of zero or less means nothing is preselected; changeNextFragment passes 0, so a
        // newly reached page opens with no choice.
        if (selectedBtnId > 0)
            args.putInt(KEY_CUR_ID, selectedBtnId);

        mFragment.setArguments(args);
        mFragment.setChangeFragmentListener(this);
        mFragment.setCollectInfoListener(this);
        replaceFragment(R.id.fragment_container, mFragment, false);
        mLastPageId = pageId;

    }

    private void saveLastRecorder(int pageId, int selectedBtnId) {
        UserInfoPageRecorder recorder = new UserInfoPageRecorder(pageId, selectedBtnId);
        mRecorder.push(recorder);
    }

    /**
     * Returns and removes the top entry, or returns null on an empty stack; after visiting A and
     * then B, it returns the entry recorded for A.
     */
    private UserInfoPageRecorder getPreRecorder() {
        UserInfoPageRecorder recorder = null;

        try {
            if (mRecorder != null) {
                if (!mRecorder.empty()) {
                    recorder = mRecorder.peek();
                    mRecorder.pop();
                }

            }
        } catch (EmptyStackException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recorder;

    }


    @Override
    public void onSaveCollectInfo(int[] ids) {
        // Built anew from mRecorder and the ids of each call, so a later save uploads its own ids.
        mUploadUserCollectInfoServant = new UploadUserCollectInfoServant(mRecorder, ids);
        mUploadUserCollectInfoServant.run();
    }

    /**
     * Records the page being left together with the button picked on it, so going back can restore
     * that choice. Example: picking button 7 on PAGE_STATUS and then moving on pushes (1, 7), and
     * going back pops it and shows page 1 with button 7 selected.
     */
    @Override
    public void changeNextFragment(int nextPageId, int selectedBtnId) {

        saveLastRecorder(mLastPageId, selectedBtnId);
        showUserInfoFragment(nextPageId, 0);
    }

    /**
     * currentPageId is ignored; the target page comes only from the history stack.
     */
    @Override
    public void changePreFragment(int currentPageId) {
        UserInfoPageRecorder entity = getPreRecorder();
        if (entity != null) {
            showUserInfoFragment(entity.pageId, entity.selectBtnId);
        }
    }
}
