/*
 * Holds goods_list, each entry giving id, name, img, and buy_number and price as text; nothing
 * here sets them, so every value is null until filled.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class GoodsBean {
    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public static class GoodsListBean {
        private String id;
        private String name;
        private String buy_number;
        /**
         * Text, so totals need a parse, which throws on null or non-numeric input.
         */
        private String price;
        private String img;

        public String getId() {
            return id;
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

        public String getImg() {
            return img;
        }
    }
}
