/*
 * Holds one profile record in two parts: a details object and a list of images, each image paired
 * with its own id.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class DataCardEditBean {
    private InfomationInfoBean infomation_info;
    private List<InfomationImgBean> infomation_img;

    public InfomationInfoBean getInfomation_info() {
        return infomation_info;
    }

    public List<InfomationImgBean> getInfomation_img() {
        return infomation_img;
    }

    /**
     * The id is a String kept per image, so a single image in the list can be told apart from the
     * others.
     */
    public static class InfomationImgBean {
        private String img;
        private String id;

        public String getImg() {
            return img;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Every field is a String, including the measurements weight, height, bust, waist and hipline,
     * so a caller that needs numbers must parse them and handle null or empty text itself.
     */
    public static class InfomationInfoBean {
        private String tags;
        private String name;
        private String title;
        private String mobile;
        private String sex;
        /**
         * cate_name and cate_id come as a pair, and cate_id is text, not an int.
         */
        private String cate_name;
        private String cate_id;
        private String weight;
        private String height;
        private String bust;
        private String waist;
        private String hipline;
        private String brief;
        private String img;

        public String getTags() {
            return tags;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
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

        public String getImg() {
            return img;
        }
    }
}
