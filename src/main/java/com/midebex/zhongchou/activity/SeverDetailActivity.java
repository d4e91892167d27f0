/*
 * Shows a service detail screen whose call button asks for confirmation before contacting the
 * fixed service number. If the CALL_PHONE permission is granted it places the call directly with
 * ACTION_CALL. Otherwise it shows a toast asking for the permission and opens the dialer with
 * ACTION_DIAL, which needs no permission, with the number filled in.
 */
package com.midebex.zhongchou.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SeverDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * The number that both the direct call and the dialer fallback use, added to a tel: URI.
     */
    private String mStrServiceNumber="10000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serverdetail);
        x.view().inject(this);
        tv_title.setText("小镇服务");
    }

    @Event(value = {R.id.iv_back,R.id.bt_call})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 拨打电话
            case R.id.bt_call:
                clickServicePhone();
                break;

            default:
                break;
        }
    }

    private void clickServicePhone() {
        // Nothing is dialed until the user confirms; passing null as the last argument sets no
        // action for the cancel button.
        CustomDialog.confirm(this, "确定拨打客服电话?", "确定", "取消", new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                if (mStrServiceNumber != null) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mStrServiceNumber);
                    intent.setData(data);
                    // Checked at tap time so the call intent is started only when the permission
                    // is held; without it the code falls back to opening the dialer.
                    if (ActivityCompat.checkSelfPermission(SeverDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                        SDToast.showToast("请授予小镇青年拨打电话的权限" );
                        Intent callIntent =  new Intent(Intent.ACTION_DIAL);
                        Uri dialData = Uri.parse("tel:" + mStrServiceNumber);
                        callIntent.setData(dialData);
                        startActivity(callIntent);
                        // Returns here so the direct-call intent is not started after the dialer
                        // fallback opens.
                        return;
                    }
                    startActivity(intent);
                } else {
                    SDToast.showToast("未找到客服电话");
                }


            }
        }, null);

    }
}
