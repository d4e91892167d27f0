/*
 * Holds an investment-related reply: a response code, three site texts and a list of the user's
 * coupons, each a UserCouponListBean. All members are private fields with pass-through getters and
 * setters, so values are stored and returned without checks, and unset fields stay 0 or null.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

/**
 * 投资Bean
 */
public class InvestBean {
    /**
     * 返回码:response_code: 字段可判断请求返回的错误类型
     * <p>
     * 当前城市名称:gq_name： 若用户切换城市，本字段将随之改变
     * 机构信息之一:act 站点对应的名称
     * 机构信息之二：act_2  站点对应的业务范围*/
    private int response_code;
    private String act;
    private String act_2;
    private String gq_name;
    /**
     * 抵用券:user_coupon_list
     */
    private List<UserCouponListBean> user_coupon_list;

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

    /**
     * Returns the stored list reference or null, never an empty list created here, so callers must
     * handle a missing coupon list.
     */
    public List<UserCouponListBean> getUser_coupon_list() {
        return user_coupon_list;
    }

    public void setUser_coupon_list(List<UserCouponListBean> user_coupon_list) {
        this.user_coupon_list = user_coupon_list;
    }

    public static class UserCouponListBean {
        /**
         * 抵用券ID:id
         * 抵用券值  coupon_value：
         * 初始值init_value:
         * 截止时间dead_date:
         * 使用范围 usable_value:
         * 是否可用is_ok：
         */
        private String id;
        private String coupon_value;
        private String init_value;
        private String dead_date;
        private String usable_value;
        /**
         * is_ok is the only int in the coupon; it reads 0 when never set, and no code here
         * interprets its values.
         */
        private int is_ok;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Coupon and initial values are Strings, so comparing them needs parsing first; compared
         * as raw text, "100".compareTo("50") is negative, which would place 100 before 50.
         */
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

        /**
         * The deadline is text with no date parsing here, so checking whether a coupon has expired
         * needs the caller to parse it.
         */
        public String getDead_date() {
            return dead_date;
        }

        public void setDead_date(String dead_date) {
            this.dead_date = dead_date;
        }

        public String getUsable_value() {
            return usable_value;
        }

        public void setUsable_value(String usable_value) {
            this.usable_value = usable_value;
        }

        public int getIs_ok() {
            return is_ok;
        }

        public void setIs_ok(int is_ok) {
            this.is_ok = is_ok;
        }
    }
}
