/*
 * Renders support order rows: number, supporter name, reward description and amount, plus an
 * optional share amount, an optional delivery address, and either a reward action button or repay
 * info text. Every optional view is hidden at the start of each bind and shown again from the
 * model, so recycled rows carry no state over. The amount text depends on getIs_delivery: 1 shows
 * price, fee and total as a sum, and any other value shows the total alone. The button opens
 * Uc_account_support_rightNowActivity with the model under "extra_model" and request code 1.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.Uc_account_support_rightNowActivity;
import com.midebex.zhongchou.model.SupportListModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class Uc_account_supportAdapter extends SDBaseAdapter<SupportListModel> {

    public Uc_account_supportAdapter(List<SupportListModel> listModel,
                                     Activity activity) {
        super(listModel, activity);

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            final SupportListModel model) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_uc_account_support, null);
        }
        //序号
        TextView tv_support_number = (TextView) ViewHolder.get(convertView, R.id.tv_support_number);
        //支持人
        TextView tv_support_content = (TextView) ViewHolder.get(convertView, R.id.tv_support_content);
        //支持金额
        TextView tv_support_paymoney = (TextView) ViewHolder.get(convertView, R.id.tv_support_paymoney);
        //回报内容
        TextView tv_support_returncontent = (TextView) ViewHolder.get(convertView, R.id.tv_support_returncontent);
        //分享
        LinearLayout ll_share = (LinearLayout) ViewHolder.get(convertView, R.id.ll_share);
        // Hidden up front, like the address block, operation text and button below; with a null
        // model all four stay hidden.
        ll_share.setVisibility(View.GONE);
        TextView tv_support_sharemoney = (TextView) ViewHolder.get(convertView, R.id.tv_support_sharemoney);
        //收货地址
        TextView tv_support_address = (TextView) ViewHolder.get(convertView, R.id.tv_support_address);
        LinearLayout ll_address = (LinearLayout) ViewHolder.get(convertView, R.id.ll_address);
        ll_address.setVisibility(View.GONE);
        TextView tv_support_returnoperation = (TextView) ViewHolder.get(convertView, R.id.tv_support_returnoperation);
        tv_support_returnoperation.setVisibility(View.GONE);
        //回报操作
        TextView tv_set_return = (TextView) ViewHolder.get(convertView, R.id.tv_set_return);
        tv_set_return.setVisibility(View.GONE);
        if (model != null) {
            SDViewBinder.setViewText(tv_support_number, model.getId());
            SDViewBinder.setViewText(tv_support_content, model.getUser_name());
            SDViewBinder.setViewText(tv_support_returncontent, model.getItem_description());
            // Joins province, city and address with zip, consignee and mobile behind fixed labels;
            // a null part becomes "null" through string concatenation. The text is set even when
            // the address block ends up hidden.
            SDViewBinder.setViewText(tv_support_address, model.getProvince() + model.getCity() + model.getAddress() + "  邮编："
                    + model.getZip() + "  收件人：" + model.getConsignee() + "  电话："
                    + model.getMobile());
            SDViewBinder.setViewText(tv_support_returnoperation, model.getRepay_info());//操作2

            // Visibility is decided on the raw share money, but the formatted value is what is
            // displayed.
            if (!TextUtils.isEmpty(model.getShare_money())) {
                ll_share.setVisibility(View.VISIBLE);
                SDViewBinder.setViewText(tv_support_sharemoney, model.getFormat_share_money());
            } else {
                ll_share.setVisibility(View.GONE);
            }
            if (model.getIs_delivery() == 1) {
                ll_address.setVisibility(View.VISIBLE);
                // For example, price "100", fee "10" and total "110" are joined with the fee label
                // and "=" into one string with no spaces.
                SDViewBinder.setViewText(tv_support_paymoney, model.getFormat_deal_price() + "+运费" + model.getFormat_delivery_fee() + "=" + model.getFormat_total_price());//支持金额
            } else {
                ll_address.setVisibility(View.GONE);
                SDViewBinder.setViewText(tv_support_paymoney, model.getFormat_total_price());//支持金额
            }
            //回报操作
            tv_set_return.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, com.midebex.zhongchou.Uc_account_support_rightNowActivity.class);

                    intent.putExtra("extra_model", model);
                    mActivity.startActivityForResult(intent, 1);
                }
            });

            // A to_repay value of 1 shows the action button, and any other value shows the repay
            // info text.
            if (model.getTo_repay() == 1) {
                tv_set_return.setVisibility(View.VISIBLE);
            } else {
                tv_support_returnoperation.setVisibility(View.VISIBLE);
            }
            if (model.getIs_delivery() == 1) {
                ll_address.setVisibility(View.VISIBLE);
            } else {
                ll_address.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    protected static final Serializable SupportListModel = null;

}
