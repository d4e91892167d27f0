/*
 * Shows one row per lead-investor application in a list and lets the user approve or reject it
 * through a confirmation dialog and then a server request. getItemView binds the row's fields and
 * the image shared by all rows, picks which status string to bind from is_view_button, and then
 * decides whether that text or the two action buttons are visible. Confirming a dialog calls
 * requestOk or requestCancle, which send an investor_examine action with status 1 or 0 and type 1.
 * A response code of 1 refreshes the hosting screen through InterfaceRefreshActivity, and that
 * refresh is how the list shows the new state.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.listener.InterfaceRefreshActivity;
import com.midebex.zhongchou.model.Apply_list_investor_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class Apply_list_twoAdapter extends SDBaseAdapter<Apply_list_investor_listModel>
{
	/**
	 * Type value sent with every examine request from this adapter; Apply_list_threeAdapter sends
	 * 2 for the same action.
	 */
	private static final int mType=1;
    /**
     * statusOk and statusCancle are only compared with model.getStatus() for visibility; the
     * requests send the matching literals 1 and 0.
     */
    private static final int statusOk=1;
    private static final int statusCancle=0;
    /**
     * One image shared by every row; until setImage is called, getImage returns null and each row
     * binds that.
     */
    private String image;
	/**
	 * Supplied at construction and called only when an examine response has code 1.
	 */
	private InterfaceRefreshActivity mInterfaceRefreshActivity;

    public void setImage(String image)
    {
        this.image=image;
    }

    public String getImage(){
        return image;
    }


	public Apply_list_twoAdapter(List<Apply_list_investor_listModel> listModel, Activity activity,InterfaceRefreshActivity interfaceRefreshActivity) {
		super(listModel, activity);
		mInterfaceRefreshActivity=interfaceRefreshActivity;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, final Apply_list_investor_listModel model) {
		if (convertView==null) {
			// A new row is inflated only when the list offers no recycled view; a recycled view
			// keeps the earlier row's visibility and listeners.
			convertView=mInflater.inflate(R.layout.item_uc_account_applylist_two, null);
		}

		ImageView iv_apply_list_image=ViewHolder.get(convertView, R.id.iv_apply_list_image);
		TextView tv_apply_list_id=ViewHolder.get(convertView, R.id.tv_apply_list_id);
		TextView tv_apply_list_user_name=ViewHolder.get(convertView, R.id.tv_apply_list_user_name);
		TextView tv_apply_list_format_money=ViewHolder.get(convertView, R.id.tv_apply_list_format_money);
		TextView tv_apply_list_format_create_time=ViewHolder.get(convertView, R.id.tv_apply_list_format_create_time);
		TextView tv_apply_list_investor_money_status_info=ViewHolder.get(convertView, R.id.tv_apply_list_investor_money_status_info);
        // The status text and both buttons are reset to GONE on every bind so that a recycled row
        // starts hidden.
        tv_apply_list_investor_money_status_info.setVisibility(View.GONE);

        TextView tv_apply_list_status_ok=ViewHolder.get(convertView, R.id.tv_apply_list_status_ok);
        tv_apply_list_status_ok.setVisibility(View.GONE);
        TextView tv_apply_list_status_cancle=ViewHolder.get(convertView, R.id.tv_apply_list_status_cancle);
        tv_apply_list_status_cancle.setVisibility(View.GONE);

		// The row's text fields, the shared image and the chosen status string are bound only for
		// a non-null model.
		if (model!=null) {
            SDViewBinder.setImageView(iv_apply_list_image, getImage());
			SDViewBinder.setViewText(tv_apply_list_id, model.getId());
			SDViewBinder.setViewText(tv_apply_list_user_name, model.getUser_name());
			SDViewBinder.setViewText(tv_apply_list_format_money, model.getFormat_money());
			SDViewBinder.setViewText(tv_apply_list_format_create_time, model.getFormat_create_time());
            //当is_view_button等于2时，显示状态status_info
            if (model.getIs_view_button()==2) {
                // Any value of is_view_button other than 2, including 1, binds the investor money
                // status info instead of status_info.
                SDViewBinder.setViewText(tv_apply_list_investor_money_status_info, model.getStatus_info());
            }else{
                SDViewBinder.setViewText(tv_apply_list_investor_money_status_info, model.getInvestor_money_status_info());
            }


		}
        //按钮状态显示文字，默认不显示
        if (model.getStatus()==statusOk||model.getStatus()==statusCancle) {
            // Binding and showing are separate: is_view_button 2 with status 1 shows status_info,
            // but is_view_button 2 with status 3 binds it and leaves it hidden.
            tv_apply_list_investor_money_status_info.setVisibility(View.VISIBLE);
        }
        //is_view_button为1时显示按钮
        if (model.getIs_view_button()==1) {
            // Runs after the status check and overrides it: status 1 with is_view_button 1 ends
            // with both buttons visible and the text gone.
            tv_apply_list_status_ok.setVisibility(View.VISIBLE);
            tv_apply_list_status_cancle.setVisibility(View.VISIBLE);
            //button显示时文字不显示
            tv_apply_list_investor_money_status_info.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind so that a recycled row's buttons act on the
        // current model.
        tv_apply_list_status_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOk(model);
            }
        });
        tv_apply_list_status_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCancle(model);
            }
        });
		return convertView;
	}
    /**
     * Shows a confirm/cancel dialog; only the confirm button calls requestCancle, and both buttons
     * dismiss the dialog.
     */
    protected void clickCancle(final Apply_list_investor_listModel model) {
        SDDialogUtil.showView("是否要拒绝该领投？", null, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestCancle(model);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", "取消").show();
    }

    /**
     * Builds the reject request: action uc_account_investor/investor_examine, the current user,
     * the row's id, status 0 and type 1.
     */
    protected void requestCancle(Apply_list_investor_listModel investor_listModel) {
        RequestModel model=new RequestModel();
        model.putActAndAct_2("uc_account_investor","investor_examine");
        model.putUser();
        model.put("id", investor_listModel.getId());
        model.put("status", 0);
        model.put("type",mType);

        SDRequestCallBack<BaseModel> callback=new SDRequestCallBack<BaseModel>() {

            // Held per callback so that onFinish can dismiss the loading dialog opened in onStart.
            private Dialog dialog;

            @Override
            public void onStart() {
                dialog=SDDialogUtil.showLoading("");
            }
            @Override
            public void onFinish() {
                // The null check keeps onFinish from failing when no loading dialog was stored.
                if (dialog!=null) {
                    dialog.dismiss();
                }
            }
            @Override
            public void onSuccessModel(BaseModel actModel) {
                // Only a non-null response is examined; any code other than 1 does nothing here.
                if (!SDInterfaceUtil.isActModelNull(actModel)) {

                    switch (actModel.getResponse_code()) {
                        case 1:
                            mInterfaceRefreshActivity.refreshAct();
                            break;
                    }
                }
            }
        };
        // The shared InterfaceServer instance sends the request, and the callback's onStart and
        // onFinish bracket the loading dialog around it.
        InterfaceServer.getInstance().requestInterface(model, callback);
    }


    /**
     * Same flow as clickCancle, but confirming calls requestOk.
     */
    protected void clickOk(final Apply_list_investor_listModel model) {
        SDDialogUtil.showView("是否要通过该领投？", null, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestOk(model);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", "取消").show();
    }

    /**
     * Same request as requestCancle except that status is 1.
     */
    protected void requestOk(Apply_list_investor_listModel investor_listModel) {
        RequestModel model=new RequestModel();
        model.putActAndAct_2("uc_account_investor","investor_examine");
        model.putUser();
        model.put("id", investor_listModel.getId());
        model.put("status", 1);
        model.put("type",mType);

        SDRequestCallBack<BaseModel> callback=new SDRequestCallBack<BaseModel>() {

            private Dialog dialog;

            @Override
            public void onStart() {
                dialog=SDDialogUtil.showLoading("");
            }
            @Override
            public void onFinish() {
                if (dialog!=null) {
                    dialog.dismiss();
                }
            }
            @Override
            public void onSuccessModel(BaseModel actModel) {
                // Unlike Apply_list_threeAdapter's requestOk, no toast shows the server's message;
                // the only visible result is the refresh on code 1.
                if (!SDInterfaceUtil.isActModelNull(actModel)) {

                    switch (actModel.getResponse_code()) {
                        case 1:
                            mInterfaceRefreshActivity.refreshAct();
                            break;
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, callback);
    }
}
