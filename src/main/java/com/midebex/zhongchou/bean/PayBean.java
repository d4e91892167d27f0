/*
 * Holds an info text, an int status and one mfb_info object of fourteen String fields.
 */
package com.midebex.zhongchou.bean;

public class PayBean {
    private String info;
    private int status;
    private MfbInfoBean mfb_info;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public MfbInfoBean getMfb_info() {
        return mfb_info;
    }

    /**
     * All fourteen fields are Strings with getters only, amount included, so any arithmetic on the
     * amount needs parsing, and is_auth is text, not a boolean.
     */
    public static class MfbInfoBean {
        private String merchno;
        private String dsorderid;
        private String currency;
        private String amount;
        private String product;
        private String productdesc;
        private String dsuserno;
        private String is_auth;
        private String authno;
        /**
         * The three url fields here are independent Strings; none is derived from another in this
         * class.
         */
        private String dsyburl;
        private String dstburl;
        private String authnourl;
        /**
         * appCode is the only camelCase name here; any code that fills fields by name through
         * reflection would no longer match a renamed field.
         */
        private String appCode;
        private String dstbdatasign;

        public String getMerchno() {
            return merchno;
        }

        public String getDsorderid() {
            return dsorderid;
        }

        public String getCurrency() {
            return currency;
        }

        public String getAmount() {
            return amount;
        }

        public String getProduct() {
            return product;
        }

        public String getProductdesc() {
            return productdesc;
        }

        public String getDsuserno() {
            return dsuserno;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getAuthno() {
            return authno;
        }

        public String getDsyburl() {
            return dsyburl;
        }

        public String getDstburl() {
            return dstburl;
        }

        public String getAuthnourl() {
            return authnourl;
        }

        public String getAppCode() {
            return appCode;
        }

        public String getDstbdatasign() {
            return dstbdatasign;
        }
    }
}
