/*
 * Drives a grid of category choices where exactly one item is highlighted at a time. The selection
 * lives in two places that are kept in step: the selected flag on each model, and the index
 * mSelectPos. Tapping an unselected cell moves both and redraws the grid, and getSelectedModel
 * reads the choice back through the index.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.SDViewUtil;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class SearchPopupAdapter extends SDBaseAdapter<Cate_ListModel> {

    /**
     * Index of the highlighted item, starting at 0. It must stay a valid index into the list,
     * because the constructor and getSelectedModel both call get with it.
     */
    public int mSelectPos;

    public SearchPopupAdapter(List<Cate_ListModel> listModel, Activity activity) {
        super(listModel, activity);
        // Preselects the item at mSelectPos, which is still 0 here, so an empty list throws at
        // construction.
        listModel.get(mSelectPos).setSelected(true);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent, final Cate_ListModel model) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_gridview, null);
        }

        TextView tv_text = ViewHolder.get(convertView, R.id.tv_text);

        // The selected cell uses the blue background with white text, and every other cell uses
        // the white background with dark text. Vertical padding of 10dp is then applied to both
        // styles.
        if (model.isSelected()) {
            SDViewBinder.setViewText(tv_text, model.getName(), R.drawable.layer_blue_h);
            tv_text.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else {
            SDViewBinder.setViewText(tv_text, model.getName(), R.drawable.layer_white);
            tv_text.setTextColor(mActivity.getResources().getColor(R.color.black_xx));
        }
        tv_text.setPadding(0, SDViewUtil.dp2px(mActivity, 10), 0, SDViewUtil.dp2px(mActivity, 10));
        tv_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the already-selected cell changes nothing visible. Otherwise the old
                // item is cleared through the stored index before the new one is flagged, which
                // keeps a single item flagged, and the grid is redrawn.
                if (model.isSelected()) {
                    mSelectPos = position;
                } else {
                    mListModel.get(mSelectPos).setSelected(false);
                    model.setSelected(true);
                    mSelectPos = position;
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    public Cate_ListModel getSelectedModel() {
        return mListModel.get(mSelectPos);
    }

}
