/*
 * Nests goods under categories: the top list holds category entries, each with a cate_img and its
 * own goods list. Each goods entry has an id, image, name, buy count, price and an is_delivery
 * flag, all as text.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class ShopBean {
    private List<GoodsCateListBean> goods_cate_list;

    public List<GoodsCateListBean> getGoods_cate_list() {
        return goods_cate_list;
    }

    public static class GoodsCateListBean {
        private List<GoodsListBean> goods_list;
        private String cate_img;

        /**
         * Each category's list is independent and may be null even when the outer list is filled.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public String getCate_img() {
            return cate_img;
        }

        public static class GoodsListBean {
            private String id;
            private String img;
            private String name;
            private String buy_number;
            private String price;
            /**
             * is_delivery is a string flag, not a boolean.
             */
            private String is_delivery;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getBuy_number() {
                return buy_number;
            }

            public String getPrice() {
                return price;
            }

            public String getIs_delivery() {
                return is_delivery;
            }
        }
    }
}
