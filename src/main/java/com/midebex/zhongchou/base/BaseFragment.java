package com.midebex.zhongchou.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Base of the fragments of the REST screens: the view comes from the subclass's @ContentView
 * and its @ViewInject fields are filled before onViewCreated.
 */
public class BaseFragment extends com.midebex.zhongchou.fragment.BaseFragment {

    /** Load state shared by the REST screens; they set 1 before they reload after an error. */
    public static int mState;

    private ProgressDialog mWaitDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject inflates the @ContentView layout and fills the @ViewInject fields in one step.
        return x.view().inject(this, inflater, container);
    }

    /**
     * Shows the loading dialog over activity with message; one at a time.
     */
    public void showDialog(FragmentActivity activity, String message) {
        dismiss();
        mWaitDialog = ProgressDialog.show(activity, null, message);
    }

    public void dismiss() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed with the view, so it never outlives the fragment's screen.
        dismiss();
        super.onDestroyView();
    }
}
