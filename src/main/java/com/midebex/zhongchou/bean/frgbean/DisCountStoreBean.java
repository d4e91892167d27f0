/*
 * Wraps one list of store entries, each a flat record of six strings: details url, shop name, shop
 * type, name, address and shop image.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class DisCountStoreBean {
    private List<ShopyhListBean> shopyh_list;

    /**
     * Returns the stored list reference, which is null if nothing filled it, so callers should
     * check before iterating.
     */
    public List<ShopyhListBean> getShopyh_list() {
        return shopyh_list;
    }

    public static class ShopyhListBean {
        private String details_url;
        private String shopname;
        private String shoptype;
        private String name;
        private String address;
        private String shopimg;

        public String getDetails_url() {
            return details_url;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShoptype() {
            return shoptype;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getShopimg() {
            return shopimg;
        }
    }
}
