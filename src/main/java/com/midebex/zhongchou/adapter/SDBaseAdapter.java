package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the model list, and hands each row and its model to
 * getItemView.
 */
public abstract class SDBaseAdapter<T> extends BaseAdapter {

    protected List<T> mListModel;
    protected Activity mActivity;
    protected LayoutInflater mInflater;

    public SDBaseAdapter(List<T> listModel, Activity activity) {
        // A null list becomes an empty one, so getCount and getItem never see null.
        mListModel = listModel != null ? listModel : new ArrayList<T>();
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    /** Shows a new list. */
    public void updateListViewData(List<T> listModel) {
        mListModel = listModel != null ? listModel : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Puts the new page into the screen's own list (appended when loading more, replacing it
     * otherwise) and shows that list.
     */
    public void updateListOriAndNew(List<T> listOri, List<T> listNew, boolean isLoadMore) {
        if (!isLoadMore) {
            // listOri must not be null. It is changed in place and then becomes mListModel, so the
            // screen and the adapter hold the same list.
            listOri.clear();
        }
        if (listNew != null) {
            listOri.addAll(listNew);
        }
        updateListViewData(listOri);
    }

    public List<T> getData() {
        return mListModel;
    }

    @Override
    public int getCount() {
        return mListModel.size();
    }

    @Override
    public T getItem(int position) {
        return mListModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, getItem(position));
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent, T model);
}
