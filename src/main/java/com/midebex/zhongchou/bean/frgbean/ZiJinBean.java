/*
 * Read-only model wrapping a DataBean whose capital_list holds entries of id, name and img
 * strings; unset fields stay null.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class ZiJinBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not empty, when unset, so callers must check before iterating.
         */
        private List<CapitalListBean> capital_list;

        public List<CapitalListBean> getCapital_list() {
            return capital_list;
        }

        public static class CapitalListBean {
            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
