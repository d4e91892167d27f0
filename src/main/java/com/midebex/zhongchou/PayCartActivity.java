/*
 * Shows the payment details for one deal item passed in the extras, with the user's delivery
 * address and a payment fragment. init reads the extras, then sends a "pay_cart" request carrying
 * the ips_bill_no_pay flag. The first successful response fills the prices, shows or hides the
 * address block, adds PayCartTgFragment when the flag is 1 (else PayCartNormalFragment) and binds
 * the address. The address row and icon open SelectConsigneeActivity with request code 1.
 * Returning with result code 1 repeats the request with isRefreshAddress true, which only rebinds
 * the address.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.fragment.PayCartNormalFragment;
import com.midebex.zhongchou.fragment.PayCartTgFragment;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.ConsigneeModel;
import com.midebex.zhongchou.model.Deal_item_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.PayCartActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.List;

/**
 * @Description 支付界面
 */
public class PayCartActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_CONSIGNEE_MODEL = "extra_consignee_model";
    // 选择收货地址的请求码
    public static final int ACT_PAY_CART_REQUEST_CODE_1 = 1;
    /**
     * A result for this request code with result code 1 (the value of ACT_PAY_CART_REQUEST_CODE_1)
     * closes this screen in onActivityResult.
     */
    public static final int ACT_PAY_CART_REQUEST_CODE_2 = 2;

    @ViewInject(R.id.act_pay_cart_title)
    private SDSimpleTitleView mTitle;
    @ViewInject(R.id.act_paycart_ll_consignee_info)
    private LinearLayout mLlConsigneeInfo;
    // 描述
    @ViewInject(R.id.act_paycart_tv_information)
    private TextView mTv_information;
    // 价格1
    @ViewInject(R.id.act_paycart_tv_account1)
    private TextView mTv_account1;
    // 价格2
    @ViewInject(R.id.act_paycart_tv_account2)
    private TextView mTv_account2;
    // 价格3
    @ViewInject(R.id.act_paycart_tv_account3)
    private TextView mTv_account3;
    // 收货人
    @ViewInject(R.id.act_paycart_tv_consignee)
    private TextView mTv_consignee;
    // 手机号码
    @ViewInject(R.id.act_paycart_tv_mobile)
    private TextView mTv_mobile;
    // 地址
    @ViewInject(R.id.act_paycart_tv_address)
    private TextView mTv_address;
    // 省份
    @ViewInject(R.id.act_paycart_tv_province)
    private TextView mTv_province;
    // 城市
    @ViewInject(R.id.act_paycart_tv_city)
    private TextView mTv_city;
    // 邮编
    @ViewInject(R.id.act_paycart_tv_zip)
    private TextView mTv_zip;
    // 修改地址
    @ViewInject(R.id.act_paycart_iv_address)
    private ImageView mIv_address;
    // 备注
    @ViewInject(R.id.act_paycart_et_remark)
    private EditText mEt_remark;
    // 地址信息
    @ViewInject(R.id.act_paycart_ll_address)
    private LinearLayout mLlAddress;
    /**
     * Extras key holding the Deal_item_listModel that supplies the description, prices and
     * delivery flag.
     */
    public static final String ACT_PAYCART_EXTRA_MODEL = "act_paycart_extra_model";
    // 为1时加载PayCartTgFragment
    public static final String MIPS_BILL_NO_PAY = "mips_bill_no_pay";
    /**
     * Read with getInt, so a missing key gives 0. It is sent with every pay_cart request and picks
     * the fragment type.
     */
    private int mIps_bill_no_pay;

    private Deal_item_listModel mDeal_item_listModel;

    /**
     * Returns the remark as typed at the moment of the call; an empty field gives an empty string.
     */
    public String getmEt_remark() {
        return mEt_remark.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_cart);
        ViewUtils.inject(this);
        init();
    }

    private void init() {

        // initIntentInfo must run before the request, since the request parameters and the success
        // handler read the fields it sets.
        register();
        initTitle();
        initIntentInfo();
        requestInterfacePay_Cart(false);
    }

    private void register() {
        mLlConsigneeInfo.setOnClickListener(this);
        mIv_address.setOnClickListener(this);
    }

    private void initTitle() {
        mTitle.setTitle("支付详情");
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

    private void initIntentInfo() {
        mDeal_item_listModel = (Deal_item_listModel) getIntent().getExtras()
                .getSerializable(ACT_PAYCART_EXTRA_MODEL);
        mIps_bill_no_pay = getIntent().getExtras().getInt(MIPS_BILL_NO_PAY);
    }

    private void requestInterfacePay_Cart(final boolean isRefreshAddress) {
        RequestModel model = new RequestModel();
        model.putUser();
        model.putAct("pay_cart");
        // Sent on both the first load and every address refresh, so the server always sees the
        // same flag.
        model.put("ips_bill_no_pay", mIps_bill_no_pay);
        SDRequestCallBack<PayCartActModel> callback = new SDRequestCallBack<PayCartActModel>() {
            // Loading dialog per request, shown in onStart and dismissed in onFinish.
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
            public void onSuccessModel(PayCartActModel actModel) {
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    switch (actModel.getResponse_code()) {
                        case 1:
                            // Captured from the final parameter. A refresh only rebinds the
                            // address, so the fragment is not added a second time.
                            if (isRefreshAddress) { // 如果是刷新地址则修改地址
                                dealAddress(actModel);
                            } else {
                                dealSuccessAcountAndPayWay(actModel);
                            }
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
     * Runs only on the first load. The three price lines get a "元" suffix, and is_delivery 0 hides
     * the whole address block.
     */
    private void dealSuccessAcountAndPayWay(PayCartActModel actModel) {
        if (mDeal_item_listModel != null) {
            mTv_information.setText(mDeal_item_listModel.getDescription());
            mTv_account1.setText(mDeal_item_listModel.getPrice_format()
                    + "元");
            mTv_account2.setText(mDeal_item_listModel
                    .getDelivery_fee_format() + "元");
            mTv_account3.setText(mDeal_item_listModel.getTotal_price()
                    + "元");
            if (mDeal_item_listModel.getIs_delivery() == 0) {
                mLlAddress.setVisibility(android.view.View.GONE);
            } else {
                mLlAddress.setVisibility(android.view.View.VISIBLE);
            }
            // The fragment is placed into ll_content and gets the same deal model that filled the
            // prices above.
            if (mIps_bill_no_pay == 1) {
                PayCartTgFragment payCartTgFragment = new PayCartTgFragment();
                payCartTgFragment.setmDeal_item_listModel(mDeal_item_listModel);
                addFragment(payCartTgFragment, R.id.ll_content);
            } else {
                PayCartNormalFragment payCartNormalFragment = new PayCartNormalFragment();
                payCartNormalFragment.setmDeal_item_listModel(mDeal_item_listModel);
                addFragment(payCartNormalFragment, R.id.ll_content);
            }


        }
        // Runs even when the deal model is null, so the address area is always bound after a first
        // load.
        dealAddress(actModel);


    }

    /**
     * Picks the consignee whose id equals the one stored on App; otherwise it binds an empty model
     * with b false. E.g. ids "3","7" with stored "7" match at i=1 and return, while stored "9"
     * fails at the last index and binds the empty model.
     */
    private void dealAddress(PayCartActModel actModel) {
        List<ConsigneeModel> listConsignee = actModel.getConsignee_list();
        if (listConsignee != null && listConsignee.size() != 0) {

            for (int i = 0; i < listConsignee.size(); i++) {
                ConsigneeModel model = listConsignee.get(i);
                String listlistConsigneeID = model.getId();
                String app_consigneeID = App.getApplication()
                        .getConsignee_id();
                if (app_consigneeID.equals(listlistConsigneeID)) {
                    bindAddress(model, true);
                    return;
                }
                if (i == listConsignee.size() - 1) {
                    bindAddress(new ConsigneeModel(), false);
                }
            }

        } else {
            bindAddress(new ConsigneeModel(), false);
        }
    }

    // 绑定数据
    private void bindAddress(ConsigneeModel consigneeModel, boolean b) {
        // b true means a saved address matched: the info panel shows and the add icon hides. False
        // does the reverse, so only the icon remains for picking an address.
        SDViewBinder.setViewText(mTv_consignee, consigneeModel.getConsignee());
        SDViewBinder.setViewText(mTv_mobile, consigneeModel.getMobile());
        SDViewBinder.setViewText(mTv_address, consigneeModel.getAddress());
        SDViewBinder.setViewText(mTv_province, consigneeModel.getProvince());
        SDViewBinder.setViewText(mTv_city, consigneeModel.getCity());
        SDViewBinder.setViewText(mTv_zip, consigneeModel.getZip());
        if (b) {
            mIv_address.setVisibility(View.GONE);
            mLlConsigneeInfo.setVisibility(View.VISIBLE);
        } else {
            mIv_address.setVisibility(View.VISIBLE);
            mLlConsigneeInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal 1; this refreshes only the address.
        if (requestCode == ACT_PAY_CART_REQUEST_CODE_1
                && resultCode == ACT_PAY_CART_REQUEST_CODE_1) {
            requestInterfacePay_Cart(true);
        }
        // Closes the screen when a request-code-2 result comes back with result code 1.
        if (requestCode == ACT_PAY_CART_REQUEST_CODE_2
                && resultCode == ACT_PAY_CART_REQUEST_CODE_1) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The icon and the info panel both open the address selector.
        switch (v.getId()) {
            case R.id.act_paycart_iv_address:
            case R.id.act_paycart_ll_consignee_info:
                clickLl_modification_address();
                break;
            default:
                break;
        }
    }

    // 选择收货地址
    private void clickLl_modification_address() {
        Intent intent = new Intent(this, SelectConsigneeActivity.class);
        // Request code 1 makes onActivityResult refresh the address on return.
        startActivityForResult(intent, ACT_PAY_CART_REQUEST_CODE_1);
    }

}
