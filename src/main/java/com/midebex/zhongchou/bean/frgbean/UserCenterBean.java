/*
 * Read-only model of a user profile: a wrapper holding one DataBean of string fields plus a list
 * of ProfessionListBean entries, each an id and a name. No class here assigns its fields, so each
 * value stays null until something outside sets it, for example by reflection.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class UserCenterBean {
    /**
     * Null while the wrapper is unfilled, so check getData before reading any profile field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_avatar;
        private String product_num;
        private String id;
        private String nkname;
        private String sex;
        private String email;
        private String intro;
        private String province;
        private String city;
        private String user_type_name;
        private String user_type;
        /**
         * May be null rather than empty when no list was set, so iterate only after a null check.
         */
        private List<ProfessionListBean> profession_list;

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getId() {
            return id;
        }

        public String getNkname() {
            return nkname;
        }

        public String getSex() {
            return sex;
        }

        public String getEmail() {
            return email;
        }

        public String getIntro() {
            return intro;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public String getUser_type() {
            return user_type;
        }

        /**
         * Returns the held list itself, so changes the caller makes to it show up in this bean.
         */
        public List<ProfessionListBean> getProfession_list() {
            return profession_list;
        }

        public static class ProfessionListBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
