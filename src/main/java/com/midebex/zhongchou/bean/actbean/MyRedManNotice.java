/*
 * Holds notice_list, each entry with id, title, number, down_time and img, all as text and null
 * until filled.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class MyRedManNotice {
    private List<NoticeListBean> notice_list;

    public List<NoticeListBean> getNotice_list() {
        return notice_list;
    }

    public static class NoticeListBean {
        private String id;
        private String title;
        /**
         * number and down_time are text, so counting or date arithmetic needs a parse that fails
         * on null.
         */
        private String number;
        private String down_time;
        private String img;

        public String getId() {
            return id;
        }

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
    }
}
