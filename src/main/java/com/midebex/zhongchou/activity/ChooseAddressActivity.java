/*
 * Second step of supporting a project. The support details from the extras are shown, and the user
 * picks a shipping address in ManagaddressActivity, which returns it through onActivityResult.
 * Confirming requires a returned address id. The support data and the address are then forwarded
 * to ProjectOrderSureActivity, and this screen closes.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.utils.SDToast;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Second step of supporting a project: shows the chosen support (amount and reward text) and asks
 * for the shipping address, then goes on to ProjectOrderSureActivity. Extras from SupportActivity:
 * "type" ("ten" or "zidingyi"), "supmoney", "sid" (the support item id), "project_id",
 * "info_ten" and "info_zidingyi".
 */
public class ChooseAddressActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_supmoney)
    TextView tv_supmoney;
    @ViewInject(R.id.tv_support_info)
    TextView tv_support_info;
    @ViewInject(R.id.tv_user_name)
    TextView tv_user_name;
    @ViewInject(R.id.tv_address)
    TextView tv_address;

    private String supmoney, sid;
    /**
     * These are filled only by onActivityResult and stay null until an address is chosen; bt_sure
     * checks address_id.
     */
    private String address_id, address, name, phonenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_address);
        x.view().inject(this);
        tv_title.setText("选择收货地址");

        Intent intent = getIntent();
        supmoney = intent.getStringExtra("supmoney");
        sid = intent.getStringExtra("sid");
        // Any "type" other than "ten", including a missing one, shows "info_zidingyi".
        String info = "ten".equals(intent.getStringExtra("type"))
                ? intent.getStringExtra("info_ten") : intent.getStringExtra("info_zidingyi");
        tv_supmoney.setText("¥" + supmoney);
        tv_support_info.setText(info);
        // This prompt stays until an address comes back, and the address line stays hidden.
        tv_user_name.setText("添加收货地址");
        tv_address.setVisibility(View.GONE);
    }

    @Event(value = {R.id.iv_back, R.id.rl_address, R.id.bt_sure})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_address:
                // Request code 1 is not checked on return; only the result code is.
                startActivityForResult(new Intent(this, ManagaddressActivity.class), 1);
                break;
            case R.id.bt_sure:
                // Only address_id is checked; the other address fields are forwarded as returned.
                if (TextUtils.isEmpty(address_id)) {
                    SDToast.showToast("请填写收货地址");
                } else {
                    Intent intent = new Intent();
                    // The "sid" extra is forwarded under the key "project_id".
                    intent.putExtra("project_id", sid);
                    intent.putExtra("supmoney", supmoney);
                    intent.putExtra("address_id", address_id);
                    intent.putExtra("address", address);
                    intent.putExtra("name", name);
                    intent.putExtra("phonenumber", phonenumber);
                    intent.setClass(this, ProjectOrderSureActivity.class);
                    startActivity(intent);
                    // Finishing removes this step from the back stack once the order screen is
                    // opened.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or missing data keeps the earlier choice; picking again overwrites
        // all four fields.
        if (resultCode == ManagaddressActivity.RESULT_CODE_ADDRESS && data != null) {
            address_id = data.getStringExtra("address_id");
            address = data.getStringExtra("address");
            name = data.getStringExtra("name");
            phonenumber = data.getStringExtra("phonenumber");
            tv_address.setText(address);
            tv_address.setVisibility(View.VISIBLE);
            tv_user_name.setText("收货人:" + name + "(" + phonenumber + ")");
        }
    }
}
