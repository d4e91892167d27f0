/*
 * Dialog where the user types an amount for a deal item and confirms it to go to the payment cart.
 * On confirm, valid text becomes the model's price, formatted price and total, the delivery fee is
 * set to "0", and the model is sent to PayCartActivity in an intent extra before the dialog
 * closes. Cancel only closes the dialog.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midebex.zhongchou.PayCartActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.model.Deal_item_listModel;

public class DialogContribution  extends Dialog{

    private Deal_item_listModel mDeal_item_listModel;
    private Context mContext;

    public DialogContribution(Context context, Deal_item_listModel deal_item_listModel) {
        super(context, R.style.MyDialog);
        mDeal_item_listModel = deal_item_listModel;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contribution);
        register();
    }

    private void register(){
        final ClearEditText et_money = (ClearEditText)findViewById(R.id.et_money);
        TextView tv_confirm = (TextView)findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on as typed once it parses as a positive number; otherwise
                // the dialog stays open.
                String money = et_money.getText().toString();
                try {
                    double value = Double.parseDouble(money);
                    // NaN fails the value > 0 test, so it is rejected along with zero, negatives
                    // and infinities.
                    if (!(value > 0) || Double.isInfinite(value)) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }
                // The raw text is stored, not the parsed value, so input such as "1e2" or " 5 "
                // passes the check and reaches the model unchanged.
                mDeal_item_listModel.setPrice(money);
                mDeal_item_listModel.setPrice_format(money);
                mDeal_item_listModel.setDelivery_fee_format("0");
                mDeal_item_listModel.setTotal_price(money);
                Intent intent = new Intent(mContext, PayCartActivity.class);
                // The receiving activity must read the model under this same key. putExtra accepts
                // the model only because it is Parcelable or Serializable.
                intent.putExtra("act_paycart_extra_model", mDeal_item_listModel);
                // This is a plain start from the dialog's context; a context that is not an
                // Activity would need FLAG_ACTIVITY_NEW_TASK.
                mContext.startActivity(intent);
                dismiss();
            }
        });
        TextView tv_cancel = (TextView)findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }
}
