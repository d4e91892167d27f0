/*
 * Reply model for an apply list. It extends BaseModel for the shared response fields and adds page
 * data, investor rows, and a deal that carries only an image.
 */
package com.midebex.zhongchou.model;

import com.midebex.zhongchou.model.act.BaseModel;
import java.util.List;

public class Apply_listModel extends BaseModel
{
    private PageModel page;
    private List<Apply_list_investor_listModel> investor_list;
    /**
     * Null when the reply has no deal object.
     */
    private DealBean deal;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<Apply_list_investor_listModel> getInvestor_list() {
        return investor_list;
    }

    public void setInvestor_list(List<Apply_list_investor_listModel> investor_list) {
        this.investor_list = investor_list;
    }

    public DealBean getDeal() {
        return deal;
    }

    public void setDeal(DealBean deal) {
        this.deal = deal;
    }

    /**
     * Static, so it can be built without an outer instance.
     */
    public static class DealBean
    {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
