package com.midebex.zhongchou.fragment.storefragment;

/**
 * 玩具: the goods of category 2.
 */
public class WJStoreFragment extends AllStoreFragment {

    /**
     * Sent as cate_id; the tab fragments differ only in this value.
     */
    @Override
    protected String cateId() {
        return "2";
    }
}
