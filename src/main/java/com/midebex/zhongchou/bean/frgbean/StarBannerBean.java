/*
 * Wraps a list of entries, each holding just an image and a name string; getStar_info returns that
 * list itself.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class StarBannerBean {
    private List<StarInfoBean> star_info;

    public List<StarInfoBean> getStar_info() {
        return star_info;
    }

    public static class StarInfoBean {
        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
