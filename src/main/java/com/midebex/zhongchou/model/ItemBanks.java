/*
 * Describes one bank entry (id, icon, bank_name, bankcard and real_name as Strings) plus a select
 * flag. It is Serializable, so it can pass through Java serialization.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class ItemBanks implements Serializable
{
    private String id;
    /**
     * Starts false and changes only through setSelect. The accessor uses the is-prefix for
     * JavaBeans boolean properties, so the property name is select.
     */
    private boolean select;
    private String icon;
    private String bank_name;
    private String bankcard;
    private String real_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
