/*
 * Fills one list row per article with the item's category title and update time, reusing recycled
 * row views.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.ArticleListActArtilce_itemModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class ArticleListAdapter extends SDBaseAdapter<ArticleListActArtilce_itemModel>
{

	public ArticleListAdapter(List<ArticleListActArtilce_itemModel> listModel, Activity activity) {
		super(listModel, activity);
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			ArticleListActArtilce_itemModel model) {
		if (convertView==null) {
			// A new row is inflated only when the list offers no recycled view.
			convertView=mInflater.inflate(R.layout.item_article_list, null);
		}
		
		TextView tvCateTitle=ViewHolder.get(convertView, R.id.item_article_list_tv_cate_title);
		TextView tvUpdateTime=ViewHolder.get(convertView, R.id.item_article_list_tv_update_time);
		
		// With a null model nothing is bound, so a recycled row keeps the texts of the article it
		// showed before.
		if (model!=null) {
			SDViewBinder.setViewText(tvCateTitle, model.getCate_title());
			SDViewBinder.setViewText(tvUpdateTime, model.getUpdate_time());
		}
		
		return convertView;
	}

}
