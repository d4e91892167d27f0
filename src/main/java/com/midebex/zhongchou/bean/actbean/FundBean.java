/*
 * Holds a data part whose capital_list gives, per entry, an id, name, brief, image value and
 * look_count. A caller reaches entries by getData().getCapital_list(), where either step may
 * return null since nothing here fills them.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class FundBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CapitalListBean> capital_list;

        public List<CapitalListBean> getCapital_list() {
            return capital_list;
        }

        public static class CapitalListBean {
            private String id;
            private String name;
            private String brief;
            /**
             * The count is text, so showing it needs no parse, but any comparison or sum does.
             */
            private String look_count;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBrief() {
                return brief;
            }

            public String getLook_count() {
                return look_count;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
