package com.midebex.zhongchou.fragment.order.juben;

/**
 * The list of all script (juben) orders, showing only the unpaid ones (order_type "1").
 */
public class NotPayJuBenOrderFragment extends AllJuBenOrderFragment {

    /**
     * This is sent as the order_type string; "1" selects the unpaid orders.
     */
    @Override
    protected String orderType() {
        return "1";
    }
}
