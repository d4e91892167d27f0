// Stand-in for the ExpandTabView widget (com.example.view), which no registry serves: a two-level choice, groups on the left and the chosen group's items on the right.
package com.example.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewMiddle extends LinearLayout {

    public interface OnSelectListener {
        /** showText is the chosen item's text; position its group; itemPosition its index in that group. */
        void getValue(String showText, int position, int itemPosition);
    }

    private ArrayList<String> groups = new ArrayList<>();
    private SparseArray<LinkedList<String>> children = new SparseArray<>();
    private OnSelectListener onSelectListener;
    private final ListView groupList;
    private final ListView childList;
    private final List<String> shownChildren = new ArrayList<>();
    private int groupPosition;

    public ViewMiddle(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        groupList = new ListView(context);
        childList = new ListView(context);
        groupList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        childList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        addView(groupList, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(childList, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setGroups(ArrayList<String> groups) {
        this.groups = groups;
    }

    /** children.get(i) holds the items of group i; a group without an entry has none. */
    public void setChildren(SparseArray<LinkedList<String>> children) {
        this.children = children;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /** Fills both lists from the groups and children set before; the first group starts chosen. */
    public void init() {
        groupList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, groups));
        groupList.setOnItemClickListener((parent, view, position, id) -> {
            showGroup(position);
            // A group without items is itself the choice.
            if (shownChildren.isEmpty() && onSelectListener != null) {
                onSelectListener.getValue(groups.get(position), position, 0);
            }
        });
        childList.setOnItemClickListener((parent, view, position, id) -> {
            if (onSelectListener != null) {
                onSelectListener.getValue(shownChildren.get(position), groupPosition, position);
            }
        });
        if (!groups.isEmpty()) {
            showGroup(0);
        }
    }

    /** Marks a group and one of its items as chosen, without telling the listener. */
    public void setPostionNotify(int position, int itemPosition) {
        if (position >= 0 && position < groups.size()) {
            showGroup(position);
            if (itemPosition >= 0 && itemPosition < shownChildren.size()) {
                childList.setItemChecked(itemPosition, true);
            }
        }
    }

    private void showGroup(int position) {
        groupPosition = position;
        groupList.setItemChecked(position, true);
        shownChildren.clear();
        LinkedList<String> items = children.get(position);
        if (items != null) {
            shownChildren.addAll(items);
        }
        childList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, shownChildren));
    }
}
