/*
 * Lets the user edit the profile introduction text in one field and hands the result back to the
 * caller.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Edits the profile introduction. The current text arrives in the "info" extra; saving returns
 * the new text in the "userinfo" extra, and back returns nothing.
 */
public class UserBaseInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.et_userinfo)
    EditText et_userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_base_info);
        x.view().inject(this);
        tv_title.setText("个人简介");
        String info = getIntent().getStringExtra("info");
        if (info != null) {
            et_userinfo.setText(info);
            // Puts the cursor at the end of the loaded text so typing continues it.
            et_userinfo.setSelection(info.length());
        }
    }

    @Event(value = {R.id.iv_back, R.id.bt_savedata})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaving this way sets no result, so the caller sees RESULT_CANCELED with no
                // data.
                finish();
                break;
            case R.id.bt_savedata:
                Intent intent = new Intent();
                // The text is returned as typed, even when empty; no length or content check is
                // made here.
                intent.putExtra("userinfo", et_userinfo.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
