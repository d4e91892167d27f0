package com.midebex.zhongchou.adapter;

import android.content.Context;

/**
 * The picture grid of the project-need and works forms; it behaves as GridImageAdapter.
 */
public class ProjectNeedGridImageAdapter extends GridImageAdapter {

    /**
     * Adds nothing. The add cell, delete mark and picture limit all come from GridImageAdapter.
     */
    public ProjectNeedGridImageAdapter(Context context, onAddPicClickListener listener) {
        super(context, listener);
    }
}
