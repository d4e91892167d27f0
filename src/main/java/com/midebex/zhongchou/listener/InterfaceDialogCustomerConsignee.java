package com.midebex.zhongchou.listener;

/**
 * Told the province or city picked in the consignee dialogs, with its index in the dialog's list.
 */
public interface InterfaceDialogCustomerConsignee {

    /**
     * The name and listPosition refer to the same entry of the dialog's list.
     */
    void privince(String privinceName, int listPosition);

    void city(String cityName, int listPosition);
}
