package com.midebex.zhongchou.utils;

import android.util.SparseArray;
import android.view.View;

/** Caches a list row's child views in the row's tag, so each is looked up once. */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // The row's tag must be unset or this cache; any other tag fails the cast.
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            convertView.setTag(views);
        }
        View child = views.get(id);
        // An id not found caches null, so it is looked up again on the next call.
        if (child == null) {
            child = convertView.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
