/*
 * Adds a PageModel and a list of article items to the BaseModel envelope; both stay null until
 * set.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.ArticleListActArtilce_itemModel;
import com.midebex.zhongchou.model.PageModel;
import java.util.List;

public class ArticleListActModel extends BaseModel
{
    private PageModel page;
    private List<ArticleListActArtilce_itemModel> artilce_item;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ArticleListActArtilce_itemModel> getArtilce_item() {
        return artilce_item;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show through the getter.
     */
    public void setArtilce_item(List<ArticleListActArtilce_itemModel> artilce_item) {
        this.artilce_item = artilce_item;
    }
}
