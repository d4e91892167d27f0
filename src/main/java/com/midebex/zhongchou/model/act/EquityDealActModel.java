/*
 * BaseModel response for one equity deal: a url, a deal info object, a leader info object, seven
 * more URL strings, an is_focus flag and an access code with its text. Each accessor passes its
 * value straight through, so no URL is built or checked here, and callers get exactly the string
 * that was set.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.EquityDealInfoActModel;
import com.midebex.zhongchou.model.EquityLeaderInfoActModel;

public class EquityDealActModel extends BaseModel{
	private String url;
    /**
     * Both nested models are kept by reference; the getters return the same objects, so changes a
     * caller makes show up on this instance too.
     */
    private EquityDealInfoActModel deal_info;
    private EquityLeaderInfoActModel leader_info;
    private String plans_url;
    private String history_url;
    private String teams_url;
    private String business_url;
    private String share_url;
    private String wx_share_url;
    /**
     * is_focus and access are ints that default to 0 until set, and any int is accepted.
     */
    private int is_focus;
    /**
     * The getter and setter use the same spelling as this field, and callers must use it as
     * written.
     */
    private String biref_url;
    /**
     * share_url, wx_share_url, is_focus, access and access_info also appear in DealDetailActModel
     * but are declared separately here rather than shared through a superclass.
     */
    private int access;
    private String access_info;
    public String getBiref_url() {
        return biref_url;
    }

    public void setBiref_url(String biref_url) {
        this.biref_url = biref_url;
    }

    public int getAccess() {
        return access;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    public String getAccess_info() {
        return access_info;
    }

    public void setAccess_info(String access_info) {
        this.access_info = access_info;
    }

    public String getWx_share_url() {
        return wx_share_url;
    }

    public void setWx_share_url(String wx_share_url) {
        this.wx_share_url = wx_share_url;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getBusiness_url() {
        return business_url;
    }

    public void setBusiness_url(String business_url) {
        this.business_url = business_url;
    }

    public String getTeams_url() {
        return teams_url;
    }

    public void setTeams_url(String teams_url) {
        this.teams_url = teams_url;
    }

    public String getHistory_url() {
        return history_url;
    }

    public void setHistory_url(String history_url) {
        this.history_url = history_url;
    }

    public String getPlans_url() {
        return plans_url;
    }

    public void setPlans_url(String plans_url) {
        this.plans_url = plans_url;
    }

    public EquityLeaderInfoActModel getLeader_info() {
        return leader_info;
    }

    public void setLeader_info(EquityLeaderInfoActModel leader_info) {
        this.leader_info = leader_info;
    }

    public EquityDealInfoActModel getDeal_info() {
        return deal_info;
    }

    public void setDeal_info(EquityDealInfoActModel deal_info) {
        this.deal_info = deal_info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
