/*
 * Supplies rows for a RecyclerView list of capital items. Each row inflates item_zijin, shows the
 * item's name, loads its image through SDImageUtil, and wires an edit button and a delete button.
 * Both buttons forward the adapter position captured at bind time to the onItemChangeListener
 * given to setOnItemChangeClickListener. The click handlers call that listener directly, so it
 * must be set before any row button can be tapped. Row creation and binding are done by overriding
 * the base adapter's default-holder hooks.
 */
package com.midebex.zhongchou.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.frgbean.ZiJinBean;
import com.midebex.zhongchou.utils.SDImageUtil;

public class ZiJinNeedRecycleViewAdapter extends BaseRecyclerAdapter<ZiJinBean.DataBean.CapitalListBean> {
    private onItemChangeListener mOnItemChangeListener;

    public ZiJinNeedRecycleViewAdapter(Context ctx) {
        super(ctx, 2);
        mState = 8;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int type) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies the row's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zijin, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ZiJinBean.DataBean.CapitalListBean info, final int position) {
        // Only holders of the nested ViewHolder type are filled, and any other holder passed in is
        // left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_item_fundtitle.setText(info.getName());
            SDImageUtil.bindimage_xutils(info.getImg(), viewHolder.iv_item_fund_img);

            // Both click listeners are replaced on every bind, so a recycled row reports the
            // position of the item it now shows, not the one it showed before.
            viewHolder.tv_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemChangeListener.onDeleteClick(position);
                }
            });
            viewHolder.tv_item_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemChangeListener.onEditClick(position);
                }
            });
        }
    }

    /**
     * Looks up the four row views once per inflated row, so that binding does not search the view
     * tree again.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_fundtitle;
        Button tv_item_edit;
        Button tv_item_delete;
        ImageView iv_item_fund_img;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_fundtitle = ((TextView) itemView.findViewById(R.id.tv_item_fundtitle));
            tv_item_edit = ((Button) itemView.findViewById(R.id.tv_item_edit));
            tv_item_delete = ((Button) itemView.findViewById(R.id.tv_item_delete));
            iv_item_fund_img = ((ImageView) itemView.findViewById(R.id.iv_item_fund_img));
        }
    }

    public void setOnItemChangeClickListener(onItemChangeListener mOnItemChangeListener) {
        this.mOnItemChangeListener = mOnItemChangeListener;
    }

    /**
     * Receives clicks from the two row buttons, and each method gets the position bound to that
     * row.
     */
    public interface onItemChangeListener {
        void onEditClick(int position);

        void onDeleteClick(int position);
    }
}
