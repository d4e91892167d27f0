/*
 * Wraps a list of favorite entries, each a flat record of twelve text fields that mix ids,
 * descriptive text, price, counts, a creation time and an is_have flag.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class FavoriteJuBenBean {
    private List<FavoriteListBean> favorite_list;

    public List<FavoriteListBean> getFavorite_list() {
        return favorite_list;
    }

    public static class FavoriteListBean {
        /**
         * order_id and story_id are separate text ids; nothing here links or checks them against
         * each other.
         */
        private String order_id;
        private String name;
        private String author;
        private String cate_name;
        private String story_des;
        private String price;
        private String create_time;
        /**
         * view_count, pay_count and price are text, so sorting them directly orders them
         * lexically, for example "10" before "9".
         */
        private String view_count;
        private String pay_count;
        private String is_have;
        private String img;
        private String story_id;

        public String getOrder_id() {
            return order_id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getStory_des() {
            return story_des;
        }

        public String getPrice() {
            return price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getView_count() {
            return view_count;
        }

        public String getPay_count() {
            return pay_count;
        }

        public String getIs_have() {
            return is_have;
        }

        public String getImg() {
            return img;
        }

        public String getStory_id() {
            return story_id;
        }
    }
}
