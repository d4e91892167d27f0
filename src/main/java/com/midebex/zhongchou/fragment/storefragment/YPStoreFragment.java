package com.midebex.zhongchou.fragment.storefragment;

/**
 * 用品: the goods of category 4.
 */
public class YPStoreFragment extends AllStoreFragment {

    /**
     * Sent as cate_id; the tab fragments differ only in this value.
     */
    @Override
    protected String cateId() {
        return "4";
    }
}
