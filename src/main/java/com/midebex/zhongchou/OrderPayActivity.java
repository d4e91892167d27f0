/*
 * Shows one crowdfunding order's details from a model passed through the intent, then adds a
 * payment fragment below them. initIntent has to run before initViewInfo, which reads the model to
 * fill the labels, turn the status code into text and choose the fragment type by the model's
 * is_tg flag.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.fragment.OrderPayFragment;
import com.midebex.zhongchou.fragment.OrderPayTgFragment;
import com.midebex.zhongchou.model.Uc_accountActOrder_listModel;
import com.midebex.zhongchou.utils.SDViewBinder;

/***
 * 众筹 订单支付详情
 * 
 */
public class OrderPayActivity extends BaseActivity {

	@ViewInject(R.id.act_orderpayment_title)
	private SDSimpleTitleView mTitle;
	public static final int ACT_ORDERPAY_RESULTCODE = 1;
	@ViewInject(R.id.act_orderpayment_tv_deal_name)
	private TextView mTv_deal_name;// 项目标题
	@ViewInject(R.id.act_orderpayment_tv_total_price)
	private TextView mTv_total_price;// 订单总额
	@ViewInject(R.id.act_orderpayment_tv_order_status)
	private TextView mTv_order_status;// 订单状态
	@ViewInject(R.id.act_orderpayment_tv_pay_time)
	private TextView mTv_pay_time;// 支付时间

	private Uc_accountActOrder_listModel mUc_accountActOrder_listModel;
	public static final String ACT_ORDERPAY_EXTRA_MODEL = "act_orderpay_extra_model";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_payment);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		initIntent();
		initTitle();
		initViewInfo();
	}

	private void initTitle() {
		mTitle.setTitle("订单支付");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mTitle.setLeftButton(this.getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	private void initIntent() {
		// The key literal equals ACT_ORDERPAY_EXTRA_MODEL. If the extra is missing, the model is
		// null and initViewInfo leaves the page unfilled with no fragment.
		mUc_accountActOrder_listModel = (Uc_accountActOrder_listModel) getIntent()
				.getExtras().getSerializable(
						"act_orderpay_extra_model");
	}

	private void initViewInfo() {
		if (mUc_accountActOrder_listModel != null) {

			// 项目标题
			SDViewBinder.setViewText(mTv_deal_name, mUc_accountActOrder_listModel.getDeal_name());
			// 订单支付总额
			SDViewBinder.setViewText(mTv_total_price, mUc_accountActOrder_listModel.getTotal_price() + "");
			// 订单状态
			int order_status = mUc_accountActOrder_listModel.getOrder_status();
			double credit_pay = mUc_accountActOrder_listModel.getCredit_pay();
			
			// Status 0 reports an unfinished payment and adds the amount already paid from the
			// balance when it is positive; for example credit_pay 30.5 shows "支付未完成  已用余额支付30.5".
			// Codes 1 and 2 report refunds, 3 reports success, and any other code keeps the
			// layout's default text.
			switch (order_status) {
			case 0
			:
				mTv_order_status.setText("支付未完成");
				if (credit_pay >0) {
					mTv_order_status.setText("支付未完成  已用余额支付"+credit_pay);
				}
				break;
			case 1: 
				mTv_order_status.setText("因项目过期，资金已退到个人帐户");
				break;
			case 2: 
				mTv_order_status.setText("因项目限额已满，资金已退到个人帐户");
				break;
			case 3: 
				mTv_order_status.setText("支付成功");
				break;

			default:
				break;
			}
			// 支付时间
			SDViewBinder.setViewText(mTv_pay_time, mUc_accountActOrder_listModel.getPay_time());
			
			//是否第三方托管
			if (mUc_accountActOrder_listModel.getIs_tg()==1) {
				// When is_tg is 1 the custodian fragment is added, otherwise the plain payment
				// fragment; either one gets the same order model and goes into ll_content.
				OrderPayTgFragment mOrderPayTgFragment = new OrderPayTgFragment();
				mOrderPayTgFragment.setmInvestorListModel(mUc_accountActOrder_listModel);
				addFragment(mOrderPayTgFragment, R.id.ll_content);
			}else {
				OrderPayFragment mOrderPayFragment = new OrderPayFragment();
				mOrderPayFragment.setmInvestorListModel(mUc_accountActOrder_listModel);
				addFragment(mOrderPayFragment, R.id.ll_content);
			}
		}
	}

}
