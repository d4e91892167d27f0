/*
 * Builds the picture grid's cells in code and decides, from the size of the list and mSelectMax,
 * whether an add cell follows the pictures. setList keeps the caller's list object and does not
 * notify, so the caller must call a notify method after changing or replacing the list. Each cell
 * is a fixed 80dp square with a delete mark in its top-right corner. The add cell hides that mark.
 * A picture cell loads its compressed file when there is one and its original path otherwise.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the chosen pictures followed by an "add" cell while fewer than the maximum are chosen.
 * The add cell calls onAddPicClick(0, position), a picture's delete mark onAddPicClick(1, position),
 * and a tap on a picture the item click listener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private List<LocalMedia> mList = new ArrayList<LocalMedia>();
    /**
     * The default cap is 9 until setSelectMax is called. It decides only whether the add cell is
     * shown. It does not stop the list from holding more items.
     */
    private int mSelectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and a cap of 9 there are 4 cells, the last being the add cell. With 9
        // pictures there are 9 cells and no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position just past the last picture. When the list is full,
        // getItemCount never reaches that position, so no add cell appears.
        return position == mList.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // At a density of 2.0 the cell is 160px square with a 10px margin (size / 16) on every
        // side.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        int margin = size / 16;
        FrameLayout cell = new FrameLayout(mContext);
        RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(size, size);
        cellParams.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(cellParams);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        ImageView delete = new ImageView(mContext);
        delete.setImageResource(android.R.drawable.ic_delete);
        // The delete mark is a third of the cell's width and height, pinned to the top-right
        // corner over the picture.
        cell.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.RIGHT));
        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Holders are recycled between the two types, so the add cell sets its own icon and
            // scale type. CENTER shows the icon at its natural size.
            holder.mImage.setImageResource(android.R.drawable.ic_input_add);
            holder.mImage.setScaleType(ImageView.ScaleType.CENTER);
            // INVISIBLE rather than GONE keeps the cell's layout the same as a picture cell's.
            holder.mDelete.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            return;
        }
        LocalMedia media = mList.get(position);
        // An empty or null compress path falls back to the original path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        // This resets the scale type, because a recycled holder may last have shown the add cell
        // with CENTER.
        holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(path).into(holder.mImage);
        holder.mDelete.setVisibility(View.VISIBLE);
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not the bound one, so it stays right after
                // earlier pictures are removed. It is NO_POSITION while the holder is being taken
                // out, and then the click is ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mOnAddPicClickListener.onAddPicClick(1, index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item click listener is optional. A tap on a picture does nothing until
                // setOnItemClickListener is called.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImage;
        final ImageView mDelete;

        ViewHolder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            mImage = image;
            mDelete = delete;
        }
    }
}
