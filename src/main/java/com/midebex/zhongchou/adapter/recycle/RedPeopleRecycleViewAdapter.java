/*
 * Lists people entries with a name, a like count, up to three tag buttons and a photo.
 * BaseRecyclerAdapter inflates item_rc_redpeoples through onCreateDefaultViewHolder and fills each
 * row in onBindDefaultViewHolder from one InfomationListBean. Holders are reused, so every bind
 * sets the visibility of all three tag buttons for lists of zero to three tags. That way a row
 * does not keep tags left over from the item it showed before.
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
import com.midebex.zhongchou.bean.RedPeopleBean;
import com.midebex.zhongchou.utils.SDImageUtil;

public class RedPeopleRecycleViewAdapter extends BaseRecyclerAdapter<RedPeopleBean.InfomationListBean> {


    public RedPeopleRecycleViewAdapter(Context context) {
        super(context, 2);
        mState=8;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rc_redpeoples, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder hholder, RedPeopleBean.InfomationListBean item, int position) {
        if (hholder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) hholder;
            holder.tv_name.setText(item.getName());
            holder.tv_loves.setText(item.getLike_number());


            // An empty or null tag list hides all three buttons.
            if (item.getTaglist()!=null&&item.getTaglist().size()>0){
                // The tag count picks how many buttons show. For example, two tags put the first
                // two names on bt_tag1 and bt_tag2 and hide bt_tag3.
                int s = item.getTaglist().size();
                switch (s){
                    // Each case sets the text and makes the used buttons visible. It also hides
                    // the unused buttons explicitly, because a recycled row may still be showing
                    // them.
                    case 1:
                        holder.bt_tag1.setText(item.getTaglist().get(0).getName());
                        holder.bt_tag2.setVisibility(View.GONE);
                        holder.bt_tag3.setVisibility(View.GONE);
                        holder.bt_tag1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.bt_tag1.setText(item.getTaglist().get(0).getName());
                        holder.bt_tag2.setText(item.getTaglist().get(1).getName());
                        holder.bt_tag1.setVisibility(View.VISIBLE);
                        holder.bt_tag2.setVisibility(View.VISIBLE);
                        holder.bt_tag3.setVisibility(View.GONE);
                        break;
                    // With three tags, all three buttons get a name in list order and all are made
                    // visible.
                    case 3:
                        holder.bt_tag1.setText(item.getTaglist().get(0).getName());
                        holder.bt_tag2.setText(item.getTaglist().get(1).getName());
                        holder.bt_tag3.setText(item.getTaglist().get(2).getName());
                        holder.bt_tag1.setVisibility(View.VISIBLE);
                        holder.bt_tag2.setVisibility(View.VISIBLE);
                        holder.bt_tag3.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                holder.bt_tag1.setVisibility(View.GONE);
                holder.bt_tag2.setVisibility(View.GONE);
                holder.bt_tag3.setVisibility(View.GONE);
            }

            // This class declares no mContext, so this is the field inherited from
            // BaseRecyclerAdapter. SDImageUtil loads the item's image URL into mImg.
            SDImageUtil.bindimage(mContext,item.getImg(),holder.mImg);
        }

    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_loves;
        Button bt_shiming;
        Button bt_tag1;
        Button bt_tag2;
        Button bt_tag3;
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_loves = (TextView) itemView.findViewById(R.id.tv_loves);
            bt_shiming = (Button) itemView.findViewById(R.id.bt_shiming);
            bt_tag1 = (Button) itemView.findViewById(R.id.bt_tag1);
            bt_tag2 = (Button) itemView.findViewById(R.id.bt_tag2);
            bt_tag3 = (Button) itemView.findViewById(R.id.bt_tag3);
            // In the layout the photo view's id is id_index_gallery_item_image.
            mImg = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
        }
    }
}
