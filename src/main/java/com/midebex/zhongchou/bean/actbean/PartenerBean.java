/*
 * Holds a data part with user_enterprise_list, each entry giving a name, brief, logo_img and
 * user_enterprise_url. Read entries with getData().getUser_enterprise_list(); both steps can
 * return null, as no field is assigned here, and the getter hands back the stored list itself
 * rather than a copy.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class PartenerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserEnterpriseListBean> user_enterprise_list;

        public List<UserEnterpriseListBean> getUser_enterprise_list() {
            return user_enterprise_list;
        }

        public static class UserEnterpriseListBean {
            private String user_enterprise_url;
            private String name;
            private String brief;
            private String logo_img;

            public String getUser_enterprise_url() {
                return user_enterprise_url;
            }

            public String getName() {
                return name;
            }

            public String getBrief() {
                return brief;
            }

            public String getLogo_img() {
                return logo_img;
            }
        }
    }
}
