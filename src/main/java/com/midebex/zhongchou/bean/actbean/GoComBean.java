/*
 * Holds deal_list, whose entries carry id, name, brief, img and biao_qian, a list of plain strings
 * rather than objects.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class GoComBean {
    private List<DealListBean> deal_list;

    public List<DealListBean> getDeal_list() {
        return deal_list;
    }

    public static class DealListBean {
        private String id;
        private String name;
        private String brief;
        /**
         * Plain strings, so each item is read directly with get(i); the list itself may be null.
         */
        private List<String> biao_qian;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBrief() {
            return brief;
        }

        public List<String> getBiao_qian() {
            return biao_qian;
        }

        public String getImg() {
            return img;
        }
    }
}
