/*
 * Shows an applicant's investment reason and funding-to-help text from the given model. Its
 * confirm and cancel buttons do nothing but forward to the listeners held by BaseDialogCus.
 */
package com.midebex.zhongchou.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.Apply_list_investor_listModel;
import com.midebex.zhongchou.utils.SDViewBinder;

public class DialogThroughInquiry extends BaseDialogCus
{
    private Apply_list_investor_listModel mApply_list_investor_listModel;

    public DialogThroughInquiry(Context context, Apply_list_investor_listModel model)
    {
        super(context);
        this.mApply_list_investor_listModel = model;
        setContentView(R.layout.dialog_through_inquiry);
    }

    @Override
    protected void init()
    {
        super.init();
        // register uses findViewById, so the layout set in the constructor must already be in
        // place when this runs.
        register();
    }

    private void register()
    {
        TextView tv_investment_reason = (TextView) findViewById(R.id.tv_investment_reason);
        TextView tv_funding_to_help = (TextView) findViewById(R.id.tv_funding_to_help);

        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // These buttons do not dismiss the dialog themselves; with no listener set, a tap
                // does nothing.
                if (mOnConfirmListener != null)
                {
                    mOnConfirmListener.onConfirmListener();
                }

            }
        });
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (mOnCancelsListener != null)
                {
                    mOnCancelsListener.onCancelListener();
                }

            }
        });

        // The model's getters are called without a check, so the model passed to the constructor
        // must be non-null.
        SDViewBinder.setViewText(tv_investment_reason, mApply_list_investor_listModel.getInvestment_reason());
        SDViewBinder.setViewText(tv_funding_to_help, mApply_list_investor_listModel.getFunding_to_help());
    }
}
