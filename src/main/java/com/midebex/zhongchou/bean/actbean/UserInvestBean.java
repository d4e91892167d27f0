/*
 * Holds a response with a list of CouponListBean entries plus response_code, act, act_2 and
 * gq_name. Each method reads or writes one field, with no checks or copies. Unset references stay
 * null, and response_code stays 0.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class UserInvestBean {

    private int response_code;
    private String act;
    private String act_2;
    private String gq_name;
    /**
     * Null until setCoupon_list runs; the getter returns this same list object, so edits through
     * it alter the bean.
     */
    private List<CouponListBean> coupon_list;

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAct_2() {
        return act_2;
    }

    public void setAct_2(String act_2) {
        this.act_2 = act_2;
    }

    public String getGq_name() {
        return gq_name;
    }

    public void setGq_name(String gq_name) {
        this.gq_name = gq_name;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponListBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    /**
     * Flat coupon record whose seven fields are all Strings, stored as given.
     */
    public static class CouponListBean {

        private String id;
        /**
         * coupon_value, init_value and usable_value are separate texts; no relation among them is
         * computed or enforced here.
         */
        private String coupon_value;
        private String init_value;
        /**
         * dead_date and deadline are two independent strings, so setting one does not update the
         * other.
         */
        private String dead_date;
        private String deadline;
        /**
         * Held as a String, not a boolean, so whatever text is set comes back unchanged.
         */
        private String is_use;
        private String usable_value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getInit_value() {
            return init_value;
        }

        public void setInit_value(String init_value) {
            this.init_value = init_value;
        }

        public String getDead_date() {
            return dead_date;
        }

        public void setDead_date(String dead_date) {
            this.dead_date = dead_date;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getIs_use() {
            return is_use;
        }

        public void setIs_use(String is_use) {
            this.is_use = is_use;
        }

        public String getUsable_value() {
            return usable_value;
        }

        public void setUsable_value(String usable_value) {
            this.usable_value = usable_value;
        }
    }
}
