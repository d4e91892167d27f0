/*
 * Shows one purchased order, identified by the "order_id" intent extra, after posting it to the
 * order detail endpoint with the login token, platform and version headers. The response is parsed
 * with Gson into JuBenOrderDetailBean; its order info fills the views and sets agreementurl and
 * url, which the click handler later opens as local or external H5 pages.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.JuBenOrderDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ScenarioOrderDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_order_staut)
    TextView tv_order_staut;
    @ViewInject(R.id.tv_order_time)
    TextView tv_order_time;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(R.id.tv_price)
    TextView tv_price;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_username)
    TextView tv_username;
    @ViewInject(R.id.tv_pnonenumber)
    TextView tv_pnonenumber;
    @ViewInject(R.id.tv_bdy_psd)
    TextView tv_bdy_psd;
    @ViewInject(R.id.iv_it_img)
    ImageView iv_it_img;
    @ViewInject(R.id.tv_bdy_url)
    TextView tv_bdy_url;
    /**
     * Download link text from the order info, opened as an external H5 page when the link view is
     * tapped.
     */
    String url;
    /**
     * Agreement address, opened as a local H5 page when the contract row is tapped.
     */
    String agreementurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scenario_order_detail);
        x.view().inject(this);
        tv_title.setText("购买详情");

        String order_id=getIntent().getStringExtra("order_id");

        // The request is asynchronous; the views stay at their layout defaults until the callback
        // fills them.
        Getdata(order_id);
    }

    @Event({R.id.iv_back,R.id.rl_hetong,R.id.tv_bdy_url})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_hetong:

                // Nothing opens until a response has set the address to a non-empty string.
                if(agreementurl!=null&&agreementurl.length()>0){
                    IntentActivity.openLocalH5(this, agreementurl);
                }

                break;

            case R.id.tv_bdy_url:

                if(url!=null&&url.length()>0){
                    IntentActivity.openExternalH5(this, url);
                }


                break;
        }
    }
    private void Getdata(String order_id) {
        RequestParams params = new RequestParams("https://api.crowdstory.example/settings/orderdetail");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // Unlike the story requests, the id goes as a query string parameter, not as a body
        // parameter.
        params.addQueryStringParameter("order_id", order_id);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                try{
                    Gson gson = new Gson();
                    JuBenOrderDetailBean bean = gson.fromJson(result, JuBenOrderDetailBean.class);
                    // Fields are set only when order info is present; otherwise the views keep
                    // their defaults and both click targets do nothing.
                    if(bean.getOrderinfo()!=null){

                        agreementurl=bean.getOrderinfo().getAgreementurl();
                        // The "" prefix stores the value as text for the length check in getEvent.
                        url=""+bean.getOrderinfo().getBaidu_url();


                        tv_bdy_url.setText(bean.getOrderinfo().getBaidu_url());
                        tv_bdy_psd.setText("密码："+bean.getOrderinfo().getBaidu_code());
                        tv_order_time.setText(""+bean.getOrderinfo().getPay_time());
                        tv_name.setText(""+bean.getOrderinfo().getName());
                        // The status text is cleared instead of being filled from the response.
                        tv_order_staut.setText("");
                        tv_desc.setText(""+bean.getOrderinfo().getStory_des());
                        tv_price.setText(""+bean.getOrderinfo().getPrice());

                        tv_bdy_url.setText(bean.getOrderinfo().getBaidu_url());
                        tv_bdy_url.setText(bean.getOrderinfo().getBaidu_url());
                        tv_bdy_url.setText(bean.getOrderinfo().getBaidu_url());
                        tv_bdy_url.setText(bean.getOrderinfo().getBaidu_url());

                        // Province, city and street address are joined with no separator between
                        // them.
                        tv_address.setText(bean.getOrderinfo().getProvince()+bean.getOrderinfo().getCity()+bean.getOrderinfo().getAddress());
                        tv_username.setText(bean.getOrderinfo().getConsignee());
                        tv_pnonenumber.setText(bean.getOrderinfo().getMobile());
                        SDImageUtil.bindimage_xutils(bean.getOrderinfo().getImg(), iv_it_img);

                    }
                    onFinished();
                }catch (Exception e){
                    LogUtils.showErrorTip(e.getCause());
                    // A parse failure goes to onError with a null throwable, which only logs it.
                    onError(null, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; this page shows no error state.
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


}
