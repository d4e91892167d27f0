/*
 * Lists the user's follow-on investments and turns each row's status text into an action chosen by
 * the server's is_view_button value. Value 1 pays for the stake. For a third-party escrow project,
 * payment first re-fetches the user centre: the fresh data replaces the cached model in App, an
 * event is broadcast, and then real-name and escrow-binding checks decide between paying, binding
 * an account or verifying identity. Value 2 opens the payment screen directly, and value 3 reveals
 * an edit button. mType decides whether the stock-value block is shown, for every row bound after
 * it is set.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.EditLeadInvestorActivity;
import com.midebex.zhongchou.OrderPayStockActivity;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.SecurityInformationActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.InvestorListModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

/** * 跟投状态 */
public class MineInvestorStatusAdapter extends SDBaseAdapter<InvestorListModel>
{

	/**
	 * Any non-zero value hides the stock-value block. The change shows only on rows bound after
	 * setmType is called.
	 */
	private int mType = 0;// 0原股 1认投

	public MineInvestorStatusAdapter(List<InvestorListModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	public int getmType()
	{
		return mType;
	}

	public void setmType(int mType)
	{
		this.mType = mType;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, final InvestorListModel model)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_enquiry, null);
		}

		ImageView ivAvatar = ViewHolder.get(convertView, R.id.item_enquiry_iv_avatar);
		TextView tvTitle = ViewHolder.get(convertView, R.id.item_enquiry_tv_title);
		TextView tvDate = ViewHolder.get(convertView, R.id.item_enquiry_tv_date);
		TextView tvProjectValuation = ViewHolder.get(convertView, R.id.item_enquiry_tv_projectValuation);
		TextView tvInvestmentAmount = ViewHolder.get(convertView, R.id.item_enquiry_tv_investmentAmount);
		LinearLayout ll_stockvalue = ViewHolder.get(convertView, R.id.ll_stockvalue);
		TextView tv_investor_money_status_info = ViewHolder.get(convertView, R.id.tv_investor_money_status_info);
		TextView tv_edit = ViewHolder.get(convertView, R.id.tv_edit);
		// Hidden on every bind and shown only in case 3, so a recycled row never keeps the edit
		// button of a previous item.
		tv_edit.setVisibility(View.GONE);
		if (model != null)
		{
			// For example, mType 1 hides ll_stockvalue on every non-null row, while mType 0 shows
			// it.
			if (mType != 0)
			{
				ll_stockvalue.setVisibility(View.GONE);
			}
			else
			{
				ll_stockvalue.setVisibility(View.VISIBLE);
			}
			SDViewBinder.setImageView(ivAvatar, model.getDeal_image());
			SDViewBinder.setViewText(tvTitle, model.getDeal_name());
			SDViewBinder.setViewText(tvDate, model.getCreate_time());
			SDViewBinder.setViewText(tvProjectValuation, model.getStock_value());
			SDViewBinder.setViewText(tv_investor_money_status_info, model.getInvestor_money_status_info());
			SDViewBinder.setViewText(tvInvestmentAmount, model.getMoney());
			// Colour reset to black and click listener cleared before the switch so recycled rows
			// don't keep the orange or the action of an actionable state.
			tv_investor_money_status_info.setTextColor(mActivity.getResources().getColor(R.color.text_black));
			tv_investor_money_status_info.setOnClickListener(null);
			// Values other than 1, 2 or 3 leave the plain black, non-clickable status text set
			// just above.
			switch (model.getIs_view_button())
			{
				case 1:
					tv_investor_money_status_info.setTextColor(mActivity.getResources().getColor(
							R.color.orange_l));
					tv_investor_money_status_info.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// getOrder_info() must be non-null for rows with button value 1. is_tg
							// 0 pays at once, is_tg 1 refreshes user data first, and any other
							// value makes the click do nothing.
							switch (model.getOrder_info().getIs_tg())// 是否三方托管项目: 0 否 1 是
							{
								case 0:
									startStockOrderPay(model);
									break;
								case 1:
									requestInterfaceUc_center(model);
									break;

								default:
									break;
							}
						}
					});
					break;
				// Opens the same payment screen with the same request code as startStockOrderPay,
				// with no escrow check.
				case 2:
					tv_investor_money_status_info.setTextColor(mActivity.getResources().getColor(
							R.color.orange_l));
					tv_investor_money_status_info.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							Intent intent = new Intent(mActivity, OrderPayStockActivity.class);
							intent.putExtra("extra_model", model);
							mActivity.startActivityForResult(intent, 1);
						}
					});
					break;
				// The status text is coloured but stays non-clickable, because its listener was
				// cleared above. The action for this case sits on the edit button.
				case 3:
					tv_edit.setVisibility(View.VISIBLE);
					tv_investor_money_status_info.setTextColor(mActivity.getResources().getColor(
							R.color.orange_l));
					tv_edit.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							Intent intent = new Intent(mActivity, EditLeadInvestorActivity.class);
							intent.putExtra("extra_model", model);
							mActivity.startActivityForResult(intent, 1);
						}
					});
					break;

				default:
					break;
			}
		}
		return convertView;
	}

	/**
	 * Runs only when a user-centre model is already cached in App. Without one, the click sends no
	 * request and gives no feedback.
	 */
	public void requestInterfaceUc_center(final InvestorListModel investorListModel)
	{
		final UcCenterActModel ucCenterActModel = App.getApplication().getUcCenterActModel();
		if (ucCenterActModel != null)
		{
			RequestModel model = new RequestModel();
			model.putAct("uc_center");
			model.putUser();
			SDRequestCallBack<UcCenterActModel> callback = new SDRequestCallBack<UcCenterActModel>()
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
				public void onSuccessModel(UcCenterActModel actModel)
				{
					if (!SDInterfaceUtil.isActModelNull(actModel))
					{
						if (actModel.getResponse_code() == 1)
						{
							// The password from the cached model is copied onto the fresh response
							// before it replaces the cache, so the stored value survives the swap.
							actModel.setUser_pwd(ucCenterActModel.getUser_pwd());
							App.getApplication().setUcCenterActModel(actModel);
							// Broadcasts the refresh so other subscribers can react to the new
							// user data. The event tag is the enum's ordinal.
							EventBus.getDefault().post(
									new SDBaseEvent(null, EnumEventTag.EVENT_REFRESH_USER_SUCCESS.ordinal()));
							dealRefreshUserSuccess(actModel, investorListModel);
						}
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, callback);

		}
	}

	/**
	 * A user_investor_status of 1 moves on to the escrow check. Any other value asks the user to
	 * complete real-name verification before paying.
	 */
	private void dealRefreshUserSuccess(UcCenterActModel ucCenterActModel, final InvestorListModel investorListModel)
	{
		if (ucCenterActModel.getUser_investor_status() == 1)
		{
			int view_tg = ucCenterActModel.getView_tg();// 是否显示托管通道(0 否 1 是 2 是 但是要绑定)
			// This reads the model stored in App just before this call, so it carries the same
			// acct_url as ucCenterActModel.
			final String acct_url = App.getApplication().getUcCenterActModel().getAcct_url();
			// For example, view_tg 2 asks for confirmation and then opens acct_url in the web view
			// to bind an escrow account. In that case payment does not start from this click.
			switch (view_tg)
			{
				case 0:
					SDToast.showToast("网站没有开启第三方支付");
					break;
				case 1:
					startStockOrderPay(investorListModel);
					break;
				case 2:
					CustomDialog.confirm("亲!该项目需绑定第三方托管，是否马上绑定?", "确定", "取消", new CustomDialog.OnConfirmListener()
					{
						@Override
						public void onConfirmListener()
						{
							Intent intent = new Intent(mActivity, ProjectDetailWebviewActivity.class);
							intent.putExtra("extra_url", acct_url);
							intent.putExtra("extra_title", "绑定第三方托管账号");
							mActivity.startActivity(intent);
						}
					}, new CustomDialog.OnCancelsListener()
					{
						@Override
						public void onCancelListener()
						{
						}
					});
					break;

				default:
					break;
			}
		}
		else
		{
			CustomDialog.confirm("亲!该项目需实名认证，是否马上认证?", "确定", "取消", new CustomDialog.OnConfirmListener()
			{
				@Override
				public void onConfirmListener()
				{
					Intent intent = new Intent(mActivity, SecurityInformationActivity.class);
					mActivity.startActivity(intent);
				}
			}, new CustomDialog.OnCancelsListener()
			{
				@Override
				public void onCancelListener()
				{
				}
			});
		}
	}

	/**
	 * Uses request code 1, the same code as the case 2 and edit screens, so the host's result
	 * handling cannot tell these launches apart by code.
	 */
	private void startStockOrderPay(InvestorListModel investorListModel)// 认投支付
	{
		Intent intent = new Intent(mActivity, OrderPayStockActivity.class);
		intent.putExtra("extra_model", investorListModel);
		mActivity.startActivityForResult(intent, 1);
	}

}
