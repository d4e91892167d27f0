package com.midebex.zhongchou.bean;

import java.util.List;

/**
 * Holds a list of notice entries.
 */
public class RecruitBean {
    private List<NoticeListBean> notice_list;

    public List<NoticeListBean> getNotice_list() {
        return notice_list;
    }

    /**
     * Each entry has id, title, city, down_time and sex, all Strings with no parsing here, so a
     * caller that needs dates or fixed values must convert them itself.
     */
    public static class NoticeListBean {
        private String id;
        private String title;
        private String city;
        private String down_time;
        private String sex;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public String getDown_time() {
            return down_time;
        }

        public String getSex() {
            return sex;
        }
    }
}
