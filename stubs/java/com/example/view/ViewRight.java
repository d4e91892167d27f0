// Stand-in for the ExpandTabView widget (com.example.view), which no registry serves: a one-level list of choices, each with a value.
package com.example.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class ViewRight extends LinearLayout {

    public interface OnSelectListener {
        /** id is the chosen item's value (setItemsVaule), showText its text (setItems). */
        void getValue(String id, String showText);
    }

    private String[] items = new String[0];
    private String[] itemsValue = new String[0];
    private String showText = "";
    private OnSelectListener onSelectListener;
    private final ListView list;

    public ViewRight(Context context) {
        super(context);
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    /** The values, in the same order as the items. */
    public void setItemsVaule(String[] itemsValue) {
        this.itemsValue = itemsValue;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /** Fills the list from the items set before; the first item starts chosen. */
    public void init() {
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            showText = items[position];
            if (onSelectListener != null) {
                onSelectListener.getValue(itemsValue[position], showText);
            }
        });
        if (items.length > 0) {
            showText = items[0];
            list.setItemChecked(0, true);
        }
    }

    /** The chosen item's text. */
    public String getShowText() {
        return showText;
    }
}
