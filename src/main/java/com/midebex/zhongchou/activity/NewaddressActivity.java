/*
 * Lets the user enter a delivery contact (name, mobile number, province, city and detailed
 * address) and save it to the server. Region data for the province/city picker comes from a cached
 * JSON string in preferences or from the region endpoint, and both paths parse it into actModel
 * with Gson. Tapping the province row builds a WheelProvinceCityPopupView from actModel on first
 * use; its returnPrivinceCity callback writes the chosen names into tv_province and tv_ares, which
 * the save button reads. Saving validates the text fields, posts them, and closes the screen only
 * when the server reports status 1.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.ProvinceBeanq;
import com.midebex.zhongchou.bean.actbean.SaveAddressBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.listener.InterfaceDialogCustomerConsignee;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.PreferenceUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.customview.dialog.WheelProvinceCityPopupView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewaddressActivity extends BaseActivity implements InterfaceDialogCustomerConsignee, WheelProvinceCityPopupView.PopupWheelViewListener {
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_number)
    EditText et_number;
    @ViewInject(R.id.et_address)
    EditText et_address;
    @ViewInject(R.id.tv_ares)
    TextView tv_ares;
    @ViewInject(R.id.tv_province)
    TextView tv_province;
    /**
     * Snapshot of the form values, refreshed from the views each time the save button is pressed.
     */
    private String name;
    private String number;
    private String address;
    private String province;
    private String ares;

    /**
     * Parsed region data; whichever of the cache and the network reply is parsed last replaces it,
     * and the popup takes the value present when it is first created.
     */
    private ProvinceBeanq actModel;
    /**
     * Child list of the first entry in the region list; stays null if that entry has no child
     * list.
     */
    private List<ProvinceBeanq.RegionListBean.ChildBeanX> mProvinceListModel;
    private WheelProvinceCityPopupView menuWindow;
    SaveAddressBean saveAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_adduserinfo);
        x.view().inject(this);
        // Sent on every create, so the network reply overwrites a cached actModel once it arrives;
        // with no cache a second request follows below.
        Getdata();
        String cachedata = PreferenceUtils.getPrefString(this, "actModel", null);
        if (cachedata != null) {
            initcachedata(cachedata);
        } else {
            Getdata();
        }
    }

    private void initcachedata(String cachedata) {
        Gson gson = new Gson();
        actModel = gson.fromJson(cachedata, ProvinceBeanq.class);

        LogUtils.e("缓存地址数据", "  :" + actModel + cachedata);

        if (actModel.getRegion_list() != null && actModel.getRegion_list().size() > 0) {
            try {

                // Only the first region entry's children are kept; if getChild() returns null, the
                // size() call below throws and the catch prints the stack trace, leaving the field
                // null.
                mProvinceListModel = actModel.getRegion_list().get(0).getChild();
                LogUtils.e("mProvinceListModel", "  :" + mProvinceListModel);

                mProvinceListModel.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Event(value = {R.id.iv_back, R.id.ll_province, R.id.bt_savenow}, type = View.OnClickListener.class)
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.bt_savenow:

                name = String.valueOf(et_name.getText());
                number = String.valueOf(et_number.getText());
                address = String.valueOf(et_address.getText());
                province = String.valueOf(tv_province.getText());
                ares = String.valueOf(tv_ares.getText());

                // Checks run in the order name, empty number, number format, address, and the
                // first failure shows a toast and stops; province and city are sent as displayed
                // without a check.
                if (TextUtils.isEmpty(name)) {
                    SDToast.showToast("请填写名字");
                    return;
                }

                if (TextUtils.isEmpty(number)) {
                    SDToast.showToast("请填写手机号");
                    return;
                }

                if (!isMobileNO(number)) {
                    SDToast.showToast("请填写正确的手机号格式");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    SDToast.showToast("请填写详细地址");
                    return;
                } else {
                    SaveAddress(name, number, province, ares, address);
                }

                break;
            case R.id.ll_province:
                clicktv_province();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void SaveAddress(String name, String number, String province, String ares, String address) {

        RequestParams params = new RequestParams("https://api.crowdfund.example/regionconf/save");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        // All fields go as query-string parameters on the POST, with con_id left empty.
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", ares);
        params.addQueryStringParameter("address", address);
        params.addQueryStringParameter("mobile", number);
        params.addQueryStringParameter("consignee", name);
        params.addQueryStringParameter("con_id", "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    saveAddressBean = gson.fromJson(result, SaveAddressBean.class);

                    // The server's info message is shown whatever the status; any status other
                    // than 1 keeps the form open so the user can correct it.
                    SDToast.showToast(saveAddressBean.getInfo());

                    if (saveAddressBean.getStatus() == 1) {
                        finish();
                    }
                    onFinished();
                } catch (Exception ee) {
                    LogUtils.showErrorTip(ee.getCause());
                    // A reply Gson can't map lands here and is only logged; the form stays open.
                    onError(null, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    private void Getdata() {
        // The loading overlay covers the form until the reply arrives; success hides it and a
        // failure replaces it with the network-error overlay.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/regionconf/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {

                    Gson gson = new Gson();

                    actModel = gson.fromJson(result, ProvinceBeanq.class);
                    LogUtils.e("actModel", "  :" + String.valueOf(actModel) + result);

                    // Only response_code 1 fills mProvinceListModel; other codes still leave the
                    // parsed actModel in place for the picker.
                    switch (actModel.getResponse_code()) {
                        case 1:
                            if (actModel.getRegion_list() != null && actModel.getRegion_list().size() > 0) {
                                try {

                                    mProvinceListModel = actModel.getRegion_list().get(0).getChild();

                                    mProvinceListModel.size();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }

                    onFinished();
                } catch (Exception ee) {
                    LogUtils.showErrorTip(ee.getCause());
                    onError(null, false);
                }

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

    // 校验手机号：第1位为1，第2位为3、4、5、7、8之一，后接9位数字
    public static boolean isMobileNO(String mobiles) {
        // matches() needs the whole string to fit, so exactly 11 characters: 13812345678 passes,
        // 12812345678 fails at the second digit and +8613812345678 fails at the first character.
        String telRegex = "[1][34578]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    /**
     * 选择省份
     */
    private void clicktv_province() {
        // Once created, the popup is reused and each click toggles it; until actModel is set,
        // clicks do nothing.
        if (menuWindow != null) {
            if (menuWindow.isShowing()) {
                menuWindow.dismiss();
            } else {
                LogUtils.e("menuWindow", " " + menuWindow);
                // showAtLocation uses the view only for its window, so the popup sits at the
                // bottom centre whichever anchor is passed here or below.
                menuWindow.showAtLocation(tv_ares, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {

            LogUtils.e("menuWindow", " mRegion_confActModel  : " + actModel);
            if (actModel != null) {
                menuWindow = new WheelProvinceCityPopupView(actModel, this, this);
                menuWindow.showAtLocation(this.findViewById(R.id.ll_province), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }
    }

    /**
     * The picker's final choice arrives through returnPrivinceCity; these per-step callbacks are
     * left empty.
     */
    @Override
    public void privince(String prinvcename, int code) {

    }

    @Override
    public void city(String privincename, int code) {

    }

    @Override
    public void returnPrivinceCity(String privincename, String cityname) {
        // These texts are what the save button sends as province and city.
        tv_province.setText(privincename);
        tv_ares.setText(cityname);
    }


}
