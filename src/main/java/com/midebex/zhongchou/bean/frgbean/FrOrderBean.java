/*
 * Holds two order lists, goods orders and deal orders, that share one element class,
 * DealOrderListBean, so code written against that class reads either list. Each element is a flat
 * record of fifteen strings covering display text, type markers, the is_pay, is_cancel and
 * is_delete flags, and several ids.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class FrOrderBean {
    /**
     * Either list may be null independently; the getters return the stored references without
     * substituting an empty list.
     */
    private List<DealOrderListBean> goods_order_list;
    private List<DealOrderListBean> deal_order_list;

    public List<DealOrderListBean> getGoods_order_list() {
        return goods_order_list;
    }

    public List<DealOrderListBean> getDeal_order_list() {
        return deal_order_list;
    }

    public static class DealOrderListBean {
        private String displaycreatetime;
        private String name;
        private String displayprice;
        /**
         * num is text, not a number, so quantities must be parsed before use.
         */
        private String num;
        private String dealtype;
        private String displayendtime;
        private String type;
        private String displayresult;
        /**
         * The three state flags are strings; a caller combining them should compare each with
         * equals and treat null as its own case.
         */
        private String is_pay;
        private String is_cancel;
        private String is_delete;
        private String image;
        private String deal_item_id;
        private String id;
        private String goods_id;

        public String getDisplaycreatetime() {
            return displaycreatetime;
        }

        public String getName() {
            return name;
        }

        public String getDisplayprice() {
            return displayprice;
        }

        public String getNum() {
            return num;
        }

        public String getDealtype() {
            return dealtype;
        }

        public String getDisplayendtime() {
            return displayendtime;
        }

        public String getType() {
            return type;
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

        public String getImage() {
            return image;
        }

        public String getDeal_item_id() {
            return deal_item_id;
        }

        public String getId() {
            return id;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
