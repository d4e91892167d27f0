/*
 * Renders each partner enterprise entry as a row showing its name, brief text and logo.
 * BaseRecyclerAdapter drives it: onCreateDefaultViewHolder inflates item_official_partner, and
 * onBindDefaultViewHolder fills one row from a UserEnterpriseListBean. The constructor passes the
 * context up to the base class and also keeps its own copy for image loading.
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
import com.midebex.zhongchou.bean.actbean.PartenerBean;
import com.midebex.zhongchou.utils.SDImageUtil;

public class PartnerRecycleViewAdapter extends BaseRecyclerAdapter<PartenerBean.DataBean.UserEnterpriseListBean> {
    /**
     * Set once in the constructor so the bind step can hand a context to SDImageUtil.
     */
    Context mContext;


    public PartnerRecycleViewAdapter(Context context) {
        super(context, 2);
        mState=8;
        mContext=context;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_partner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder hHolder, PartenerBean.DataBean.UserEnterpriseListBean item, int position) {
        // The base class may produce holders of other types, and those rows are left untouched
        // here.
        if (hHolder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) hHolder;
            // Adding the value to an empty string turns it into text, so a null name or brief
            // shows as the literal word null.
            holder.tv_partner_name.setText(""+item.getName());
            holder.tv_partner_info.setText(""+item.getBrief());
            // SDImageUtil loads the logo URL into the cover view, using the context stored in the
            // constructor.
            SDImageUtil.bindimageFitCenter(mContext,item.getLogo_img(),holder.iv_partner_cover);
        }

    }

    /**
     * Caches the three child views of a row, so binding does not repeat findViewById.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_partner_name;
        TextView tv_partner_info;
        ImageView iv_partner_cover;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_partner_name = (TextView) itemView.findViewById(R.id.tv_partner_name);
            tv_partner_info = (TextView) itemView.findViewById(R.id.tv_partner_info);
            iv_partner_cover = (ImageView) itemView.findViewById(R.id.iv_partner_cover);
        }
    }
}
