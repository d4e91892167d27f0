package com.midebex.zhongchou.fragment.order.juben;

/**
 * The list of all script (juben) orders, showing only the paid ones (order_type "2").
 */
public class PayJuBenOrderFragment extends AllJuBenOrderFragment {

    /**
     * This is sent as the order_type string; "2" selects the paid orders.
     */
    @Override
    protected String orderType() {
        return "2";
    }
}
