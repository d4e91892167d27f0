/*
 * Holds a response carrying a list of deal profit records, each a DealProfitListBean, alongside
 * the same response_code, act, act_2 and gq_name fields used by the other beans in this package.
 * Callers set or read each field through its own getter or setter. No method validates, copies or
 * converts data. The list stays null until setDeal_profit_list runs, and each element's int rate
 * defaults to 0.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

/**
 * Unlike SusProBean, which holds one nested record, this class holds many through
 * deal_profit_list.
 */
public class SusProject {

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int response_code;
    private String act;
    private String act_2;
    private String gq_name;
    /**
     * Null until set; a null list and an empty list are distinct, so callers iterating it need a
     * null check first.
     */
    private List<DealProfitListBean> deal_profit_list;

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
     * Returns the live list, so edits through the result change this object's contents.
     */
    public List<DealProfitListBean> getDeal_profit_list() {
        return deal_profit_list;
    }

    /**
     * Stores the given reference without copying, so the caller and this bean then share one list.
     */
    public void setDeal_profit_list(List<DealProfitListBean> deal_profit_list) {
        this.deal_profit_list = deal_profit_list;
    }

    /**
     * Per-entry record that shares many field names with SusProBean.ProfitInfoBean but is a
     * separate type, so a value of one cannot be passed where the other is expected.
     */
    public static class DealProfitListBean {

        /**
         * All fields except rate are Strings, taken and returned unchanged.
         */
        private String id;
        private String deal_id;
        private String name;
        /**
         * Named image here, whereas ProfitInfoBean's similar field is named img, so the two
         * getters differ accordingly.
         */
        private String image;
        private String deal_box_office;
        private String deal_play_platform;
        private String deal_play_amount;
        /**
         * deal_sum_price and investlimit stay text, and nothing compares one against the other.
         */
        private String deal_sum_price;
        private String deal_return_period;
        private String investlimit;
        private String deal_click_price;
        private String deal_click_count;
        /**
         * Present here but absent from ProfitInfoBean; it is held as text with no parsing, so
         * summing it needs a conversion by the caller.
         */
        private String deal_profit_sum;
        private String deal_top_brief;
        private String dealtype;
        private String create_time;
        private String deal_video_short;
        private String deal_video_complete;
        private String deal_name_introduce;
        /**
         * Int, default 0; no range is enforced, so any int value, negative included, is stored as
         * given.
         */
        private int rate;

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

        public String getDeal_box_office() {
            return deal_box_office;
        }

        public void setDeal_box_office(String deal_box_office) {
            this.deal_box_office = deal_box_office;
        }

        public String getDeal_play_platform() {
            return deal_play_platform;
        }

        public void setDeal_play_platform(String deal_play_platform) {
            this.deal_play_platform = deal_play_platform;
        }

        public String getDeal_play_amount() {
            return deal_play_amount;
        }

        public void setDeal_play_amount(String deal_play_amount) {
            this.deal_play_amount = deal_play_amount;
        }

        public String getDeal_click_price() {
            return deal_click_price;
        }

        public void setDeal_click_price(String deal_click_price) {
            this.deal_click_price = deal_click_price;
        }

        public String getDeal_click_count() {
            return deal_click_count;
        }

        public void setDeal_click_count(String deal_click_count) {
            this.deal_click_count = deal_click_count;
        }

        public String getDeal_video_short() {
            return deal_video_short;
        }

        public void setDeal_video_short(String deal_video_short) {
            this.deal_video_short = deal_video_short;
        }

        public String getDeal_video_complete() {
            return deal_video_complete;
        }

        public void setDeal_video_complete(String deal_video_complete) {
            this.deal_video_complete = deal_video_complete;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDeal_top_brief() {
            return deal_top_brief;
        }

        public void setDeal_top_brief(String deal_top_brief) {
            this.deal_top_brief = deal_top_brief;
        }

        public String getDeal_name_introduce() {
            return deal_name_introduce;
        }

        public void setDeal_name_introduce(String deal_name_introduce) {
            this.deal_name_introduce = deal_name_introduce;
        }

        public String getDeal_return_period() {
            return deal_return_period;
        }

        public void setDeal_return_period(String deal_return_period) {
            this.deal_return_period = deal_return_period;
        }

        public String getDeal_sum_price() {
            return deal_sum_price;
        }

        public void setDeal_sum_price(String deal_sum_price) {
            this.deal_sum_price = deal_sum_price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInvestlimit() {
            return investlimit;
        }

        public void setInvestlimit(String investlimit) {
            this.investlimit = investlimit;
        }

        public String getDealtype() {
            return dealtype;
        }

        public void setDealtype(String dealtype) {
            this.dealtype = dealtype;
        }

        public String getDeal_profit_sum() {
            return deal_profit_sum;
        }

        public void setDeal_profit_sum(String deal_profit_sum) {
            this.deal_profit_sum = deal_profit_sum;
        }

        /**
         * Returns the stored int directly; an entry whose rate was never set reports 0.
         */
        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }
}
