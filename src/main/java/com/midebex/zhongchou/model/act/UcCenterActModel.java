/*
 * Holds one account's profile as a reply: login and contact fields, identity and business papers,
 * money and score figures, location, and a list of Cate_ListModel entries, all beside the
 * BaseModel envelope. Every field is a plain slot whose getter and setter return or store it as
 * given, with no checks or conversion. Because BaseModel is Serializable, every field here,
 * user_pwd among them, goes into the serialized form of the object.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Cate_ListModel;
import java.util.List;

public class UcCenterActModel extends BaseModel
{
    /**
     * Kept as the plain text it was given; this class does no hashing or masking.
     */
    private String user_pwd;
    private String user_name;
    private String mobile;
    private String ex_real_name;
    /**
     * The identify_ fields are all Strings; the two image fields hold whatever text the reply
     * gives, not image bytes.
     */
    private String identify_number;
    private String identify_positive_image;
    private String identify_nagative_image;
    private String identify_business_name;
    private String identify_business_licence;
    private String identify_business_code;
    private String identify_business_tax;
    /**
     * money_format and money are separate Strings; neither is derived from the other here, so
     * setting one leaves the other unchanged.
     */
    private String money_format;
    /**
     * view_tg, is_tg, user_investor_status, id and sex are ints, so an unset one reads 0 and
     * cannot be told apart from a real 0.
     */
    private int view_tg;
    private String image;
    private String province;
    /**
     * province and city are independent Strings; nothing here keeps them consistent with each
     * other.
     */
    private String city;
    private String acct_url;
    private int user_investor_status;
    private int id;
    /**
     * point, money and score are Strings, so any arithmetic needs parsing first, e.g.
     * Double.parseDouble("12.50") gives 12.5.
     */
    private String point;
    private String money;
    private int is_tg;
    /**
     * A list of Cate_ListModel entries, null until set; setCate_name keeps the caller's list, not
     * a copy.
     */
    private List<Cate_ListModel> cate_name;
    private String email;
    /**
     * No range check: any int passed to setSex is kept as is.
     */
    private int sex;
    private String intro;
    /**
     * Held as one String; splitting it into items, if ever needed, is left to callers.
     */
    private String weibo_list;
    private String job;
    private String score;
    /**
     * Separate from ex_real_name and user_name; each of the three is set on its own.
     */
    private String identify_name;

    public String getUser_pwd() {
        return user_pwd;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEx_real_name() {
        return ex_real_name;
    }

    public void setEx_real_name(String ex_real_name) {
        this.ex_real_name = ex_real_name;
    }

    public String getIdentify_number() {
        return identify_number;
    }

    public void setIdentify_number(String identify_number) {
        this.identify_number = identify_number;
    }

    public String getIdentify_positive_image() {
        return identify_positive_image;
    }

    public void setIdentify_positive_image(String identify_positive_image) {
        this.identify_positive_image = identify_positive_image;
    }

    public String getIdentify_nagative_image() {
        return identify_nagative_image;
    }

    public void setIdentify_nagative_image(String identify_nagative_image) {
        this.identify_nagative_image = identify_nagative_image;
    }

    public String getIdentify_business_name() {
        return identify_business_name;
    }

    public void setIdentify_business_name(String identify_business_name) {
        this.identify_business_name = identify_business_name;
    }

    public String getIdentify_business_licence() {
        return identify_business_licence;
    }

    public void setIdentify_business_licence(String identify_business_licence) {
        this.identify_business_licence = identify_business_licence;
    }

    public String getIdentify_business_code() {
        return identify_business_code;
    }

    public void setIdentify_business_code(String identify_business_code) {
        this.identify_business_code = identify_business_code;
    }

    public String getIdentify_business_tax() {
        return identify_business_tax;
    }

    public void setIdentify_business_tax(String identify_business_tax) {
        this.identify_business_tax = identify_business_tax;
    }

    public String getMoney_format() {
        return money_format;
    }

    public void setMoney_format(String money_format) {
        this.money_format = money_format;
    }

    public int getView_tg() {
        return view_tg;
    }

    public void setView_tg(int view_tg) {
        this.view_tg = view_tg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAcct_url() {
        return acct_url;
    }

    public void setAcct_url(String acct_url) {
        this.acct_url = acct_url;
    }

    public int getUser_investor_status() {
        return user_investor_status;
    }

    public void setUser_investor_status(int user_investor_status) {
        this.user_investor_status = user_investor_status;
    }

    /**
     * Returns 0 when the reply gave no id, since the field is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIs_tg() {
        return is_tg;
    }

    public void setIs_tg(int is_tg) {
        this.is_tg = is_tg;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this model's list.
     */
    public List<Cate_ListModel> getCate_name() {
        return cate_name;
    }

    public void setCate_name(List<Cate_ListModel> cate_name) {
        this.cate_name = cate_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getWeibo_list() {
        return weibo_list;
    }

    public void setWeibo_list(String weibo_list) {
        this.weibo_list = weibo_list;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIdentify_name() {
        return identify_name;
    }

    public void setIdentify_name(String identify_name) {
        this.identify_name = identify_name;
    }
}
