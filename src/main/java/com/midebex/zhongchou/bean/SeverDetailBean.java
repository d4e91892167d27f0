package com.midebex.zhongchou.bean;

/**
 * Wraps a single detail String inside serve_info, which is null until set.
 */
public class SeverDetailBean {
    private ServeInfoBean serve_info;

    public ServeInfoBean getServe_info() {
        return serve_info;
    }

    public static class ServeInfoBean {
        private String detail;

        public String getDetail() {
            return detail;
        }
    }
}
