/*
 * BaseModel response for a deal listing: lists of Cate_ListModel, Child_Cate_ListModel and
 * State_ListModel, the Deal_listModel list, a count and page data. Every field starts as null.
 * current_page and deal_count are Strings, so a reader must parse them before comparing or adding.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.Child_Cate_ListModel;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.State_ListModel;

import java.io.Serializable;
import java.util.List;

public class DealsActModel extends BaseModel implements Serializable{
    
    /**
     * Fixed at 1L, so Java serialization still reads streams written before compatible field
     * changes. Changing this value makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    private List<Cate_ListModel> cate_list = null;
    private List<Child_Cate_ListModel> child_cate_list = null;
    private List<State_ListModel> state_list = null;
    /**
     * Set independently of page; this class does not derive either value from the other.
     */
    private String current_page = null;
    private List<Deal_listModel> deal_list = null;
    private String deal_count = null;
    private PageModel page = null;
    
    public List<Cate_ListModel> getCate_list() {
        return cate_list;
    }
    public void setCate_list(List<Cate_ListModel> cate_list) {
        this.cate_list = cate_list;
    }
    public List<Child_Cate_ListModel> getChild_cate_list() {
        return child_cate_list;
    }
    public void setChild_cate_list(List<Child_Cate_ListModel> child_cate_list) {
        this.child_cate_list = child_cate_list;
    }
    public List<State_ListModel> getState_list() {
        return state_list;
    }
    public void setState_list(List<State_ListModel> state_list) {
        this.state_list = state_list;
    }
    public String getCurrent_page() {
        return current_page;
    }
    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }
    public List<Deal_listModel> getDeal_list() {
        return deal_list;
    }
    public void setDeal_list(List<Deal_listModel> deal_list) {
        this.deal_list = deal_list;
    }
    public String getDeal_count() {
        return deal_count;
    }
    public void setDeal_count(String deal_count) {
        this.deal_count = deal_count;
    }
    public PageModel getPage() {
        return page;
    }
    public void setPage(PageModel page) {
        this.page = page;
    }
    
    
}
