/*
 * Adds paging data and a list of recommendation entries to the BaseModel envelope; both are null
 * until set.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.UcRecommendActRecommend_infoModel;
import java.util.List;

public class UcRecommendActModel extends BaseModel
{
    private PageModel page;
    private List<UcRecommendActRecommend_infoModel> recommend_info;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<UcRecommendActRecommend_infoModel> getRecommend_info() {
        return recommend_info;
    }

    /**
     * Keeps the caller's list, so later edits to it are seen through getRecommend_info.
     */
    public void setRecommend_info(List<UcRecommendActRecommend_infoModel> recommend_info) {
        this.recommend_info = recommend_info;
    }
}
