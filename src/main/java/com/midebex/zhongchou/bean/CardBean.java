package com.midebex.zhongchou.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/** One choice of an options picker: the id sent to the server and the text the wheel shows. */
public class CardBean implements IPickerViewData {
    /**
     * The wheel shows only the name, so two choices with the same name differ only by id.
     */
    private int id;
    private String name;

    public CardBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
