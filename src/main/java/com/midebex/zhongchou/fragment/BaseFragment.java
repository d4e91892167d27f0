package com.midebex.zhongchou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.midebex.zhongchou.BaseActivity;
import com.midebex.zhongchou.MainActivity;
import com.sunday.busevent.SDBaseEvent;
import com.sunday.busevent.SDEvent;

import de.greenrobot.event.EventBus;

/**
 * Base of the fragments of the sliding-menu screens: receives the SDBaseEvent events while it
 * exists, so a subclass overriding onCreate or onDestroy must call super.
 */
public class BaseFragment extends Fragment implements SDEvent {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving while the
        // view is destroyed and recreated, as long as the fragment itself exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public BaseActivity getBaseActivity() {
        // The host must be a BaseActivity; under any other activity this cast throws
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    /**
     * The sliding-menu main screen hosting this fragment, or null under any other screen.
     */
    public MainActivity getMainActivity() {
        return getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
    }

    /**
     * Opens or closes the side menu of the main screen that hosts this fragment.
     */
    public void toggleSlidingMenu() {
        // This does nothing under another screen or while detached, since getActivity is then null
        // and fails the instanceof check.
        if (getMainActivity() != null) {
            getMainActivity().toggleSlidingMenu();
        }
    }

    /**
     * The four handlers are empty defaults; a subclass overrides only the delivery it needs.
     */
    @Override
    public void onEvent(SDBaseEvent event) {
    }

    @Override
    public void onEventMainThread(SDBaseEvent event) {
    }

    @Override
    public void onEventBackgroundThread(SDBaseEvent event) {
    }

    @Override
    public void onEventAsync(SDBaseEvent event) {
    }
}
