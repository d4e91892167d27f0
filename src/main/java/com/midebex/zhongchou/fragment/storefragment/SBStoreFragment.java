package com.midebex.zhongchou.fragment.storefragment;

/**
 * 手办: the goods of category 1.
 */
public class SBStoreFragment extends AllStoreFragment {

    /**
     * Sent as cate_id; the tab fragments differ only in this value.
     */
    @Override
    protected String cateId() {
        return "1";
    }
}
