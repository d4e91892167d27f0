/*
 * Wraps a list of DataBean rows, each holding id, name and title as text; getData returns that
 * list itself, or null when unfilled.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class WorkBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String title;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
