/*
 * Holds a single url string, read only through getUrl.
 */
package com.midebex.zhongchou.bean.frgbean;

public class Sus_Bouns_Bean {
    private String url;

    public String getUrl() {
        return url;
    }
}
