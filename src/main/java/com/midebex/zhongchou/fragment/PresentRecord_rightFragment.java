/*
 * Withdrawal records from the third-party channel. Paging and list handling are inherited; only
 * the act and the row adapter differ.
 */
package com.midebex.zhongchou.fragment;

import com.midebex.zhongchou.adapter.PresentRecord_rightAdapter;
import com.midebex.zhongchou.adapter.SDBaseAdapter;
import com.midebex.zhongchou.model.Refund_listModel;

/**
 * 
 * @描述:提现记录---右边 (第三方提现)
 * 
 */
public class PresentRecord_rightFragment extends PresentRecord_leftFragment {

    @Override
    protected String act() {
        return "tg_yeepay_withdraw";
    }

    /**
     * Gets the same list object the parent fills.
     */
    @Override
    protected SDBaseAdapter<Refund_listModel> newAdapter() {
        return new PresentRecord_rightAdapter(mListModel, getActivity());
    }
}
