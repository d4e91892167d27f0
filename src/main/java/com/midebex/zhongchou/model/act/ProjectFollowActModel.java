/*
 * Groups a deal's info, a leader's info, paging data and a list of enquiry entries with the
 * BaseModel envelope, so one reply fills them together. All four fields are null until set.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.DealInfoModel;
import com.midebex.zhongchou.model.LeaderInfoModel;
import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.ProjectFollowActEnquiry_info_listModel;
import java.util.List;

public class ProjectFollowActModel extends BaseModel
{
    private DealInfoModel deal_info;
    private LeaderInfoModel leader_info;
    private PageModel page;
    private List<ProjectFollowActEnquiry_info_listModel> enquiry_info_list;

    public DealInfoModel getDeal_info() {
        return deal_info;
    }

    public void setDeal_info(DealInfoModel deal_info) {
        this.deal_info = deal_info;
    }

    public LeaderInfoModel getLeader_info() {
        return leader_info;
    }

    public void setLeader_info(LeaderInfoModel leader_info) {
        this.leader_info = leader_info;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ProjectFollowActEnquiry_info_listModel> getEnquiry_info_list() {
        return enquiry_info_list;
    }

    /**
     * Keeps the caller's list, not a copy, so changes to that list after setting show through
     * getEnquiry_info_list.
     */
    public void setEnquiry_info_list(List<ProjectFollowActEnquiry_info_listModel> enquiry_info_list) {
        this.enquiry_info_list = enquiry_info_list;
    }
}
