/*
 * Sign-up form for an activity. It shows the image passed in the hdimg extra and keeps a head
 * count that the plus and minus icons change. When the submit button is pressed it checks that the
 * name and phone fields are filled.
 */
package com.midebex.zhongchou.activity.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HDbaomingActivity extends BaseActivity {


    @ViewInject(R.id.et_name)
    EditText et_name;

    @ViewInject(R.id.et_phonenumber)
    EditText et_phonenumber;

    @ViewInject(R.id.iv_bm_bg)
    ImageView iv_bm_bg;

    @ViewInject(R.id.tv_renshu)
    TextView tv_renshu;

    /**
     * Head count shown in tv_renshu, starting at 1.
     */
    private int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hdbaoming);
        x.view().inject(this);
        Intent intent = getIntent();
        x.image().bind(iv_bm_bg, intent.getStringExtra("hdimg"));
        tv_renshu.setText(num + "");
    }

    @Event(value = {R.id.iv_back, R.id.iv_jia, R.id.iv_jian, R.id.btn_enter})
    private void getEvent(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_jia:
                num++;
                tv_renshu.setText(num + "");
                break;
            case R.id.iv_jian:
                // The guard stops the count at zero: one tap takes 1 to 0, and further taps leave
                // it at 0.
                if (num>0){
                    num--;
                    tv_renshu.setText(num + "");
                }
                break;
            case R.id.btn_enter:
                // The name is checked first, so with both fields empty only the name shows an
                // error and takes focus. The phone check runs only once a name is present.
                if (et_name.getText().equals("") || et_name.getText().length() == 0) {
                    et_name.setError("请输入姓名");
                    et_name.requestFocus();
                } else if (et_phonenumber.getText().equals("") || et_phonenumber.getText().length() == 0) {
                    et_phonenumber.setError("请输入手机号");
                    et_phonenumber.requestFocus();
                }
                break;
        }
    }
}
