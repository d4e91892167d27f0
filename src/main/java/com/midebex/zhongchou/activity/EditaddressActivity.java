/*
 * Edits an existing shipping address. The form is prefilled from intent extras, and a
 * province/city picker is built from region data, which comes from a cached JSON string or from
 * the regionconf/index endpoint. The save button validates the fields and posts them to
 * regionconf/save. Region data lands in actModel, which the picker is built from. The picker
 * reports the chosen pair through returnPrivinceCity, which fills the two text views that the save
 * step reads back. The address id from the intent must be present before any save is sent.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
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

public class EditaddressActivity extends BaseActivity implements InterfaceDialogCustomerConsignee, WheelProvinceCityPopupView.PopupWheelViewListener {

    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_number)
    EditText et_number;
    @ViewInject(R.id.et_address)
    EditText et_address;
    @ViewInject(R.id.tv_province)
    TextView tv_province;
    @ViewInject(R.id.tv_ares)
    TextView tv_ares;


    /**
     * Shows the loading state while Getdata's request is pending, is hidden on success, and
     * switches to the network-error state on failure.
     */
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Parsed region response, set by the cache path or by Getdata, whichever runs last; the picker
     * can only be created once this is non-null.
     */
    private ProvinceBeanq actModel;
    /**
     * Children of the first region_list entry; stays null when the list is empty or that entry has
     * no child list.
     */
    private List<ProvinceBeanq.RegionListBean.ChildBeanX> mProvinceListModel;
    /**
     * Created on the first tap on the province row and reused afterwards, so region data that
     * arrives later does not rebuild it.
     */
    private WheelProvinceCityPopupView menuWindow;


    /**
     * These form values are a snapshot taken on each save tap, before validation runs.
     */
    private String name;
    private String number;
    private String address;
    private String province;
    private String ares;
    /**
     * Id of the address being edited, read from the edaddress_address_id extra and sent as con_id;
     * a null or empty value blocks saving.
     */
    private String address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_adduserinfo);
        x.view().inject(this);

        // The region request is sent here on every create, and the else branch below issues
        // another one when no cached copy exists.
        Getdata();
        // Cached region JSON stored under the key actModel; null means nothing is stored.
        String cachedata = PreferenceUtils.getPrefString(this, "actModel", null);
        if (cachedata != null) {
            initcachedata(cachedata);
        }else {
            Getdata();
        }

        // A missing extra yields null, which leaves that view empty, so the form opens blank when
        // started without extras.
        Intent intent = getIntent();
        et_name.setText(intent.getStringExtra("edaddress_name"));
        et_number.setText(intent.getStringExtra("edaddress_phonenumber"));
        tv_province.setText(intent.getStringExtra("edaddress_address_province"));
        tv_ares.setText(intent.getStringExtra("edaddress_address_city"));
        et_address.setText(intent.getStringExtra("edaddress_address"));
        address_id = intent.getStringExtra("edaddress_address_id");
    }

    /**
     * Parses the cached JSON into actModel and takes the first region entry's children as the
     * province list. Calling size() makes a null child list throw, and the catch only prints the
     * trace, so mProvinceListModel can still be null afterwards.
     */
    private void initcachedata(String cachedata) {
        Gson gson = new Gson();
        actModel = gson.fromJson(cachedata, ProvinceBeanq.class);
        LogUtils.e("缓存地址数据", "  :" + actModel + cachedata);

        if (actModel.getRegion_list() != null && actModel.getRegion_list().size() > 0) {
            try {
                mProvinceListModel = actModel.getRegion_list().get(0).getChild();
                LogUtils.e("mProvinceListModel", "  :" + mProvinceListModel);
                mProvinceListModel.size();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * xUtils binds this private method to the back, save and province-row ids after inject(this)
     * in onCreate.
     */
    @Event({R.id.iv_back, R.id.bt_savenow, R.id.ll_province})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_province:
                clicktv_province();
                break;
            // Checks run in order: name, phone present, phone format, detail address, address id.
            // The first failure shows a toast and stops. Province and city are sent as displayed,
            // with no check.
            case R.id.bt_savenow:
                name = String.valueOf(et_name.getText());
                number = String.valueOf(et_number.getText());
                address = String.valueOf(et_address.getText());
                province = String.valueOf(tv_province.getText());
                ares = String.valueOf(tv_ares.getText());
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
                }
                // address_id is set only from the intent, so a screen opened without that extra
                // can never save.
                if (address_id==null||address_id.length() <= 0) {
                    SDToast.showToast("地址编辑出错，请退出重试1");
                    return;
                }

                SaveAddress(name, number, province, ares, address);
                break;
            default:
                break;
        }
    }

    /**
     * Last parsed save response.
     */
    SaveAddressBean saveAddressBean;

    /**
     * Posts the edited address with the login token, platform and version headers, sending every
     * field as a query parameter and using con_id to name the record. Any parsed response shows
     * its info text, and only status 1 closes the screen. A parse failure is logged and routed to
     * onError.
     */
    private void SaveAddress(String name, String number, String province, String ares, String address) {

        RequestParams params = new RequestParams("https://api.crowdfund.example/regionconf/save");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", ares);
        params.addQueryStringParameter("address", address);
        params.addQueryStringParameter("mobile", number);
        params.addQueryStringParameter("consignee", name);
        params.addQueryStringParameter("con_id", address_id);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    saveAddressBean = gson.fromJson(result, SaveAddressBean.class);
                    SDToast.showToast(saveAddressBean.getInfo());
                    if (saveAddressBean.getStatus() == 1) {
                        finish();
                    }
                    this.onFinished();
                } catch (Exception e) {

                    LogUtils.showErrorTip(e.getCause());
                    this.onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Loads region data, showing the loading layout until a response arrives. actModel is replaced
     * by whatever parses, so a picker built later uses it, but mProvinceListModel is updated only
     * when response_code is 1.
     */
    private void Getdata() {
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
                    LogUtils.e("actModel", "  :" + actModel + result);

                    // Other response codes fall through without touching mProvinceListModel.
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
                    this.onFinished();
                } catch (Exception e) {

                    // A parse failure or a null field lands here and is routed to onError, which
                    // also switches the layout to the error state.
                    LogUtils.showErrorTip(e.getCause());
                    this.onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requires the whole string to be 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine
     * digits. For example, 13812345678 passes, 12812345678 fails on the second digit, and
     * 1381234567 fails on length. Null or empty input returns false before matching.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    /**
     * Empty, like city below; the province and city views are filled only by returnPrivinceCity.
     */
    @Override
    public void privince(String text, int postion) {

    }

    @Override
    public void city(String text, int postion) {

    }

    /**
     * Toggles the picker: an existing popup is dismissed if showing, or else shown at the bottom
     * center. On the first tap the popup is built from actModel, and while actModel is still null
     * the tap does nothing.
     */
    private void clicktv_province() {
        if (menuWindow != null) {
            if (menuWindow.isShowing()) {
                menuWindow.dismiss();
            } else {
                LogUtils.e("menuWindow", " " + menuWindow);
                menuWindow.showAtLocation(tv_ares,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            LogUtils.e("menuWindow", " mRegion_confActModel  : " + actModel);
            if (actModel != null) {
                // This activity is passed as both listener arguments.
                menuWindow = new WheelProvinceCityPopupView(actModel, this, this);
                menuWindow.showAtLocation(findViewById(R.id.ll_province),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }
    }

    /**
     * Picker callback; the values written here are what the save handler later reads from the two
     * text views.
     */
    @Override
    public void returnPrivinceCity(String prinvce, String city) {
        tv_province.setText(prinvce);
        tv_ares.setText(city);
    }
}
