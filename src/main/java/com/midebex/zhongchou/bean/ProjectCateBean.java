/*
 * Holds a category list under data; here each category's id is an int, not a String as in the
 * other category beans, so it reads 0 when unset.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class ProjectCateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CatelistBean> catelist;

        public List<CatelistBean> getCatelist() {
            return catelist;
        }

        public static class CatelistBean {
            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
