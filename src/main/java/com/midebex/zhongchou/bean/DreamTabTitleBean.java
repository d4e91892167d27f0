package com.midebex.zhongchou.bean;

import java.util.List;

/**
 * Holds a list of categories, each a name with a String id, plus an int is_infomation flag that is
 * 0 unless set.
 */
public class DreamTabTitleBean {
    private List<CateListBean> cate_list;
    private int is_infomation;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public int getIs_infomation() {
        return is_infomation;
    }

    public static class CateListBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
