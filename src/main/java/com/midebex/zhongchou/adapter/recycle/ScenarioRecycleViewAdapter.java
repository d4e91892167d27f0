/*
 * Displays script listings with title, author, category id, description, view and purchase counts,
 * price and a cover image. It also shows a marker, but only when the item's is_have value is "1".
 * BaseRecyclerAdapter calls onCreateDefaultViewHolder to inflate item_rc_scenario and
 * onBindDefaultViewHolder to copy one StorylistBean into the cached views. The cover goes through
 * the xUtils image loader.
 */
package com.midebex.zhongchou.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.frgbean.ScenarioBean;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ScenarioRecycleViewAdapter extends BaseRecyclerAdapter<ScenarioBean.DataBean.StorylistBean> {


    public ScenarioRecycleViewAdapter(Context context) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rc_scenario, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder hHolders, ScenarioBean.DataBean.StorylistBean item, int position) {
        if (hHolders instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) hHolders;
            // Joining each value to an empty string makes it text, so numeric fields such as the
            // category id and price show as numbers, and null fields show as the text null.
            holder.tv_title.setText(""+item.getName());
            holder.tv_author.setText(""+item.getAuthor());
            holder.tv_cate.setText(""+item.getCate_id());
            holder.tv_desc.setText(""+item.getStory_des());
            // Counts are wrapped in Chinese captions: a view count of 12 reads 12人浏览, and a pay
            // count of 3 reads 已有3人购买.
            holder.tv_sn_hadlooks.setText(item.getView_count()+"人浏览");
            holder.tv_sn_hadbuys.setText("已有"+item.getPay_count()+"人购买");
            holder.tv_sn_price.setText(""+item.getPrice());

            // Only the exact string "1" shows the iv_lift_head marker. Any other value hides it,
            // which also clears a marker left on a recycled row.
            if (item.getIs_have().equals("1")){
                holder.iv_lift_head.setVisibility(View.VISIBLE);
            }else {
                holder.iv_lift_head.setVisibility(View.GONE);
            }


            // Cover options: center crop to fill the view, ic_loading while loading and
            // ic_loaderror on failure.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setCrop(true)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.mipmap.ic_loading)
                    .setFailureDrawableId(R.mipmap.ic_loaderror)
                    .build();
            // The item's image URL is loaded into iv_sn_img with those options.
            x.image().bind(holder.iv_sn_img,item.getImg(),imageOptions);
        }

    }

    /**
     * One holder per inflated row, keeping the nine child views found when the row is created.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_author,tv_cate,tv_desc,tv_sn_hadlooks,tv_sn_hadbuys,tv_sn_price;
        ImageView iv_sn_img,iv_lift_head;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_author = (TextView) itemView.findViewById(R.id.tv_author);
            tv_cate = (TextView) itemView.findViewById(R.id.tv_cate);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_sn_hadlooks = (TextView) itemView.findViewById(R.id.tv_sn_hadlooks);
            tv_sn_hadbuys = (TextView) itemView.findViewById(R.id.tv_sn_hadbuys);
            tv_sn_price = (TextView) itemView.findViewById(R.id.tv_sn_price);
            iv_sn_img = (ImageView) itemView.findViewById(R.id.iv_sn_img);
            iv_lift_head = (ImageView) itemView.findViewById(R.id.iv_lift_head);
        }
    }
}
