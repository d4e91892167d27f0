package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.fragment.Fragment_ViewPager;
import com.midebex.zhongchou.fragment.Project_Top_Detail;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Project detail made of two parts: the header part (Project_Top_Detail) above the tabbed part
 * (Fragment_ViewPager: detail, bonus, supporters, comments). The project id arrives in the "ids"
 * extra; the fragments read it from ProJectDetailNewActivity.project_id, so it is stored there
 * before they are added.
 */
public class ProjectDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_detail_drag);
        x.view().inject(this);
        tv_title.setText("项目详情");

        // This runs on every onCreate, including recreation, so the static holds the id again
        // before the fragments read it.
        ProJectDetailNewActivity.project_id = getIntent().getStringExtra("ids");

        // On recreation the fragment manager restores both fragments itself. Adding them again
        // would stack duplicates in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_top, new Project_Top_Detail())
                    .add(R.id.fl_bottom, new Fragment_ViewPager())
                    .commit();
        }
    }

    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
