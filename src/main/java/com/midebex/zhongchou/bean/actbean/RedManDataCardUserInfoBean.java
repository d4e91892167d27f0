/*
 * Holds one infomation_info block with name, mobile, sex, cate_name and cate_id, body measures and
 * brief, all as text and all null until filled from outside. It carries cate_id alongside
 * cate_name, which the entries of DreamRedPeopleDetailBean lack, and has no id, like_number,
 * images or tags.
 */
package com.midebex.zhongchou.bean.actbean;

public class RedManDataCardUserInfoBean {
    private InfomationInfoBean infomation_info;

    public InfomationInfoBean getInfomation_info() {
        return infomation_info;
    }

    public static class InfomationInfoBean {
        private String name;
        private String mobile;
        private String sex;
        private String cate_name;
        private String cate_id;
        /**
         * weight, height, bust, waist and hipline are text; numeric use needs a parse that throws
         * on null or non-numeric values.
         */
        private String weight;
        private String height;
        private String bust;
        private String waist;
        private String hipline;
        private String brief;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getWeight() {
            return weight;
        }

        public String getHeight() {
            return height;
        }

        public String getBust() {
            return bust;
        }

        public String getWaist() {
            return waist;
        }

        public String getHipline() {
            return hipline;
        }

        public String getBrief() {
            return brief;
        }
    }
}
