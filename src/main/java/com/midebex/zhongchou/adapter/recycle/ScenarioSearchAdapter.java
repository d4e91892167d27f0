/*
 * Renders script search results with the same item_rc_scenario layout the script list uses: title,
 * author, category id, description, view and purchase counts, price and a cover image.
 * BaseRecyclerAdapter drives it, calling onCreateDefaultViewHolder to inflate rows and
 * onBindDefaultViewHolder to fill one StorylistBean from JuBenSearchBean. Unlike the list adapter,
 * it reads no is_have value and never touches iv_lift_head.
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
import com.midebex.zhongchou.bean.JuBenSearchBean;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ScenarioSearchAdapter extends BaseRecyclerAdapter<JuBenSearchBean.DataBean.StorylistBean> {


    public ScenarioSearchAdapter(Context context) {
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
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder hHolders, JuBenSearchBean.DataBean.StorylistBean item, int position) {
        if (hHolders instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) hHolders;
            // Each value is added to an empty string, so non-text fields such as the category id
            // and price become their string form, and a null becomes the text null.
            holder.tv_title.setText(""+item.getName());
            holder.tv_author.setText(""+item.getAuthor());
            holder.tv_cate.setText(""+item.getCate_id());
            holder.tv_desc.setText(""+item.getStory_des());
            // Counts get Chinese captions, so 8 views shows as 8人浏览 and 2 buyers as 已有2人购买.
            holder.tv_sn_hadlooks.setText(item.getView_count()+"人浏览");
            holder.tv_sn_hadbuys.setText("已有"+item.getPay_count()+"人购买");
            holder.tv_sn_price.setText(""+item.getPrice());

            // A new set of options is built on each bind. It crops the cover to fill the view and
            // shows ic_loading while fetching and ic_loaderror if the load fails.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setCrop(true)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.mipmap.ic_loading)
                    .setFailureDrawableId(R.mipmap.ic_loaderror)
                    .build();

            // The image URL from the item is loaded into iv_sn_img with those options.
            x.image().bind(holder.iv_sn_img,item.getImg(),imageOptions);
        }

    }

    /**
     * Keeps references to the eight row views, found once when the row is created.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_author,tv_cate,tv_desc,tv_sn_hadlooks,tv_sn_hadbuys,tv_sn_price;
        ImageView iv_sn_img;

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
        }
    }
}
