/*
 * Holds three parts of one order form: the consignee's saved address with its id, an attr_info
 * block with only store_name, and goods_info with price, score and quantity data. The parts are
 * independent objects read through separate getters, and each may be null since nothing here fills
 * them.
 */
package com.midebex.zhongchou.bean.actbean;

public class OrderBean {
    private UserConsigneeInfoBean user_consignee_info;
    private AttrInfoBean attr_info;
    private GoodsInfoBean goods_info;

    public UserConsigneeInfoBean getUser_consignee_info() {
        return user_consignee_info;
    }

    public AttrInfoBean getAttr_info() {
        return attr_info;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public static class UserConsigneeInfoBean {
        private String id;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String address;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class AttrInfoBean {
        private String store_name;

        public String getStore_name() {
            return store_name;
        }
    }

    public static class GoodsInfoBean {
        private String img;
        /**
         * sum_score and sum_price are ints, so a missing value reads 0 and looks like a real zero,
         * while price and score beside them are text and read null.
         */
        private int sum_score;
        private String price;
        private int sum_price;
        private String name;
        private String buy_number;
        private String score;
        /**
         * max_bought and buy_number are text, so comparing them needs a parse first: as strings
         * "3" sorts after "10" because '3' comes after '1'.
         */
        private String max_bought;

        public String getImg() {
            return img;
        }

        public int getSum_score() {
            return sum_score;
        }

        public String getPrice() {
            return price;
        }

        public int getSum_price() {
            return sum_price;
        }

        public String getName() {
            return name;
        }

        public String getBuy_number() {
            return buy_number;
        }

        public String getScore() {
            return score;
        }

        public String getMax_bought() {
            return max_bought;
        }
    }
}
