/*
 * Holds a tree of values in plain mutable objects. The top-level object carries scalar settings
 * and three nested value types: one activity record, two deal records with the same shape, and a
 * list of advert entries. Each method only reads or writes a single field, so nothing validates,
 * converts or derives data. Every field keeps its Java default (0, false or null) until its setter
 * runs, so a caller cannot tell an unset int from a real 0 and must null-check every object field.
 * The nested classes are static, so each can be created and filled without an outer instance.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

/**
 * There is no declared constructor, so the implicit no-argument one is the only way in. Instances
 * are always filled field by field through the setters. Nothing here is synchronized, so an
 * instance shared between threads needs outside coordination.
 */
public class HomeBean {

    /**
     * The int fields in this block default to 0 when never set. A reader cannot distinguish
     * "absent" from "zero" unless the caller that fills the object guarantees a value.
     */
    private int about_info;
    private int version;
    private int page_size;
    /**
     * String fields like this one stay null until set. Code that calls methods on them, such as
     * length or equals on the field itself, throws NullPointerException for an unfilled object.
     */
    private String program_title;
    private String site_domain;
    private String reply_email;
    private String terms_url;
    private String virtual_effect;
    private String virtual_person;
    private int virtual_money;
    private String score_trade_number;
    /**
     * The getter for this boolean is isIs_tg rather than getIs_tg. By JavaBean introspection,
     * stripping "is" from "isIs_tg" and lowercasing the first letter gives the property name
     * "is_tg", which matches the field name. Renaming either side breaks that match for any tool
     * that binds by bean property names.
     */
    private boolean is_tg;
    private int wx_app_api;
    private String wx_app_key;
    private String wx_app_secret;
    private int qq_app_api;
    private String qq_app_secret;
    private String qq_app_key;
    private int sina_app_api;
    private String sina_bind_url;
    private String sina_app_secret;
    private String sina_app_key;
    /**
     * Kept as a String, unlike the int-typed flags above. Comparing it to a number needs an
     * explicit parse, and the parse fails on null or non-digit text.
     */
    private String intval_status;
    /**
     * These three nested objects are null until their setters run. The deal fields use two
     * distinct classes with identical members, so a value of one type cannot be assigned to the
     * other.
     */
    private ActivityInfoBean activity_info;
    private DealYuanxianBean deal_yuanxian;
    private DealMovieBean deal_movie;
    private String act;
    private String act_2;
    private String gq_name;
    /**
     * Holds the typed advert entries. The field may be null, empty or populated, and each state
     * needs handling before iteration.
     */
    private List<AdvListBean> adv_list;
    /**
     * The wildcard type lets the setter accept a list of any element type. Readers therefore only
     * get elements as Object and must cast them, and the cast fails at runtime if the stored
     * elements differ from what the reader expects.
     */
    private List<?> adv_list_start;
    /**
     * Defaults to 0 like the other ints, so an object whose setter was never called reports 0
     * here.
     */
    private int response_code;
    private String sys_invest_status;
    private String user_verify;
   private String kf_phone;
	private String kf_email;
	/**
	 * The total is stored as text rather than as a number. Any arithmetic needs a parse first, and
	 * the parse fails on null or on formatted text that is not plain digits.
	 */
	private String deal_profit_count;//总收益额

	/**
	 * Returns the stored reference as is, with no formatting or null substitution.
	 */
	public String getDeal_profit_count() {
		return deal_profit_count;
	}

	public void setDeal_profit_count(String deal_profit_count) {
		this.deal_profit_count = deal_profit_count;
	}

	/**
	 * Only mirrors the field. No code in this class checks or interprets the value.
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
     * This is the only getter here that uses the is-prefix. It returns false until setIs_tg(true)
     * is called.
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

    /**
     * Returns the nested object itself, not a copy. Changes made through the returned reference
     * are visible to every holder of this HomeBean.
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

    /**
     * Returns the same List instance that was passed to setAdv_list. Adding or removing entries
     * through the result changes this object's contents, and a null is returned unchanged.
     */
    public List<AdvListBean> getAdv_list() {
        return adv_list;
    }

    /**
     * Stores the caller's list without copying it. Later changes the caller makes to that list
     * show up here too.
     */
    public void setAdv_list(List<AdvListBean> adv_list) {
        this.adv_list = adv_list;
    }

    /**
     * The element type is unknown at compile time. For example, a list set with String elements
     * comes back as List<?>, and reading element 0 needs a cast to String.
     */
    public List<?> getAdv_list_start() {
        return adv_list_start;
    }

    public void setAdv_list_start(List<?> adv_list_start) {
        this.adv_list_start = adv_list_start;
    }

    /**
     * Describes one activity with an int id and text fields. Nothing links it to the deal or
     * advert types apart from both being held by the outer object.
     */
    public static class ActivityInfoBean {

        private int activity_id;
        private String activity_name;
        private String activity_title;
        /**
         * Begin and end times are plain strings, so nothing here checks their format or that begin
         * comes before end. Ordering them needs parsing by the caller.
         */
        private String activity_begin_time;
        private String activity_end_time;
        private String activity_consignee;
        private String activity_content;
        private String activity_img;
        /**
         * This second image field sits beside activity_img. Both are independent strings, so
         * either may be set without the other.
         */
        private String activity_img_2;

        public String getActivity_img_2() {
            return activity_img_2;
        }

        public void setActivity_img_2(String activity_img_2) {
            this.activity_img_2 = activity_img_2;
        }

        /**
         * The id is an int here, whereas the deal and advert ids are Strings. Code that compares
         * ids across these types needs a conversion.
         */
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
    }

    /**
     * Carries one deal record. Its field set is the same as DealMovieBean's, but the two classes
     * share no supertype, so code handling both must be written twice or go through reflection.
     */
    public static class DealYuanxianBean {
        private String id;
        private String name;
        private String project_app_img;
        /**
         * Amount and limit exist both as raw strings and as the *_format variants. Nothing in this
         * class keeps each pair consistent, so setting one does not update the other.
         */
        private String support_amount;
        private String limit_price;
        private String dealtype;
        private String end_time;
        private String begin_time;
        private String is_success;
        private String is_effect;
        /**
         * Status is an int here but a String in AdvListBean. A single comparison routine cannot
         * serve both without converting.
         */
        private int status;
        /**
         * Holds a status expression as free text next to the int status. The class never derives
         * one from the other.
         */
        private String deal_status_expression;
        private String left_img;
        private String right_img;
        private String support_amount_format;
        private String limit_price_format;
        /**
         * Percentage is an int, so any fractional part must be dropped before it is set. For
         * example, 37.9 percent becomes 37 with a cast, or 38 with rounding, depending on the
         * caller.
         */
        private int percentage;
        private String actors_type;
        private String director_type;
		private String deal_performer;
		private String deal_director;

		/**
		 * These accessors were added before the older ones, but member order has no effect on
		 * behaviour or on bean property names.
		 */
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

        public String getDirector_type() {
            return director_type;
        }

        public void setDirector_type(String director_type) {
            this.director_type = director_type;
        }
    }

    /**
     * Mirrors DealYuanxianBean member for member. A field added to one class is not added to the
     * other, so the two must be edited together to keep the same shape.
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
        /**
         * Like its twin, this int defaults to 0 when the status was never set.
         */
        private int status;
        private String deal_status_expression;
        private String left_img;
        private String right_img;
        private String support_amount_format;
        private String limit_price_format;
        /**
         * Holds a whole-number percentage with the same truncation caveat as in DealYuanxianBean.
         */
        private int percentage;
        private String actors_type;
        private String director_type;
		private String deal_performer;
		private String deal_director;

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

        public String getDirector_type() {
            return director_type;
        }

        public void setDirector_type(String director_type) {
            this.director_type = director_type;
        }
    }

    /**
     * Describes one advert entry. All of its fields are Strings, including ones that look numeric,
     * so the class does no type checking on them.
     */
    public static class AdvListBean {

        private String id;
        private String name;
        private String img;
        private String app_img;
        private String page;
        private String type;
        private String data;
        /**
         * The sort key is text. If entries are ordered by comparing these strings directly, "10"
         * sorts before "9", so numeric ordering needs a parse first.
         */
        private String sort;
        /**
         * Status is a String here, unlike the int status in the deal classes, so equality checks
         * must compare text such as "1" rather than the number 1.
         */
        private String status;
        /**
         * Stored as raw text. The class itself never checks or enforces which values are valid.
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

        /**
         * Plain setter. Like every setter in this class, it stores the argument as given,
         * including null.
         */
        public void setOpen_url_type(String open_url_type) {
            this.open_url_type = open_url_type;
        }
    }
}
