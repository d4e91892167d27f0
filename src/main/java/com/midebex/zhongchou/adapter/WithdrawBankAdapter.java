/*
 * Lists bank cards with icon, bank name, card number and holder name, and in edit mode shows a
 * check box on each row for multi-select. setEditMode toggles the check box column and redraws
 * every row. Selection is kept both on each ItemBanks via setSelect and in mSelectModel, which
 * callers read through getmSelectModel. Each row view gets its position as its view id, and the
 * check listener uses that id to find the row and rebind it after a change.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.SDImageCheckBox;
import com.midebex.zhongchou.model.ItemBanks;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡adapter
 *
 */
public class WithdrawBankAdapter extends SDBaseAdapter<ItemBanks> {
    /**
     * Defaults to false, so check boxes stay hidden until setEditMode(true).
     */
    private boolean isEditMode = false;
    /**
     * Holds checked items in the order they were checked, without duplicates since adds are
     * guarded by contains; setEditMode does not clear it, so selections survive mode changes.
     */
    private List<ItemBanks> mSelectModel = new ArrayList<ItemBanks>();

    public WithdrawBankAdapter(List<ItemBanks> listModel, Activity activity) {
        super(listModel, activity);
    }

    public List<ItemBanks> getmSelectModel() {
        // Returns the adapter's own list, so later check changes show up in it.
        return mSelectModel;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        // Redraws every row so the check box column appears or disappears at once.
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(final int position,
                            View convertView,
                            final ViewGroup parent,
                            final ItemBanks model) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lsv_withdraw_bank, null);
        }

        // 银行图标
        ImageView ivBank = ViewHolder
                .get(convertView, R.id.item_lsv_withdraw_bank_img_bank);
        // 银行名称
        TextView tvBankName = ViewHolder.get(convertView, R.id.item_lsv_withdraw_bank_txt_bank_name);
        // 账号
        TextView tvBankNumber = ViewHolder.get(convertView, R.id.item_lsv_withdraw_bank_txt_bank_card_number);
        // 账号名称
        TextView tvBankRealName = ViewHolder.get(convertView, R.id.item_lsv_withdraw_bank_txt_bank_card_holder_real_name);
        // 勾选框布局
        LinearLayout llLeft = ViewHolder.get(convertView, R.id.item_lsv_withdraw_bank_lin_left);
        // 勾选框
        SDImageCheckBox icbCheckBox = ViewHolder.get(convertView, com.midebex.zhongchou.R.id.item_lsv_withdraw_bank_check_state);
        // The drawables are set on every bind, before the check state, so a recycled box always
        // has both images.
        icbCheckBox.setmIdImageNormal(R.drawable.ic_my_interest_bid_normal);
        icbCheckBox.setmIdImageSelect(R.drawable.ic_my_interest_bid_select);
        if (model != null) {
            if (isEditMode) {
                llLeft.setVisibility(View.VISIBLE);
            } else {
                llLeft.setVisibility(View.GONE);
            }

            // The state is restored from the model, so a recycled check box shows this row's
            // selection rather than the previous row's.
            icbCheckBox.setCheckState(model.isSelect());
            icbCheckBox.setmListener(new SDImageCheckBox.SDCheckBoxListener() {

                @Override
                public void onChecked(boolean isChecked) {
                    // The model flag and mSelectModel are updated together; contains and remove
                    // rely on ItemBanks equality.
                    model.setSelect(isChecked);
                    if (isChecked) {
                        if (!mSelectModel.contains(model)) {
                            mSelectModel.add(model);
                        }
                    } else {
                        if (mSelectModel.contains(model)) {
                            mSelectModel.remove(model);
                        }
                    }
                    // 刷新
                    View itemView = parent.findViewById(position);
                    // When no view with this id is found, the refresh is skipped, and the model
                    // still holds the new state for the next bind.
                    if (itemView != null) {
                        // Re-runs binding for this position into the same view so the check box
                        // redraws.
                        getView(position, itemView, parent);
                    }
                }
            });
            SDViewBinder.setImageView(ivBank, model.getIcon());
            SDViewBinder.setViewText(tvBankName, model.getBank_name());
            SDViewBinder.setViewText(tvBankNumber, model.getBankcard());
            SDViewBinder.setViewText(tvBankRealName, model.getReal_name());
        }
        // The id is set after binding so the listener's lookup by position finds this view; for
        // example, row 3 gets id 3.
        convertView.setId(position);
        return convertView;
    }

}
