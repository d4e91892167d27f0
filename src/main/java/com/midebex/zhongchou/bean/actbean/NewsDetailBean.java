/*
 * Holds one article_details block whose only value is its content text, null until filled; check
 * getArticle_details() before reading it.
 */
package com.midebex.zhongchou.bean.actbean;

public class NewsDetailBean {
    private ArticleDetailsBean article_details;

    public ArticleDetailsBean getArticle_details() {
        return article_details;
    }

    public static class ArticleDetailsBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
