/*
 * RecyclerView adapter for the data-card list. Each row shows the item's title and a check or
 * uncheck icon. The static clickpostion decides which single row is checked. Because the field is
 * static, every instance of this adapter reads the same value.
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
import com.midebex.zhongchou.bean.actbean.DreamRedPeopleDetailBean;

import java.util.List;

/**
 * 资料卡列表适配器，选中项由 clickpostion 标记
 */
public class DreamRedDataCardAdapter extends RecyclerView.Adapter<DreamRedDataCardAdapter.ViewHolder> {
    private List<DreamRedPeopleDetailBean.UserInfomationListBean> mDatas;
    private LayoutInflater mInflater;
    Context mContext;
    /**
     * As long as this value matches no row index, every row shows the unchecked icon.
     */
    public static int clickpostion= 1000000000;
    public DreamRedDataCardAdapter(Context context, List<DreamRedPeopleDetailBean.UserInfomationListBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dream_datacard, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_datacard_name = (TextView) view.findViewById(R.id.tv_datacard_name);
        viewHolder.iv_state = (ImageView) view.findViewById(R.id.iv_state);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // The title gets a trailing space, and a null title shows as "null ".
        viewHolder.tv_datacard_name.setText(mDatas.get(position).getTitle() + " ");
        // Example: with clickpostion at 2, row 2 shows ic_notice_check and all other rows show
        // ic_notice_uncheck. Both branches set a background, so a recycled row never keeps its old
        // icon. A new clickpostion value reaches rows that are already drawn only after the
        // adapter is notified.
        if(clickpostion==position){
            viewHolder.iv_state.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_notice_check));
        }else {
            viewHolder.iv_state.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_notice_uncheck));

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_datacard_name;
        ImageView iv_state;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
