/*
 * Renders investment order rows: id, investor name, subscribed stock amount, deal price, pay time
 * and order status. Each row also gets either an action button that opens
 * Uc_account_investment_rightNowActivity or a repay info text. Both of these views are hidden at
 * the start of every bind and exactly one is shown again from getTo_repay, so a recycled row never
 * keeps the previous row's choice. The button passes the row's model under "extra_model" and
 * starts the activity for result with request code 1, so the result reaches the hosting activity
 * rather than the adapter.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.Uc_account_investment_rightNowActivity;
import com.midebex.zhongchou.model.InvestmentModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class Uc_account_investmentAdapter extends SDBaseAdapter<InvestmentModel> {

    public Uc_account_investmentAdapter(List<InvestmentModel> listModel,
                                        Activity activity) {
        super(listModel, activity);

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            final InvestmentModel model) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_uc_account_investment, null);
        }

        TextView tv_investment_id = (TextView) ViewHolder.get(convertView, R.id.tv_investment_id);//序号
        TextView tv_investment_user_name = (TextView) ViewHolder.get(convertView, R.id.tv_investment_user_name);//投资人
        TextView tv_investment_format_investment_stock_value = (TextView) ViewHolder.get(convertView, R.id.tv_investment_format_investment_stock_value);//认购股数
        TextView tv_investment_format_deal_price = (TextView) ViewHolder.get(convertView, R.id.tv_investment_format_deal_price);//投资
        TextView tv_investment_format_pay_time = (TextView) ViewHolder.get(convertView, R.id.tv_investment_format_pay_time);//日期
        TextView tv_investment_order_status_info = (TextView) ViewHolder.get(convertView, R.id.tv_investment_order_status_info);//状态
        TextView tv_investment_repay_info = (TextView) ViewHolder.get(convertView, R.id.tv_investment_repay_info);//操作1
        // Hidden before binding so a recycled row cannot stay visible; the check on getTo_repay
        // below shows one of the two action views again.
        tv_investment_repay_info.setVisibility(View.GONE);
        TextView tv_set_return = (TextView) ViewHolder.get(convertView, R.id.tv_set_return);//操作
        tv_set_return.setVisibility(View.GONE);
        if (model != null) {
            SDViewBinder.setViewText(tv_investment_id, model.getId());
            SDViewBinder.setViewText(tv_investment_user_name, model.getUser_name());
            SDViewBinder.setViewText(tv_investment_format_investment_stock_value, model.getFormat_investment_stock_value());
            SDViewBinder.setViewText(tv_investment_format_deal_price, model.getFormat_deal_price());
            SDViewBinder.setViewText(tv_investment_format_pay_time, model.getFormat_pay_time());
            SDViewBinder.setViewText(tv_investment_order_status_info, model.getOrder_status_info());
            SDViewBinder.setViewText(tv_investment_repay_info, model.getRepay_info());

            //操作
            tv_set_return.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is replaced on every bind and captures the final model
                    // parameter, so the button always opens the row it currently shows.
                    Intent intent = new Intent(mActivity, com.midebex.zhongchou.Uc_account_investment_rightNowActivity.class);
                    intent.putExtra("extra_model", model);
                    mActivity.startActivityForResult(intent, 1);
                }
            });

            // A to_repay value of 1 shows the action button, and any other value shows the repay
            // info text instead; with a null model both stay hidden.
            if (model.getTo_repay() == 1) {
                tv_set_return.setVisibility(View.VISIBLE);
            } else {
                tv_investment_repay_info.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

}
