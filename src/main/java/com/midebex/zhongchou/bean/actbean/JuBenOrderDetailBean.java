/*
 * Holds one orderinfo block for an order: item name, story_des, image, price and pay_time, a
 * delivery address split into province, city and address with consignee and mobile, and two url
 * values plus a code value. Every field is text and nothing here assigns any, so each getter
 * returns null until the object is filled from outside, and a caller must check getOrderinfo()
 * first.
 */
package com.midebex.zhongchou.bean.actbean;

public class JuBenOrderDetailBean {
    private OrderinfoBean orderinfo;

    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    public static class OrderinfoBean {
        private String agreementurl;
        private String baidu_url;
        private String baidu_code;
        private String pay_time;
        private String name;
        private String story_des;
        /**
         * price is text; it can be shown as is, but needs a parse before any arithmetic.
         */
        private String price;
        private String province;
        private String city;
        private String address;
        private String consignee;
        private String mobile;
        private String img;

        public String getAgreementurl() {
            return agreementurl;
        }

        public String getBaidu_url() {
            return baidu_url;
        }

        public String getBaidu_code() {
            return baidu_code;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getName() {
            return name;
        }

        public String getStory_des() {
            return story_des;
        }

        public String getPrice() {
            return price;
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

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImg() {
            return img;
        }
    }
}
