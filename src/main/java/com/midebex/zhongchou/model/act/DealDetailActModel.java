/*
 * BaseModel response for one deal: a single Deal_listModel plus two share URLs, an is_focus flag
 * and an access code with its text.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Deal_listModel;

public class DealDetailActModel extends BaseModel
{
	/**
	 * Holds one Deal_listModel, not a list, despite the field name.
	 */
	private Deal_listModel deal_list;
        private String wx_share_url;
        private int is_focus;
        /**
         * access is an int and access_info a String; the class does not link them, so each must be
         * set on its own.
         */
        private int access;
        private String access_info;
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

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
        /**
         * Declared after its accessors; Java lets methods use a field declared later in the class,
         * so this order has no effect.
         */
        private String share_url;
        public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
	
	public Deal_listModel getDeal_list() {
		return deal_list;
	}

	public void setDeal_list(Deal_listModel deal_list) {
		this.deal_list = deal_list;
	}
}
