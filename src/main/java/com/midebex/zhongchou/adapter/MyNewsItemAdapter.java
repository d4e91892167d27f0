/*
 * Maps adapter positions to articles, with or without a leading header cell. With a header,
 * position 0 has type 0 and holds the header view itself, and the count grows by one. Every later
 * position reads the article one index lower. Article rows are built in code as an image, a title
 * and a time in that child order, and NewsHolder finds its views by that order. mDatas is the list
 * passed in, read on every call, so changes to it show once a notify method runs.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.bean.actbean.NewsBean;

import java.util.List;

import org.xutils.x;

/**
 * News articles in a grid, each its picture, title and time; the header view set with
 * setHeaderView (the lead article) takes the first row across all columns, so article i is at
 * position i + 1 while a header is set.
 */
public class MyNewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    private final List<NewsBean.ArticleListBean> mDatas;
    private View mHeaderView;

    public MyNewsItemAdapter(List<NewsBean.ArticleListBean> datas) {
        mDatas = datas;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Setting or clearing the header changes the count and shifts every article's position, so
        // the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mHeaderView != null ? mDatas.size() + 1 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The full-span flag takes effect under a StaggeredGridLayoutManager and makes the
            // header cover every column of the first row.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            mHeaderView.setLayoutParams(params);
            // RecyclerView.ViewHolder is abstract, so the header gets an empty anonymous subclass.
            // It has nothing to bind.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        Context context = parent.getContext();
        // 5dp of padding. The picture is 24 times that, 120dp high. At a density of 2.0 that is
        // 10px of padding and a 240px picture.
        int padding = (int) (5 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 24));
        // These two TextViews are children 1 and 2, title then time, which NewsHolder reads by
        // index.
        item.addView(new TextView(context));
        item.addView(new TextView(context));
        return new NewsHolder(item, image);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder is not a NewsHolder, and its view needs no binding.
        if (!(holder instanceof NewsHolder)) {
            return;
        }
        NewsHolder newsHolder = (NewsHolder) holder;
        // With a header, position 3 shows article 2. Without one, position 3 shows article 3.
        NewsBean.ArticleListBean data = mDatas.get(mHeaderView != null ? position - 1 : position);
        newsHolder.mTvTitle.setText(data.getTitle());
        newsHolder.mTvTime.setText(data.getUpdate_time());
        // xUtils loads the icon URL into the picture view.
        x.image().bind(newsHolder.mIvImage, data.getIcon());
    }

    static class NewsHolder extends RecyclerView.ViewHolder {

        final ImageView mIvImage;
        final TextView mTvTitle;
        final TextView mTvTime;

        NewsHolder(LinearLayout itemView, ImageView image) {
            super(itemView);
            mIvImage = image;
            mTvTitle = (TextView) itemView.getChildAt(1);
            mTvTime = (TextView) itemView.getChildAt(2);
        }
    }
}
