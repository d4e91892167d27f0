/*
 * BaseModel response for a page of comments: a total count, a PageModel and the comment list.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Comment_listModel;
import com.midebex.zhongchou.model.PageModel;

import java.util.List;

public class CommentActModel extends BaseModel
{
    /**
     * With these explicit defaults, an unfilled object reports a count of 0 and a null page and
     * list, so callers must check for null before iterating.
     */
    private int comment_count = 0;
    private PageModel page = null;
    private List<Comment_listModel> comment_list = null;
    
    public int getComment_count() {
        return comment_count;
    }
    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }
    public PageModel getPage() {
        return page;
    }
    public void setPage(PageModel page) {
        this.page = page;
    }
    public List<Comment_listModel> getComment_list() {
        return comment_list;
    }
    public void setComment_list(List<Comment_listModel> comment_list) {
        this.comment_list = comment_list;
    }
    
    
}
