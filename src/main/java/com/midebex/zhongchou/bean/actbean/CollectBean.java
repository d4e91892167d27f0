package com.midebex.zhongchou.bean.actbean;

import java.util.List;

/**
 * Holds a list of focus log entries, each describing one deal with ten String fields.
 */
public class CollectBean {
    private List<FocusLogListBean> focus_log_list;

    public List<FocusLogListBean> getFocus_log_list() {
        return focus_log_list;
    }

    /**
     * is_success, support_amount and support_count are Strings, so a success test compares text
     * and totals need parsing; the only id here is deal_id, and the picture field is named image
     * rather than img as in most other beans.
     */
    public static class FocusLogListBean {
        private String deal_id;
        private String name;
        private String tags;
        private String deal_director;
        private String deal_performer;
        private String dealtype;
        private String image;
        private String is_success;
        private String support_amount;
        private String support_count;

        public String getDeal_id() {
            return deal_id;
        }

        public String getName() {
            return name;
        }

        public String getTags() {
            return tags;
        }

        public String getDeal_director() {
            return deal_director;
        }

        public String getDeal_performer() {
            return deal_performer;
        }

        public String getDealtype() {
            return dealtype;
        }

        public String getImage() {
            return image;
        }

        public String getIs_success() {
            return is_success;
        }

        public String getSupport_amount() {
            return support_amount;
        }

        public String getSupport_count() {
            return support_count;
        }
    }
}
