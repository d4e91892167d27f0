/*
 * Keeps the pick in two places: mSelectModel and each model's select flag. updateListViewData
 * rebuilds mSelectModel from the flags. A row click moves the flag to its model and redraws, so
 * every row's check mark is recomputed against mSelectModel.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.midebex.zhongchou.model.Uc_Incharge_ListModel;

import java.util.List;

/**
 * Online payment methods for a recharge, one of which the user picks; getSelectItem is the picked
 * one, or null before a pick.
 */
public class PayOnlineAdapter extends SDBaseAdapter<Uc_Incharge_ListModel> {

    private Uc_Incharge_ListModel mSelectModel;

    public PayOnlineAdapter(List<Uc_Incharge_ListModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void updateListViewData(List<Uc_Incharge_ListModel> listModel) {
        // This is reset first, so a pick from an earlier list does not survive a new list with no
        // flagged model.
        mSelectModel = null;
        // a method the screen marked selected (the first one) is the preselected pick
        if (listModel != null) {
            for (Uc_Incharge_ListModel model : listModel) {
                // Only the first flagged model is kept. If the 2nd and 4th models are flagged, the
                // 2nd is the pick.
                if (model.isSelect() && mSelectModel == null) {
                    mSelectModel = model;
                }
            }
        }
        super.updateListViewData(listModel);
    }

    public Uc_Incharge_ListModel getSelectItem() {
        return mSelectModel;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, final Uc_Incharge_ListModel model) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView tvName = (CheckedTextView) convertView;
        tvName.setText(model.getName());
        // Models are compared by identity, so a model must be the same object as the pick to show
        // as checked.
        tvName.setChecked(model == mSelectModel);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectModel != null) {
                    // The old pick's flag is cleared, so at most one model carries a true select
                    // flag after a click.
                    mSelectModel.setSelect(false);
                }
                model.setSelect(true);
                mSelectModel = model;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
