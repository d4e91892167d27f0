/*
 * Adds one list of payment entries to the BaseModel envelope, null until set.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.RecordPayActPayment_listModel;
import java.util.List;

public class RecordPayActModel extends BaseModel
{
    private List<RecordPayActPayment_listModel> payment_list;

    public List<RecordPayActPayment_listModel> getPayment_list() {
        return payment_list;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setPayment_list(List<RecordPayActPayment_listModel> payment_list) {
        this.payment_list = payment_list;
    }
}
