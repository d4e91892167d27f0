/*
 * Holds past search entries two levels deep, under data and then history_search, each entry
 * carrying only a content String; both levels are null until set.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class JuBenSearchHistoryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HistorySearchBean> history_search;

        public List<HistorySearchBean> getHistory_search() {
            return history_search;
        }

        public static class HistorySearchBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
