/*
 * Nests a list of cooperation entries two levels down: HeZuoBean holds a DataBean, which holds the
 * list, and each entry has id, tags, name and img strings.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class HeZuoBean {
    private DataBean data;

    /**
     * Callers must null-check getData before calling getCooperation_list, since either level may
     * be unfilled.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CooperationListBean> cooperation_list;

        public List<CooperationListBean> getCooperation_list() {
            return cooperation_list;
        }

        public static class CooperationListBean {
            private String id;
            private String tags;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public String getTags() {
                return tags;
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
