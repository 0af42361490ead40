package com.calbedor.mainlib.business.ui.selectimg.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Stand-in for the host's list adapter base: a BaseAdapter over mList.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
    protected List<T> mList;

    public ArrayListAdapter(Activity activity) {
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
