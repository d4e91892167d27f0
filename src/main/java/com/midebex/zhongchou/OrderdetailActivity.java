/*
 * Shows the details of one support order passed in as a serializable model, and lets the user
 * confirm receipt. init reads the intent extra first, then wires the two clickable views, sets the
 * title and fills every view from mListModel. The submit button stays visible only for orders in
 * state 5. Tapping it opens a confirmation dialog whose positive button sends a
 * "uc_set_repay_make" request with the order id. A response code of 1 returns RESULT_OK and closes
 * the screen.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.Uc_accountActOrder_listModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDIntentUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDTimerDown;
import com.midebex.zhongchou.utils.SDViewBinder;

/***
 * 订单详情
 *
 */
public class OrderdetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Key of the intent extra read by InitIntent; the caller must put a
     * Uc_accountActOrder_listModel under it.
     */
    public static final String EXTRA_MODEL = "extra_model";

    @ViewInject(R.id.act_orderdetail_title)
    private SDSimpleTitleView mTitle;
    @ViewInject(R.id.act_orderdetail_tv_deal_name)
    private TextView mTvDealName;
    @ViewInject(R.id.act_orderdetail_tv_total_price)
    private TextView mTvTotalPrice;
    @ViewInject(R.id.act_orderdetail_tv_pay_time)
    private TextView mTvPayTime;
    @ViewInject(R.id.act_orderdetail_tv_returns)
    private TextView mTvReturns;
    @ViewInject(R.id.act_orderdetail_tv_support_memo)
    private TextView mTvSupportMemo;
    @ViewInject(R.id.act_orderdetail_tv_order_status)
    private TextView mTvOrderStatus;
    @ViewInject(R.id.act_orderdetail_tv_consignee)
    private TextView mTvConsignee;
    @ViewInject(R.id.act_orderdetail_ll_consignee)
    private LinearLayout mLlConsignee;
    @ViewInject(R.id.act_orderdetail_ll_support_memo)
    private LinearLayout mLlSupportMemo;
    @ViewInject(R.id.act_orderdetail_ll_returns)
    private LinearLayout mLlReturns;
    @ViewInject(R.id.tv_logistics_company)
    private TextView mTvLogisticsCompany;
    @ViewInject(R.id.tv_logistics_number)
    private TextView mTvLogisticsNumber;
    @ViewInject(R.id.tv_logistics_links)
    private TextView mTvLogisticsLinks;
    @ViewInject(R.id.ll_logistics)
    private LinearLayout mLlLogistics;
    @ViewInject(R.id.btn_submit)
    private Button mBtnSumit;
    @ViewInject(R.id.ll_repay_left_time)
    private LinearLayout mLlRepayLeftTime;
    @ViewInject(R.id.tv_repay_left_time)
    private TextView mTvRepayLeftTime;

    /**
     * Set once in InitIntent; when the extra is absent it stays null and initViewInfo leaves every
     * view as laid out.
     */
    private Uc_accountActOrder_listModel mListModel;
    /**
     * Indexed directly by getOrder_status(), so statuses 0 to 3 map to these four texts in order;
     * e.g. status 3 shows the last text.
     */
    private String[] order_status = {"支付未完成",
            "因项目过期，资金已退到个人帐户", "因项目限额已满，资金已退到个人帐户", "支付成功"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_orderdetail);
        // Injection must follow setContentView and precede init, because init reads every
        // annotated view field.
        ViewUtils.inject(this);
        init();
    }

    private void init() {
        // Runs first because initViewInfo and reqeustInterface both read mListModel.
        InitIntent();
        register();
        initTitle();
        initViewInfo();
    }

    private void InitIntent() {
        mListModel = (Uc_accountActOrder_listModel) getIntent()
                .getSerializableExtra(EXTRA_MODEL);
    }

    private void register() {
        mBtnSumit.setOnClickListener(this);
        mTvLogisticsLinks.setOnClickListener(this);
    }

    private void initTitle() {
        mTitle.setTitle("订单详情");
        mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        });
        mTitle.setLeftButton(getResources()
                .getString(R.string.backtrack),
                R.drawable.ic_header_left, null);
    }

    private void initViewInfo() {
        if (mListModel != null) {
            // Only state 5 keeps the confirm-receipt button. Within it, the countdown row appears
            // only for a positive repay_left_time; e.g. state 5 with time 0 keeps the button but
            // hides the row.
            if (mListModel.getState() != 5) {
                mBtnSumit.setVisibility(View.GONE);
                mLlRepayLeftTime.setVisibility(View.GONE);
            }else if(mListModel.getRepay_left_time()>0){
                mLlRepayLeftTime.setVisibility(View.VISIBLE);
                // Hands the remaining time and the target text view to SDTimerDown; all three
                // listener callbacks are empty, so nothing else happens when the count ends.
                SDTimerDown timer = new SDTimerDown();
                timer.startCount(mTvRepayLeftTime, mListModel.getRepay_left_time(), new SDTimerDown.SDTimerDownListener() {

                    @Override
                    public void onTickFinish() {
                    }

                    @Override
                    public void onTick() {

                    }

                    @Override
                    public void onStart() {

                    }
                });
            }else {
                mLlRepayLeftTime.setVisibility(View.GONE);
            }
            mTvDealName.setText(mListModel.getDeal_name());
            mTvTotalPrice.setText("￥" + mListModel.getTotal_price());
            // An unpaid order (status 0) that has a balance payment shows the amount instead of
            // the status text; e.g. credit_pay 20 gives "已用余额支付20".
            if (mListModel.getOrder_status() == 0
                    && mListModel.getCredit_pay() > 0) {
                mTvOrderStatus.setText("已用余额支付" + mListModel.getCredit_pay());
            } else {
                mTvOrderStatus.setText(order_status[mListModel
                        .getOrder_status()]);
            }
            mTvPayTime.setText(mListModel.getPay_time());
            // The returns row exists only for status 3. Its text comes from is_success, then
            // is_refund or repay_time; a nonzero repay_time shows the server's repay_memo as is.
            if (mListModel.getOrder_status() == 3) {
                mLlReturns.setVisibility(View.VISIBLE);
                String returns;
                if (mListModel.getIs_success() == 0) {
                    if (mListModel.getIs_refund() == 1) {
                        returns = "项目失败，金额已退回会员帐户";
                    } else {
                        returns = "项目未成功";
                    }

                } else {
                    if (mListModel.getRepay_time() == 0) {
                        returns = "项目成功，回报未发放";
                    } else {
                        returns = mListModel.getRepay_memo();
                    }
                }
                mTvReturns.setText(returns);
            } else {
                mLlReturns.setVisibility(View.GONE);
            }
            // A non-empty consignee shows the address row and binds the logistics texts, but
            // leaves mLlLogistics at its layout visibility. An empty one hides both the logistics
            // and consignee layouts.
            if (!TextUtils.isEmpty(mListModel.getConsignee())) {
                mLlConsignee.setVisibility(View.VISIBLE);
                SDViewBinder.setViewText(mTvLogisticsCompany,mListModel.getLogistics_company());
                SDViewBinder.setViewText(mTvLogisticsNumber,mListModel.getLogistics_number());
                SDViewBinder.setViewText(mTvLogisticsLinks,mListModel.getLogistics_links());

                // Parts are joined with no separator and empty ones are skipped; e.g. province
                // "广东", city "深圳" and address "X路1号" give "广东深圳X路1号".
                String addr = "";
                String province = mListModel.getProvince();
                String city = mListModel.getCity();
                String addr_ss = mListModel.getAddress();
                if (!TextUtils.isEmpty(province)) {
                    addr = addr + province;
                }
                if (!TextUtils.isEmpty(city)) {
                    addr = addr + city;
                }
                if (!TextUtils.isEmpty(addr_ss)) {
                    addr = addr + addr_ss;
                }
                String zip = mListModel.getZip();
                String zip_f = "";
                if (!TextUtils.isEmpty(zip)) {
                    zip_f = "邮编:" + zip;
                }
                String consignee = mListModel.getConsignee();
                String consignee_f = "";
                if (!TextUtils.isEmpty(consignee)) {
                    consignee_f = "收件人:" + consignee;
                }
                String mobile = mListModel.getMobile();
                String mobile_f = "";
                if (!TextUtils.isEmpty(mobile)) {
                    mobile_f = "电话:" + mobile;
                }
                // The labelled pieces are joined directly, so an empty zip, consignee or mobile
                // drops out along with its label.
                mTvConsignee.setText(addr + zip_f + consignee_f + mobile_f);
            } else {
                mLlLogistics.setVisibility(View.GONE);
                mLlConsignee.setVisibility(View.GONE);
            }
            // The memo row appears only when the support memo is non-empty.
            if (!TextUtils.isEmpty(mListModel.getSupport_memo())) {
                mLlSupportMemo.setVisibility(View.VISIBLE);
                mTvSupportMemo.setText(mListModel.getSupport_memo());
            } else {
                mLlSupportMemo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the two views registered in register; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_submit:
                clickBtnSubmit();
                break;
            case R.id.tv_logistics_links:
                clickTvLogisticsLinks();
                break;
            default:
                break;
        }
    }

    private void clickTvLogisticsLinks() {
        // Reads the text shown on screen, which is the bound logistics link; an empty text opens
        // nothing.
        String links = mTvLogisticsLinks.getText().toString();
        if (!TextUtils.isEmpty(links)) {
            SDIntentUtil.showHTML(this, links);
        }
    }

    private void clickBtnSubmit() {
        // Only the positive "确定" button sends the request; the "取消" listener does nothing further.
        Dialog dialog = SDDialogUtil.showView("亲?是否确认收到?", null, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                reqeustInterface();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, "确定", "取消");
        dialog.show();
    }

    private void reqeustInterface() {
        // The request carries the act name, the user fields added by putUser, and this order's id.
        RequestModel model = new RequestModel();
        model.putAct("uc_set_repay_make");
        model.putUser();
        model.put("id", mListModel.getId());
        SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {
            // One loading dialog per request, created in onStart and dismissed in onFinish; the
            // null check covers onFinish running without it.
            private Dialog dialog;

            @Override
            public void onStart() {
                dialog = SDDialogUtil.showLoading("");
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccessModel(BaseModel actModel) {
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    switch (actModel.getResponse_code()) {
                        case 1:
                            // RESULT_OK tells the starting activity that receipt was confirmed.
                            // Any other response code leaves the screen open.
                            setResult(RESULT_OK);
                            finish();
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
