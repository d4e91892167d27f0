// Stand-in for the ExpandTabView widget (com.example.view), which no registry serves: a bar of tabs, each dropping down its own filter view.
package com.example.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends LinearLayout {

    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> dropViews = new ArrayList<>();
    private PopupWindow popupWindow;
    private int openTab = -1;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per view; textArray gives the tab texts, or null to set them later with setTitle. */
    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
        removeAllViews();
        tabs.clear();
        dropViews.clear();
        for (int i = 0; i < viewArray.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setTextColor(Color.DKGRAY);
            if (textArray != null && i < textArray.size()) {
                tab.setText(textArray.get(i));
            }
            tab.setOnClickListener(v -> toggle(position));
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
            dropViews.add(viewArray.get(i));
        }
    }

    public void setTitle(String title, int position) {
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(title);
        }
    }

    /** Closes an open drop-down; true if there was one. */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    private void toggle(int position) {
        boolean wasOpen = openTab == position;
        onPressBack();
        if (wasOpen) {
            return;
        }
        View dropView = dropViews.get(position);
        if (dropView.getParent() instanceof ViewGroup) {
            ((ViewGroup) dropView.getParent()).removeView(dropView);
        }
        FrameLayout holder = new FrameLayout(getContext());
        holder.setBackgroundColor(Color.WHITE);
        holder.addView(dropView);
        popupWindow = new PopupWindow(holder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (openTab >= 0) {
                tabs.get(openTab).setSelected(false);
            }
            openTab = -1;
        });
        openTab = position;
        tabs.get(position).setSelected(true);
        popupWindow.showAsDropDown(this);
    }
}
