/*
 * Adds a flag, an amount, a text field and a list of payment entries to the BaseModel envelope.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Mortgate_payActPayment_listModel;
import java.util.List;

public class Mortgate_payActModel extends BaseModel
{
    /**
     * An int, so it reads 0 when never set, not null.
     */
    private int is_view_tg;
    /**
     * A binary double, so a value like 0.1 is held only approximately.
     */
    private double money;
    private String enquier_num;
    private List<Mortgate_payActPayment_listModel> payment_list;

    public int getIs_view_tg() {
        return is_view_tg;
    }

    public void setIs_view_tg(int is_view_tg) {
        this.is_view_tg = is_view_tg;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getEnquier_num() {
        return enquier_num;
    }

    public void setEnquier_num(String enquier_num) {
        this.enquier_num = enquier_num;
    }

    public List<Mortgate_payActPayment_listModel> getPayment_list() {
        return payment_list;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setPayment_list(List<Mortgate_payActPayment_listModel> payment_list) {
        this.payment_list = payment_list;
    }
}
