/*
 * Shows an order confirmation screen for one goods item, paid either with points or with money,
 * and submits the order. onCreate reads the goods id, store id, quantity and is_score flag from
 * the Intent and calls Getdata, which posts them to the order endpoint and fills in the goods,
 * price and default consignee. The quantity buttons rescale the shown total from the per-unit
 * figure totalmoney. The address row opens ManagaddressActivity, whose reply in onActivityResult
 * replaces address_id. The buy button posts to the suborder endpoint: in points mode it only
 * reports the result, while in money mode paydata hands the returned payment fields to
 * GoPayMeiFuBao, which starts PayInstance and shows a toast for each return code.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtazo.AuthResult;
import com.galtazo.CompleteResult;
import com.galtazo.PayInstance;
import com.galtazo.PayListener;
import com.galtazo.PayResult;
import com.galtazo.Trade;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.PayBean;
import com.midebex.zhongchou.bean.actbean.OrderBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderActivity extends BaseActivity {
    @ViewInject(R.id.iv_back)
    ImageView iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.rl_shouhuoaddress)
    RelativeLayout rl_shouhuoaddress;
    @ViewInject(R.id.btn_buy)
    Button btn_buy;
    @ViewInject(R.id.rl_address)
    RelativeLayout rl_address;
    @ViewInject(R.id.iv_jifen)
    ImageView iv_jifen;
    @ViewInject(R.id.tv_shop_num)
    TextView tv_shop_num;
    @ViewInject(R.id.tv_ormoney)
    TextView tv_ormoney;
    @ViewInject(R.id.tv_orprice)
    TextView tv_orprice;
    @ViewInject(R.id.tv_orjifen)
    TextView tv_orjifen;
    @ViewInject(R.id.tv_orcate)
    TextView tv_orcate;
    @ViewInject(R.id.tv_ordimg)
    ImageView tv_ordimg;
    @ViewInject(R.id.tv_ortitle)
    TextView tv_ortitle;
    @ViewInject(R.id.tv_buys)
    TextView tv_buys;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_pnonenumber)
    TextView tv_pnonenumber;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_kucun_number)
    TextView tv_kucun_number;
    @ViewInject(R.id.tv_address2)
    TextView tv_address2;
    //数据请求加载错误页面
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Last parsed order response; Getdata replaces it on every successful load, including retries
     * from the error layout.
     */
    OrderBean orderBean;
    /**
     * Payment fields that paydata copies from the suborder response and then passes, in this
     * order, to GoPayMeiFuBao.
     */
    String merchno, is_auth, authno,currency,amount,product,productdesc,dsuserno,
            dsyburl, dstburl, authnourl, AppCode,dstbdatasign ;
    String dsorderid ;
    //全局变量的声明
    public String address_id;
    PayBean payBean ;
    /**
     * Quantity shown in tv_shop_num and sent as num; the minus button never takes it below 1.
     */
    int num = 1;
    /**
     * Mode flag from the is_score extra: "1" means points redemption, and the quantity buttons
     * treat "2" as money. Getdata sends any value other than "1" down the money branch.
     */
    private String score ;
    /**
     * Per-unit points or price derived in Getdata; while it is 0 (before a load succeeds), the
     * quantity buttons update only the count and leave the total unchanged.
     */
    private int totalmoney ;
    private String attrid ;
    private String goodsid ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_orderprice);
        x.view().inject(this);
        /**
         * 接收传递的商品参数
         */
        Intent intent = getIntent();
        // store_id in every request comes from the attrid extra, and the goods_id comes from
        // goodsid.
        attrid = intent.getStringExtra("attrid");
        num = intent.getIntExtra("num1", 1);
        goodsid = intent.getStringExtra("goodsid");
        score = intent.getStringExtra("is_score");
        // The button label set here also acts as the mode switch, because the btn_buy click
        // handler compares the label text rather than score.
        if (score.equals("1")) {
            btn_buy.setText("确认兑换");
        } else {
            btn_buy.setText("确认支付");
        }
        tv_shop_num.setText(num + "");
        tv_title.setText("订单");
        // The first load uses the quantity passed in; the error layout listener below re-runs the
        // same request, reading the fields at the time of the tap, so it uses the current
        // quantity.
        Getdata(attrid, num, goodsid,score);
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getdata(attrid,num,goodsid,score);
            }
        });
    }
    /**
     * These handlers only work because x.view().inject(this) has run in onCreate and bound the
     * annotated ids.
     */
    @Event(value = {R.id.rl_shouhuoaddress,R.id.iv_back,R.id.btn_shop_cut,R.id.btn_shop_add,R.id.btn_buy})
    private void getEvent (View view){
        switch (view.getId()){
            case R.id.rl_shouhuoaddress:
                Intent intent = new Intent();
                intent.setClass(this,ManagaddressActivity.class);
                // The picker reply is handled in onActivityResult, which switches on the result
                // code 10001, not on this request code.
                startActivityForResult(intent, 10001);
                break ;
            case R.id.iv_back :
                finish();
                break ;
            case R.id.btn_shop_cut :
                // Example in points mode with num 3 and totalmoney 50: one tap brings num to 2 and
                // shows 100 points; in money mode the same tap shows ¥100.
                if (num >1){
                    num--;
                }
                tv_shop_num.setText(num+"");
                if (score.equals("1")){
                    if (totalmoney!=0){
                        tv_ormoney.setText((num*totalmoney)+"积分");
                    }
                }else if (score.equals("2")){
                    if (totalmoney!=0){
                        tv_ormoney.setText("¥"+(num*totalmoney));
                    }
                }
                break ;
            case R.id.btn_shop_add :
                // The plus button sets no upper limit here; the stock figure from Getdata is only
                // displayed.
                num ++;
                tv_shop_num.setText(num+"");
                if (score.equals("1")){
                    if (totalmoney!=0){
                        tv_ormoney.setText((num*totalmoney)+"积分");
                    }
                }else if (score.equals("2")){
                    if (totalmoney!=0){
                        tv_ormoney.setText("¥"+(num*totalmoney));
                    }
                }

                break ;
            case R.id.btn_buy :
                // After a successful redemption the label becomes a third text, so neither branch
                // matches and further taps send nothing.
                if (btn_buy.getText().equals("确认兑换")){
                    payjifendata();
                }else if(btn_buy.getText().equals("确认支付")){
                    paydata();
                }

                break ;
        }
    }

    /**
     * 数据的请求
     * @param num :商品购买数量
     */
    private void Getdata(String attrid, final int num, String goodsid, final String is_score) {
        // The loading state covers the page until onSuccess hides it; onError switches it to the
        // network error view, which the user can tap to retry.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.shop.example/goods/order");
        // Every request sends the logged-in user's token together with platform and version
        // headers, and carries its fields as query parameters on a POST.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("num", num + "");
        params.addQueryStringParameter("goods_id", goodsid);
        params.addQueryStringParameter("store_id", attrid);
        params.addQueryStringParameter("is_score", is_score);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                orderBean = gson.fromJson(result, OrderBean.class);
                //显示用户默认收货地址的信息，如果不存在则显示空白
                if (orderBean.getUser_consignee_info() != null) {
                    rl_address.setVisibility(View.VISIBLE);
                    address_id = orderBean.getUser_consignee_info().getId();
                    tv_name.setText("收件人：" + orderBean.getUser_consignee_info().getConsignee());
                    tv_pnonenumber.setText(orderBean.getUser_consignee_info().getMobile());
                    tv_address.setText(orderBean.getUser_consignee_info().getProvince() + orderBean.getUser_consignee_info().getCity() + orderBean.getUser_consignee_info().getAddress());
                } else {
                    tv_address2.setText("添加收货地址");
                    rl_address.setVisibility(View.GONE);
                }
                if (orderBean.getAttr_info() != null) {
                    tv_orcate.setText("已选：" + orderBean.getAttr_info().getStore_name());
                }
                if (orderBean.getGoods_info() != null) {
                    ImageOptions imageOptions = new ImageOptions.Builder()
                            .setCrop(true)
                            .setImageScaleType(ImageView.ScaleType.FIT_XY)
                            .setLoadingDrawableId(R.mipmap.ic_loading)
                            .setFailureDrawableId(R.mipmap.ic_loaderror)
                            .build();
                    x.image().bind(tv_ordimg, orderBean.getGoods_info().getImg(), imageOptions);
                    // Branches on the score field, which holds the same value passed in as
                    // is_score.
                    if (score.equals("1")){
                        iv_jifen.setVisibility(View.VISIBLE);
                        tv_orprice.setVisibility(View.GONE);
                        // Example: sum_score 300 for num 3 gives totalmoney 100, so a later plus
                        // tap shows 400 points.
                        tv_ormoney.setText(orderBean.getGoods_info().getSum_score() + "积分");
                        // The server returns a sum for the requested quantity, so it is divided
                        // back to a per-unit figure that the quantity buttons multiply.
                        totalmoney = orderBean.getGoods_info().getSum_score() / num;
                    }else{
                        tv_orprice.setText("¥" + orderBean.getGoods_info().getPrice());
                        tv_ormoney.setText("¥" + orderBean.getGoods_info().getSum_price());
                        // This is integer division, so an uneven sum loses the remainder:
                        // sum_price 90 for num 4 gives 22, and the minus and plus buttons then
                        // show multiples of 22 rather than the server's sum.
                        totalmoney = orderBean.getGoods_info().getSum_price() / num;
                    }
                    tv_ortitle.setText(orderBean.getGoods_info().getName());
                    tv_buys.setText(orderBean.getGoods_info().getBuy_number() + "人已换购");
                    tv_orjifen.setText(orderBean.getGoods_info().getScore() + "积分");
                    tv_kucun_number.setText("库存数：" + orderBean.getGoods_info().getMax_bought() + "件");
                }
                onFinished();
                // The page is revealed only after every field above has been filled in.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }



    /**
     * 收货地址返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code 10001 is handled; any other result, such as backing out of the
        // picker, leaves the current address unchanged.
        switch (resultCode) {
            case 10001:
                Bundle b = data.getExtras();
                String address = b.getString("address");
                String name = b.getString("name");
                // Replacing address_id here means the next submit uses the picked address instead
                // of the default one.
                address_id = b.getString("address_id");
                String phonenumber = b.getString("phonenumber");
                rl_address.setVisibility(View.VISIBLE);
                tv_address.setText(address);
                tv_name.setText(name);
                tv_pnonenumber.setText(phonenumber);
                tv_address2.setText("选择收货地址");
                break;
        }
    }

    private void payjifendata() {
        showDialog(this, "加载中...");
        // Sends the same parameters to the same endpoint as paydata; the two methods differ only
        // in how they handle the response.
        RequestParams params = new RequestParams("https://api.shop.example/goods/suborder");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("num", String.valueOf(num));
        params.addQueryStringParameter("store_id", attrid);
        params.addQueryStringParameter("goods_id", goodsid);
        params.addQueryStringParameter("is_score", score);
        params.addQueryStringParameter("con_id", address_id);
        params.addQueryStringParameter("dev_type", "android");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The info message from the server is shown whatever the status is.
                hideWaitDialog();
                Gson gson = new Gson();
                payBean = gson.fromJson(result, PayBean.class);
                SDToast.showToast(payBean.getInfo());
                // Status 1 or 11 counts as success; with any other status the label stays the
                // same, so the user can tap again.
                if (payBean.getStatus()==1|payBean.getStatus()==11){
                    btn_buy.setText("兑换成功");
                }
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // On failure this path only hides the wait dialog; the dismiss in onFinished is
                // reached through the callback's own finishing step.
                hideWaitDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismiss();
            }
        });

    }



    //购买loading
    private void paydata() {
        showDialog(this, "加载中...");
        RequestParams params = new RequestParams("https://api.shop.example/goods/suborder");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("num", String.valueOf(num));
        params.addQueryStringParameter("store_id", attrid);
        params.addQueryStringParameter("goods_id", goodsid);
        params.addQueryStringParameter("is_score", score);
        params.addQueryStringParameter("con_id", address_id);
        params.addQueryStringParameter("dev_type", "android");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideWaitDialog();
                Gson gson = new Gson();
                payBean = gson.fromJson(result, PayBean.class);
                // Only status 1 or 11 starts the payment; for other statuses the server's info
                // toast is the only feedback.
                if (payBean.getStatus()==1|payBean.getStatus()==11){
                    merchno = payBean.getMfb_info().getMerchno();
                    // The order id and is_auth are turned into text here, because Trade takes
                    // every field as a string.
                    dsorderid = String.valueOf(payBean.getMfb_info().getDsorderid());
                    currency = payBean.getMfb_info().getCurrency();
                    amount = payBean.getMfb_info().getAmount();
                    product = payBean.getMfb_info().getProduct();
                    productdesc = payBean.getMfb_info().getProductdesc();
                    dsuserno = payBean.getMfb_info().getDsuserno();
                    is_auth = String.valueOf(payBean.getMfb_info().getIs_auth());
                    authno = payBean.getMfb_info().getAuthno();
                    dsyburl = payBean.getMfb_info().getDsyburl();
                    dstburl = payBean.getMfb_info().getDstburl();
                    authnourl = payBean.getMfb_info().getAuthnourl();
                    AppCode = payBean.getMfb_info().getAppCode();
                    dstbdatasign = payBean.getMfb_info().getDstbdatasign();
                    // Arguments are passed positionally, so their order must match the
                    // GoPayMeiFuBao parameter list exactly.
                    GoPayMeiFuBao(AppCode,merchno,dsorderid,currency,amount,dsyburl,dstburl,authnourl,product,productdesc,authno,dsuserno,is_auth,dstbdatasign);
                }
                SDToast.showToast(payBean.getInfo());
                onFinished();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                hideWaitDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismiss();
            }
        });
    }


    /**
     * Copies the payment fields into a Trade and starts payment through PayInstance, with this
     * activity as the host and an inline PayListener for the results.
     */
    private void GoPayMeiFuBao(String appCode, String merchno, String dsorderid, String currency,
                                       String amount, String dsyburl, String dstburl, String authnourl, String product,
                                       String productdesc, String authno, String dsuserno, String is_auth, String dstbdatasign) {
        Trade entity = new Trade();
        entity.setAppcode(appCode);
        entity.setMerchno(merchno);
        entity.setDsorderid(dsorderid);
        entity.setCurrency(currency);
        entity.setAmount(amount);
        entity.setDsyburl(dsyburl);
        entity.setDstburl(dstburl);
        entity.setAuthnourl(authnourl);
        entity.setProduct(product);
        entity.setProductdesc(productdesc);
        // authno goes into the Trade only when is_auth is "1"; is_auth itself is always set.
        if (is_auth.equals("1")) {
            entity.setAuthno(authno);
        }
        entity.setDsuserno(dsuserno);
        entity.setIs_auth(is_auth);
        entity.setDstbdatasign(dstbdatasign);
        PayInstance.newInstance().payByLogin(entity, this, new PayListener() {
            @Override
            public void onPayComplete(CompleteResult completeResult, PayResult payResult) {
                // payResult can be null here, so it is only read after the null check;
                // completeResult is used without one.
                if (payResult != null) {
                    LogUtils.e("onPayComplete   : ", payResult.getErrtext() + "  Returncode  " + payResult.getReturncode());
                } else {
                    LogUtils.e("onPayComplete   : ","pay   null .................");
                }
                LogUtils.e("onPayComplete", "  Errtext:  " + completeResult.getErrtext() + "  Returncode:  "
                        + completeResult.getReturncode());
                // Return codes 0 to 3 map to cancelled, success, processing and failed toasts; any
                // other code is only logged.
                if (completeResult.getReturncode().equals("0")) {
                    SDToast.showToast("取消支付");
                }else if(completeResult.getReturncode().equals("1")){
                    SDToast.showToast("支付成功");
                }else if(completeResult.getReturncode().equals("2")){
                    SDToast.showToast("处理中");
                }else if(completeResult.getReturncode().equals("3")){
                    SDToast.showToast("支付失败");
                }
            }

            @Override
            public void onAuthComplete(AuthResult authResult) {
                // The auth result object is shown directly in the toast text.
                SDToast.showToast("返回参数参考通知参数 授权" + authResult);
            }
        });
    }
}
