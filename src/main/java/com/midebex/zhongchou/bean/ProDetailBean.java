/*
 * Holds one project detail record as three levels of mutable state: top-level media, share text
 * and status codes; a nested UserinfoBean of profile strings; and a nested DealInfoBean with the
 * deal's figures, timing counters and status fields. Every accessor only reads or writes its own
 * field, with no checks, copies or derived values, so whatever is put in comes back unchanged. The
 * nested types are static, so each can be built and filled on its own and then attached with
 * setUserinfo and setDeal_info. Until set, object fields are null and int fields are 0.
 */
package com.midebex.zhongchou.bean;

/**
 * Field names keep their snake_case spelling, such as deal_info and share_url, and each accessor
 * repeats that spelling after get or set, so renaming either side changes the name that callers or
 * any name-based mapping must use.
 */
public class ProDetailBean {

    /**
     * Top-level video string, kept apart from DealInfoBean's vedio field; setting one leaves the
     * other untouched, so callers must choose which one they read.
     */
    private String video;
    /**
     * Both nested beans stay null until setUserinfo or setDeal_info runs, and nothing here creates
     * a default instance, so a chain such as getDeal_info().getName() needs a null check first.
     */
    private UserinfoBean userinfo;
    private DealInfoBean deal_info;
    /**
     * The four share_ strings are independent and none is built from deal_info, so a title set
     * here does not follow later changes to the deal name.
     */
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;
    /**
     * Both codes are plain ints that default to 0, so an unset value cannot be told apart from a
     * real 0; this status is an int while DealInfoBean.status is a String, and the two are never
     * compared or synced.
     */
    private int status;
    private int response_code;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public DealInfoBean getDeal_info() {
        return deal_info;
    }

    public void setDeal_info(DealInfoBean deal_info) {
        this.deal_info = deal_info;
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

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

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

    /**
     * Flat holder of seven profile strings; each is null until set, and no accessor trims,
     * validates or formats them.
     */
    public static class UserinfoBean {

        private String ips_acct_no;
        private String url_enterprise;
        private String nkname;
        private String avatar;
        private String user_type_name;
        private String user_enterprise;
        private String url;

        /**
         * Reads the field ips_acct_no even though the accessor is named Is_acct_no, so code that
         * goes by accessor name and code that goes by field name use different spellings for the
         * same value.
         */
        public String getIs_acct_no() {
            return ips_acct_no;
        }

        /**
         * Writes that same ips_acct_no field, so a value set here is what getIs_acct_no returns.
         */
        public void setIs_acct_no(String ips_acct_no) {
            this.ips_acct_no = ips_acct_no;
        }

        public String getUrl_enterprise() {
            return url_enterprise;
        }

        public void setUrl_enterprise(String url_enterprise) {
            this.url_enterprise = url_enterprise;
        }

        public String getNkname() {
            return nkname;
        }

        public void setNkname(String nkname) {
            this.nkname = nkname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }

        public String getUser_enterprise() {
            return user_enterprise;
        }

        public void setUser_enterprise(String user_enterprise) {
            this.user_enterprise = user_enterprise;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Carries the deal's figures as a mix of types: counts and amounts such as support_count,
     * support_amount and limit_price are Strings that callers must parse, while percent and the
     * remain_ and left_ counters are ints. Ready-made display text sits beside some raw values,
     * such as support_amount_format next to support_amount, and neither is ever recomputed from
     * the other.
     */
    public static class DealInfoBean {

        private String id;
        private String name;
        private String brief;
        /**
         * Spelled vedio here and independent of the outer video field.
         */
        private String vedio;
        private String project_app_img;
        private String deal_index_image;
        private String support_count;
        private String support_amount;
        private String limit_price;
        private String investlimit;
        private String end_time;
        private String begin_time;
        private String create_time;
        /**
         * is_success and is_effect are flags held as Strings, not ints, so checks on them must
         * compare text, not numbers.
         */
        private String is_success;
        private String is_effect;
        private String dealtype;
        private String user_id;
        /**
         * Set separately from support_amount, so updating the raw amount leaves this string stale
         * until it is set too.
         */
        private String support_amount_format;
        private String limit_price_format;
        private String novice_url;
        /**
         * Display strings are stored as given and are not derived from end_time or the remain_
         * counters.
         */
        private String display_end_days;
        private String display_end_time;
        private int is_focus;
        /**
         * Held as an int, so any fraction is already dropped by whoever sets it; nothing here
         * clamps it to 0 through 100.
         */
        private int percent;
        /**
         * Four separate counters, none normalised against the others: setting remain_secs to 90
         * keeps 90 rather than carrying into remain_mins.
         */
        private int remain_days;
        private int remain_hour;
        private int remain_mins;
        private int remain_secs;
        /**
         * Paired day and time counters for begin and end; like the remain_ group they are stored
         * as set and never recomputed from begin_time or end_time, which are Strings.
         */
        private int left_days_begin;
        private int left_begin_time;
        private int left_days_end;
        private int left_end_time;
        /**
         * status and deal_status coexist with different types, String and int, each with its own
         * _expression text; none of the four is derived from another, so a caller changing one
         * must also set its matching expression.
         */
        private String status;
        private String status_expression;
        private int deal_status;
        private String deal_status_expression;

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

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getVedio() {
            return vedio;
        }

        public void setVedio(String vedio) {
            this.vedio = vedio;
        }

        public String getProject_app_img() {
            return project_app_img;
        }

        public void setProject_app_img(String project_app_img) {
            this.project_app_img = project_app_img;
        }

        public String getDeal_index_image() {
            return deal_index_image;
        }

        public void setDeal_index_image(String deal_index_image) {
            this.deal_index_image = deal_index_image;
        }

        public String getSupport_count() {
            return support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count;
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

        public String getDealtype() {
            return dealtype;
        }

        public void setDealtype(String dealtype) {
            this.dealtype = dealtype;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSupport_amount_format() {
            return support_amount_format;
        }

        public void setSupport_amount_format(String support_amount_format) {
            this.support_amount_format = support_amount_format;
        }

        public String getLimit_price_format() {
            return limit_price_format;
        }

        public void setLimit_price_format(String limit_price_format) {
            this.limit_price_format = limit_price_format;
        }

        public String getNovice_url() {
            return novice_url;
        }

        public void setNovice_url(String novice_url) {
            this.novice_url = novice_url;
        }

        public String getDisplay_end_days() {
            return display_end_days;
        }

        public void setDisplay_end_days(String display_end_days) {
            this.display_end_days = display_end_days;
        }

        public String getDisplay_end_time() {
            return display_end_time;
        }

        public void setDisplay_end_time(String display_end_time) {
            this.display_end_time = display_end_time;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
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

        /**
         * Stores the text as given, without checking it against deal_status.
         */
        public void setDeal_status_expression(String deal_status_expression) {
            this.deal_status_expression = deal_status_expression;
        }
    }
}
