/*
 * Wraps a list of DataBean rows, each a flat set of fourteen text fields covering price, limit,
 * descriptions, share data and ids. getData returns the list reference itself, so edits by a
 * caller change this object, and it is null rather than empty when nothing filled it.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class SupportListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String price;
        private String limit;
        private String des;
        private String name;
        private String deliver_des;
        private String repaid_day;
        /**
         * is_share and is_suborder are strings, not booleans, so tests on them must compare text
         * and allow for null.
         */
        private String is_share;
        private String is_suborder;
        private String share_title;
        private String share_img;
        private String share_url;
        /**
         * deal_id and item_id are kept as text, so equality checks need equals.
         */
        private String deal_id;
        private String item_id;
        private String message;

        public String getPrice() {
            return price;
        }

        public String getLimit() {
            return limit;
        }

        public String getDes() {
            return des;
        }

        public String getName() {
            return name;
        }

        public String getDeliver_des() {
            return deliver_des;
        }

        public String getRepaid_day() {
            return repaid_day;
        }

        public String getIs_share() {
            return is_share;
        }

        public String getIs_suborder() {
            return is_suborder;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getDeal_id() {
            return deal_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getMessage() {
            return message;
        }
    }
}
