package com.midebex.zhongchou.fragment.storefragment;

/**
 * 饰品: the goods of category 3.
 */
public class SPStoreFragment extends AllStoreFragment {

    /**
     * Sent as cate_id; the tab fragments differ only in this value.
     */
    @Override
    protected String cateId() {
        return "3";
    }
}
