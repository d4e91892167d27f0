/*
 * Converts a dp size to pixels through SDUIUtil with the application context.
 */
package com.midebex.zhongchou.utils;

import com.midebex.zhongchou.app.App;

public class UIUtils {

    public static int dip2Px(int dip) {
        return SDUIUtil.dp2px(App.getApplication(), dip);
    }
}
