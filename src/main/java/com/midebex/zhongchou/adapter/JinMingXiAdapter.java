/*
 * Shows one list row per earnest-money record and lets the user apply to unfreeze it or withdraw
 * that application. Each bind fills the row's texts from a Refund_listModel, and the numeric
 * status decides which of the two action buttons is visible. A button click opens a confirm
 * dialog. Confirming calls clickApply or clickCancle, which send the record id and the user to the
 * server. When the response code is 1, the host activity is asked to reload its data, so the list
 * redraws from fresh server state.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.JinMingxiActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Refund_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.JinMingXiModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class JinMingXiAdapter extends SDBaseAdapter<Refund_listModel>
{
	public JinMingXiAdapter(List<Refund_listModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, final Refund_listModel model)
	{
		if (convertView == null)
		{
			// A row is inflated only when the list has none to recycle, so every view below must
			// be fully set on each bind, not only on first creation.
			convertView = mInflater.inflate(R.layout.item_jinmingxi, null);
		}

		TextView tv_jinmingxi_deal_name = ViewHolder.get(convertView, R.id.tv_jinmingxi_deal_name);
		TextView tv_jinmingxi_format_amount = ViewHolder.get(convertView, R.id.tv_jinmingxi_format_amount);
		TextView tv_jinmingxi_status = ViewHolder.get(convertView, R.id.tv_jinmingxi_status);
		TextView tv_jinmingxi_pay_type_info = ViewHolder.get(convertView, R.id.tv_jinmingxi_pay_type_info);
		TextView tv_jinmingxi_create_time = ViewHolder.get(convertView, R.id.tv_jinmingxi_create_time);
		TextView tv_jinmingxi_status_info = ViewHolder.get(convertView, R.id.tv_jinmingxi_status_info);
		TextView tv_jinmingxi_apply = ViewHolder.get(convertView, R.id.tv_jinmingxi_apply);
		TextView tv_jinmingxi_cancle = ViewHolder.get(convertView, R.id.tv_jinmingxi_cancle);
		if (model != null)
		{
			SDViewBinder.setViewText(tv_jinmingxi_deal_name, model.getDeal_name());
			SDViewBinder.setViewText(tv_jinmingxi_format_amount, model.getFormat_amount());
			SDViewBinder.setViewText(tv_jinmingxi_pay_type_info, model.getPay_type_info());
			SDViewBinder.setViewText(tv_jinmingxi_create_time, model.getCreate_time());
			SDViewBinder.setViewText(tv_jinmingxi_status_info, model.getStatus_info());
			// Both buttons are hidden before the status check so that a recycled row from a status
			// 1 or 3 item does not keep its button. Status 2, and any value other than 1, 2 or 3,
			// ends with both buttons hidden.
			tv_jinmingxi_cancle.setVisibility(View.GONE);
			tv_jinmingxi_apply.setVisibility(View.GONE);
			if (model.getStatus() == 1)// 诚意金已冻结
			{
				tv_jinmingxi_status.setText("诚意金已冻结");
				tv_jinmingxi_cancle.setVisibility(View.GONE);
				tv_jinmingxi_apply.setVisibility(View.VISIBLE);
			}
			else if (model.getStatus() == 2)// 解冻
			{
				tv_jinmingxi_status.setText("解冻");
			}
			else if (model.getStatus() == 3)// 申请解冻审核中
			{
				tv_jinmingxi_status.setText("申请解冻审核中");
				tv_jinmingxi_apply.setVisibility(View.GONE);
				tv_jinmingxi_cancle.setVisibility(View.VISIBLE);
			}
		}

		// The listener is replaced on every bind, so a click always acts on the model bound now,
		// not on the item this row showed before. It is set even when the button is hidden.
		tv_jinmingxi_apply.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Confirming runs clickApply and then closes the dialog. Cancelling only closes
				// it, and no request is sent.
				SDDialogUtil.showView("是否申请解冻？", null, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						clickApply(model);
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				}, "确定", "取消").show();
			}
		});

		tv_jinmingxi_cancle.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// This dialog mirrors the apply dialog: confirming calls clickCancle and then
				// closes.
				SDDialogUtil.showView("是否取消解冻？", null, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						clickCancle(model);
						dialog.dismiss();

					}
				}, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				}, "确定", "取消").show();
			}
		});

		return convertView;
	}

	/**
	 * Withdraws a pending unfreeze application by sending act_2 set_money_freeze for this record
	 * id. This is the counterpart of clickApply's set_money_unfreeze, and the callback is built
	 * the same way.
	 */
	protected void clickCancle(Refund_listModel listModel)// 诚意金解冻取消申请
	{
		RequestModel model = new RequestModel();
		model.putActAndAct_2("tg_money_freeze", "set_money_freeze");
		model.putUser();
		model.put("id", listModel.getId());
		SDRequestCallBack<JinMingXiModel> callback = new SDRequestCallBack<JinMingXiModel>()
		{
			// Each request gets its own callback instance, so onFinish closes the exact loading
			// dialog that onStart opened. The null check covers an onFinish with no dialog shown.
			private Dialog dialog;

			@Override
			public void onStart()
			{
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish()
			{
				if (dialog != null)
					dialog.dismiss();
			}

			@Override
			public void onSuccessModel(JinMingXiModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					// Only response code 1 triggers a refresh. A null model or any other code
					// leaves the list unchanged, and nothing is shown to the user here.
					switch (actModel.getResponse_code())
					{
						// The cast requires the adapter's activity to be a JinMingxiActivity. With
						// any other host, a successful response would throw ClassCastException.
						case 1:
							((JinMingxiActivity) mActivity).refreshData();
							break;

						default:
							break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);

	}

	/**
	 * Identical to clickCancle except for act_2, so a change to the request or callback shape must
	 * be made in both methods.
	 */
	protected void clickApply(Refund_listModel listModel)// 诚意金申请解冻
	{
		RequestModel model = new RequestModel();
		model.putActAndAct_2("tg_money_freeze", "set_money_unfreeze");
		model.putUser();
		model.put("id", listModel.getId());
		SDRequestCallBack<JinMingXiModel> callback = new SDRequestCallBack<JinMingXiModel>()
		{
			private Dialog dialog;

			@Override
			public void onStart()
			{
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish()
			{
				if (dialog != null)
					dialog.dismiss();
			}

			@Override
			public void onSuccessModel(JinMingXiModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					switch (actModel.getResponse_code())
					{
						case 1:
							((JinMingxiActivity) mActivity).refreshData();
							break;

						default:
							break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);

	}

}
