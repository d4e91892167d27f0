/*
 * Shows a list of actors, each row with a photo and a name. The constructor copies the given items
 * into the adapter's own list, and notifidata redraws the rows from that copy. Each bind logs the
 * whole list, then fills the row from the item at its position.
 */
package com.midebex.zhongchou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.Sus_Detail_Bean;
import com.midebex.zhongchou.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class RvSusActAdapter extends RecyclerView.Adapter<RvSusActAdapter.RecyclerViewHolder> {
    private List<Sus_Detail_Bean.DealActorsInfoBean> datas = new ArrayList<>();
    /**
     * Copies the items, so later changes to the caller's list are not seen here; a null list
     * throws from addAll.
     */
    public RvSusActAdapter(List<Sus_Detail_Bean.DealActorsInfoBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void notifidata() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycle_actors, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        // The whole list is written to the log on every row bind.
        LogUtils.e("jun  :",""+datas);
        // images_strs is used directly as the image address for xUtils.
        x.image().bind(recyclerViewHolder.id_actor_image, datas.get(i).getImages_strs());
        recyclerViewHolder.tv_actor.setText(datas.get(i).getActors_name());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the name and photo views once per inflated row.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_actor;
        ImageView id_actor_image;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_actor = (TextView) itemView.findViewById(R.id.tv_actor);
            id_actor_image = (ImageView) itemView.findViewById(R.id.id_actor_image);
        }
    }

}
