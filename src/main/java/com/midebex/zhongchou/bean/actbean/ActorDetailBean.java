/*
 * Holds one actor's details as plain mutable data: a top-level response code and three site texts,
 * one ActorsInfoBean profile, a list of ActorsImgsBean image entries and a list of
 * RepresentInfoBean works. Every member is a private field with a getter and setter that store or
 * return it unchanged, with no checks or conversion. A new instance therefore has 0 in the int
 * field and null in every String, object and List until a setter runs. The nested classes are
 * static, so each can be built and filled without an outer instance, and nothing here ties their
 * values to one another.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

/**
 * 演员信息详情
 */
public class ActorDetailBean {
    /**
     * 返回码:response_code: 字段可判断请求返回的错误类型
     */
    private int response_code;
    /**
     * 当前城市名称:gq_name： 若用户切换城市，本字段将随之改变
     * 机构信息之一:act 站点对应的名称
     * 机构信息之二：act_2  站点对应的业务范围
     */
    private String act;
    /**
     * Like act, this is free text that is null until set, and no code here keeps act and act_2
     * consistent with each other.
     */
    private String act_2;
    /**
     * The class only keeps whatever value was last passed to the setter; nothing in this file
     * updates it when the city changes, so any change has to come from a caller calling
     * setGq_name.
     */
    private String gq_name;
    /**
     * 演员信息
     */
    private ActorsInfoBean actors_info;

    /**
     * 演员影像(图片)
     */
    private List<ActorsImgsBean> actors_imgs;

    /**
     * 代表作
     */
    private List<RepresentInfoBean> represent_info;

    /**
     * Returns a primitive int, so an instance whose code was never set reports 0, and a real code
     * of 0 cannot be told apart from an unset one.
     */
    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    /**
     * Returns null until setActors_info runs, so callers that read profile fields through this
     * result must check for null first.
     */
    public ActorsInfoBean getActors_info() {
        return actors_info;
    }

    public void setActors_info(ActorsInfoBean actors_info) {
        this.actors_info = actors_info;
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
     * Returns the stored list reference itself rather than a copy, so changes a caller makes to it
     * are seen by every other holder of this object; it is null, not empty, until set.
     */
    public List<ActorsImgsBean> getActors_imgs() {
        return actors_imgs;
    }

    /**
     * Stores the given reference directly, so later additions to or removals from the caller's
     * list also show up through getActors_imgs.
     */
    public void setActors_imgs(List<ActorsImgsBean> actors_imgs) {
        this.actors_imgs = actors_imgs;
    }

    /**
     * Same handling as the image list: the stored reference or null, in whatever order the list
     * was built, with no sorting or de-duplication here.
     */
    public List<RepresentInfoBean> getRepresent_info() {
        return represent_info;
    }

    public void setRepresent_info(List<RepresentInfoBean> represent_info) {
        this.represent_info = represent_info;
    }

    /**
     * 代表作
     */
    public static class RepresentInfoBean {


        /**
         * 编号
         */
        private String id;
        /**
         * 演员编号(外键)
         */
        private String actors_id;
        /**
         * 代表作编号
         */
        private String represent_id;
        /**
         * 代表作
         */
        private String represent;
        /**
         * 代表作URL
         */
        private String represent_url;
        /**
         * 代表作图片
         */
        private String represent_img;
        /**
         * 添加时间
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Kept as a separate String with no check that it matches ActorsInfoBean.id of the
         * enclosing object; the link between a work and its actor holds only if whoever fills both
         * sets them to the same value.
         */
        public String getActors_id() {
            return actors_id;
        }

        public void setActors_id(String actors_id) {
            this.actors_id = actors_id;
        }

        public String getRepresent_id() {
            return represent_id;
        }

        public void setRepresent_id(String represent_id) {
            this.represent_id = represent_id;
        }

        public String getRepresent() {
            return represent;
        }

        public void setRepresent(String represent) {
            this.represent = represent;
        }

        /**
         * The address is kept as plain text with no parsing or validation, so an empty or
         * malformed string is stored and returned unchanged.
         */
        public String getRepresent_url() {
            return represent_url;
        }

        public void setRepresent_url(String represent_url) {
            this.represent_url = represent_url;
        }

        /**
         * Like represent_url, this is text only; nothing here checks that it points at an image.
         */
        public String getRepresent_img() {
            return represent_img;
        }

        public void setRepresent_img(String represent_img) {
            this.represent_img = represent_img;
        }

        /**
         * The time stays a String in whatever format was set, so ordering works by time means the
         * caller has to parse it first; comparing the raw strings only matches time order if every
         * value shares one fixed-width format.
         */
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * 演员影像(图片)
     */
    public static class ActorsImgsBean {
        /**
         * Each element carries a single String, so the outer actors_imgs list holds one image
         * reference per element; the field shares its name with the outer list but has a different
         * type.
         */
        private String actors_imgs;

        public String getActors_imgs() {
            return actors_imgs;
        }

        public void setActors_imgs(String actors_imgs) {
            this.actors_imgs = actors_imgs;
        }
    }

    /**
     * 演员信息
     */
    public static class ActorsInfoBean {


        /**
         * 演员ID:ID
         */
        private String id;
        /**
         * 演员名字 actors_name：
         */
        private String actors_name;
        /**
         * 演员国籍actors_nationality：
         */
        private String actors_nationality;
        /**
         * 演员年龄 actors_age：
         */
        private String actors_age;
        /**
         * 演员星座 actors_constellation：
         */
        private String actors_constellation;
        /**
         * 演员血型 actors_blood：
         */
        private String actors_blood;
        /**
         * 演员身高 actors_height：
         */
        private String actors_height;
        /**
         * 演员体重 actors_weight：
         */
        private String actors_weight;
        /**
         * 演员所在地区 actors_city：
         */
        private String actors_city;
        /**
         * 演员爱好 actors_hobby：
         */
        private String actors_hobby;
        /**
         * 演员职业 actors_occupation：
         */
        private String actors_occupation;
        /**
         * 演员毕业院校 actors_school：
         */
        private String actors_school;
        /**
         * 添加时间 create_time：演员信息添加时间
         */
        private String create_time;
        /**
         * 艺名  actors_stage_name
         */
        private String actors_stage_name;
        /**
         * 角色 名字actors_role：
         */
        private String actors_role;
        /**
         * 演员类型actors_type：
         */
        private String actors_type;
        /**
         * 演员简历 actors_content：
         */
        private String actors_content;
        /**
         * 演员出生日期actors_birthday：
         */
        private String actors_birthday;
        /**
         * 个人图片
         */
        private List<String> images_strs;

        /**
         *视频地址
         */
        private String videos_strs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Unlike images_strs, this is one String rather than a list, so the profile holds at most
         * one value here.
         */
        public String getVideos_strs() {
            return videos_strs;
        }

        public void setVideos_strs(String videos_strs) {
            this.videos_strs = videos_strs;
        }

        public String getActors_name() {
            return actors_name;
        }

        public void setActors_name(String actors_name) {
            this.actors_name = actors_name;
        }

        public String getActors_nationality() {
            return actors_nationality;
        }

        public void setActors_nationality(String actors_nationality) {
            this.actors_nationality = actors_nationality;
        }

        /**
         * The age is text, not a number, so arithmetic on it needs parsing by the caller; a value
         * such as "25" parses cleanly, while a non-numeric value is still stored and returned as
         * is.
         */
        public String getActors_age() {
            return actors_age;
        }

        public void setActors_age(String actors_age) {
            this.actors_age = actors_age;
        }

        public String getActors_constellation() {
            return actors_constellation;
        }

        public void setActors_constellation(String actors_constellation) {
            this.actors_constellation = actors_constellation;
        }

        public String getActors_blood() {
            return actors_blood;
        }

        public void setActors_blood(String actors_blood) {
            this.actors_blood = actors_blood;
        }

        /**
         * Height and weight are both free text with no unit field, so any unit is only as present
         * as the text itself makes it.
         */
        public String getActors_height() {
            return actors_height;
        }

        public void setActors_height(String actors_height) {
            this.actors_height = actors_height;
        }

        public String getActors_weight() {
            return actors_weight;
        }

        public void setActors_weight(String actors_weight) {
            this.actors_weight = actors_weight;
        }

        public String getActors_city() {
            return actors_city;
        }

        public void setActors_city(String actors_city) {
            this.actors_city = actors_city;
        }

        public String getActors_hobby() {
            return actors_hobby;
        }

        public void setActors_hobby(String actors_hobby) {
            this.actors_hobby = actors_hobby;
        }

        public String getActors_occupation() {
            return actors_occupation;
        }

        public void setActors_occupation(String actors_occupation) {
            this.actors_occupation = actors_occupation;
        }

        public String getActors_school() {
            return actors_school;
        }

        public void setActors_school(String actors_school) {
            this.actors_school = actors_school;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getActors_stage_name() {
            return actors_stage_name;
        }

        public void setActors_stage_name(String actors_stage_name) {
            this.actors_stage_name = actors_stage_name;
        }

        public String getActors_role() {
            return actors_role;
        }

        public void setActors_role(String actors_role) {
            this.actors_role = actors_role;
        }

        public String getActors_type() {
            return actors_type;
        }

        public void setActors_type(String actors_type) {
            this.actors_type = actors_type;
        }

        public String getActors_content() {
            return actors_content;
        }

        public void setActors_content(String actors_content) {
            this.actors_content = actors_content;
        }

        /**
         * The birthday is held apart from actors_age and nothing here derives one from the other,
         * so the two can disagree if they are set from different sources.
         */
        public String getActors_birthday() {
            return actors_birthday;
        }

        public void setActors_birthday(String actors_birthday) {
            this.actors_birthday = actors_birthday;
        }

        /**
         * Returns the stored list or null; this per-profile image list is independent of the outer
         * actors_imgs list, so the same actor can carry images in both places.
         */
        public List<String> getImages_strs() {
            return images_strs;
        }

        public void setImages_strs(List<String> images_strs) {
            this.images_strs = images_strs;
        }
    }
}
