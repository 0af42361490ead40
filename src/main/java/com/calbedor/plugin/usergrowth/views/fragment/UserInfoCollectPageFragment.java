/*
 * Shows one page of a multi-page user info questionnaire. onCreate reads a PageItemEntity and the
 * previously chosen button id from the fragment arguments. onCreateView then picks a layout by
 * page id and binds the items to a UserInfoCollectAdapter, in a list or, on the label page, a
 * grid. An item click marks the item checked, and if the item names a next page it asks the
 * IChangeFragmentListener to switch pages. The status page offers a skip that opens the main
 * activity, while other pages go back, and the label page's collect button opens the main activity
 * and hands the checked label ids to the ISaveCollectInfo listener.
 */
package com.calbedor.plugin.usergrowth.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.bean.ItemEntity;
import com.calbedor.plugin.usergrowth.bean.PageItemEntity;
import com.calbedor.plugin.usergrowth.servant.UserSkipCollectServant;
import com.calbedor.plugin.usergrowth.util.SchemaUtil;
import com.calbedor.plugin.usergrowth.util.pv.PVUtils;
import com.calbedor.plugin.usergrowth.views.activity.UserInfoCollectActivity;
import com.calbedor.plugin.usergrowth.views.adapter.UserInfoCollectAdapter;

import java.util.ArrayList;

/**
 * 用户信息收集页面
 */
public class UserInfoCollectPageFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final String TAG = "UserInfoCollectPageFragment";

    private FragmentActivity mContext;
    private View mRootView;

    /**
     * Button id chosen on the previous page, read from KEY_CUR_ID with a default of 0, and handed
     * to the adapter when it is built.
     */
    private int mSelectedBtnId;

    /**
     * Stays at its default of 0 when the arguments or the entity are missing, and decides the
     * layout, the views that are wired up and the page-view key.
     */
    private int mPageId;
    private String mTitle;
    private PageItemEntity mPageInfoEntity;
    private UserInfoCollectAdapter mAdapter;
    /**
     * Replaced by the entity's item list in onCreate, so this empty list is used only when no
     * entity arrives.
     */
    private ArrayList<ItemEntity> mData = new ArrayList<ItemEntity>();

    private LinearLayout mSkipView;
    private TextView mTitleView;
    private ListView mListView;
    private ImageView mBackView;

    private TextView mCollectView;
    private GridView mGridView;

    /**
     * Kept as one instance so a new message replaces the text shown rather than stacking further
     * toasts.
     */
    private Toast mToast;

    /**
     * The host implements this: changeNextFragment gets the target page id and the clicked item's
     * btnId, and changePreFragment gets the id of the page being left.
     */
    public interface IChangeFragmentListener {
        void changeNextFragment(int pageId, int selectedBtnId);
        void changePreFragment(int pageId);
    }

    /**
     * Receives the array from getUserLabel, which can be null.
     */
    public interface ISaveCollectInfo{
        void onSaveCollectInfo(int[] userLabel);
    }
    private IChangeFragmentListener changeFragmentListener;
    private ISaveCollectInfo mSaveCollectInfoListener;

    public void setChangeFragmentListener(IChangeFragmentListener changeFragmentListener) {
        this.changeFragmentListener = changeFragmentListener;
    }

    public void setCollectInfoListener(ISaveCollectInfo listener) {
        mSaveCollectInfoListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, ">>onCreate");
        mContext = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mPageInfoEntity = bundle.getParcelable(UserInfoCollectActivity.KEY_DATA);
            mSelectedBtnId = bundle.getInt(UserInfoCollectActivity.KEY_CUR_ID, 0);
            // Returning here leaves the title, page id and data at their defaults.
            if (null == mPageInfoEntity) {
                LogUtil.e(TAG, "pageInfoEntity is null, return");
                return;
            }

            mTitle = mPageInfoEntity.title;
            mPageId = mPageInfoEntity.pageId;

            mData = mPageInfoEntity.itemEntities;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getFragmentLayout();
        // An unrecognised page id resolves to 0, so no view is created and initView never runs.
        if (layoutId == 0) {
            return null;
        }
        mRootView = inflater.inflate(layoutId, container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with pvPageSeriesEnd in onPause, so each visible stretch of this page is timed
        // under its page id.
        PVUtils.pvPageSeriesStart(mPageId);
    }

    @Override
    public void onPause() {
        super.onPause();
        PVUtils.pvPageSeriesEnd(mPageId);
    }

    public void onSkinChangedFragment() {

    }

    private int getFragmentLayout() {
        String descTip;
        int id = 0;

        // PAGE_PURPOSE and PAGE_PURPOSE2 share the same layout, and descTip serves only the log
        // line below.
        switch (mPageId) {
            case UserInfoCollectActivity.PAGE_STATUS:
                id = R.layout.userinfo_collect_page1;
                descTip = "目前状态页面";
                break;
            case UserInfoCollectActivity.PAGE_PURPOSE:
            case UserInfoCollectActivity.PAGE_PURPOSE2:
                id = R.layout.userinfo_collect_page2;
                descTip = "目前想做页面" + mPageId;
                break;
            case UserInfoCollectActivity.PAGE_PRICE:
                id = R.layout.userinfo_collect_page3;
                descTip = "价格区间页面";
                break;
            case UserInfoCollectActivity.PAGE_LABEL:
                id = R.layout.userinfo_collect_page4;
                descTip = "兴趣标签页面";
                break;
            default:
                descTip = "选择页面错误";
                break;
        }

        LogUtil.e(TAG,"=====> getFragment layout id pageId is:"+mPageId+" "+descTip);

        return id;
    }

    private void initView() {

        // Only the status page has a skip group, and every other page has a back arrow; each id
        // must exist in the layout chosen by getFragmentLayout.
        if (UserInfoCollectActivity.PAGE_STATUS == mPageId) {
            mSkipView = mRootView.findViewById(R.id.skip_group);
            mSkipView.setOnClickListener(this);
        } else {
            mBackView = mRootView.findViewById(R.id.back);
            mBackView.setOnClickListener(this);
        }

        mTitleView = mRootView.findViewById(R.id.title);
        mTitleView.setText(mTitle);
        mAdapter = new UserInfoCollectAdapter(mContext, mData, mSelectedBtnId);
        // The label page uses a grid and a collect button, and every other page uses a list.
        if (UserInfoCollectActivity.PAGE_LABEL == mPageId) {
            mGridView = mRootView.findViewById(R.id.grid_view);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(this);
            mCollectView = mRootView.findViewById(R.id.collect_view);
            mCollectView.setOnClickListener(this);
        } else {
            mListView = mRootView.findViewById(R.id.list);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
    }

    /**
     * 兴趣标签获取用户选中的所有标签
     */
    public int[] getUserLabel(){
        if(null == mAdapter){
            return null;
        }
        ArrayList<ItemEntity> itemList = (ArrayList<ItemEntity>)mAdapter.getList();
        ArrayList<Boolean> checkedList = mAdapter.getCheckedList();
        // The checked flags must line up index for index with the items, otherwise no labels are
        // returned.
        if(null == checkedList || checkedList.size() != itemList.size()){
            LogUtil.e(TAG,"getUserLabel error!");
            return null;
        }
        int length = itemList.size();
        // The array has one slot per item rather than per checked item, so unchecked items or
        // items with a btnId of 0 or less leave 0. For example, btnIds 5, 6 and 7 with the second
        // and third checked give [0, 6, 7].
        int[] userLabel = new int[length];
        for(int i=0;i<length;i++){
            ItemEntity itemEntity = itemList.get(i);
            if(checkedList.get(i) && itemEntity.btnId > 0){
                userLabel[i] = itemEntity.btnId;
            }
        }
        return userLabel;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.skip_group) {
            // Skipping leaves for the main activity, reports the skip, and logs the click with
            // option -1.
            startMainActivity(null);
            UserSkipCollectServant servant = new UserSkipCollectServant();
            servant.report();
            PVUtils.pvRecSeriesPageOptionClick(UserInfoCollectActivity.PAGE_STATUS , -1);
        }
        else if(id == R.id.back){
            if(null != changeFragmentListener){
                changeFragmentListener.changePreFragment(mPageId);
            }
            // The value -1 marks clicks that are not an option, while item clicks report
            // position+1.
            PVUtils.pvRecSeriesPageOptionClick(mPageId , -1);
        }
        else if(id == R.id.collect_view){

            LogUtil.d("UserInfoCollect","getCheckedNum "+mAdapter.getCheckedNum());
            // If no label is checked, only a toast is shown and the page stays open.
            if(null != mAdapter && mAdapter.getCheckedNum() == 0){
                showToast("请选择您感兴趣的标签");
                return;
            }
            // The main activity is started before the labels are handed to the listener.
            startMainActivity(null);

            if(null != mSaveCollectInfoListener){
                mSaveCollectInfoListener.onSaveCollectInfo(getUserLabel());
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the clicking view's own adapter, which is mAdapter.
        ItemEntity entity = (ItemEntity) parent.getAdapter().getItem(position);
        if (null == entity) {
            return;
        }
        LogUtil.d(TAG,"onItemClick currentPageId:"+mPageId+" position:"+position+" nextPage:"+entity.nextPageId);
        if(null != mAdapter){
            mAdapter.setChecked(position);
        }
        // Only items with a positive nextPageId move to another page, and the clicked btnId
        // travels along as the next page's selected id.
        if(null != changeFragmentListener && entity.nextPageId > 0){
            changeFragmentListener.changeNextFragment(entity.nextPageId, entity.btnId);
        }

        // On the label page each toggle refreshes the collect button's look.
        if(UserInfoCollectActivity.PAGE_LABEL == mPageId){
            checkCollectButton();
        }
        // position+1 makes the reported options 1-based.
        PVUtils.pvRecSeriesPageOptionClick(mPageId , position+1);
    }

    public void showToast(String str){
        if(null != mToast){
            mToast.setText(str);
        } else {
            mToast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    private void checkCollectButton(){
        if(null == mCollectView || null == mAdapter){
            return;
        }
        // The background only shows whether any label is checked, and the click handler repeats
        // the count check on its own.
        if(mAdapter.getCheckedNum() > 0){
            mCollectView.setBackgroundResource(R.drawable.collect_button_enable);
        } else {
            mCollectView.setBackgroundResource(R.drawable.collect_button_disable);
        }
    }

    /**
     * 启动主页面
     */
    private void startMainActivity(Bundle bundle) {
        Activity activity = getActivity();
        // Skips the launch when the fragment is detached or being removed, because getActivity can
        // then be null.
        if(isAdded() && !isRemoving() && activity != null) {
            SchemaUtil.startMainActivity(mContext);
            activity.finish();
        }
    }
}
