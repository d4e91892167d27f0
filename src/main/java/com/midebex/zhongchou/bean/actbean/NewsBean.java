/*
 * Holds a list of article entries plus one separate article_one entry of a slimmer type. List
 * entries carry details_url, title, sub_title, icon, article_id, brief and update_time, while
 * ArticleOneBean keeps only title, update_time, icon and article_id, so code that treats both
 * alike can use only those four shared values. Nothing here assigns fields; both parts read null
 * until filled.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class NewsBean {
    private List<ArticleListBean> article_list;
    /**
     * Separate from article_list; nothing here ensures it is or is not also one of the list's
     * entries.
     */
    private ArticleOneBean article_one;

    public List<ArticleListBean> getArticle_list() {
        return article_list;
    }

    public ArticleOneBean getArticle_one() {
        return article_one;
    }

    public static class ArticleListBean {
        private String details_url;
        private String title;
        private String sub_title;
        private String icon;
        private String article_id;
        private String brief;
        private String update_time;

        public String getDetails_url() {
            return details_url;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getIcon() {
            return icon;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getBrief() {
            return brief;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }

    public static class ArticleOneBean {
        private String title;
        private String update_time;
        private String icon;
        private String article_id;

        public String getTitle() {
            return title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getIcon() {
            return icon;
        }

        public String getArticle_id() {
            return article_id;
        }
    }
}
