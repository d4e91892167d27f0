/*
 * BaseModel response for a deal's supporters: a PageModel, a list of Support_List wrappers, a list
 * of Deal_item_listModel entries, a person string and a Deal_user_infoModel.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Deal_item_listModel;
import com.midebex.zhongchou.model.Deal_user_infoModel;
import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.Support_List;

import java.util.List;

public class Deal_supportActModel extends BaseModel
{
    private PageModel page;
    /**
     * Each Support_List only wraps a User_Info, so reaching a supporter's data takes a second
     * getter call on each entry.
     */
    private List<Support_List> support_list;
    private List<Deal_item_listModel> deal_item_list;
    /**
     * Stored as given with no format check.
     */
    private String person;
    /**
     * A single object, unlike the two lists; null until setDeal_user_info runs.
     */
    private Deal_user_infoModel deal_user_info;
    public List<Deal_item_listModel> getDeal_item_list() {
        return deal_item_list;
    }

    public void setDeal_item_list(List<Deal_item_listModel> deal_item_list) {
        this.deal_item_list = deal_item_list;
    }

    

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public Deal_user_infoModel getDeal_user_info() {
        return deal_user_info;
    }

    public void setDeal_user_info(Deal_user_infoModel deal_user_info) {
        this.deal_user_info = deal_user_info;
    }


    public List<Support_List> getSupport_list() {
        return support_list;
    }

    public void setSupport_list(List<Support_List> support_list) {
        this.support_list = support_list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
