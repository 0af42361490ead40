/*
 * Binds a list of ItemEntity options to selectable rows and tracks which rows the user has
 * toggled. A row is drawn as selected when its flag in mChecked is set or its btnId equals the
 * button id given at construction. setChecked flips one flag, adjusts a running count and redraws
 * the list.
 */
package com.calbedor.plugin.usergrowth.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.bean.ItemEntity;

import java.util.ArrayList;

/**
 * 个人信息收集框适配器
 */
public class UserInfoCollectAdapter extends ArrayListAdapter<ItemEntity> {

    public ArrayList<Boolean> getCheckedList() {
        return mChecked;
    }

    static class ViewHolder {
        RelativeLayout item;
        CheckedTextView name;
        ImageView mask;
    }

    /**
     * Holds one flag per list position, all false at first; it stays null when the list is null or
     * empty, and then getView binds no data.
     */
    private ArrayList<Boolean> mChecked;

    /**
     * mBtnId marks a preselected button that is drawn as selected but is not counted in
     * mSelectedNum.
     */
    private int mBtnId, mSelectedNum;

    private Context mContext;

    private LayoutInflater mInflater;


    public UserInfoCollectAdapter(Activity context, ArrayList<ItemEntity> list, int selectedBtnId) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mBtnId = selectedBtnId;
        this.setList(list);
        initCheckedState();

    }


    private void initCheckedState() {
        if (mList == null || mList.size() <= 0)
            return;

        mChecked = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            mChecked.add(false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Each row is inflated once and then reuses its ViewHolder through the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.help_item, null);
            holder.item = convertView.findViewById(R.id.item);
            holder.name = convertView.findViewById(R.id.name);
            holder.mask = convertView.findViewById(R.id.mask);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position check keeps a mismatch between the list and the flags from throwing; rows
        // outside the flags keep whatever the reused view last showed.
        if (mList != null && mChecked != null && position >= 0 && position < mChecked.size()) {
            ItemEntity entity = mList.get(position);
            holder.name.setText(entity.btnName);


            if (mChecked.get(position) || (entity.btnId == mBtnId)) {
                holder.item.setBackgroundResource(R.drawable.item_stroke_selected);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.color01));
                holder.mask.setVisibility(View.VISIBLE);
            } else {
                holder.item.setBackgroundResource(R.drawable.help_item_selector);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.color02));
                holder.mask.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Toggles the flag at position and updates the count, ignoring positions out of range.
     * Example: tapping position 2 twice moves the count from 0 to 1 and back to 0.
     */
    public void setChecked(int position) {

        if (mChecked == null || position < 0 || position >= mChecked.size())
            return;
        boolean status = mChecked.get(position);
        mChecked.set(position, !status);
        if (mList == null || position < 0 || position >= mList.size())
            return;

        if (mChecked.get(position)) {
            mSelectedNum++;
        } else {
            mSelectedNum--;
        }

        notifyDataSetChanged();

    }

    /**
     * Counts only rows that were turned on through setChecked.
     */
    public int getCheckedNum() {
        return mSelectedNum;
    }

}
