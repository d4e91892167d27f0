package com.midebex.zhongchou.bean.actbean;

import java.util.List;

/**
 * Holds a list of users, each with its own nested tag list.
 */
public class AppliedBean {
    private List<UserBean> user;

    public List<UserBean> getUser() {
        return user;
    }

    /**
     * Same shape as RedPeopleBean's entries except that the image field is one_img; like_number is
     * a String and the taglist entries carry only a name.
     */
    public static class UserBean {
        private String user_id;
        private String name;
        private String like_number;
        private List<TaglistBean> taglist;
        private String one_img;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getLike_number() {
            return like_number;
        }

        public List<TaglistBean> getTaglist() {
            return taglist;
        }

        public String getOne_img() {
            return one_img;
        }

        public static class TaglistBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
