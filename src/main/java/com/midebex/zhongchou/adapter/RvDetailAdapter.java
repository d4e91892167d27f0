/*
 * Shows an actor's roles as a RecyclerView list, each row with an image loaded from a URL and the
 * role name. The constructor copies the given list into the adapter's own list, and rows are read
 * from that copy. onCreateViewHolder inflates the shared actor item layout, and onBindViewHolder
 * fills one row by position.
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
import com.midebex.zhongchou.bean.actbean.ActorDetailBean;
import com.midebex.zhongchou.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class RvDetailAdapter extends RecyclerView.Adapter<RvDetailAdapter.RecyclerViewHolder> {

	//定义存放数据的集合
	private List<ActorDetailBean.RepresentInfoBean> datas = new ArrayList<>();
	Context _context;

	public RvDetailAdapter(List<ActorDetailBean.RepresentInfoBean> datas, Context context) {
		//清空集合后放入所有数据
		this.datas.clear();
		// The adapter keeps its own copy, so later changes to the caller's list are not seen.
		this.datas.addAll(datas);
		_context = context;
	}
    /**
     * 刷新数据
     */
    public void notifidata(){
        // Only redraws from the copy taken in the constructor; it does not pick up new data.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_actors, viewGroup, false);
	    RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

	@Override
	public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {

		LogUtils.e("jun  :", "" + datas);
				// xUtils loads the image from the role's image URL into the row's ImageView
				// asynchronously.
				x.image().bind(recyclerViewHolder.id_actor_image, datas.get(position).getRepresent_img());
		recyclerViewHolder.tv_actor.setText(datas.get(position).getRepresent());


	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	/*itemview*/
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
