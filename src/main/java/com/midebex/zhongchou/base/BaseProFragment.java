package com.midebex.zhongchou.base;

/**
 * Base of the parts of the project detail screen.
 */
public abstract class BaseProFragment extends BaseFragment {

    /**
     * Scrolls the part back to its top.
     */
    public abstract void goTop();
}
