/*
 * Shows a fixed success message after payment and offers one way forward: opening
 * ScenarioOrderDetailActivity with the order id taken from the starting extras.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付结果 after a script order is paid. The order id arrives in the "storyview_id" extra and opens
 * the order detail.
 */
public class ScenarioPayResultActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_pay_result)
    TextView tv_pay_result;

    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scenario_pay_result);
        x.view().inject(this);
        tv_title.setText("支付结果");
        // The text is set without any check, because this screen receives no payment result.
        tv_pay_result.setText("支付成功");
        order_id = getIntent().getStringExtra("storyview_id");
    }

    @Event(value = {R.id.iv_back, R.id.bt_look_order})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_look_order:
                Intent intent = new Intent();
                // The id from storyview_id is passed on under order_id, the key the detail screen
                // reads; it is null if the extra was missing.
                intent.putExtra("order_id", order_id);
                intent.setClass(this, ScenarioOrderDetailActivity.class);
                startActivity(intent);
                // Closing here keeps back from the detail from landing on this result screen
                // again.
                finish();
                break;
        }
    }
}
