/*
 * Loads the logged-in user's shipping addresses from /regionconf/lists into mDatas and shows them
 * through AddressAdapter, with EmptyLayout covering the list while it loads, on error or when it
 * is empty. Getdata runs on every onResume, and so also right after onCreate, and again when the
 * error layout is tapped; each reply replaces the whole list. A row tap either opens
 * EditaddressActivity or hands the address back to the caller and closes, depending on
 * isUserCenter. The add button opens NewaddressActivity, and its result reaches this screen only
 * through the reload on resume.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 收货地址管理: lists the user's shipping addresses. Opened from the user centre (extra
 * "main_usercenter" true) a tap edits the address; opened from an order screen a tap returns it
 * with result code 10001 and the extras address, name, phonenumber and address_id.
 */
public class ManagaddressActivity extends BaseActivity {

    /**
     * ProjectOrderSureActivity checks for this result code in onActivityResult before it reads the
     * address extras, so both sides must use the same value or a chosen address is ignored.
     */
    public static final int RESULT_CODE_ADDRESS = 10001;

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.lv_address)
    ListView lv_address;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * Picks the row-tap behaviour. It is false when the extra is absent, as when
     * ProjectOrderSureActivity starts this screen, so taps then return the address.
     */
    private boolean isUserCenter = false;
    /**
     * Shared by the adapter and the click listeners, and list positions index straight into it. It
     * is only cleared and refilled in place, never replaced, so the adapter keeps reading the same
     * list object.
     */
    private List<AddressListBean.AddressBean> mDatas = new ArrayList<>();
    private AddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_manag_address);
        x.view().inject(this);
        tv_title.setText("收货地址");
        isUserCenter = getIntent().getBooleanExtra("main_usercenter", false);

        mAdapter = new AddressAdapter();
        lv_address.setAdapter(mAdapter);
        // A row position maps one-to-one to mDatas because no header views are added to this list
        // view.
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isUserCenter) {
                    openEdit(mDatas.get(position));
                } else {
                    chooseAddress(mDatas.get(position));
                }
            }
        });
        // Tapping the loading, error or empty layout sends the request again.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getdata();
            }
        });
    }

    /**
     * Reloads on every return, so an address added or edited on the next screen shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Getdata();
    }

    @Event(value = {R.id.iv_back, R.id.bt_add_address})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_add_address:
                // No result is requested here; the new address appears through the reload in
                // onResume when this screen comes back.
                startActivity(new Intent(this, NewaddressActivity.class));
                break;
        }
    }

    private void openEdit(AddressListBean.AddressBean bean) {
        Intent intent = new Intent();
        intent.putExtra("edaddress_name", bean.getConsignee());
        intent.putExtra("edaddress_phonenumber", bean.getMobile());
        intent.putExtra("edaddress_address_province", bean.getProvince());
        intent.putExtra("edaddress_address_city", bean.getCity());
        intent.putExtra("edaddress_address", bean.getAddress());
        intent.putExtra("edaddress_address_id", bean.getId());
        intent.setClass(this, EditaddressActivity.class);
        startActivity(intent);
    }

    private void chooseAddress(AddressListBean.AddressBean bean) {
        Intent intent = new Intent();
        // Province, city and street are joined without separators, the same string the list row
        // shows. For example, province "P", city "C" and address "A" give "PCA". Java string
        // concatenation writes a null part as the text null.
        intent.putExtra("address", bean.getProvince() + bean.getCity() + bean.getAddress());
        intent.putExtra("name", bean.getConsignee());
        intent.putExtra("phonenumber", bean.getMobile());
        intent.putExtra("address_id", bean.getId());
        // Calling finish right after setResult delivers these extras to the caller's
        // onActivityResult.
        setResult(RESULT_CODE_ADDRESS, intent);
        finish();
    }

    private void Getdata() {
        // The loading state is set first, so the list is covered while the request runs.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/regionconf/lists");
        // These are the same three headers ProjectOrderSureActivity sends: login token, platform
        // name and Constants.VersionCode.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The layout is hidden before parsing; if parsing throws, onError below sets
                    // the error state again.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    AddressListBean bean = new Gson().fromJson(result, AddressListBean.class);
                    // The list is cleared and refilled rather than appended to, so each reload,
                    // including the one on every resume, shows the server's list without
                    // duplicates.
                    mDatas.clear();
                    // A reply without data is treated as an empty list.
                    if (bean.getData() != null) {
                        mDatas.addAll(bean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // An empty list after a successful load shows the no-address message instead
                    // of a blank list.
                    if (mDatas.isEmpty()) {
                        mErrorLayout.setNoDataContent("暂无收货地址");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Any parse or bind failure falls back to the network-error state, which the
                    // user can tap to retry.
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

    /**
     * The adapter reads mDatas directly, so notifyDataSetChanged must follow every change to that
     * list.
     */
    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids do not stay stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given; every view is rebound below, so nothing
            // of the old address remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(ManagaddressActivity.this).inflate(R.layout.item_manag_address, parent, false);
            }
            // Declared final so the click listener below captures this row's address.
            final AddressListBean.AddressBean bean = mDatas.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getConsignee());
            ((TextView) convertView.findViewById(R.id.tv_phone)).setText(bean.getMobile());
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getProvince() + bean.getCity() + bean.getAddress());
            // The listener is replaced on each bind, so a recycled row edits the address it now
            // shows. It opens the editor even when the screen was opened to choose an address.
            convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEdit(bean);
                }
            });
            return convertView;
        }
    }

    /**
     * Reply of /regionconf/lists: the address rows in data.
     */
    public static class AddressListBean {
        /**
         * Gson fills these fields from the JSON keys of the same names. data may be absent, and
         * Getdata treats that as an empty list.
         */
        private List<AddressBean> data;

        public List<AddressBean> getData() {
            return data;
        }

        /**
         * id is what ProjectOrderSureActivity later sends as con_id after a choice.
         */
        public static class AddressBean {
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
