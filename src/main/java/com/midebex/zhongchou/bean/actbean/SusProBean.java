/*
 * Holds one response record as plain mutable state: a single nested ProfitInfoBean plus share
 * text, image and URL strings, an int response_code and the act, act_2 and gq_name strings. Every
 * method reads or writes one field directly, with no validation, conversion or defaulting beyond
 * Java's own. New objects start with null references and a zero int, so any getter whose setter
 * has not run returns null or 0. No call order is required, and the last setter call for a field
 * wins.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

/**
 * Top-level holder; the nested ProfitInfoBean is a separate static class, so a ProfitInfoBean can
 * exist without any SusProBean and is linked only through profit_info.
 */
public class SusProBean {

    /**
     * Holds a single nested record rather than a list; it is null until setProfit_info runs, so
     * callers reading its fields must check for null first.
     */
    private ProfitInfoBean profit_info;
    /**
     * The four share_* strings are independent; nothing here checks that share_url is well formed
     * or that the title, content and image belong together.
     */
    private String share_content;
    private String share_img;
    private String share_title;
    private String share_url;
    /**
     * Primitive int, so an unset code reads as 0 rather than null, and a caller cannot tell an
     * explicit 0 from a missing value.
     */
    private int response_code;
    /**
     * Stored and returned exactly as set; no meaning is attached to act, act_2 or gq_name inside
     * this class.
     */
    private String act;
    private String act_2;
    private String gq_name;

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this SusProBean.
     */
    public ProfitInfoBean getProfit_info() {
        return profit_info;
    }

    public void setProfit_info(ProfitInfoBean profit_info) {
        this.profit_info = profit_info;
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
     * Flat record of deal fields; apart from is_focus and biao_qian every field is a String, so
     * counts and prices arrive as text and any arithmetic needs parsing by the caller.
     */
    public static class ProfitInfoBean {

        /**
         * id and deal_id are separate strings, and no link between them is enforced.
         */
        private String id;
        private String deal_id;
        /**
         * Box office, play, click and price values are kept as text, so a value like "1,200" or an
         * empty string is accepted as is.
         */
        private String deal_box_office;
        private String deal_play_platform;
        private String deal_play_amount;
        private String deal_click_price;
        private String deal_click_count;
        private String deal_video_short;
        private String deal_video_complete;
        private String app_video_short;
        /**
         * The text is not parsed here, so its format is whatever the setter received.
         */
        private String create_time;
        private String deal_top_brief;
        private String deal_name_introduce;
        private String deal_return_period;
        private String deal_sum_price;
        private String name;
        private String investlimit;
        private String dealtype;
        private String tags;
        private String deal_director;
        private String deal_performer;
        /**
         * Int flag defaulting to 0; any int is accepted, and nothing limits it to 0 and 1.
         */
        private int is_focus;
        private String img;
        /**
         * List reference, null until set; an empty list and a null list are different states for
         * callers.
         */
        private List<String> biao_qian;

        public String getApp_video_short() {
            return app_video_short;
        }

        public void setApp_video_short(String app_video_short) {
            this.app_video_short = app_video_short;
        }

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

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getDeal_director() {
            return deal_director;
        }

        public void setDeal_director(String deal_director) {
            this.deal_director = deal_director;
        }

        public String getDeal_performer() {
            return deal_performer;
        }

        public void setDeal_performer(String deal_performer) {
            this.deal_performer = deal_performer;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Hands back the same list object, not a copy, so adding or removing entries through it
         * changes this bean.
         */
        public List<String> getBiao_qian() {
            return biao_qian;
        }

        /**
         * Keeps the caller's list, so later changes the caller makes to that list are visible here
         * too.
         */
        public void setBiao_qian(List<String> biao_qian) {
            this.biao_qian = biao_qian;
        }
    }
}
