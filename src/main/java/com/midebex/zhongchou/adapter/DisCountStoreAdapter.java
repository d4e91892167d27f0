/*
 * RecyclerView adapter for the discount-store list. onCreateViewHolder inflates item_rc_dis_store
 * and looks up the row's four TextViews and ImageView once. onBindViewHolder fills them from the
 * ShopyhListBean at that position and loads the shop image through xUtils. The bean list is the
 * caller's list, so getItemCount follows it.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.DisCountStoreBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 优惠商家列表适配器
 */
public class DisCountStoreAdapter extends RecyclerView.Adapter<DisCountStoreAdapter.ViewHolder> {
    private List<DisCountStoreBean.ShopyhListBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * One entry per item in the list as it was at construction; items added later get no entry.
     */
    private List<Integer> mHeights;

    public DisCountStoreAdapter(Context context, List<DisCountStoreBean.ShopyhListBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;

        mHeights = new ArrayList<Integer>();

        for (int i = 0; i < mDatas.size(); i++) {
            // Math.random() is in [0, 1), so each value is between 100 and 399; for example 0.5
            // gives 100 + 150 = 250.
            mHeights.add((int) (100 + Math.random() * 300));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params, while RecyclerView
        // does the attaching itself.
        View view = mInflater.inflate(R.layout.item_rc_dis_store, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.tv_dis_store_title = (TextView) view.findViewById(R.id.tv_dis_store_title);
        viewHolder.tv_dis_store_subtitle = (TextView) view.findViewById(R.id.tv_dis_store_subtitle);
        viewHolder.tv_dis_store_price = (TextView) view.findViewById(R.id.tv_dis_store_price);
        viewHolder.tv_dis_store_address = (TextView) view.findViewById(R.id.tv_dis_store_address);
        viewHolder.iv_store_img = (ImageView) view.findViewById(R.id.iv_store_img);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        viewHolder.tv_dis_store_title.setText(mDatas.get(position).getShopname());
        // String concatenation turns any value into text, and a null value into "null".
        viewHolder.tv_dis_store_subtitle.setText(mDatas.get(position).getShoptype() + " ");
        viewHolder.tv_dis_store_price.setText(mDatas.get(position).getName() + "");
        viewHolder.tv_dis_store_address.setText(mDatas.get(position).getAddress() + "");
        // A fresh ImageOptions is built for each bind, with a loading drawable during the request
        // and an error drawable on failure.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER).setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror).build();
        // xUtils loads the image from the shop image value into the recycled ImageView.
        x.image().bind(viewHolder.iv_store_img, mDatas.get(position).getShopimg(), imageOptions);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        TextView tv_dis_store_title;
        TextView tv_dis_store_subtitle;
        TextView tv_dis_store_price;
        TextView tv_dis_store_address;
        ImageView iv_store_img;
    }
}
