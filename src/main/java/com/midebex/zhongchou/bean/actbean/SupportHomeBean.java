/*
 * Holds the data for a project-support page: status and response code, three site texts, one
 * DealInfoBean describing the project and a list of DealItemListBean entries. Every member is a
 * private field with a getter and setter that store or return it unchanged, so unset ints read 0
 * and unset objects and lists read null. The field for deal_info and the list sit between the
 * accessors, which Java allows because field position does not affect access.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

/**
 * 支持项目页的实体Bean
 */
public class SupportHomeBean {

    /**
     * status	是否有错
     * 返回码:response_code
     */
    private int status;
    private int response_code;

    /**
     * 当前城市名称:gq_name： 若用户切换城市，本字段将随之改变
     * 机构信息之一:act 站点对应的名称
     * 机构信息之二：act_2  站点对应的业务范围
     */
    private String act;
    private String act_2;
    private String gq_name;

    /**
     * Returns the stored DealInfoBean or null; callers reading project fields through it must
     * check for null first.
     */
    public DealInfoBean getDeal_info() {
        return deal_info;
    }

    public void setDeal_info(DealInfoBean deal_info) {
        this.deal_info = deal_info;
    }

    /**
     * The single project record for this page; it is stored by reference, so edits made to the
     * object passed in remain visible here.
     */
    private DealInfoBean deal_info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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
     * Returns the stored list itself, in the order given, or null when unset.
     */
    public List<DealItemListBean> getDeal_item_list() {
        return deal_item_list;
    }

    public void setDeal_item_list(List<DealItemListBean> deal_item_list) {
        this.deal_item_list = deal_item_list;
    }

    /**
     * 项目列表deal_item_list
     */
    private List<DealItemListBean> deal_item_list;

    /**
     * sup_count and price are Strings, so totals need parsing; sorting them as raw text puts "10"
     * before "9", because the comparison works character by character.
     */
    public static class DealItemListBean {
        /**
         * 描述description_info
         */
        private String description_info;

        /**
         * 主键id
         */
        private String id;
        /**
         * sup_count
         */
        private String sup_count;
        /**
         * price
         */
        private String price;

        public String getDescription_info() {
            return description_info;
        }

        public void setDescription_info(String description_info) {
            this.description_info = description_info;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSup_count() {
            return sup_count;
        }

        public void setSup_count(String sup_count) {
            this.sup_count = sup_count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }


    /**
     * Holds every project attribute as a flat field with a pass-through getter and setter; no
     * value is computed from another, so consistency between related fields depends entirely on
     * what callers set.
     */
    public static class DealInfoBean {
        private String deal_book;
        private String deal_content;
        private String id;
        private String name;
        private String begin_time;
        private String end_time;
        /**
         * These flags are Strings, not booleans, so testing them means comparing text, and an
         * unset flag is null.
         */
        private String is_success;
        /**
         * limit_price and limit_price_format are independent Strings; no formatting code here
         * links them, so setting one leaves the other unchanged.
         */
        private String limit_price;
        private String is_effect;
        private String limit_price_format;
        /**
         * percent is stored as given with no clamping, so a value of 150 or -5 is kept exactly.
         */
        private int percent;
        /**
         * The four remain_ fields are set independently with no normalisation, so a remain_mins of
         * 75 stays 75 and is not carried into remain_hour.
         */
        private int remain_days;
        private int remain_hour;
        private int remain_mins;
        private int remain_secs;
        /**
         * The left_ fields are separate from the remain_ fields, and nothing here computes either
         * group from the other or from begin_time and end_time.
         */
        private int left_days_begin;
        private int left_begin_time;
        private int left_days_end;
        private int left_end_time;
        /**
         * Here status is a String, while the outer SupportHomeBean.status is an int, so the two
         * cannot be compared directly; status_expression is a second, independent text field.
         */
        private String status;
        private String status_expression;
        /**
         * deal_status is an int paired with the text in deal_status_expression, and setting one
         * does not change the other.
         */
        private int deal_status;
        private String deal_status_expression;

        public String getDeal_book() {
            return deal_book;
        }

        public void setDeal_book(String deal_book) {
            this.deal_book = deal_book;
        }

        public String getDeal_content() {
            return deal_content;
        }

        public void setDeal_content(String deal_content) {
            this.deal_content = deal_content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIs_success() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        public String getLimit_price() {
            return limit_price;
        }

        public void setLimit_price(String limit_price) {
            this.limit_price = limit_price;
        }

        public String getIs_effect() {
            return is_effect;
        }

        public void setIs_effect(String is_effect) {
            this.is_effect = is_effect;
        }

        public String getLimit_price_format() {
            return limit_price_format;
        }

        public void setLimit_price_format(String limit_price_format) {
            this.limit_price_format = limit_price_format;
        }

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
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
    }
}
