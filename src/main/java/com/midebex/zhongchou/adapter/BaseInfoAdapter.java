/*
 * Base ListView/GridView adapter that keeps rows in a list and refreshes the view after each edit.
 * The list starts empty or is the caller's list, and deleteItem, addItem, clearAll and add change
 * it and then call notifyDataSetChanged. getView passes the Activity, list, layout id and position
 * to dealView, which returns null in this class. showloading and dissLoading share mDialog, a
 * ProgressDialog built on the adapter's Activity.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器，方便在ListView和GridView加载数据
 */
public class BaseInfoAdapter<T> extends BaseAdapter {

    /**
     * Starts as an empty ArrayList; the three-argument constructor stores the caller's list
     * itself, so edits made through the adapter also change that list.
     */
    protected List<T> _List = new ArrayList<T>();
    protected Activity _Context;
    protected int _ResourceId;
    /**
     * Each adapter keeps its own dialog, built with the adapter's Activity, until dismissLoading
     * or showloading sets it back to null.
     */
    public ProgressDialog mDialog;

    /**
     * Leaves _ResourceId at 0 and the list empty.
     */
    public BaseInfoAdapter(Activity context) {
        _Context = context;
    }

    public BaseInfoAdapter(Activity context, int resourceId) {
        _Context = context;
        _ResourceId = resourceId;
    }

    public BaseInfoAdapter(Activity context, List<T> datas, int resourceId) {
        _Context = context;
        _List = datas;
        _ResourceId = resourceId;
    }

    /**
     * Returns the live list, not a copy; changes made through it reach the rows only after
     * notifyDataSetChanged.
     */
    public List<T> get_List() {
        return _List;
    }


    @Override
    public int getCount() {
        return _List.size();
    }

    /**
     * 按位置删除
     */
    public void deleteItem(int pos) {
        // Negative positions are ignored without a refresh; any other value goes to List.remove,
        // which throws IndexOutOfBoundsException when pos >= getCount().
        if (pos >= 0) {
            _List.remove(pos);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 在指定位置插入
     */
    public void addItem(int pos, T notice) {
        // Accepted positions run from 0 to getCount(); with 3 items, pos 3 appends at the end.
        if (pos >= 0) {
            _List.add(pos, notice);
            this.notifyDataSetChanged();
        }
    }

    public void clearAll() {
        _List.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 追加列表数据
     */
    public void add(List<T> list) {
        // Appends in the given list's order and refreshes once for the whole batch.
        _List.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * 获取指定位置的数据
     */
    @Override
    public T getItem(int position) {
        return _List.get(position);
    }

    /**
     * ID 为当前位置
     */
    @Override
    public long getItemId(int position) {
        // Ids follow position, so after deleteItem(0) the item that had id 1 reports id 0.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent ViewGroup is not passed on; dealView gets the adapter's own fields.
        return dealView(_Context, _List, _ResourceId, position, convertView);
    }


    public View dealView(Context context, List<T> _List, int _ResourceId,
                         int position, View convertView) {
        return null;
    }


    /**
     * 关闭加载对话框
     */
    public void dissLoading() {
        // mDialog is cleared only when it is showing; a dialog created by showloading but not yet
        // shown is kept.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;

            }
        }
    }

    /*
     * 首次调用时创建加载对话框，之后在关闭与显示之间切换
     */
    public View showloading() {

        // Trace: call 1 creates the dialog without showing it, call 2 shows it, call 3 dismisses
        // and clears it, call 4 creates it again. An exception from show() is logged, and the
        // method returns null in every case.
        if (mDialog == null) {
            mDialog = new ProgressDialog(_Context);
            mDialog.setCancelable(true);
            mDialog.setTitle("");
            mDialog.setMessage("正在请求数据...");
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
            if (mDialog != null) {
                if (!mDialog.isShowing()) {
                    try {
                        mDialog.show();
                    } catch (Exception e) {
                        Log.d("adapter", "lt-->showloading error");
                    }
                }
            }
        }
        Log.d("adapter", "lt-->showloading");
        return null;
    }
}
