/*
 * Holds a list of user information entries plus one is_like int for the whole reply. Each entry
 * mixes a like_number int with body measures, contact and profile text, a list of image objects, a
 * separate one_img string and a list of tag objects that carry just a name. Nothing here assigns
 * fields, so lists read null and ints 0 until filled from outside.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class DreamRedPeopleDetailBean {
    private List<UserInfomationListBean> user_infomation_list;
    /**
     * A single value for the whole reply, not one per entry; an absent value reads 0.
     */
    private int is_like;

    public List<UserInfomationListBean> getUser_infomation_list() {
        return user_infomation_list;
    }

    public int getIs_like() {
        return is_like;
    }

    public static class UserInfomationListBean {
        private String name;
        /**
         * like_number is the only numeric field per entry; height, weight, bust, waist and hipline
         * are text and need parsing, which fails on null or non-numeric values.
         */
        private int like_number;
        private String height;
        private String weight;
        private String bust;
        private String waist;
        private String hipline;
        private String brief;
        private String mobile;
        private String id;
        private String sex;
        /**
         * img holds objects each wrapping one img string, while one_img below is a single plain
         * string, so the first list image is read as getImg().get(0).getImg().
         */
        private List<ImgBean> img;
        private String one_img;
        private List<TaglistBean> taglist;
        private String title;
        private String user_id;

        public String getName() {
            return name;
        }

        public int getLike_number() {
            return like_number;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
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

        public String getId() {
            return id;
        }

        public String getSex() {
            return sex;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public String getOne_img() {
            return one_img;
        }

        public List<TaglistBean> getTaglist() {
            return taglist;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_id() {
            return user_id;
        }

        public static class TaglistBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ImgBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
