/*
 * Holds one goods_info block with image, name, is_delivery, buy_number, price, score and
 * goods_brief, all as text and all null until filled from outside.
 */
package com.midebex.zhongchou.bean.actbean;

public class GoodsDetailBean {
    private GoodsInfoBean goods_info;

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public static class GoodsInfoBean {
        private String img;
        private String name;
        /**
         * Kept as text, so test it with string comparison rather than as a boolean or number; it
         * is null when never set.
         */
        private String is_delivery;
        private String buy_number;
        private String price;
        private String score;
        private String goods_brief;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getIs_delivery() {
            return is_delivery;
        }

        public String getBuy_number() {
            return buy_number;
        }

        public String getPrice() {
            return price;
        }

        public String getScore() {
            return score;
        }

        public String getGoods_brief() {
            return goods_brief;
        }
    }
}
