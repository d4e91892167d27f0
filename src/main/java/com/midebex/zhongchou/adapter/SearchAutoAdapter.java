/*
 * Keeps two lists. mHistory is rebuilt by initSearchHistory from the comma-joined preference
 * string. mShown is rebuilt by performFiltering from mHistory, in the same order, and is what
 * getCount, getItem and getView read. Each filtering call redraws the list. Rows are built in code
 * as a text followed by a fill-in mark. The click listener is attached to the mark only when a row
 * is first made. Each bind updates the mark's tag to the entry the row now shows.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.SearchActivity;
import com.midebex.zhongchou.model.act.SearchAutoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history rows, read from the comma-joined history SearchActivity saves, filtered by the
 * key typed so far. A row's fill-in mark carries its SearchAutoData as tag and goes to the click
 * listener given.
 */
public class SearchAutoAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mMaxMatch;
    private final View.OnClickListener mOnClickListener;
    private final List<SearchAutoData> mHistory = new ArrayList<SearchAutoData>();
    private List<SearchAutoData> mShown = new ArrayList<SearchAutoData>();

    /** maxMatch: at most this many rows are shown, -1 for no limit. */
    public SearchAutoAdapter(Context context, int maxMatch, View.OnClickListener onClickListener) {
        mContext = context;
        mMaxMatch = maxMatch;
        mOnClickListener = onClickListener;
        initSearchHistory();
    }

    /** Reloads the history, newest first, and shows all of it. */
    public void initSearchHistory() {
        // Mode 0 is MODE_PRIVATE. The preference file and the key inside it share the same name.
        SharedPreferences sp = mContext.getSharedPreferences(SearchActivity.SEARCH_HISTORY, 0);
        String longHistory = sp.getString(SearchActivity.SEARCH_HISTORY, "");
        mHistory.clear();
        // Empty pieces are skipped. "a,,b" gives a and b, and an empty stored string gives no
        // entries at all.
        for (String content : longHistory.split(",")) {
            if (!TextUtils.isEmpty(content)) {
                SearchAutoData data = new SearchAutoData();
                data.setContent(content);
                mHistory.add(data);
            }
        }
        performFiltering("");
    }

    /** Shows the entries that contain the text; all of them for an empty text. */
    public void performFiltering(CharSequence text) {
        // The key is trimmed, so " ab " matches like "ab". A key of only spaces shows every entry.
        String key = text == null ? "" : text.toString().trim();
        mShown = new ArrayList<SearchAutoData>();
        for (SearchAutoData data : mHistory) {
            // The cap is checked before each add. With maxMatch 3 and 5 matches, the first 3 in
            // history order are shown. A maxMatch of 0 shows nothing, and any negative value means
            // no cap.
            if (mMaxMatch >= 0 && mShown.size() >= mMaxMatch) {
                break;
            }
            // The match is a case-sensitive substring test on the stored text.
            if (key.length() == 0 || data.getContent().contains(key)) {
                mShown.add(data);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public Object getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row this adapter makes is such a LinearLayout, so a recycled view can be cast
        // directly.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.addView(new TextView(mContext), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView fill = new ImageView(mContext);
            fill.setImageResource(android.R.drawable.ic_menu_edit);
            // The listener is set only once, at creation, so recycled rows keep it. The clicked
            // view's tag tells the listener which entry to use.
            fill.setOnClickListener(mOnClickListener);
            row.addView(fill);
        }
        SearchAutoData data = mShown.get(position);
        ((TextView) row.getChildAt(0)).setText(data.getContent());
        // The tag is refreshed on every bind, so a recycled row's mark carries the entry now
        // shown, not the old one.
        row.getChildAt(1).setTag(data);
        return row;
    }
}
