/*
 * Wraps one list of profile records. Each record holds text measurement, contact and description
 * fields plus two lists of single-field nested objects, one for images and one for tag names.
 * Getters return the stored references directly, so nested lists are shared with the caller and
 * may be null.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class UserMyDataCardBean {
    private List<UserInfomationListBean> user_infomation_list;

    public List<UserInfomationListBean> getUser_infomation_list() {
        return user_infomation_list;
    }

    public static class UserInfomationListBean {
        private String name;
        /**
         * Height, weight and the body measurements are stored as text, so any arithmetic or
         * sorting needs parsing first.
         */
        private String height;
        private String weight;
        private String nu_id;
        private String bust;
        private String waist;
        private String hipline;
        private String brief;
        private String mobile;
        private String sex;
        private List<ImgListBean> img_list;
        private String cate_img;
        private List<TaglistBean> taglist;

        public String getName() {
            return name;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getNu_id() {
            return nu_id;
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

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        public String getCate_img() {
            return cate_img;
        }

        public List<TaglistBean> getTaglist() {
            return taglist;
        }

        /**
         * Each image entry wraps just one img string, so callers read getImg on each element to
         * build a plain list.
         */
        public static class ImgListBean {
            private String img;

            public String getImg() {
                return img;
            }
        }

        /**
         * Tag entries likewise carry only a name string.
         */
        public static class TaglistBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
