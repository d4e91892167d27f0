/*
 * Shows a menu of beginner guide topics, and each row opens NewPersonDetailsActivity with its own
 * "cate" code (1 to 5) and a title. The back button closes the screen.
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

public class NewPersonActivity extends BaseActivity {

    @ViewInject(R.id.textView)
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_newintroduce);
        x.view().inject(this);
    }

    /**
     * xUtils registers this one method as the click listener for every listed id. A new row needs
     * its id both here and in the switch, or its clicks are ignored or never delivered.
     */
    @Event({R.id.iv_back,R.id.rl_touziliucheng,R.id.rl_touziguanli,R.id.rl_shouyijisuan,R.id.rl_guanyutouzi,R.id.ll_about})
    private  void getEvent(View v){
        switch (v.getId()){
            case R.id.rl_touziliucheng:
                Intent intent = new Intent();
                intent.setClass(NewPersonActivity.this, NewPersonDetailsActivity.class);
                // The detail screen appends this code to its request path. It treats only "500"
                // differently, as a direct page URL, so the codes 1 to 5 all go through the
                // network lookup.
                intent.putExtra("cate", "1");
                // The title is shown in the detail screen's header bar.
                intent.putExtra("title","投资流程");
                startActivity(intent);
                break;
            case R.id.rl_touziguanli:
                Intent intent1 = new Intent();
                intent1.setClass(NewPersonActivity.this, NewPersonDetailsActivity.class);
                intent1.putExtra("cate","2");
                intent1.putExtra("title","管理流程");
                startActivity(intent1);
                break;
            case R.id.rl_shouyijisuan:
                Intent intent2 = new Intent();
                intent2.setClass(NewPersonActivity.this, NewPersonDetailsActivity.class);
                intent2.putExtra("cate","3");
                intent2.putExtra("title","收益计算");
                startActivity(intent2);
                break;
            case R.id.rl_guanyutouzi:
                Intent intent3 = new Intent();
                intent3.setClass(NewPersonActivity.this, NewPersonDetailsActivity.class);
                intent3.putExtra("cate","4");
                intent3.putExtra("title","关于投资");
                startActivity(intent3);
                break;
            case R.id.ll_about:
                Intent intent4 = new Intent();
                intent4.setClass(NewPersonActivity.this, NewPersonDetailsActivity.class);
                intent4.putExtra("cate","5");
                intent4.putExtra("title","小镇介绍");
                startActivity(intent4);
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
