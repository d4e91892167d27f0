package com.midebex.zhongchou.base;

import android.view.View;

/**
 * Fragment的相关实现类
 */
public interface BaseFragmentInterface {

    /**
     * 初始化View
     * 
     * @param view
     */
    void initView(View view);

    /**
     * 初始化一些Data数据
     */
    void initData();

}
