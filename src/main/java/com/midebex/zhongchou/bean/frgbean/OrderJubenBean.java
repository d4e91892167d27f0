/*
 * Wraps a list of order rows, each a flat record of twelve strings: story and order ids, an
 * order_status, a creation time, a description, a name, a display price and result, three state
 * flags and an image.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class OrderJubenBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * story_id and id are separate text ids, and this class enforces no link between them.
         */
        private String story_id;
        private String id;
        private String order_status;
        private String create_time;
        private String story_des;
        private String name;
        private String displayprice;
        private String displayresult;
        /**
         * is_pay, is_cancel and is_delete sit beside order_status as separate text values; nothing
         * here keeps them consistent.
         */
        private String is_pay;
        private String is_cancel;
        private String is_delete;
        private String img;

        public String getStory_id() {
            return story_id;
        }

        public String getId() {
            return id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStory_des() {
            return story_des;
        }

        public String getName() {
            return name;
        }

        public String getDisplayprice() {
            return displayprice;
        }

        public String getDisplayresult() {
            return displayresult;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public String getIs_cancel() {
            return is_cancel;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public String getImg() {
            return img;
        }
    }
}
