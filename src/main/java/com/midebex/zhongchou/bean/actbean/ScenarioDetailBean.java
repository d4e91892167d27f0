/*
 * Models a nested record with three parts, each held in its own static nested class: share data,
 * story details and a list of liked products. Every field is private with a getter, and no setter
 * or constructor writes any of them, so each stays null until filled reflectively. The top-level
 * getters hand back the nested objects for callers to read further.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class ScenarioDetailBean {
    private ShareinfoBean shareinfo;
    private StoryinfoBean storyinfo;
    /**
     * The getter returns this list reference itself, not a copy, so changes a caller makes to it
     * show up in this object too; it is null when never filled.
     */
    private List<LikeProductBean> like_product;

    public ShareinfoBean getShareinfo() {
        return shareinfo;
    }

    public StoryinfoBean getStoryinfo() {
        return storyinfo;
    }

    public List<LikeProductBean> getLike_product() {
        return like_product;
    }

    public static class LikeProductBean {
        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Four text fields are read back unchanged; none is checked or defaulted here.
     */
    public static class ShareinfoBean {
        private String share_content;
        private String share_url;
        private String share_img;
        private String share_title;

        public String getShare_content() {
            return share_content;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_title() {
            return share_title;
        }
    }

    /**
     * All sixteen fields are Strings, including counts, price and flags such as is_have and
     * is_like, so callers must parse or compare them as text and handle null.
     */
    public static class StoryinfoBean {
        private String is_have;
        private String agreementurl;
        private String author;
        private String name;
        private String cate_id;
        private String synopsis;
        private String view_count;
        private String pay_count;
        private String publishtime;
        private String pay_des;
        private String author_des;
        private String price;
        private String story_des;
        private String storyline;
        private String is_like;
        private String img;

        public String getIs_have() {
            return is_have;
        }

        public String getAgreementurl() {
            return agreementurl;
        }

        public String getAuthor() {
            return author;
        }

        public String getName() {
            return name;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getView_count() {
            return view_count;
        }

        public String getPay_count() {
            return pay_count;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getPay_des() {
            return pay_des;
        }

        public String getAuthor_des() {
            return author_des;
        }

        public String getPrice() {
            return price;
        }

        public String getStory_des() {
            return story_des;
        }

        public String getStoryline() {
            return storyline;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getImg() {
            return img;
        }
    }
}
