/*
 * Holds a data part describing one order: status and create_time, payment text, deal and item
 * names with deal_id, num, type and total_price, lucky_number and winner_name, an end_time, a
 * delivery address with consignee and mobile, and deal_index_image. Every value is text and
 * nothing here assigns any, so a caller checks getData() for null and parses numbers or times
 * itself.
 */
package com.midebex.zhongchou.bean.actbean;

public class OrderdetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * order_status is text, so compare it with equals rather than as an int.
         */
        private String order_status;
        private String create_time;
        private String pay_ways_info;
        private String deal_id;
        private String winner_name;
        private String name;
        private String item_name;
        /**
         * num and total_price are text; a string comparison of "9" and "12" puts "9" last, so
         * parse before ordering or adding.
         */
        private String num;
        private String type;
        private String total_price;
        private String lucky_number;
        private String end_time;
        private String consignee;
        private String province;
        private String city;
        private String address;
        private String mobile;
        private String deal_index_image;

        public String getOrder_status() {
            return order_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_ways_info() {
            return pay_ways_info;
        }

        public String getDeal_id() {
            return deal_id;
        }

        public String getWinner_name() {
            return winner_name;
        }

        public String getName() {
            return name;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getLucky_number() {
            return lucky_number;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getConsignee() {
            return consignee;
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

        public String getMobile() {
            return mobile;
        }

        public String getDeal_index_image() {
            return deal_index_image;
        }
    }
}
