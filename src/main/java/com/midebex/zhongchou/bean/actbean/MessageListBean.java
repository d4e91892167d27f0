/*
 * Holds notify_list, each entry with id, title, content, log_time, url_param, notice_status,
 * fail_info and is_read. is_read is the only value with a setter, so a caller can change it on an
 * entry in place while the rest stay as filled from outside.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class MessageListBean {
    private List<NotifyListBean> notify_list;

    public List<NotifyListBean> getNotify_list() {
        return notify_list;
    }

    public static class NotifyListBean {
        private String is_read;
        private String id;
        private String notice_status;
        private String fail_info;
        private String url_param;
        private String title;
        private String content;
        private String log_time;

        public String getIs_read() {
            return is_read;
        }

        /**
         * Changes only this entry object; nothing here passes the change on anywhere else.
         */
        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getId() {
            return id;
        }

        public String getNotice_status() {
            return notice_status;
        }

        public String getFail_info() {
            return fail_info;
        }

        public String getUrl_param() {
            return url_param;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLog_time() {
            return log_time;
        }
    }
}
