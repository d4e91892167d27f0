/*
 * Wraps a list of banner entries, each with image, name, type and url strings; getBanner_list
 * returns the stored list itself.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class BannerBean {
    private List<BannerListBean> banner_list;

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public static class BannerListBean {
        private String img;
        private String name;
        /**
         * type is plain text, and this class checks it against no set of values.
         */
        private String type;
        private String url;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
