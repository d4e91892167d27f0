package com.midebex.zhongchou.bean;

import java.util.List;

/**
 * Holds a list of people entries, each with its own nested tag list.
 */
public class RedPeopleBean {
    private List<InfomationListBean> infomation_list;

    public List<InfomationListBean> getInfomation_list() {
        return infomation_list;
    }

    /**
     * like_number is a String, and taglist holds objects with only a name, so a caller shows tags
     * by reading getName() from each; the list and img can each be null.
     */
    public static class InfomationListBean {
        private String user_id;
        private String name;
        private String like_number;
        private List<TaglistBean> taglist;
        private String img;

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

        public String getImg() {
            return img;
        }

        public static class TaglistBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
