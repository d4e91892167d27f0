/*
 * Holds attr_name, user_score, a list of attribute entries each with name and id, and a goods_info
 * block with score, img, price, max_bought and buy_number. Its GoodsInfoBean is its own nested
 * type, separate from the same-named classes in other beans and with fewer fields, so the types
 * cannot be swapped.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class PricrAttrBean {
    private String attr_name;
    /**
     * Text, so comparing it with score needs both parsed first.
     */
    private String user_score;
    private GoodsInfoBean goods_info;
    private List<AttrListBean> attr_list;

    public String getAttr_name() {
        return attr_name;
    }

    public String getUser_score() {
        return user_score;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public List<AttrListBean> getAttr_list() {
        return attr_list;
    }

    public static class AttrListBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class GoodsInfoBean {
        private String score;
        private String img;
        private String price;
        private String max_bought;
        private String buy_number;

        public String getScore() {
            return score;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getMax_bought() {
            return max_bought;
        }

        public String getBuy_number() {
            return buy_number;
        }
    }
}
