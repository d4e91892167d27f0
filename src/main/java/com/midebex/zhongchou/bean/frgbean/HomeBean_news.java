/*
 * Holds one response payload as a tree of plain mutable objects: a top-level record of Strings,
 * ints and one boolean, two nested deal records, one nested activity record, and three lists (ad
 * entries, an untyped list and activity entries). No method computes, validates, copies or
 * converts anything: every getter returns its field and every setter overwrites it, so callers get
 * back exactly what was stored. No call order is required. Until a setter runs, object, String and
 * List fields read as null, ints as 0 and the boolean as false.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

/**
 * Declares no constructor, so Java supplies the public no-argument one, and a fresh instance has
 * every field at its default; for example, getVersion() returns 0 and getAdv_list() returns null.
 * No field is final and nothing is synchronized, so any holder of a reference can overwrite any
 * field at any time.
 */
public class HomeBean_news {

    /**
     * Typed String, as are the next three fields. Comparing any of them numerically needs parsing
     * by the caller, and each is null until its setter runs, so check for null first.
     */
    private String intval_status;
    private String deal_profit_count;
    private String score_trade_number;
    /**
     * Two independent String fields. Nothing in this class ties act_2 to act, so setting one
     * leaves the other unchanged.
     */
    private String act;
    private String act_2;
    /**
     * The two deal fields hold different classes that share the same field names. They cannot be
     * assigned to each other, and each is null until set, so callers must check before reading
     * nested values.
     */
    private DealMovieBean deal_movie;
    private DealYuanxianBean deal_yuanxian;
    /**
     * Primitive boolean, so an unset value and an explicit false read the same; code that must
     * tell them apart cannot do so from this field alone.
     */
    private boolean is_tg;
    /**
     * These ints default to 0, so 0 also means not set. For example, a caller using page_size as a
     * divisor or loop bound gets 0 from a fresh instance and must guard for it.
     */
    private int about_info;
    private int version;
    private int page_size;
    /**
     * Plain Strings with no format check: setTerms_url or setReply_email stores any text, or null,
     * unchanged.
     */
    private String program_title;
    private String site_domain;
    private String reply_email;
    private String terms_url;
    private String virtual_effect;
    private String virtual_person;
    /**
     * The one int among the virtual_ fields; the other two are Strings. It defaults to 0, and
     * setVirtual_money accepts negative values, since it checks nothing.
     */
    private int virtual_money;
    /**
     * The *_api values for each platform are ints, while the matching keys and secrets are
     * Strings. No code here links an api value to its key or secret, so each must be set on its
     * own.
     */
    private int wx_app_api;
    private int sina_app_api;
    private String wx_app_key;
    /**
     * Key and secret values are held as plain Strings in this mutable object and returned verbatim
     * by their getters, with no masking or clearing.
     */
    private String wx_app_secret;
    private String qq_app_key;
    private int qq_app_api;
    private String sina_bind_url;
    private String gq_name;
    private String qq_app_secret;
    private String sina_app_secret;
    private String sina_app_key;
    /**
     * A single nested activity record, separate from activity_list below; filling one does not
     * fill the other.
     */
    private ActivityInfoBean activity_info;
    private String sys_invest_status;
    /**
     * Primitive int, so a fresh instance reports 0, and callers cannot tell a stored 0 from a
     * missing value.
     */
    private int response_code;
    private String user_verify;
    private String kf_phone;
    private String kf_email;
    /**
     * The three lists are stored by reference. Each setter keeps the list it is given and each
     * getter returns that same list, so adds or removes made through either end are seen by every
     * holder. Each is null until set, which is distinct from an empty list.
     */
    private List<AdvListBean> adv_list;
    /**
     * Wildcard element type: code reading this list gets elements only as Object and must cast
     * them, and through this type nothing except null can be added.
     */
    private List<?> adv_list_start;
    private List<ActivityListBean> activity_list;

    /**
     * Accessors keep the field names as they stand, underscores included. None of them validates,
     * trims or converts; for example, setResponse_code(-1) followed by getResponse_code() yields
     * -1.
     */
    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getSys_invest_status() {
        return sys_invest_status;
    }

    public void setSys_invest_status(String sys_invest_status) {
        this.sys_invest_status = sys_invest_status;
    }

    public String getUser_verify() {
        return user_verify;
    }

    public void setUser_verify(String user_verify) {
        this.user_verify = user_verify;
    }

    public String getKf_phone() {
        return kf_phone;
    }

    public void setKf_phone(String kf_phone) {
        this.kf_phone = kf_phone;
    }

    public String getKf_email() {
        return kf_email;
    }

    public void setKf_email(String kf_email) {
        this.kf_email = kf_email;
    }

    public int getAbout_info() {
        return about_info;
    }

    public void setAbout_info(int about_info) {
        this.about_info = about_info;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getProgram_title() {
        return program_title;
    }

    public void setProgram_title(String program_title) {
        this.program_title = program_title;
    }

    public String getSite_domain() {
        return site_domain;
    }

    public void setSite_domain(String site_domain) {
        this.site_domain = site_domain;
    }

    public String getReply_email() {
        return reply_email;
    }

    public void setReply_email(String reply_email) {
        this.reply_email = reply_email;
    }

    public String getTerms_url() {
        return terms_url;
    }

    public void setTerms_url(String terms_url) {
        this.terms_url = terms_url;
    }

    public String getVirtual_effect() {
        return virtual_effect;
    }

    public void setVirtual_effect(String virtual_effect) {
        this.virtual_effect = virtual_effect;
    }

    public String getVirtual_person() {
        return virtual_person;
    }

    public void setVirtual_person(String virtual_person) {
        this.virtual_person = virtual_person;
    }

    public int getVirtual_money() {
        return virtual_money;
    }

    public void setVirtual_money(int virtual_money) {
        this.virtual_money = virtual_money;
    }

    public String getScore_trade_number() {
        return score_trade_number;
    }

    public void setScore_trade_number(String score_trade_number) {
        this.score_trade_number = score_trade_number;
    }

    /**
     * The boolean getter uses the is prefix on a field already named is_tg, giving isIs_tg. Code
     * that locates accessors by name must use this form, not getIs_tg.
     */
    public boolean isIs_tg() {
        return is_tg;
    }

    public void setIs_tg(boolean is_tg) {
        this.is_tg = is_tg;
    }

    public int getWx_app_api() {
        return wx_app_api;
    }

    public void setWx_app_api(int wx_app_api) {
        this.wx_app_api = wx_app_api;
    }

    public String getWx_app_key() {
        return wx_app_key;
    }

    public void setWx_app_key(String wx_app_key) {
        this.wx_app_key = wx_app_key;
    }

    public String getWx_app_secret() {
        return wx_app_secret;
    }

    public void setWx_app_secret(String wx_app_secret) {
        this.wx_app_secret = wx_app_secret;
    }

    public int getQq_app_api() {
        return qq_app_api;
    }

    public void setQq_app_api(int qq_app_api) {
        this.qq_app_api = qq_app_api;
    }

    public String getQq_app_secret() {
        return qq_app_secret;
    }

    public void setQq_app_secret(String qq_app_secret) {
        this.qq_app_secret = qq_app_secret;
    }

    public String getQq_app_key() {
        return qq_app_key;
    }

    public void setQq_app_key(String qq_app_key) {
        this.qq_app_key = qq_app_key;
    }

    public int getSina_app_api() {
        return sina_app_api;
    }

    public void setSina_app_api(int sina_app_api) {
        this.sina_app_api = sina_app_api;
    }

    public String getSina_bind_url() {
        return sina_bind_url;
    }

    public void setSina_bind_url(String sina_bind_url) {
        this.sina_bind_url = sina_bind_url;
    }

    public String getSina_app_secret() {
        return sina_app_secret;
    }

    public void setSina_app_secret(String sina_app_secret) {
        this.sina_app_secret = sina_app_secret;
    }

    public String getSina_app_key() {
        return sina_app_key;
    }

    public void setSina_app_key(String sina_app_key) {
        this.sina_app_key = sina_app_key;
    }

    public String getIntval_status() {
        return intval_status;
    }

    public void setIntval_status(String intval_status) {
        this.intval_status = intval_status;
    }

    public String getDeal_profit_count() {
        return deal_profit_count;
    }

    public void setDeal_profit_count(String deal_profit_count) {
        this.deal_profit_count = deal_profit_count;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through the returned
     * ActivityInfoBean alter the data held by this instance.
     */
    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public DealYuanxianBean getDeal_yuanxian() {
        return deal_yuanxian;
    }

    /**
     * Replaces the whole nested deal object. Passing null drops it, and later calls to
     * getDeal_yuanxian() return null.
     */
    public void setDeal_yuanxian(DealYuanxianBean deal_yuanxian) {
        this.deal_yuanxian = deal_yuanxian;
    }

    public DealMovieBean getDeal_movie() {
        return deal_movie;
    }

    public void setDeal_movie(DealMovieBean deal_movie) {
        this.deal_movie = deal_movie;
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

    public List<AdvListBean> getAdv_list() {
        return adv_list;
    }

    public void setAdv_list(List<AdvListBean> adv_list) {
        this.adv_list = adv_list;
    }

    public List<?> getAdv_list_start() {
        return adv_list_start;
    }

    /**
     * Accepts a list of any element type, for example a List<String> or a List<AdvListBean>,
     * because the parameter is List<?>.
     */
    public void setAdv_list_start(List<?> adv_list_start) {
        this.adv_list_start = adv_list_start;
    }

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityListBean> activity_list) {
        this.activity_list = activity_list;
    }

    /**
     * Static nested, so it can be created without an outer HomeBean_news instance. Like the outer
     * class, it holds only defaulted fields and pass-through accessors.
     */
    public static class ActivityInfoBean {

        /**
         * activity_id is the only int here and defaults to 0; every other field is a String that
         * defaults to null.
         */
        private int activity_id;
        private String activity_name;
        private String activity_title;
        /**
         * Begin and end times are Strings with no parsing and no ordering check, so an end earlier
         * than the begin is stored as given. Comparing them as text gives time order only if both
         * use one fixed-width format.
         */
        private String activity_begin_time;
        private String activity_end_time;
        private String activity_consignee;
        private String activity_content;
        private String activity_img;
        /**
         * A second image field, independent of activity_img; setting one leaves the other
         * unchanged.
         */
        private String activity_img_2;

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getActivity_begin_time() {
            return activity_begin_time;
        }

        public void setActivity_begin_time(String activity_begin_time) {
            this.activity_begin_time = activity_begin_time;
        }

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public String getActivity_consignee() {
            return activity_consignee;
        }

        public void setActivity_consignee(String activity_consignee) {
            this.activity_consignee = activity_consignee;
        }

        public String getActivity_content() {
            return activity_content;
        }

        public void setActivity_content(String activity_content) {
            this.activity_content = activity_content;
        }

        public String getActivity_img() {
            return activity_img;
        }

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
        }

        public String getActivity_img_2() {
            return activity_img_2;
        }

        public void setActivity_img_2(String activity_img_2) {
            this.activity_img_2 = activity_img_2;
        }
    }

    /**
     * Has the same field names as DealMovieBean. The one type difference is support_amount_format,
     * a String here and an int there, so code copying values between the two classes must convert
     * that field.
     */
    public static class DealYuanxianBean {

        private String id;
        private String name;
        private String project_app_img;
        /**
         * support_amount and limit_price sit beside their _format variants, and nothing here
         * derives one from the other. Both must be set, or a reader of the _format field sees
         * null.
         */
        private String support_amount;
        private String limit_price;
        private String dealtype;
        private String end_time;
        private String begin_time;
        /**
         * is_success and is_effect are Strings, not booleans, so testing them is a string
         * comparison that must handle null first.
         */
        private String is_success;
        private String is_effect;
        private String deal_performer;
        private String deal_director;
        /**
         * status is an int with default 0, and deal_status_expression is separate text. setStatus
         * does not update deal_status_expression, so the two match only when both are set.
         */
        private int status;
        private String deal_status_expression;
        private String left_img;
        private String right_img;
        private String support_amount_format;
        private String limit_price_format;
        /**
         * No bounds are applied: setPercentage(150) stores 150, setPercentage(-5) stores -5, and a
         * fresh instance reads 0.
         */
        private int percentage;
        /**
         * These four fields sit beside deal_performer and deal_director above, with no code
         * connecting them; each is set and read on its own.
         */
        private String actors_type;
        private String director;
        private String director_type;
        private String actors_name;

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

        public String getProject_app_img() {
            return project_app_img;
        }

        public void setProject_app_img(String project_app_img) {
            this.project_app_img = project_app_img;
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

        public String getDealtype() {
            return dealtype;
        }

        public void setDealtype(String dealtype) {
            this.dealtype = dealtype;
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

        public String getDeal_performer() {
            return deal_performer;
        }

        public void setDeal_performer(String deal_performer) {
            this.deal_performer = deal_performer;
        }

        public String getDeal_director() {
            return deal_director;
        }

        public void setDeal_director(String deal_director) {
            this.deal_director = deal_director;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDeal_status_expression() {
            return deal_status_expression;
        }

        public void setDeal_status_expression(String deal_status_expression) {
            this.deal_status_expression = deal_status_expression;
        }

        public String getLeft_img() {
            return left_img;
        }

        public void setLeft_img(String left_img) {
            this.left_img = left_img;
        }

        public String getRight_img() {
            return right_img;
        }

        public void setRight_img(String right_img) {
            this.right_img = right_img;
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

        public int getPercentage() {
            return percentage;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public String getActors_type() {
            return actors_type;
        }

        public void setActors_type(String actors_type) {
            this.actors_type = actors_type;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getDirector_type() {
            return director_type;
        }

        public void setDirector_type(String director_type) {
            this.director_type = director_type;
        }

        public String getActors_name() {
            return actors_name;
        }

        public void setActors_name(String actors_name) {
            this.actors_name = actors_name;
        }
    }

    /**
     * Keeps its own copy of every field and accessor found in DealYuanxianBean; the two classes
     * share no code, so a change to one class's fields is not reflected in the other.
     */
    public static class DealMovieBean {

        private String id;
        private String name;
        private String project_app_img;
        private String support_amount;
        private String limit_price;
        private String dealtype;
        private String end_time;
        private String begin_time;
        private String is_success;
        private String is_effect;
        private String deal_performer;
        private String deal_director;
        private int status;
        private String deal_status_expression;
        private String left_img;
        private String right_img;
        /**
         * An int here, unlike the String of the same name in DealYuanxianBean. It defaults to 0,
         * so an unset value reads as 0 rather than null.
         */
        private int support_amount_format;

        private String limit_price_format;
        private int percentage;
        private String actors_type;
        private String director;
        private String director_type;
        private String actors_name;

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

        public String getProject_app_img() {
            return project_app_img;
        }

        public void setProject_app_img(String project_app_img) {
            this.project_app_img = project_app_img;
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

        public String getDealtype() {
            return dealtype;
        }

        public void setDealtype(String dealtype) {
            this.dealtype = dealtype;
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

        public String getDeal_performer() {
            return deal_performer;
        }

        public void setDeal_performer(String deal_performer) {
            this.deal_performer = deal_performer;
        }

        public String getDeal_director() {
            return deal_director;
        }

        public void setDeal_director(String deal_director) {
            this.deal_director = deal_director;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDeal_status_expression() {
            return deal_status_expression;
        }

        public void setDeal_status_expression(String deal_status_expression) {
            this.deal_status_expression = deal_status_expression;
        }

        public String getLeft_img() {
            return left_img;
        }

        public void setLeft_img(String left_img) {
            this.left_img = left_img;
        }

        public String getRight_img() {
            return right_img;
        }

        public void setRight_img(String right_img) {
            this.right_img = right_img;
        }

        public int getSupport_amount_format() {
            return support_amount_format;
        }

        /**
         * Takes an int, so a caller holding the text form, for example from DealYuanxianBean, must
         * parse it first; Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        public void setSupport_amount_format(int support_amount_format) {
            this.support_amount_format = support_amount_format;
        }

        public String getLimit_price_format() {
            return limit_price_format;
        }

        public void setLimit_price_format(String limit_price_format) {
            this.limit_price_format = limit_price_format;
        }

        public int getPercentage() {
            return percentage;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public String getActors_type() {
            return actors_type;
        }

        public void setActors_type(String actors_type) {
            this.actors_type = actors_type;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getDirector_type() {
            return director_type;
        }

        public void setDirector_type(String director_type) {
            this.director_type = director_type;
        }

        public String getActors_name() {
            return actors_name;
        }

        public void setActors_name(String actors_name) {
            this.actors_name = actors_name;
        }
    }

    /**
     * Every field is a String, including sort and status. If entries are ordered by sort as text,
     * "10" comes before "9", so numeric order needs parsing first.
     */
    public static class AdvListBean {

        private String id;
        private String name;
        private String img;
        private String app_img;
        private String page;
        private String type;
        private String data;
        private String sort;
        private String status;
        /**
         * Plain text; no fixed set of allowed values is enforced here.
         */
        private String open_url_type;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getApp_img() {
            return app_img;
        }

        public void setApp_img(String app_img) {
            this.app_img = app_img;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOpen_url_type() {
            return open_url_type;
        }

        public void setOpen_url_type(String open_url_type) {
            this.open_url_type = open_url_type;
        }
    }

    /**
     * All twenty fields are Strings, so any numeric or date handling needs conversion by the
     * caller, and each field is null until set.
     */
    public static class ActivityListBean {

        private String id;
        private String name;
        /**
         * create_begin, create_end and the two sign_up times below are four independent Strings;
         * no code checks that any begin precedes its end.
         */
        private String create_begin;
        private String create_end;
        private String status;
        private String type;
        private String app_shouye_img;
        private String app_list_img;
        private String detail_img;
        private String address;
        private String content;
        private String sign_up_begin_time;
        private String sign_up_end_time;
        /**
         * number and now_number are Strings. Comparing "100" with "99" through compareTo gives
         * text order, in which "100" sorts first, so parse both before comparing.
         */
        private String number;
        private String now_number;
        /**
         * The pc_ image fields are independent of the app_ image fields above; setting one variant
         * leaves the other null until it is set too.
         */
        private String pc_shouye_img;
        private String pc_list_img;
        private String title;
        /**
         * Has the same field name as the top-level field in Sus_Detail_Bean, but the two classes
         * share no code, so their values are not linked.
         */
        private String details_url;
        /**
         * A separate String from status; setting one does not change the other.
         */
        private String status_info;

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

        public String getCreate_begin() {
            return create_begin;
        }

        public void setCreate_begin(String create_begin) {
            this.create_begin = create_begin;
        }

        public String getCreate_end() {
            return create_end;
        }

        public void setCreate_end(String create_end) {
            this.create_end = create_end;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getApp_shouye_img() {
            return app_shouye_img;
        }

        public void setApp_shouye_img(String app_shouye_img) {
            this.app_shouye_img = app_shouye_img;
        }

        public String getApp_list_img() {
            return app_list_img;
        }

        public void setApp_list_img(String app_list_img) {
            this.app_list_img = app_list_img;
        }

        public String getDetail_img() {
            return detail_img;
        }

        public void setDetail_img(String detail_img) {
            this.detail_img = detail_img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSign_up_begin_time() {
            return sign_up_begin_time;
        }

        public void setSign_up_begin_time(String sign_up_begin_time) {
            this.sign_up_begin_time = sign_up_begin_time;
        }

        public String getSign_up_end_time() {
            return sign_up_end_time;
        }

        public void setSign_up_end_time(String sign_up_end_time) {
            this.sign_up_end_time = sign_up_end_time;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNow_number() {
            return now_number;
        }

        public void setNow_number(String now_number) {
            this.now_number = now_number;
        }

        public String getPc_shouye_img() {
            return pc_shouye_img;
        }

        public void setPc_shouye_img(String pc_shouye_img) {
            this.pc_shouye_img = pc_shouye_img;
        }

        public String getPc_list_img() {
            return pc_list_img;
        }

        public void setPc_list_img(String pc_list_img) {
            this.pc_list_img = pc_list_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetails_url() {
            return details_url;
        }

        public void setDetails_url(String details_url) {
            this.details_url = details_url;
        }

        public String getStatus_info() {
            return status_info;
        }

        public void setStatus_info(String status_info) {
            this.status_info = status_info;
        }
    }
}
