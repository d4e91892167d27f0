package com.midebex.zhongchou.bean;

import java.util.List;

/**
 * Holds two separate lists: tags and past search entries.
 */
public class RedTagBean {
    private List<TagListBean> tag_list;
    private List<HistorySearchBean> history_search;

    public List<TagListBean> getTag_list() {
        return tag_list;
    }

    public List<HistorySearchBean> getHistory_search() {
        return history_search;
    }

    /**
     * status is the only field with a setter, so a tag's status can change in place; it is a
     * String, so its values are compared as text.
     */
    public static class TagListBean {
        private String name;
        private String status;
        private String id;
        private String color;

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Same shape as HistorySearchBean in JuBenSearchHistoryBean: content only.
     */
    public static class HistorySearchBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
