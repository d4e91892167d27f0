/*
 * Holds one article list item's title, body, category title and update time, all as plain strings.
 */
package com.midebex.zhongchou.model;

public class ArticleListActArtilce_itemModel
{
    private String title;
    private String content;
    private String cate_title;
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String update_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCate_title() {
        return cate_title;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
