/*
 * Groups a story summary, an is_identity text flag and a consignee record; the story summary and
 * the consignee record are static nested classes that callers reach through getStoryinfo and
 * getUser_consignee_info. Nothing here sets the fields, so each getter returns null until the
 * object is filled reflectively.
 */
package com.midebex.zhongchou.bean.actbean;

public class ScenarioOrderViewBean {
    private StoryinfoBean storyinfo;
    private String is_identity;
    private UserConsigneeInfoBean user_consignee_info;

    public StoryinfoBean getStoryinfo() {
        return storyinfo;
    }

    public String getIs_identity() {
        return is_identity;
    }

    public UserConsigneeInfoBean getUser_consignee_info() {
        return user_consignee_info;
    }

    /**
     * This class is separate from ScenarioDetailBean.StoryinfoBean despite the same simple name.
     * It keeps only five text fields, price and pay_count included, so those need parsing before
     * any arithmetic.
     */
    public static class StoryinfoBean {
        private String name;
        private String story_des;
        private String price;
        private String pay_count;
        private String img;

        public String getName() {
            return name;
        }

        public String getStory_des() {
            return story_des;
        }

        public String getPrice() {
            return price;
        }

        public String getPay_count() {
            return pay_count;
        }

        public String getImg() {
            return img;
        }
    }

    public static class UserConsigneeInfoBean {
        private String province;
        private String city;
        private String address;
        private String consignee;
        private String mobile;
        /**
         * id is text too, so compare it with equals rather than ==.
         */
        private String id;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getId() {
            return id;
        }
    }
}
