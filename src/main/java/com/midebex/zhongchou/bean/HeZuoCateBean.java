package com.midebex.zhongchou.bean;

import java.util.List;

/**
 * Holds a list under data whose entries are id and name pairs, both Strings; the list itself is
 * null until set.
 */
public class HeZuoCateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
