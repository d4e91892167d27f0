/*
 * Shows goods cards in a RecyclerView, backed directly by the caller's list of
 * GoodsBean.GoodsListBean. onCreateViewHolder inflates item_rc_goods and caches the title, buyer
 * count, price, container and image views in a ViewHolder. onBindViewHolder sets the image height
 * by the parity of the position, fills the texts and loads the image through xUtils. This adapter
 * attaches no click handling.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AllStoreAdapter extends RecyclerView.Adapter<AllStoreAdapter.ViewHolder>
{
    private LayoutInflater mInflater;
    private List<GoodsBean.GoodsListBean> mDatas;
    private List<Integer> mHeights;

    /**
     * The list passed in is kept by reference, so item count and content follow any later change
     * the caller makes to it.
     */
    public AllStoreAdapter(Context context, List<GoodsBean.GoodsListBean> datats)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mHeights = new ArrayList<Integer>();
        for (int i = 0; i < mDatas.size(); i++)
        {
            mHeights.add((int) (100 + Math.random() * 300));
        }
    }
    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView mImg;
        TextView tv_goodstitle,tv_buys,tv_prices;
		LinearLayout rr_item;
        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_rc_goods, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_goodstitle = (TextView) view
                .findViewById(R.id.tv_goodstitle);
        viewHolder.tv_buys = (TextView) view
                .findViewById(R.id.tv_buys);
        viewHolder.tv_prices = (TextView) view
                .findViewById(R.id.tv_prices);
        viewHolder.rr_item = (LinearLayout) view
                .findViewById(R.id.rr_item);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.id_index_gallery_item_image);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i)
    {

        // The existing LayoutParams object is changed in place. Even positions get an image height
        // of 250 pixels and odd ones 500, so position 0 gets 250 and position 3 gets 500.
        ViewGroup.LayoutParams lp = viewHolder.mImg.getLayoutParams();
        if (i%2 == 0){
            lp.height = 250;
        }else{
            lp.height = 500;
        }
        viewHolder.tv_goodstitle.setText(mDatas.get(i).getName());
        // The buyer count is followed by 人已付款 and the price is preceded by ¥.
        viewHolder.tv_buys.setText(mDatas.get(i).getBuy_number()+"人已付款");
        viewHolder.tv_prices.setText("¥"+mDatas.get(i).getPrice());

        // Unlike the order adapters, this one scales with CENTER, so the image is not stretched to
        // fit the view.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror)
                .build();
        x.image().bind(viewHolder.mImg, mDatas.get(i).getImg(), imageOptions);


    }
}
