/*
 * Renders payment log rows from PaidListModel items: description, formatted amount, pay type and
 * formatted creation time. It only displays data, with no listeners and no state beyond the base
 * adapter's list.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.PaidListModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class Uc_account_loanAdapter extends SDBaseAdapter<PaidListModel> {

    public Uc_account_loanAdapter(List<PaidListModel> listModel,
                                  Activity activity) {
        super(listModel, activity);

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            final PaidListModel model) {

        // Only a null convertView is inflated; recycled rows reuse their layout.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_uc_account_loan, null);
        }
        //标的名称
        TextView tv_loan_remarks = (TextView) ViewHolder.get(convertView, R.id.tv_loan_remarks);
        //支付金额
        TextView tv_loan_paymoney = (TextView) ViewHolder.get(convertView, R.id.tv_loan_paymoney);
        //支付手段
        TextView tv_loan_payway = (TextView) ViewHolder.get(convertView, R.id.tv_loan_payway);
        //支付时间
        TextView tv_loan_paytime = (TextView) ViewHolder.get(convertView, R.id.tv_loan_paytime);

        // With a null model the four text views keep whatever a recycled row last showed.
        if (model != null) {
            SDViewBinder.setViewText(tv_loan_remarks, model.getLog_info());
            SDViewBinder.setViewText(tv_loan_paymoney, model.getFormat_money());
            SDViewBinder.setViewText(tv_loan_payway, model.getPay_type());
            SDViewBinder.setViewText(tv_loan_paytime, model.getFormat_create_time());
        }

        return convertView;
    }

}
