/*
 * Wraps a reply with status, info, product_num and a data part giving id, name, brief,
 * register_num and logo. status is text here, not an int as in some other reply beans, so compare
 * it as a string; product_num sits outside data, beside status. All values are null until filled.
 */
package com.midebex.zhongchou.bean.actbean;

public class QiYeBean {
    private DataBean data;
    private String product_num;
    private String status;
    private String info;

    public DataBean getData() {
        return data;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String brief;
        private String register_num;
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBrief() {
            return brief;
        }

        public String getRegister_num() {
            return register_num;
        }

        public String getLogo() {
            return logo;
        }
    }
}
