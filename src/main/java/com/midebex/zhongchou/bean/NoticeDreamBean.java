package com.midebex.zhongchou.bean;

import java.util.List;

/**
 * Holds a list of notice entries.
 */
public class NoticeDreamBean {
    private List<NoticeListBean> notice_list;

    public List<NoticeListBean> getNotice_list() {
        return notice_list;
    }

    /**
     * Every field is a String, including number and down_time, so counts and times need parsing
     * before use; cate_img and img are two separate images for one entry.
     */
    public static class NoticeListBean {
        private String id;
        private String nkname;
        private String number;
        private String down_time;
        private String title;
        private String cate_img;
        private String img;

        public String getId() {
            return id;
        }

        public String getNkname() {
            return nkname;
        }

        public String getNumber() {
            return number;
        }

        public String getDown_time() {
            return down_time;
        }

        public String getTitle() {
            return title;
        }

        public String getCate_img() {
            return cate_img;
        }

        public String getImg() {
            return img;
        }
    }
}
