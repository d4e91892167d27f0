/*
 * Shows the confirm-order screen for one story item and drives its purchase. onCreate reads the
 * story id and order id from the launching Intent, then initdata posts to the order-view endpoint
 * and fills the product, price, verification and consignee views; onResume repeats that load so
 * that changes made on other screens appear. Tapping buy first checks that an address is shown,
 * then either asks for identity verification or requests the phone-state permission. After that,
 * getpaydata posts the sub-order and hands the returned fields to GoPayMeiFuBao, which starts the
 * payment SDK. address_id, isVertfy and isaddress are shared between the load, the address-picker
 * result and the payment request.
 */
package com.midebex.zhongchou.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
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
import com.midebex.zhongchou.bean.actbean.MeiFuBaoBean;
import com.midebex.zhongchou.bean.actbean.ScenarioOrderViewBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 确认订单
 */

public class ScenarioOrderSureActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.iv_sn_img)
    ImageView iv_sn_img;
    @ViewInject(R.id.tv_sn_name)
    TextView tv_sn_name;
    @ViewInject(R.id.tv_sn_price)
    TextView tv_sn_price;
    @ViewInject(R.id.tv_sn_hadbuys)
    TextView tv_sn_hadbuys;


    @ViewInject(R.id.tv_user_name)
    TextView tv_user_name;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_name)
    TextView tv_name;


    @ViewInject(R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(R.id.tv_all_money)
    TextView tv_all_money;
    @ViewInject(R.id.tv_verdify)
    TextView tv_verdify;


    /**
     * Set true at the end of onCreate so that onResume reloads the page; because onResume also
     * follows onCreate, a fresh start runs initdata from both methods.
     */
    private boolean isload = false;
    /**
     * Stays true until the address page returns a pick; once it is false, reloads stop overwriting
     * the picked consignee with the server's default one.
     */
    private boolean isaddress = true;
    /**
     * story_id and order come from the Intent, and the remaining fields are filled from the
     * sub-order response in getpaydata and passed on to GoPayMeiFuBao; order_id is the id returned
     * by the server and is handed to the result page.
     */
    String story_id, order_id, order, AppCode, merchno, dsorderid, currency, amount, product, productdesc, dsuserno, is_auth, authnourl, authno, dsyburl, dstburl, dstbdatasign;
    /**
     * Sent as con_id with the sub-order; it comes from the server's default consignee or from the
     * address page, and stays null if neither has supplied one.
     */
    public String address_id;
    /**
     * Verification flag from the order view; only the exact string "1" counts as verified, so null
     * or any other value sends a buy tap to the verification dialog.
     */
    String isVertfy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scenario_order_sure);
        x.view().inject(this); //注入view和事件


        //接受剧情商城详情头部传递的数组id
        Intent intent = getIntent();

        // The result page opened after payment also receives an id under this same storyview_id
        // key.
        story_id = intent.getStringExtra("storyview_id");
        order = intent.getStringExtra("order_id");


        // A missing order id is replaced with a fixed non-null string, so the order_id body
        // parameter of the sub-order request is never null.
        if (order == null) {
            order = "   ss ";
        }

        initdata(story_id);
        isload = true;
        tv_title.setText("确认订单");

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isload) {

            //刷新订单页面
            initdata(story_id);
        }
    }

    /**
     * xUtils binds these four view ids to this handler while inject runs in onCreate.
     */
    @Event(value = {R.id.rl_address, R.id.iv_back, R.id.btn_buy, R.id.rl_verdify})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_address:

                Intent intent = new Intent();
                intent.setClass(this, ManagaddressActivity.class);
                // Request code 1 is passed, but onActivityResult branches on the result code 10001
                // and never reads this value.
                startActivityForResult(intent, 1);

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy:
                LogUtils.d(tv_user_name.getText().toString() + "   000000000000000000000000000000000000000000000000添加收货地址");
                // The consignee line holds exactly the add-address text only when the last load
                // found no consignee and nothing has been picked since, so this text is the test
                // for a missing address.
                if (tv_user_name.getText().toString().equals("添加收货地址")) {


                    SDToast.showToast("请填写收货地址");
                } else {


                    // Verified users go on to the permission step; everyone else gets the
                    // verification dialog, and no payment request is made.
                    if ("1".equals(isVertfy) && !tv_user_name.equals("添加收货地址")) { //已验证并且有收货地址


                        //获取手机权限
                        requestReadPhonePermission();


                    } else {

                        clickVertify();

                    }
                }
                break;

            // Users who are already verified only see a toast; others open the ID screen, and the
            // onResume reload refreshes the flag when they return.
            case R.id.rl_verdify:
                if ("1".equals(isVertfy)) {
                    SDToast.showToast("您已通过认证！");
                } else {
                    startActivity(new Intent(this, VerdifyIdCardActivity.class));
                }
                break;
            default:
                break;

        }

    }

    /**
     * 请求读取手机状态权限
     */
    private void requestReadPhonePermission() {
        //1.校验是否需要说明权限
        boolean isHasPermission = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_PHONE_STATE);
        //2.申请权限
        if (!isHasPermission) {
            // When no rationale is due, the system dialog is raised with code 110 and payment
            // continues in onRequestPermissionsResult; when a rationale would be shown, the
            // sub-order is requested right away.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    110);
        } else {
            //3.直接获取支付参数
                    getpaydata(story_id, order, address_id);
        }
    }

    //权限申请回调处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 110, raised by requestReadPhonePermission, is handled; a denial or an empty
        // result array, which Android delivers for an interrupted request, ends the flow without a
        // message.
        switch (requestCode) {
            //需要读取手机码
            case 110:
                //1.校验权限是否被允许
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    getpaydata(story_id, order, address_id);

                }
                break;
            default:
                break;
        }
    }

    private void clickVertify() {

        // The null cancel listener means dismissing leaves the user on this screen; confirming
        // opens verification, after which onResume reloads the flag.
        CustomDialog.confirm(this, "实名认证?", "确定", "取消", new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                startActivity(new Intent(ScenarioOrderSureActivity.this, VerdifyIdCardActivity.class));
            }
        }, null);

    }

    private void getpaydata(String story_id, String order, String address_id) {
        //支付参数
        RequestParams parms = new RequestParams("https://api.shop.example/story/suborder");
        // These are the same three headers initdata sends: the logged-in user's token, the
        // platform name and the app version code.
        parms.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        parms.addHeader("platform", "android");
        parms.addHeader("version", Constants.VersionCode);
        parms.addBodyParameter("story_id", story_id);
        parms.addBodyParameter("order_id", order);
        // Unlike story_id and order, the consignee id goes in the query string rather than the
        // form body.
        parms.addQueryStringParameter("con_id", address_id);

        x.http().post(parms, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    Gson gson = new Gson();
                    MeiFuBaoBean payBean = gson.fromJson(s, MeiFuBaoBean.class);

                    // Status 1 is the only success case; a missing nested data or payment object
                    // throws inside the try and ends in the catch below.
                    if (payBean.getStatus() == 1) {
                        // Kept in a field because the payment callback later passes it to the
                        // result page.
                        order_id = payBean.getData().getOrder_id();
                        merchno = payBean.getData().getMfbdata().getMerchno();
                        // dsorderid and is_auth are converted with String.valueOf because every
                        // Trade setter below takes a string.
                        dsorderid = String.valueOf(payBean.getData().getMfbdata().getDsorderid());
                        currency = payBean.getData().getMfbdata().getCurrency();
                        amount = payBean.getData().getMfbdata().getAmount();
                        product = payBean.getData().getMfbdata().getProduct();
                        productdesc = payBean.getData().getMfbdata().getProductdesc();
                        dsuserno = payBean.getData().getMfbdata().getDsuserno();
                        is_auth = String.valueOf(payBean.getData().getMfbdata().getIs_auth());
                        authno = payBean.getData().getMfbdata().getAuthno();
                        dsyburl = payBean.getData().getMfbdata().getDsyburl();
                        dstburl = payBean.getData().getMfbdata().getDstburl();
                        authnourl = payBean.getData().getMfbdata().getAuthnourl();
                        AppCode = payBean.getData().getMfbdata().getAppCode();
                        dstbdatasign = payBean.getData().getMfbdata().getDstbdatasign();

                        //传递支付参数 跳转美付宝支付
                        GoPayMeiFuBao(AppCode, merchno, dsorderid, currency, amount, dsyburl, dstburl, authnourl, product, productdesc, authno, dsuserno, is_auth, dstbdatasign);

                    } else {
                        SDToast.showToast("接口调用异常");
                    }

                    onFinished();
                } catch (Exception e) {
                    // Parse and null errors are logged through their cause, which may itself be
                    // null, then passed to onError, which only logs; the user gets no toast on
                    // this path.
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
     * 加载数据
     */
    private void initdata(String story_id) {
        // Loads the product, the verification flag and the default consignee for story_id; it runs
        // from onCreate and from every onResume.
        RequestParams parms = new RequestParams("https://api.shop.example/story/orderview");
        parms.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        parms.addHeader("platform", "android");
        parms.addHeader("version", Constants.VersionCode);
        parms.addBodyParameter("story_id", story_id);

        x.http().post(parms, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    Gson gson = new Gson();
                    ScenarioOrderViewBean bean = gson.fromJson(s, ScenarioOrderViewBean.class);

                    // A null storyinfo is treated as a failed call, and the views keep whatever an
                    // earlier load put in them.
                    if (bean.getStoryinfo() != null) {

                        // 商品信息
                        tv_sn_name.setText("" +bean.getStoryinfo().getName());
                        tv_name.setText("" + bean.getStoryinfo().getName());
                        tv_desc.setText(""+ bean.getStoryinfo().getStory_des());
                        tv_sn_price.setText(""+ bean.getStoryinfo().getPrice() );
                        // The total shows the same value as the unit price; no quantity is applied
                        // to it.
                        tv_all_money.setText(""+ bean.getStoryinfo().getPrice());

                        tv_sn_hadbuys.setText(bean.getStoryinfo().getPay_count() + "人已购");

                        SDImageUtil.bindimage_xutils(bean.getStoryinfo().getImg(), iv_sn_img);


                        //获取认证信息
                        isVertfy = bean.getIs_identity();
                        // A null is_identity throws here, and the catch below logs it, so the
                        // verification label and the address stay as an earlier load left them.
                        if (isVertfy.equals("1")) {

                            tv_verdify.setText("已认证");
                        } else {
                            tv_verdify.setText("未认证");
                        }

                        //获取收货地址

                        if (bean.getUser_consignee_info() != null) {

                            // Skipped once the address page has returned a pick, so a later reload
                            // keeps that consignee and its address_id.
                            if (isaddress) {

                                tv_address.setText(bean.getUser_consignee_info().getProvince() + bean.getUser_consignee_info().getCity() + bean.getUser_consignee_info().getAddress());
                                tv_user_name.setText("收货人:" + bean.getUser_consignee_info().getConsignee() + "(" + bean.getUser_consignee_info().getMobile() + ")");
                                // getpaydata sends this id as con_id unless the address page
                                // replaces it.
                                address_id = bean.getUser_consignee_info().getId();
                            }

                        } else {

                            // The buy handler compares against this exact text to decide that no
                            // address exists, so both strings must be changed together.
                            tv_user_name.setText("添加收货地址");
                            // Hidden here and made visible again when the address page returns a
                            // pick.
                            tv_address.setVisibility(View.GONE);
                        }
                    } else {
                        SDToast.showToast("接口调用异常");
                    }

                    onFinished();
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



    //设置支付参数
    private void GoPayMeiFuBao(String appCode, String merchno, String dsorderid, String currency, String amount, String dsyburl, String dstburl, String authnourl, String product, String productdesc, String authno, String dsuserno, String is_auth, String dstbdatasign) {


        // Every payment parameter comes from the server's sub-order response and none is computed
        // on the device.
        Trade entity = new Trade();


        entity.setAppcode(appCode); //商户appcode
        entity.setMerchno(merchno);  //商户号
        entity.setDsorderid(dsorderid);   // 商户流水号
        entity.setCurrency(currency);    //币种
        entity.setAmount(amount); //支付金额
        entity.setDsyburl(dsyburl); //同步跳转地址
        entity.setDstburl(dstburl); //异步回调地址
        entity.setAuthnourl(authnourl);  //未签约回调地址
        entity.setProduct(product); //商品名称
        entity.setProductdesc(productdesc); //商品描述
        //如果有签约，则填入 authno
        if (is_auth.equals("1")) {

            // authno is set only when is_auth is "1", while is_auth itself is set in both cases
            // below.
            entity.setAuthno(authno); //签约码
        }
        entity.setDsuserno(dsuserno); //商户用户编号
        entity.setIs_auth(is_auth); //是否签约
        // The server's signature is passed through unchanged.
        entity.setDstbdatasign(dstbdatasign);

        //传递支付参数
        PayInstance.newInstance().payByLogin(entity, this, new PayListener() {
            // Return code "1" opens the result page with the server's order_id and closes this
            // screen, so pressing back does not return to a paid order; any other code only shows
            // a toast, and the user can tap buy again.
            @Override
            public void onPayComplete(CompleteResult completeResult, PayResult payResult) {

                //返回码为 1 时跳转支付结果页
                if (completeResult.getReturncode().equals("1")) {

                    Intent intent = new Intent();
                    intent.putExtra("storyview_id", order_id);
                    intent.setClass(ScenarioOrderSureActivity.this, ScenarioPayResultActivity.class);
                    startActivity(intent);
                    finish();


                } else {

                    SDToast.showToast("取消失败或支付失败");
                }
            }

            @Override
            public void onAuthComplete(AuthResult authResult) {
                // Authorization results are only shown as a toast built from the result's string
                // form.
                SDToast.showToast("返回参数参考通知参数  授权" + authResult);
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code; 10001 marks a picked address, and any
        // other result, including a plain back press, leaves the page unchanged.
        switch (resultCode) {
            case 10001:
                // Android calls onActivityResult before onResume, so clearing the flag here keeps
                // the reload that follows from overwriting this choice.
                isaddress = false;
                // With result 10001 the returned Intent must carry extras, and the address, name,
                // phonenumber and address_id keys are read from them.
                Bundle b = data.getExtras(); //data为地址页回传的Intent
                String address = b.getString("address");

                String name = b.getString("name");
                String phonenumber = b.getString("phonenumber");
                // Replaces the default consignee id, so the next sub-order request sends the
                // picked address.
                address_id = b.getString("address_id");

                tv_address.setText(address);
                tv_address.setVisibility(View.VISIBLE);
                tv_user_name.setText("收货人:" + name + "(" + phonenumber + ")");


                break;
            default:


                break;
        }
    }
}
