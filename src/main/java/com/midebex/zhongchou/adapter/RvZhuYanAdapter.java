/*
 * Shows a project's lead actors in a RecyclerView, each row with a photo and a name. Tapping a
 * photo opens ActorDetailActivity. The constructor copies the actors and also builds titleList,
 * the actors' ids in the same order, so a row position is also an index into that id list. Each
 * bind attaches a click listener that passes the whole id list and the tapped position to the
 * detail screen.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ActorDetailActivity;
import com.midebex.zhongchou.bean.Bottom_Detail_Bean;
import com.midebex.zhongchou.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class RvZhuYanAdapter extends RecyclerView.Adapter<RvZhuYanAdapter.RecyclerViewHolder> {

	//定义存放数据的集合
	private List<Bottom_Detail_Bean.DealActorsInfoBean> datas = new ArrayList<>();
	/**
	 * Parallel to datas: titleList.get(i) is the id of datas.get(i), and it is built only once in
	 * the constructor.
	 */
	List<String> titleList = new ArrayList<>();
	Context _context;

	public RvZhuYanAdapter(List<Bottom_Detail_Bean.DealActorsInfoBean> datas, Context context) {
		//清空集合后放入所有数据
		this.datas.clear();
		this.datas.addAll(datas);
		_context = context;
		// Iterates the caller's list, which has just been copied and so has the same size and
		// order as datas.
		for (int i = 0; i < datas.size(); i++) {
			titleList.add(datas.get(i).getId());

		}
	}
    /**
     * 刷新数据
     */
    public void notifidata(){
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_actors, viewGroup, false);
	    RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

	@Override
	public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, final int position) {

		LogUtils.e("jun  :", "" + datas);
		// The listener is set again on every bind, replacing any earlier one, so a recycled row
		// always opens the position it now shows.
		recyclerViewHolder.id_actor_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The cast works only because titleList is created as an ArrayList; the whole id
				// list plus the clicked index let the detail screen open on that actor.
				bundle.putStringArrayList("actor_data", (ArrayList<String>) titleList);
				// If three actors are shown and the second photo is tapped, this is 1, and the
				// detail screen receives all three ids with index 1.
				bundle.putInt("curritem", position);
				Intent intent = new Intent();
				intent.setClass(_context, ActorDetailActivity.class);
				intent.putExtras(bundle);
				_context.startActivity(intent);
			}
		});

		// xUtils loads the actor's image string into the photo view asynchronously, and the name
		// is set right after.
		x.image().bind(recyclerViewHolder.id_actor_image, datas.get(position).getImages_strs());
		recyclerViewHolder.tv_actor.setText(datas.get(position).getActors_name());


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
