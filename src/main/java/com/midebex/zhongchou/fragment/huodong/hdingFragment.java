/*
 * Shows the activity screen inflated from frag_huodonging. A tap on btn_enter opens
 * HDbaomingActivity. Tapping the injected EmptyLayout sets the inherited mState to 1, switches the
 * layout to its loading state and calls Getdata again, which reruns the same step as the first
 * load. The view fields are filled by xUtils injection before onViewCreated runs, so the listener
 * can be attached there.
 */
package com.midebex.zhongchou.fragment.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.huodong.HDbaomingActivity;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.view.EmptyLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.frag_huodonging)
public class hdingFragment extends BaseFragment {
    @ViewInject(R.id.btn_enter)
    Button btn_enter;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load runs before the retry listener is attached; the listener only repeats this
        // call.
        Getdata();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mState is inherited from BaseFragment; it is set before the reload so the base
                // class sees the retry state.
                mState = 1;
                // 2 = loading state
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata();
            }
        });

    }



    private void Getdata() {

    }

    /**
     * xUtils routes clicks from all five listed ids here, but only btn_enter has a case; the other
     * four fall through the switch and do nothing.
     */
    @Event({R.id.title_item_text, R.id.btn_enter, R.id.task_item_text, R.id.title_item_next, R.id.task_item_next})
    private void getEvent(View view){
        switch (view.getId()){
            case R.id.btn_enter:
                startActivity(new Intent(getActivity(), HDbaomingActivity.class));

                break;
        }

    }


}
