/*
 * Builds a fixed user menu. The list holds one drawable resource id per entry, and each row's
 * label is chosen by its position rather than taken from the data. The icon list therefore has to
 * be in the same order as the labels.
 */
package com.midebex.zhongchou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;

import java.util.ArrayList;
import java.util.List;

public class RvUserFragAdapter extends RecyclerView.Adapter<RvUserFragAdapter.RecyclerViewHolder> {
    private List<Integer> datas = new ArrayList<>();
    /**
     * Copies the icon ids, so the number of rows equals the number of ids passed in.
     */
    public RvUserFragAdapter(List<Integer> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_user, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        // Each list entry is a drawable resource id, set directly as the row's icon.
        recyclerViewHolder.id_actor_image.setImageResource(datas.get(i));
        // Labels exist only for positions 0 to 7; for any other position the text view keeps
        // whatever text it already had.
        switch (i){
            case 0:
                recyclerViewHolder.tv_actor.setText("我的消息");
            break;
            case 1:
                recyclerViewHolder.tv_actor.setText("实名认证");
                break;
            case 2:
                recyclerViewHolder.tv_actor.setText("我的地址");
                break;
            case 3:
                recyclerViewHolder.tv_actor.setText("我的发布");
                break;
            case 4:
                recyclerViewHolder.tv_actor.setText("我的报名");
                break;
            case 5:
                recyclerViewHolder.tv_actor.setText("资金&合作");
                break;
            case 6:
                recyclerViewHolder.tv_actor.setText("添加资料卡");
                break;
            case 7:
                recyclerViewHolder.tv_actor.setText("设置");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the label and icon views for each inflated row.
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
