/*
 * Fills each row of a follow-investment list from a ProjectFollowActEnquiry_info_listModel. It
 * binds the avatar, user name, creation time, reason and amount, then shows two optional icons.
 * The level icon appears only when its URL is non-empty. The type icon is picked by is_investor: 1
 * and 2 map to two drawables, and any other value hides it.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.model.ProjectFollowActEnquiry_info_listModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

/** 项目跟投adapter */
public class ProjectFollowAdapter extends SDBaseAdapter<ProjectFollowActEnquiry_info_listModel>
{

	public ProjectFollowAdapter(List<ProjectFollowActEnquiry_info_listModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, ProjectFollowActEnquiry_info_listModel model)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_project_follow, null);
		}

		/**显示用户头像*/
		RoundImageViewTwo rivtImage = ViewHolder.get(convertView, R.id.item_project_follow_rivt_image);
		/**跟投昵称*/
		TextView tvToVoteFor = ViewHolder.get(convertView, R.id.item_project_follow_tv_to_vote_for);
		/**认投的时间*/
		TextView tvRecognitionForTime = ViewHolder.get(convertView, R.id.item_project_follow_tv_recognition_for_time);
		/**认投理由*/
		TextView tvReason = ViewHolder.get(convertView, R.id.item_project_follow_tv_reason);
		/**跟投金额*/
		TextView tvToVoteForMoney = ViewHolder.get(convertView, R.id.item_project_follow_tv_to_vote_for_money);
		/**用户等级*/
		ImageView iv_user_level_icon = ViewHolder.get(convertView, R.id.iv_user_level_icon);
		// Both icons start hidden at every bind so a recycled row cannot keep the previous entry's
		// icons; a null model leaves them hidden.
		iv_user_level_icon.setVisibility(View.GONE);
		/**投资人icon*/
		ImageView iv_type = ViewHolder.get(convertView, R.id.iv_type);
		iv_type.setVisibility(View.GONE);

		if(model != null)
		{
			SDViewBinder.setImageView(rivtImage, model.getImage());
			SDViewBinder.setViewText(tvToVoteFor, model.getUser_name());
			SDViewBinder.setViewText(tvRecognitionForTime, "认投时间:"+model.getCreate_time());
			SDViewBinder.setViewText(tvReason, model.getInvestment_reason());
			// The amount is joined with the yuan suffix, so a money of 500 shows as "500元".
			SDViewBinder.setViewText(tvToVoteForMoney, model.getMoney()+"元");
			
			/**用户等级图标*/
			if(!TextUtils.isEmpty(model.getUser_level_icon())) {
				iv_user_level_icon.setVisibility(View.VISIBLE);
				SDViewBinder.setImageView(iv_user_level_icon, model.getUser_level_icon());
			}else {
				iv_user_level_icon.setVisibility(View.GONE);
			}
			
			// 按投资人类型显示图标
			switch (model.getIs_investor()) {
			case 1:
				iv_type.setVisibility(View.VISIBLE);
				iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.investor_type_icon_1));
				break;

			case 2:
				iv_type.setVisibility(View.VISIBLE);
				iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.investor_type_icon_2));
				break;
			// Any other is_investor value, such as 0, hides the type icon.
			default:
				iv_type.setVisibility(View.GONE);
				break;
			}
		}

		return convertView;
	}
}
