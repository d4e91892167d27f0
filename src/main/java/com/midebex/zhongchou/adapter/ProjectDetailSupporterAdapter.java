/*
 * Builds the rows that list a project's support options and turns a tap on a row into the support
 * flow. Each bind first resets the optional views to hidden, then shows price, supporter count,
 * limit, description, delivery fee, repay day, share fee and up to four images as the model
 * allows. A tap passes through a login check, a bound-mobile check and a project-state gate built
 * from mStatus and mRemain_days. Type 1 options then open DialogContribution. Other options go to
 * PayCartActivity, and when mIps_bill_no_pay is 1 the user is first refreshed through the
 * uc_center request. After a successful refresh the new user model is stored in App, a refresh
 * event is posted, and dealRefreshUserSuccess chooses the next screen from investor status and
 * view_tg.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.BindPhoneActivity;
import com.midebex.zhongchou.LoginActivity;
import com.midebex.zhongchou.PayCartActivity;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.SecurityInformationActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.midebex.zhongchou.customview.dialog.DialogContribution;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Deal_item_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

/** 项目详情支持项目支持项adapter */
public class ProjectDetailSupporterAdapter extends SDBaseAdapter<Deal_item_listModel>
{
	/**
	 * Project status code; only 3, or 1 with days remaining, lets a tap proceed.
	 */
	private int mStatus = 0;
	private int mRemain_days;
	/**
	 * When 1, a tap refreshes the user before paying. It is also forwarded to PayCartActivity
	 * under the "mips_bill_no_pay" key.
	 */
	private int mIps_bill_no_pay;

	/**
	 * The three project values are fixed for the adapter's lifetime; a changed status needs a new
	 * adapter.
	 */
	public ProjectDetailSupporterAdapter(List<Deal_item_listModel> listModel, Activity activity, int status, int remain_days, int ips_bill_no_pay)
	{
		super(listModel, activity);
		this.mStatus = status;
		this.mRemain_days = remain_days;
		this.mIps_bill_no_pay = ips_bill_no_pay;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, final Deal_item_listModel model)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_project_detail_supporter, null);
		}
		/** 价格 */
		TextView tvSupportPrice = ViewHolder.get(convertView, R.id.item_project_detail_supporter_tv_price);
		/** 人数 */
		TextView tvSupportNumber = ViewHolder.get(convertView, R.id.item_project_detail_supporter_tv_supportNumber);
		/** 人数限制 */
		TextView tvLimitNumber = ViewHolder.get(convertView, R.id.item_project_detail_supporter_tv_limitNumber);
		/** 描述 */
		TextView tvDesc = ViewHolder.get(convertView, R.id.item_project_detail_supporter_tv_desc);
		// Optional views are reset at every bind because a recycled row still carries the previous
		// row's visibility.
		tvDesc.setVisibility(View.GONE);
		/** 回报分成*/
		TextView tv_share_fee = ViewHolder.get(convertView, R.id.tv_share_fee);
		tv_share_fee.setVisibility(View.GONE);

		ImageView ivFirst = ViewHolder.get(convertView, R.id.item_project_detail_supporter_iv_first);
		// INVISIBLE, unlike GONE, keeps the image's space. Images after the first therefore keep
		// their slots when their URL is empty, as long as the first image exists.
		ivFirst.setVisibility(View.INVISIBLE);
		ImageView ivSecond = ViewHolder.get(convertView, R.id.item_project_detail_supporter_iv_second);
		ivSecond.setVisibility(View.INVISIBLE);
		ImageView ivThird = ViewHolder.get(convertView, R.id.item_project_detail_supporter_iv_third);
		ivThird.setVisibility(View.INVISIBLE);
		ImageView ivFour = ViewHolder.get(convertView, R.id.item_project_detail_supporter_iv_four);
		ivFour.setVisibility(View.INVISIBLE);
		/** 运费 */
		TextView tvDeliveryFee = ViewHolder.get(convertView, R.id.item_project_detail_supporter_tv_deliveryFee);
		/** 预计发货时间 */
		TextView tvRepayDay = ViewHolder.get(convertView, R.id.item_project_detail_supporter_tv_repayDay);

		LinearLayout ll = ViewHolder.get(convertView, R.id.item_project_detail_supporter_ll);

		// A new listener is set on every bind, replacing the recycled row's listener so the
		// closure holds this position's model.
		ll.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// A user who is not logged in is only sent to login; the rest of the flow is not
				// run.
				if (!App.getApplication().isLoginState())
				{
					mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
				} else
				{
					// A mobile number that is null or empty blocks support and opens phone binding
					// instead.
					if (App.getApplication().getUcCenterActModel().getMobile() == null || App.getApplication().getUcCenterActModel().getMobile().equals(""))
					{
						SDToast.showToast("亲！请绑定手机号码哟！");
						mActivity.startActivity(new Intent(mActivity, BindPhoneActivity.class));
					} else
					{
						// 仅在项目进行中可以表态
						if (mStatus == 3 || (mStatus == 1 && mRemain_days != 0))
						{
							if (model.getType() == 1)
							{ // 无私奉献
								DialogContribution dialog = new DialogContribution(mActivity, model);
								dialog.show();
							} else
							{
								// 跳转到购买页面之前先调用接口uc_center刷新用户信息
								if (mIps_bill_no_pay == 1)
								{
									// The user is refreshed first, so investor status and view_tg
									// are current when dealRefreshUserSuccess branches.
									requestInterfaceUc_center(model);
								} else
								{
									startPayCart(model);
								}

							}
						} else
						{
							// Reached for any other status, or for status 1 with mRemain_days 0.
							// For example, status 1 with 0 days shows this toast, while status 3
							// passes with any day count.
							SDToast.showToast("亲！只有开始且未结束的项目才能支持！");
						}
					}
				}
			}
		});

		if (model != null)
		{
			// The text is always filled, but the view stays visible only when is_share is 1.
			SDViewBinder.setViewTextAddStr(tv_share_fee, model.getShare_fee(), "分红: ¥", true);
			
			if (model.getIs_share() == 1)
			{
				tv_share_fee.setVisibility(View.VISIBLE);
			} else
			{
				tv_share_fee.setVisibility(View.GONE);
			}

			if (model.getType() == 1)
			{ // 无私奉献
				SDViewBinder.setViewText(tvSupportPrice, "无私奉献");
			} else
			{
				SDViewBinder.setViewText(tvSupportPrice, "￥" + model.getPrice());
			}

			SDViewBinder.setViewText(tvSupportNumber, model.getVirtual_person() + "人已支持");
			// TextUtils.isEmpty treats null and "" alike, so the limit line is hidden in both
			// cases.
			if (TextUtils.isEmpty(model.getLimit_user_format_string()))
			{
				tvLimitNumber.setVisibility(View.GONE);
			} else
			{
				tvLimitNumber.setVisibility(View.VISIBLE);
				SDViewBinder.setViewText(tvLimitNumber, model.getLimit_user_format_string());
			}
			if (!TextUtils.isEmpty(model.getDescription()))
			{
				SDViewBinder.setViewText(tvDesc, model.getDescription());
				tvDesc.setVisibility(View.VISIBLE);
			} else
			{
				tvDesc.setVisibility(View.GONE);
			}
			SDViewBinder.setViewText(tvDeliveryFee, model.getDelivery_fee_format_string());
			SDViewBinder.setViewText(tvRepayDay, model.getRepaid_day_format_string());

			// 最多四张图片
			if (!TextUtils.isEmpty(model.getImage_url1()))
			{
				ivFirst.setVisibility(View.VISIBLE);
				SDViewBinder.setImageView(ivFirst, model.getImage_url1());
			} else
			{
				// Without a first image all four slots collapse, but the checks below can still
				// show later images. For example, an empty url1 with a set url3 leaves only
				// ivThird visible.
				ivFirst.setVisibility(View.GONE);
				ivSecond.setVisibility(View.GONE);
				ivThird.setVisibility(View.GONE);
				ivFour.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(model.getImage_url2()))
			{
				ivSecond.setVisibility(View.VISIBLE);
				SDViewBinder.setImageView(ivSecond, model.getImage_url2());
			}

			if (!TextUtils.isEmpty(model.getImage_url3()))
			{
				ivThird.setVisibility(View.VISIBLE);
				SDViewBinder.setImageView(ivThird, model.getImage_url3());
			}

			if (!TextUtils.isEmpty(model.getImage_url4()))
			{
				ivFour.setVisibility(View.VISIBLE);
				SDViewBinder.setImageView(ivFour, model.getImage_url4());
			}
		}
		return convertView;
	}

	/**
	 * 表态支持请求接口uc_center
	 * 
	 * @param deal_item_listModel 支持项
	 * 
	 * **/
	public void requestInterfaceUc_center(final Deal_item_listModel deal_item_listModel)
	{

		// The cached user model is required; if it is null, the tap sends no request and nothing
		// happens.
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
					// The loading dialog is held in the callback so that onFinish can dismiss it.
					dialog = SDDialogUtil.showLoading("");
				}

				@Override
				public void onFinish()
				{
					if (dialog != null)
					{
						dialog.dismiss();
					}
				}

				@Override
				public void onSuccessModel(UcCenterActModel actModel)
				{
					// Only a non-null response with code 1 continues; any other result ends
					// silently once the dialog closes.
					if (!SDInterfaceUtil.isActModelNull(actModel))
					{

						if (actModel.getResponse_code() == 1)
						{

							// 更新本地用户数据
							actModel.setUser_pwd(ucCenterActModel.getUser_pwd());
							// The old password is copied onto the new model before it replaces the
							// cached one, so the stored user keeps it.
							App.getApplication().setUcCenterActModel(actModel);
							// Subscribers are notified by the enum ordinal of the tag, and this
							// happens before the next step runs.
							EventBus.getDefault().post(new SDBaseEvent(null, EnumEventTag.EVENT_REFRESH_USER_SUCCESS.ordinal()));

							// 进行下一步操作
							dealRefreshUserSuccess(actModel, deal_item_listModel);
						}
					}
				}
			};

			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}

	/**
	 * Investor status 1 leads to a branch on view_tg: 0 shows a toast, 1 opens the pay screen and
	 * 2 asks the user to bind a custody account. Any other status asks for real-name verification.
	 */
	private void dealRefreshUserSuccess(UcCenterActModel actModel, Deal_item_listModel deal_item_listModel)
	{
		if (actModel.getUser_investor_status() == 1)
		{// 审核通过
			int view_tg = actModel.getView_tg();
			// The App model was just replaced at the refresh step, so this equals actModel's
			// acct_url. It is final so the confirm listener can capture it.
			final String acct_url = App.getApplication().getUcCenterActModel().getAcct_url();
			switch (view_tg)
			{
			case 0:// 没有开启第三方支付
				SDToast.showToast("网站没有开启第三方支付");
				break;
			case 1:// 开启了第三方支付
				startPayCart(deal_item_listModel);
				break;
			case 2:// 需绑定第三方托管账号，提示用户绑定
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

			// Any other view_tg value ends the tap without feedback.
			default:
				break;
			}

		} else
		{// 未审核通过
			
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
	 * putExtra with an object requires Deal_item_listModel to be Serializable or Parcelable. Both
	 * keys must match the ones PayCartActivity reads.
	 */
	private void startPayCart(Deal_item_listModel deal_item_listModel)
	{
		Intent intent = new Intent(mActivity, PayCartActivity.class);
		intent.putExtra("act_paycart_extra_model", deal_item_listModel);
		intent.putExtra("mips_bill_no_pay", mIps_bill_no_pay);
		mActivity.startActivity(intent);
	}
}
