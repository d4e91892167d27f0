/*
 * Shows the details of an equity order taken from an investor-list model in the intent, and adds a
 * payment fragment when the order still needs paying. initIntent loads the model, initViewInfo
 * fills the labels from its order_info, then picks the custodian or plain continue-payment
 * fragment. A null model draws nothing; a null order_info skips the labels but can still add a
 * fragment.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.fragment.StockContinuePayFragment;
import com.midebex.zhongchou.fragment.StockContinuePayTgFragment;
import com.midebex.zhongchou.model.InvestorListModel;
import com.midebex.zhongchou.model.InvestorOrderInfo;
import com.midebex.zhongchou.utils.SDViewBinder;

/***
 * 待付款股权
 * 
 */
public class OrderPayStockActivity extends BaseActivity {
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;// 头部标题导航栏
	
	@ViewInject(R.id.tv_deal_name)
	private TextView mTvDealName;// 项目名称
	@ViewInject(R.id.tv_transfer_share)
	private TextView mTvTransferShare;// 转让的股权
	@ViewInject(R.id.tv_stock_value)
	private TextView mTvStockValue;// 转让股权的价值
	@ViewInject(R.id.tv_user_stock)
	private TextView mTvUserStock;// 该股占转让股权的份额
	@ViewInject(R.id.tv_total_price)
	private TextView mTvTotalPrice;// 订单总额
	@ViewInject(R.id.tv_order_status_info)
	private TextView mTvOrderStatusInfo;// 订单状态
	@ViewInject(R.id.tv_pay_time)
	private TextView mTvPayTime;// 支付时间
	@ViewInject(R.id.tv_repay_status_info)
	private TextView mTvRepayStatusInfo;// 还款状态
	private InvestorListModel mInvestorListModel;// 投资列表中的对象
	/**
	 * The layout id is used as given; the "extra_model" key in initIntent must match what the
	 * starting screen puts in.
	 */
	public static final int ACT_ORDERPAY_PAY_STOCK_RESULTCODE = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_order_payment);
		ViewUtils.inject(this);
		init();
	}

	/**
	 * 初始方法
	 */
	private void init() {
		initIntent();
		initTitle();
		initViewInfo();
	}
	
	/**
	 * 初始化视图中的数据
	 */
	private void initViewInfo() {
		if (mInvestorListModel==null) {
			return ;
		}
		InvestorOrderInfo orderinfo = mInvestorListModel.getOrder_info();
		if (orderinfo!=null) {
			//更新视图数据
			SDViewBinder.setViewText(mTvDealName, orderinfo.getDeal_name());//项目标题
			// Numbers are shown as concatenated text with a fixed unit, for example a share of 10
			// becomes "10%" and a value of 5000 becomes "5000元".
			SDViewBinder.setViewText(mTvTransferShare, orderinfo.getTransfer_share()+"%");//转让股权
			SDViewBinder.setViewText(mTvStockValue, orderinfo.getStock_value()+"元");//转让股权的价值
			SDViewBinder.setViewText(mTvUserStock, orderinfo.getUser_stock()+"%");//该股占转让股权的份额
			SDViewBinder.setViewText(mTvTotalPrice, orderinfo.getTotal_price()+"元");//订单总额
			SDViewBinder.setViewText(mTvOrderStatusInfo, orderinfo.getOrder_status_info());//订单支付状态
			SDViewBinder.setViewText(mTvPayTime, orderinfo.getPay_time());//支付时间
			SDViewBinder.setViewText(mTvRepayStatusInfo, orderinfo.getRepay_status_info());//还款状态
			
		}
		//需继续支付时添加支付界面
		if (mInvestorListModel.getInvestor_money_status()==1) {
			//是否第三方托管
			if (orderinfo != null && orderinfo.getIs_tg()==1) {
				// Only an investor_money_status of 1 reaches this branch. The custodian fragment
				// is chosen only when order_info exists and its is_tg is 1.
				StockContinuePayTgFragment contfragment = new StockContinuePayTgFragment();
				contfragment.setmInvestorListModel(mInvestorListModel);
				addFragment(contfragment, R.id.ll_content);
			}else{
			// A missing order_info falls through to the plain continue-payment fragment, which
			// gets the whole investor model.
			StockContinuePayFragment contfragment = new StockContinuePayFragment();
			contfragment.setmInvestorListModel(mInvestorListModel);
			addFragment(contfragment, R.id.ll_content);
			}
		}
	}

	/***
	 * 接收投资列表中的对象
	 */
	private void initIntent() {
		// If no model was passed, the field stays null and initViewInfo returns at once.
		mInvestorListModel = (InvestorListModel) getIntent().getExtras().getSerializable("extra_model");
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		mTitle.setTitle("订单详情");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mTitle.setLeftButton(this.getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}
}
