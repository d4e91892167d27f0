/*
 * Read-only model of notice_list, whose NoticeListBean entries carry the same strings as in
 * userapplypublishbean plus a status string; unset fields stay null.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class userpublishbean {
    private List<NoticeListBean> notice_list;

    public List<NoticeListBean> getNotice_list() {
        return notice_list;
    }

    public static class NoticeListBean {
        private String title;
        private String number;
        private String down_time;
        private String img;
        private String cate_img;
        private String id;
        /**
         * A String rather than an int, so comparisons are by text, and null when unset.
         */
        private String status;

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }

        public String getDown_time() {
            return down_time;
        }

        public String getImg() {
            return img;
        }

        public String getCate_img() {
            return cate_img;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
