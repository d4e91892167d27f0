/*
 * Lists the supporters of an item. Each row shows an avatar, a name, the amount invested and the
 * amount returned. The constructor copies the supporters into the adapter's own list, and
 * notifidata redraws all rows from that copy. Each bind logs the list, then fills the row from the
 * item at its position.
 */
package com.midebex.zhongchou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.SusBounsBean;
import com.midebex.zhongchou.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class RvSusSopporterListAdapter extends RecyclerView.Adapter<RvSusSopporterListAdapter.RecyclerViewHolder> {
    private List<SusBounsBean.SupportListBean> datas = new ArrayList<>();
    /**
     * Copies the supporters, so later edits to the caller's list do not appear; a null list throws
     * from addAll.
     */
    public RvSusSopporterListAdapter(List<SusBounsBean.SupportListBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void notifidata() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycle_supporters, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        LogUtils.e("jun  :",""+datas);
        // user_avatar is used directly as the image address.
        x.image().bind(recyclerViewHolder.id_actor_image, datas.get(i).getUser_avatar());
        recyclerViewHolder.tv_actor.setText(datas.get(i).getUser_name());
        // The amounts are shown after a fixed label and ¥ sign, so a total_price of 100 reads
        // "投资金额：¥ 100" and smoney works the same way under 回报金额.
        recyclerViewHolder.tv_sus_sup_pay.setText("投资金额：¥ "+datas.get(i).getTotal_price());
        recyclerViewHolder.tv_sus_sup_get.setText("回报金额：¥ "+datas.get(i).getSmoney());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the four row views so lookups happen only when a row is inflated.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_actor;
        ImageView id_actor_image;
        TextView tv_sus_sup_pay;
        TextView tv_sus_sup_get;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_actor = (TextView) itemView.findViewById(R.id.tv_actor);
            id_actor_image = (ImageView) itemView.findViewById(R.id.id_actor_image);
            tv_sus_sup_pay = (TextView) itemView.findViewById(R.id.tv_sus_sup_pay);
            tv_sus_sup_get = (TextView) itemView.findViewById(R.id.tv_sus_sup_get);

        }
    }

}
