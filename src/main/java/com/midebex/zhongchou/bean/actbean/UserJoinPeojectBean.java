/*
 * Holds a response listing order records, each a DealOrderListBean, together with act, act_2 and
 * gq_name strings. Unlike the other beans in this package, it has no response_code field. The
 * nested record mixes text fields with int fields for percent, remaining and left time values. It
 * also has two status codes, each paired with a text field. Every method reads or writes a single
 * field directly, and nothing computes, normalizes or cross-checks values; unset references are
 * null and unset ints are 0.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class UserJoinPeojectBean {

    private String act;
    private String act_2;
    private String gq_name;
    /**
     * Null until set; the getter hands out this same list, and the setter keeps the caller's list
     * without copying.
     */
    private List<DealOrderListBean> deal_order_list;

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

    public List<DealOrderListBean> getDeal_order_list() {
        return deal_order_list;
    }

    public void setDeal_order_list(List<DealOrderListBean> deal_order_list) {
        this.deal_order_list = deal_order_list;
    }

    /**
     * Order entry whose fields are only stored and returned, so derived values such as percent or
     * the remaining time parts must already be consistent when set.
     */
    public static class DealOrderListBean {
        private String image;
        private String id;
        private String deal_id;
        /**
         * Amounts are text, so total_price, support_amount and limit_price are neither parsed nor
         * compared here.
         */
        private String total_price;
        private String pay_time;
        private String name;
        private String dealtype;
        private String support_amount;
        private String limit_price;
        private String investlimit;
        /**
         * end_time, begin_time and create_time are kept as given, and no check keeps begin_time
         * before end_time.
         */
        private String end_time;
        private String begin_time;
        private String create_time;
        /**
         * is_success and is_effect are Strings here, while other flags in this package such as
         * is_focus are ints, so callers compare these as text.
         */
        private String is_success;
        private String is_effect;
        /**
         * Plain int with default 0; any int is stored as set, with no clamping.
         */
        private int percent;
        /**
         * The four remain_* parts are separate ints and are not normalized; for example,
         * setRemain_mins(90) leaves remain_mins at 90 and remain_hour unchanged.
         */
        private int remain_days;
        private int remain_hour;
        private int remain_mins;
        private int remain_secs;
        /**
         * The left_* ints are likewise independent of the remain_* fields, so setting one group
         * never updates the other.
         */
        private int left_days_begin;
        private int left_begin_time;
        private int left_days_end;
        private int left_end_time;
        /**
         * status and status_expression are set separately, so nothing guarantees the text matches
         * the code; an entry with status left at 0 and no text returns null from
         * getStatus_expression.
         */
        private int status;
        private String status_expression;
        /**
         * deal_status pairs with deal_status_expression the same way and is separate from status,
         * so the two codes can differ for one entry.
         */
        private int deal_status;
        private String deal_status_expression;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeal_id() {
            return deal_id;
        }

        public void setDeal_id(String deal_id) {
            this.deal_id = deal_id;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDealtype() {
            return dealtype;
        }

        public void setDealtype(String dealtype) {
            this.dealtype = dealtype;
        }

        public String getSupport_amount() {
            return support_amount;
        }

        public void setSupport_amount(String support_amount) {
            this.support_amount = support_amount;
        }

        public String getLimit_price() {
            return limit_price;
        }

        public void setLimit_price(String limit_price) {
            this.limit_price = limit_price;
        }

        public String getInvestlimit() {
            return investlimit;
        }

        public void setInvestlimit(String investlimit) {
            this.investlimit = investlimit;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIs_success() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        public String getIs_effect() {
            return is_effect;
        }

        public void setIs_effect(String is_effect) {
            this.is_effect = is_effect;
        }

        /**
         * Returns the stored value; an entry whose percent was never set reports 0.
         */
        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getRemain_days() {
            return remain_days;
        }

        public void setRemain_days(int remain_days) {
            this.remain_days = remain_days;
        }

        public int getRemain_hour() {
            return remain_hour;
        }

        public void setRemain_hour(int remain_hour) {
            this.remain_hour = remain_hour;
        }

        public int getRemain_mins() {
            return remain_mins;
        }

        public void setRemain_mins(int remain_mins) {
            this.remain_mins = remain_mins;
        }

        public int getRemain_secs() {
            return remain_secs;
        }

        public void setRemain_secs(int remain_secs) {
            this.remain_secs = remain_secs;
        }

        public int getLeft_days_begin() {
            return left_days_begin;
        }

        public void setLeft_days_begin(int left_days_begin) {
            this.left_days_begin = left_days_begin;
        }

        public int getLeft_begin_time() {
            return left_begin_time;
        }

        public void setLeft_begin_time(int left_begin_time) {
            this.left_begin_time = left_begin_time;
        }

        public int getLeft_days_end() {
            return left_days_end;
        }

        public void setLeft_days_end(int left_days_end) {
            this.left_days_end = left_days_end;
        }

        public int getLeft_end_time() {
            return left_end_time;
        }

        public void setLeft_end_time(int left_end_time) {
            this.left_end_time = left_end_time;
        }

        /**
         * Returns the int code as set; its text form is read separately through
         * getStatus_expression.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_expression() {
            return status_expression;
        }

        public void setStatus_expression(String status_expression) {
            this.status_expression = status_expression;
        }

        public int getDeal_status() {
            return deal_status;
        }

        public void setDeal_status(int deal_status) {
            this.deal_status = deal_status;
        }

        public String getDeal_status_expression() {
            return deal_status_expression;
        }

        public void setDeal_status_expression(String deal_status_expression) {
            this.deal_status_expression = deal_status_expression;
        }

        /**
         * Declared last though image is the first field; the order of accessors has no effect on
         * behavior.
         */
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
