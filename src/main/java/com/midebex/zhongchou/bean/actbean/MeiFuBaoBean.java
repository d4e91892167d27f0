/*
 * Wraps a reply with an int status and a data part holding order_id and an mfbdata block of
 * fourteen text values. The mfbdata values, such as merchno, dsorderid, currency, amount, several
 * url fields and dstbdatasign, are returned exactly as stored, with no getter changing them, so a
 * caller that passes them on forwards them unaltered. Nothing here assigns any field: status reads
 * 0 and all else null until filled.
 */
package com.midebex.zhongchou.bean.actbean;

public class MeiFuBaoBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private MfbdataBean mfbdata;

        public String getOrder_id() {
            return order_id;
        }

        public MfbdataBean getMfbdata() {
            return mfbdata;
        }

        public static class MfbdataBean {
            private String appCode;
            private String merchno;
            private String dsorderid;
            private String currency;
            /**
             * amount is text beside currency, so any numeric check needs a parse, which fails on
             * null or non-numeric input.
             */
            private String amount;
            private String dsyburl;
            private String dstburl;
            private String authnourl;
            private String product;
            private String productdesc;
            /**
             * is_auth is text, not a boolean; test it with string comparison.
             */
            private String is_auth;
            private String authno;
            private String dsuserno;
            private String dstbdatasign;

            public String getAppCode() {
                return appCode;
            }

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

            public String getDsyburl() {
                return dsyburl;
            }

            public String getDstburl() {
                return dstburl;
            }

            public String getAuthnourl() {
                return authnourl;
            }

            public String getProduct() {
                return product;
            }

            public String getProductdesc() {
                return productdesc;
            }

            public String getIs_auth() {
                return is_auth;
            }

            public String getAuthno() {
                return authno;
            }

            public String getDsuserno() {
                return dsuserno;
            }

            public String getDstbdatasign() {
                return dstbdatasign;
            }
        }
    }
}
