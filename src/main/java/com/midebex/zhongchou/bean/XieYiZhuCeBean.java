/*
 * Holds one url String, null until set.
 */
package com.midebex.zhongchou.bean;

public class XieYiZhuCeBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
