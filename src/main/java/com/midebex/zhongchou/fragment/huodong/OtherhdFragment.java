/*
 * A placeholder screen that inflates its layout and injects an error/empty layout through xUtils
 * annotations, then hands onViewCreated straight to BaseFragment with no further setup of its own.
 */
package com.midebex.zhongchou.fragment.huodong;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.view.EmptyLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_esw_video)
public class OtherhdFragment extends BaseFragment {
    /**
     * Injected by xUtils from R.id.error_layout once the annotated layout is inflated.
     */
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void Getdata() {

    }
}
