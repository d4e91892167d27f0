/*
 * Holds one detail response as plain mutable objects: top-level Strings, an int response code, one
 * nested introduction record and a list of actor entries. Every accessor passes values straight
 * through, with no checks or copies. Until a setter runs, objects and Strings read as null and the
 * int reads as 0.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class Sus_Detail_Bean {

    private String details_url;
    private DealIntroduceBean deal_introduce;
    private String act;
    private String act_2;
    private String gq_name;
    /**
     * Stored and returned by reference and null until set, so changes to the list made through
     * either end are shared.
     */
    private List<DealActorsInfoBean> deal_actors_info;

    /**
     * Defaults to 0, so a fresh instance reads 0, and a stored 0 looks the same as an unset one.
     */
    private int response_code;

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getDetails_url() {
        return details_url;
    }

    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }

    public DealIntroduceBean getDeal_introduce() {
        return deal_introduce;
    }

    public void setDeal_introduce(DealIntroduceBean deal_introduce) {
        this.deal_introduce = deal_introduce;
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

    public List<DealActorsInfoBean> getDeal_actors_info() {
        return deal_actors_info;
    }

    public void setDeal_actors_info(List<DealActorsInfoBean> deal_actors_info) {
        this.deal_actors_info = deal_actors_info;
    }

    /**
     * Static nested record that mixes String fields with two fields typed Object.
     */
    public static class DealIntroduceBean {

        /**
         * Typed Object, so callers must check the runtime type, for example with instanceof,
         * before casting; a wrong cast throws ClassCastException.
         */
        private Object deal_top_brief;
        private String deal_filming_date;
        private String deal_show_date;
        private String deal_product_company;
        /**
         * Typed Object like deal_top_brief, so any numeric use needs a type check and a conversion
         * first.
         */
        private Object deal_sum_money;
        private String dealtype;

        public String getDealtype() {
            return dealtype;
        }

        public void setDealtype(String dealtype) {
            this.dealtype = dealtype;
        }

        public Object getDeal_top_brief() {
            return deal_top_brief;
        }

        public void setDeal_top_brief(Object deal_top_brief) {
            this.deal_top_brief = deal_top_brief;
        }

        public String getDeal_filming_date() {
            return deal_filming_date;
        }

        public void setDeal_filming_date(String deal_filming_date) {
            this.deal_filming_date = deal_filming_date;
        }

        public String getDeal_show_date() {
            return deal_show_date;
        }

        public void setDeal_show_date(String deal_show_date) {
            this.deal_show_date = deal_show_date;
        }

        public String getDeal_product_company() {
            return deal_product_company;
        }

        public void setDeal_product_company(String deal_product_company) {
            this.deal_product_company = deal_product_company;
        }

        public Object getDeal_sum_money() {
            return deal_sum_money;
        }

        public void setDeal_sum_money(Object deal_sum_money) {
            this.deal_sum_money = deal_sum_money;
        }
    }

    /**
     * Each entry holds three Strings; the id is text, so numeric use needs parsing.
     */
    public static class DealActorsInfoBean {

        private String id;
        private String actors_name;
        /**
         * Held as one String; splitting it into several parts is left to callers.
         */
        private String images_strs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActors_name() {
            return actors_name;
        }

        public void setActors_name(String actors_name) {
            this.actors_name = actors_name;
        }

        public String getImages_strs() {
            return images_strs;
        }

        public void setImages_strs(String images_strs) {
            this.images_strs = images_strs;
        }
    }
}
