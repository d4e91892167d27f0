/*
 * Holds a list of person entries close to RedPeopleBean's, but with nkname in place of name and
 * two more fields.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class SeachRedManBean {
    private List<InfomationListBean> infomation_list;

    public List<InfomationListBean> getInfomation_list() {
        return infomation_list;
    }

    /**
     * ips_acct_no, is_friend and like_number are all Strings, so is_friend needs a text comparison
     * rather than a boolean test.
     */
    public static class InfomationListBean {
        private String user_id;
        private String nkname;
        private String ips_acct_no;
        private String like_number;
        private String img;
        private List<TaglistBean> taglist;
        private String is_friend;

        public String getUser_id() {
            return user_id;
        }

        public String getNkname() {
            return nkname;
        }

        public String getIps_acct_no() {
            return ips_acct_no;
        }

        public String getLike_number() {
            return like_number;
        }

        public String getImg() {
            return img;
        }

        public List<TaglistBean> getTaglist() {
            return taglist;
        }

        public String getIs_friend() {
            return is_friend;
        }

        /**
         * Tag entries carry only a name.
         */
        public static class TaglistBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
