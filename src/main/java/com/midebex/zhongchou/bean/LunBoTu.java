/*
 * Holds one response's worth of app settings: a result code, investing and verification switches,
 * contact details, page size, third-party app flags with their ids and secrets, feature flags,
 * action paths, and three lists. Each field has a getter and setter that read or overwrite it with
 * no parsing, defaults or checks. Primitive fields read 0 or false, and object fields read null,
 * until their setter runs. Two of the lists are typed by the nested AdvListBean and
 * DealNewListBean, which follow the same plain getter and setter pattern.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class LunBoTu {

    /**
     * response_code : 1
     * sys_invest_status : 0
     * user_verify : 1
     * kf_phone : kf_phone
     * kf_email : kf_email
     * about_info : 0
     * version : 0
     * page_size : 20
     * program_title : program_titile
     * reply_email : reply_email
     * virtual_effect : 1
     * virtual_person : 8
     * virtual_money : 109000
     * score_trade_number : 5
     * is_tg : false
     * wx_app_api : 1
     * qq_app_api : 1
     * sina_app_api : 1111111
     * intval_status : 1423888342
     * index_cates_url :
     * sign : 0
     * act : /m.php?m=Register&a=do_reg
     * act_2 : /m.php?m=Uc&a=invite
     * gq_name : 股权
     * adv_list_start : []
     */

    private int response_code;
    /**
     * Held as a String, as is user_verify, so checks compare against "0" or "1". SysConfig's
     * setSYS_INVEST_STATUS and setUSER_VERIFY take ints, so passing these values there needs a
     * parse such as Integer.parseInt, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String sys_invest_status;//是否启用充值 0:表示不启用，1：表示启用 (秒筹、产品类众筹的投资功能是否开启，1表示关闭，0表示不关闭)
    private String user_verify;//用户投资是否必须实名认证，1：必须，0：不需要
    private String kf_phone;
    private String kf_email;
    private int about_info;//是否显示关于我们 
    /**
     * Read as an int code, but the sample carries 0, which is outside the 1 to 3 codes the note
     * lists, so 0 needs its own branch.
     */
    private int version;//版本，1:前端 2：后台 3:只更新前端 
    /**
     * The sample value is 20; an unset value stays 0, so a pager that uses it needs a fallback for
     * 0.
     */
    private int page_size;//每页显示的条目数(产品筹)
    private String program_title;//广告语
    /**
     * site_domain and terms_url do not appear in the sample block, so they can stay null and
     * should be checked before use.
     */
    private String site_domain;//网站域名
    private String reply_email;//后台发送邮件，回复邮箱
    private String terms_url;//注册条款协议
    /**
     * virtual_effect and virtual_person are text, while virtual_money is an int, so the sample
     * 109000 must stay within int range, at most 2147483647.
     */
    private String virtual_effect;
    private String virtual_person;
    private int virtual_money;
    /**
     * Held as text even though the sample is the number 5, so any arithmetic on it needs parsing
     * first.
     */
    private String score_trade_number;//充/值/用/户/消/费/积/分/比
    /**
     * Held as a boolean, with false in the sample; an unset value also reads false.
     */
    private boolean is_tg;//0/1:App是否显示推广渠道主页推荐奖励的按钮,1显示0不显示
    /**
     * Each *_app_api field is an int flag, and the string key and secret fields that follow it
     * stay null when never set.
     */
    private int wx_app_api;//判断微信api有无加入 1有 0没有 
    private String wx_app_key;//微信App用于登录微信 
    private String wx_app_secret;//微信App用于登录微信 此为秘钥用于微信支付请求App支付接口 
    private int qq_app_api;//判断QQapi有无加入
    private String qq_app_secret;
    private String qq_app_key;
    private int sina_app_api;//判断微博api有无加入
    private String sina_bind_url;
    private String sina_app_secret;
    private String sina_app_key;
    /**
     * Held as text, so the 1 and 2 states in the note are compared as strings.
     */
    private String intval_status;//积分活动是否开启 1 开启，2 不开启
    private String index_cates_url;//所有栏目的接口地址（/m.php?m=Category&a=index） 
    /**
     * Int flag; an unset value reads 0, which is the no-signature case in the note.
     */
    private int sign;//返回值：0表示不需要签名验证，1表示需要验证
    /**
     * act and act_2 hold request paths with query parameters, returned exactly as stored.
     */
    private String act;
    private String act_2;
    private String gq_name;//股权众筹名称
    /**
     * adv_list and deal_new_list are typed lists of the nested classes below. All three lists stay
     * null until set, so iterate them only after a null check.
     */
    private List<AdvListBean> adv_list;
    /**
     * The element type is left open and the sample shows an empty array, so readers get Object
     * elements and must cast them.
     */
    private List<?> adv_list_start;
    private List<DealNewListBean> deal_new_list;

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

    public String getIndex_cates_url() {
        return index_cates_url;
    }

    public void setIndex_cates_url(String index_cates_url) {
        this.index_cates_url = index_cates_url;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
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

    public void setAdv_list_start(List<?> adv_list_start) {
        this.adv_list_start = adv_list_start;
    }

    public List<DealNewListBean> getDeal_new_list() {
        return deal_new_list;
    }

    public void setDeal_new_list(List<DealNewListBean> deal_new_list) {
        this.deal_new_list = deal_new_list;
    }

    /**
     * One advertisement entry: a title, two image paths, a target page, int type and open_url_type
     * codes, a data string, and sort and status kept as text.
     */
    public static class AdvListBean {
        /**
         * id : 15
         * name : qqqqqqqqqqq
         * img : /public/attachment/201605/11/14/5732087827499.jpg
         * app_img : /public/attachment/201605/17/14/573baac62f76c_750X600.jpg
         * type : 4
         * data : 
         * sort : 1111
         * status : 1
         * open_url_type:"0":RN界面；否则，h5;2:原生界面
         */

        private String id;
        private String name;//标题
        private String img;//APP轮播图
        private String app_img;//轮播图图片地址
        /**
         * Not in the sample entry, so it may be null and should be checked before use.
         */
        private String page;//网页跳转地址
        /**
         * An int here, while DealNewListBean.type is a String, so the two are compared
         * differently, as == 1 here and as "1".equals there.
         */
        private int type;//0:二级页面，1：股权，2：产品众筹
        private String data;//详情页面对应ID 
        /**
         * Held as text, so sorting entries by it is lexical, for example "1111" before "2", unless
         * the values are parsed to numbers first.
         */
        private String sort;//排序
        private String status;//状态
        private int open_url_type;//0 ,1用h5打开，2用原生界面打开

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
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

        public int getOpen_url_type() {
            return open_url_type;
        }

        public void setOpen_url_type(int open_url_type) {
            this.open_url_type = open_url_type;
        }
    }

    /**
     * Summary of one deal: a title, images, a time range, amounts, a percent, counts, and several
     * status codes with their display texts, all stored exactly as given.
     */
    public static class DealNewListBean {
        /**
         * id : 7
         * type : 0
         * name : 2222222
         * image : /public/attachment/201605/12/11/573493cf0aa3e.jpg
         * project_app_img : /public/attachment/201605/17/20/573bf7caa60c0_750X600.jpg
         * num_days : 111111
         * limit_price : 33333
         * percent : 300
         * total_virtual_price : 400
         * total_virtual_price_format : 400
         * support_amount : 200
         * end_time : 2016-05-18 00:00
         * begin_time : 2016-05-12 00:00
         * create_time : 2016-05-13
         * person : 200
         * is_success : 否
         * is_effect : 是
         * is_edit : 1
         * remain_days : 44
         * left_days : 45
         * left_begin_time : -1
         * status : 1
         * status_expression : 
         * success : 1
         * deal_status : 3
         * deal_status_expression : 筹资中
         */

        private String id;
        private String type;//0:产品众筹 1:股权众筹
        private String name;//标题
        private String image;
        private String project_app_img;
        private int num_days;
        /**
         * The money fields mix types: total_virtual_price is an int, while limit_price,
         * support_amount and total_virtual_price_format are Strings, so sums across them need
         * parsing first.
         */
        private String limit_price;
        /**
         * Not capped at 100, since the sample holds 300, so a progress display using it has to
         * clamp the value itself.
         */
        private int percent;
        private int total_virtual_price;
        private String total_virtual_price_format;
        private String support_amount;
        /**
         * begin_time and end_time are text in date plus hour:minute form in the sample, while
         * create_time carries only the date, so each needs a matching pattern before the times can
         * be compared.
         */
        private String end_time;//结束时间
        private String begin_time;//开始时间
        private String create_time;
        private int person;
        /**
         * Held as text, and the sample shows a word rather than the 1 and 2 codes, so a check must
         * accept the form actually received; is_effect is text in the same way.
         */
        private String is_success;//是否达到预期收益1是 2否
        private String is_effect;
        private int is_edit;
        /**
         * remain_days and left_days are separate ints, 44 and 45 in the sample, and neither is
         * computed from the other here.
         */
        private int remain_days;
        private int left_days;
        /**
         * An int that may be negative; the sample holds -1.
         */
        private int left_begin_time;
        /**
         * status and status_expression pair a code with its text, like deal_status and
         * deal_status_expression, and both pairs are stored as given.
         */
        private String status;//标的状态
        private String status_expression;
        /**
         * deal_status_expression carries the display label for this code, and the sample pairs 3
         * with its in-progress text.
         */
        private int deal_status;//是否筹资成功 1.即将上线。2：筹资成功 3：筹资中 4：已结束 5.超筹
        private String deal_status_expression;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getProject_app_img() {
            return project_app_img;
        }

        public void setProject_app_img(String project_app_img) {
            this.project_app_img = project_app_img;
        }

        public int getNum_days() {
            return num_days;
        }

        public void setNum_days(int num_days) {
            this.num_days = num_days;
        }

        public String getLimit_price() {
            return limit_price;
        }

        public void setLimit_price(String limit_price) {
            this.limit_price = limit_price;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getTotal_virtual_price() {
            return total_virtual_price;
        }

        public void setTotal_virtual_price(int total_virtual_price) {
            this.total_virtual_price = total_virtual_price;
        }

        public String getTotal_virtual_price_format() {
            return total_virtual_price_format;
        }

        public void setTotal_virtual_price_format(String total_virtual_price_format) {
            this.total_virtual_price_format = total_virtual_price_format;
        }

        public String getSupport_amount() {
            return support_amount;
        }

        public void setSupport_amount(String support_amount) {
            this.support_amount = support_amount;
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

        public int getPerson() {
            return person;
        }

        public void setPerson(int person) {
            this.person = person;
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

        public int getIs_edit() {
            return is_edit;
        }

        public void setIs_edit(int is_edit) {
            this.is_edit = is_edit;
        }

        public int getRemain_days() {
            return remain_days;
        }

        public void setRemain_days(int remain_days) {
            this.remain_days = remain_days;
        }

        public int getLeft_days() {
            return left_days;
        }

        public void setLeft_days(int left_days) {
            this.left_days = left_days;
        }

        public int getLeft_begin_time() {
            return left_begin_time;
        }

        public void setLeft_begin_time(int left_begin_time) {
            this.left_begin_time = left_begin_time;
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
