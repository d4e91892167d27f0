/*
 * Runs the confirm-and-pay flow for one support item. /deal/orderview fills in the item, the
 * amount and, unless an address is already picked, the default address. /deal/suborder creates or
 * reuses the order, and the payment fields it returns go to the payment SDK's payByLogin. An
 * address can come from the starting extras or from ManagaddressActivity through onActivityResult;
 * both paths go through showAddress, which sets address_id and clears isaddress so later reloads
 * keep it. A completed payment opens OrderDetailActivity with the order id from the submit reply
 * and closes this screen.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtazo.AuthResult;
import com.galtazo.CompleteResult;
import com.galtazo.PayInstance;
import com.galtazo.PayListener;
import com.galtazo.PayResult;
import com.galtazo.Trade;
import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.MeiFuBaoBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 确认订单 for a project support item: shows the item, the amount and the shipping address, then
 * submits the order and pays it. Extras: "project_id" (the support item id), optional "order_id"
 * (an unpaid order to pay), optional "supmoney" (the amount chosen) and, from
 * ChooseAddressActivity, an already chosen address ("address_id", "address", "name",
 * "phonenumber").
 */
public class ProjectOrderSureActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_sn_img)
    ImageView iv_sn_img;
    @ViewInject(R.id.tv_sn_name)
    TextView tv_sn_name;
    @ViewInject(R.id.tv_sn_price)
    TextView tv_sn_price;
    @ViewInject(R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(R.id.tv_user_name)
    TextView tv_user_name;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_all_money)
    TextView tv_all_money;

    /**
     * item_id and supmoney go into every request through newParams. order is the unpaid order from
     * the extras and is sent only on submit, and address_id becomes con_id. order_id is filled
     * from the submit reply and passed on after payment.
     */
    private String item_id, order, supmoney, address_id, order_id;
    /**
     * True until an address is chosen here or handed over, so later reloads keep that choice.
     */
    private boolean isaddress = true;
    /**
     * Set only after the first load in onCreate. onResume follows onCreate, so it already sees
     * true and loads once more at that point, as well as on every later return.
     */
    private boolean isload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_order_sure);
        x.view().inject(this);
        tv_title.setText("确认订单");

        Intent intent = getIntent();
        item_id = intent.getStringExtra("project_id");
        order = intent.getStringExtra("order_id");
        supmoney = intent.getStringExtra("supmoney");
        // An address handed over at start is shown before the first load. isaddress is then
        // already false, so the server's default address does not replace it.
        if (intent.getStringExtra("address_id") != null) {
            showAddress(intent.getStringExtra("address_id"), intent.getStringExtra("address"),
                    intent.getStringExtra("name"), intent.getStringExtra("phonenumber"));
        }
        initdata();
        isload = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isload) {
            initdata();
        }
    }

    @Event(value = {R.id.rl_address, R.id.iv_back, R.id.btn_buy})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                // The request code 1 is not checked on return, because onActivityResult reacts to
                // the result code alone. ManagaddressActivity gets no main_usercenter extra, so a
                // row tap there returns the address.
                startActivityForResult(new Intent(this, ManagaddressActivity.class), 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy:
                // Submitting needs an address id, which comes from the extras, a choice or the
                // server default. An empty or null id shows a toast and sends nothing.
                if (TextUtils.isEmpty(address_id)) {
                    SDToast.showToast("请填写收货地址");
                } else {
                    getpaydata();
                }
                break;
        }
    }

    private void showAddress(String id, String address, String name, String phonenumber) {
        // Nothing in this class sets isaddress back to true, so every later initdata keeps this
        // address.
        isaddress = false;
        address_id = id;
        tv_address.setText(address);
        tv_address.setVisibility(View.VISIBLE);
        tv_user_name.setText("收货人:" + name + "(" + phonenumber + ")");
    }

    /**
     * Builds a POST with the common headers plus item_id. money is added only when a supmoney
     * amount came in, so without one the request carries no amount.
     */
    private RequestParams newParams(String url) {
        RequestParams params = new RequestParams(url);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("item_id", item_id);
        if (supmoney != null) {
            params.addBodyParameter("money", supmoney);
        }
        return params;
    }

    /**
     * Loads the item and the default address.
     */
    private void initdata() {
        x.http().post(newParams("https://api.crowdfund.example/deal/orderview"), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    ProjectOrderViewBean bean = new Gson().fromJson(s, ProjectOrderViewBean.class);
                    // A reply without iteminfo stops here and leaves the item and address views as
                    // they were.
                    if (bean.getIteminfo() == null) {
                        SDToast.showToast("接口调用异常");
                        return;
                    }
                    tv_sn_name.setText("" + bean.getIteminfo().getName());
                    tv_desc.setText("" + bean.getIteminfo().getDescription());
                    // A chosen amount overrides the item price in both price fields. For example,
                    // supmoney "50" shows 50 whatever the item costs, while null shows the server
                    // price.
                    String price = supmoney != null ? supmoney : bean.getIteminfo().getPrice();
                    tv_sn_price.setText("" + price);
                    tv_all_money.setText("" + price);
                    SDImageUtil.bindimage_xutils(bean.getIteminfo().getImg(), iv_sn_img);
                    // Runs only while no address has been chosen or handed over. The server
                    // default then fills address_id, so buying needs no manual choice.
                    if (isaddress) {
                        ProjectOrderViewBean.ConsigneeBean consignee = bean.getUser_consignee_info();
                        if (consignee != null) {
                            address_id = consignee.getId();
                            tv_address.setText(consignee.getProvince() + consignee.getCity() + consignee.getAddress());
                            tv_address.setVisibility(View.VISIBLE);
                            tv_user_name.setText("收货人:" + consignee.getConsignee() + "(" + consignee.getMobile() + ")");
                        } else {
                            tv_user_name.setText("添加收货地址");
                            tv_address.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Parse errors reuse onError, which only logs; the screen keeps what it
                    // showed.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.showErrorTip(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Submits the order (or the unpaid one passed in) and starts the payment with the returned
     * payment fields.
     */
    private void getpaydata() {
        RequestParams params = newParams("https://api.crowdfund.example/deal/suborder");
        // Sent only when an unpaid order came in the extras.
        if (order != null) {
            params.addBodyParameter("order_id", order);
        }
        // address_id is non-empty here because the buy button checks it first.
        params.addBodyParameter("con_id", address_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    MeiFuBaoBean payBean = new Gson().fromJson(s, MeiFuBaoBean.class);
                    // order_id is stored before payment starts because the payment listener later
                    // opens the order detail with it. Any other status shows a toast and starts no
                    // payment.
                    if (payBean.getStatus() == 1) {
                        order_id = payBean.getData().getOrder_id();
                        GoPayMeiFuBao(payBean);
                    } else {
                        SDToast.showToast("接口调用异常");
                    }
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.showErrorTip(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Copies the payment fields of the submit reply one by one into a Trade, then starts the SDK's
     * payment with this activity as context.
     */
    private void GoPayMeiFuBao(MeiFuBaoBean payBean) {
        Trade entity = new Trade();
        entity.setAppcode(payBean.getData().getMfbdata().getAppCode());
        entity.setMerchno(payBean.getData().getMfbdata().getMerchno());
        // String.valueOf turns the reply's order number into the text the Trade takes.
        entity.setDsorderid(String.valueOf(payBean.getData().getMfbdata().getDsorderid()));
        entity.setCurrency(payBean.getData().getMfbdata().getCurrency());
        entity.setAmount(payBean.getData().getMfbdata().getAmount());
        entity.setDsyburl(payBean.getData().getMfbdata().getDsyburl());
        entity.setDstburl(payBean.getData().getMfbdata().getDstburl());
        entity.setAuthnourl(payBean.getData().getMfbdata().getAuthnourl());
        entity.setProduct(payBean.getData().getMfbdata().getProduct());
        entity.setProductdesc(payBean.getData().getMfbdata().getProductdesc());
        // is_auth is compared as text: a value of 1 becomes "1" and adds the authno field, while
        // any other value leaves it out. The text itself is passed on either way.
        String is_auth = String.valueOf(payBean.getData().getMfbdata().getIs_auth());
        if (is_auth.equals("1")) {
            entity.setAuthno(payBean.getData().getMfbdata().getAuthno());
        }
        entity.setDsuserno(payBean.getData().getMfbdata().getDsuserno());
        entity.setIs_auth(is_auth);
        entity.setDstbdatasign(payBean.getData().getMfbdata().getDstbdatasign());

        PayInstance.newInstance().payByLogin(entity, this, new PayListener() {
            @Override
            public void onPayComplete(CompleteResult completeResult, PayResult payResult) {
                // Return code 1 is a completed payment: the paid order is shown.
                if (completeResult.getReturncode().equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("order_id", order_id);
                    intent.setClass(ProjectOrderSureActivity.this, OrderDetailActivity.class);
                    startActivity(intent);
                    // Calling finish removes this screen, so back from the order detail does not
                    // return to an order already paid.
                    finish();
                } else {
                    // Any other return code stays on this screen, so the buy button can be pressed
                    // again.
                    SDToast.showToast("取消失败或支付失败");
                }
            }

            @Override
            public void onAuthComplete(AuthResult authResult) {
                // Authorization results are only shown as a toast with the result's text.
                SDToast.showToast("返回参数参考通知参数  授权" + authResult);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before onResume on return, so showAddress clears isaddress before the reload
        // there and the chosen address survives it. A back press in the picker returns no data and
        // a different result code, so nothing changes.
        if (resultCode == ManagaddressActivity.RESULT_CODE_ADDRESS && data != null) {
            showAddress(data.getStringExtra("address_id"), data.getStringExtra("address"),
                    data.getStringExtra("name"), data.getStringExtra("phonenumber"));
        }
    }

    /**
     * Reply of /deal/orderview: the support item and the default address.
     */
    public static class ProjectOrderViewBean {
        /**
         * Gson fills iteminfo and user_consignee_info from the JSON keys of the same names. Either
         * may be missing, and initdata checks for both.
         */
        private ItemBean iteminfo;
        private ConsigneeBean user_consignee_info;

        public ItemBean getIteminfo() {
            return iteminfo;
        }

        public ConsigneeBean getUser_consignee_info() {
            return user_consignee_info;
        }

        public static class ItemBean {
            private String name;
            private String description;
            private String price;
            private String img;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }
        }

        public static class ConsigneeBean {
            /**
             * id becomes address_id and so the con_id of the submit.
             */
            private String id;
            private String consignee;
            private String mobile;
            private String province;
            private String city;
            private String address;

            public String getId() {
                return id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
