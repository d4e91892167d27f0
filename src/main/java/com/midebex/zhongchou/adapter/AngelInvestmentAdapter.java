/*
 * Binds one list row per investor, showing the avatar, name, province and city, a level icon, a
 * type badge, and three actions: recommend, private letter and details. Rows are recycled, and
 * views are found through ViewHolder.get. That is why each optional view is hidden first and shown
 * again only when the current model calls for it. Recommending needs a user model, a cached
 * recommendation list whose response code is 1 and that holds at least one effective deal, and a
 * target whose id differs from the user's id. The private-letter and details actions open dialogs
 * built from the row's model.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.LoginActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.customview.dialog.DialogPrivateLetter;
import com.midebex.zhongchou.customview.dialog.DialogRecommend;
import com.midebex.zhongchou.customview.dialog.DialogViewdetails;
import com.midebex.zhongchou.dao.RecommendProjectActModelDao;
import com.midebex.zhongchou.model.InvesterActInvester_listModel;
import com.midebex.zhongchou.model.act.RecommendProjectActModel;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class AngelInvestmentAdapter extends SDBaseAdapter<InvesterActInvester_listModel>
{

	public AngelInvestmentAdapter(List<InvesterActInvester_listModel> listModel, Activity activity) 
	{
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			final InvesterActInvester_listModel model) 
	{
		if(convertView == null)
		{
			// Inflation happens only for a new row; a recycled convertView skips straight to the
			// lookups below.
			convertView = mInflater.inflate(R.layout.item_angel_investment, null);
		}
		RoundImageViewTwo rivtImage = ViewHolder.get(convertView, R.id.item_angel_investment_rivt_image);
		TextView tvName = ViewHolder.get(convertView, R.id.item_angel_investment_tv_name);
		TextView tvButton  = ViewHolder.get(convertView, R.id.item_angel_investment_btn_button);
		ImageView iv_user_level_icon  = ViewHolder.get(convertView, R.id.iv_user_level_icon);
		// Hiding here clears state left over from the row's previous item. The model-specific code
		// below shows the view again when needed.
		iv_user_level_icon.setVisibility(View.GONE);
		ImageView iv_type = ViewHolder.get(convertView, R.id.iv_type);
		iv_type.setVisibility(View.GONE);
		LinearLayout ll_angel_investment_detail = ViewHolder.get(convertView, R.id.ll_angel_investment_detail);
		LinearLayout ll_angel_investment_send = ViewHolder.get(convertView, R.id.ll_angel_investment_send);
		LinearLayout ll_angel_investment_address = ViewHolder.get(convertView, R.id.ll_angel_investment_address);
		ll_angel_investment_address.setVisibility(View.GONE);
		TextView tv_angel_investment_province = ViewHolder.get(convertView, R.id.tv_angel_investment_province);
		TextView tv_angel_investment_city = ViewHolder.get(convertView, R.id.tv_angel_investment_city);
		if(model != null)
		{
			SDViewBinder.setImageView(rivtImage, model.getImage());
			SDViewBinder.setViewText(tvName, model.getUser_name());
			SDViewBinder.setViewText(tv_angel_investment_province, model.getProvince());
			SDViewBinder.setViewText(tv_angel_investment_city, model.getCity());
			// The recommend click reads this id back through v.getTag and passes it as a string to
			// DialogRecommend.
			tvButton.setTag(model.getId());
			if(!TextUtils.isEmpty(model.getUser_level_icon()))
			{
				iv_user_level_icon.setVisibility(View.VISIBLE);
				SDViewBinder.setImageView(iv_user_level_icon, model.getUser_level_icon());
			}
			else
			{
				iv_user_level_icon.setVisibility(View.GONE);
			}
			// Values 1 and 2 choose the two badge drawables, and any other value hides the badge.
			switch (model.getIs_investor()) 
			{
			case 1:
				iv_type.setVisibility(View.VISIBLE);
				iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.investor_type_icon_1));
				break;
			case 2:
				iv_type.setVisibility(View.VISIBLE);
				iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.investor_type_icon_2));
				break;

			default:
				iv_type.setVisibility(View.GONE);
				break;
			}
			// The address is shown for any non-null model. The check below hides it again when
			// both province and city are empty.
			ll_angel_investment_address.setVisibility(View.VISIBLE);
		}
		// This runs outside the null check above, so a null model, or a null province or city,
		// is treated as empty here.
		if(model != null && TextUtils.isEmpty(model.getProvince()) && TextUtils.isEmpty(model.getCity()))
		{
			ll_angel_investment_address.setVisibility(View.GONE);
		}
		
		// The listener is set again on every bind so that it captures this row's final model.
		tvButton.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Here, being logged in means a user-center model is present; isLoginState is not
				// used.
				if(App.getApplication().getUcCenterActModel() == null)
				{
					Intent intent = new Intent(mActivity, LoginActivity.class);
					mActivity.startActivity(intent);
					SDToast.showToast("亲，先登录哦!");
				}
				else
				{
					// Example: user id 5 tapping row id 5 with a valid cached project gets the
					// "can't recommend yourself" toast. With no project, the PC-side toast appears
					// instead.
					if(isExistRecommendProject())
					{
						if(App.getApplication().getUcCenterActModel().getId() == model.getId())
						{
							SDToast.showToast("亲，不能给自己推荐哦!");
						}
						else
						{
							DialogRecommend dialogRecommend = new DialogRecommend(mActivity, String.valueOf(v.getTag()));
							dialogRecommend.show();
						}
					}
					else
					{
						SDToast.showToast("请到PC端创建项目!");
					}
				}
			}
		}); 
		
		ll_angel_investment_send.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				DialogPrivateLetter privateLetter = new DialogPrivateLetter(mActivity, model.getId());
				privateLetter.show();				
			}
		});
		
		ll_angel_investment_detail.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				DialogViewdetails viewdetails = new DialogViewdetails(mActivity, model);
				viewdetails.show();				
			}
		});
		
		return convertView;
	}
	
	/**
	 * Reads the cached model from the DAO. A response code other than 1 toasts the server's info
	 * and returns false, so the caller then adds its own toast. A null cache returns false with no
	 * toast here.
	 */
	private boolean isExistRecommendProject()
	{
		RecommendProjectActModel rModel = RecommendProjectActModelDao.queryModel();
		if(rModel != null)
		{
			if(rModel.getResponse_code() == 1)
			{
				if(rModel.getEffective_deal_info().size() > 0)
				{
					return true;
				}
			}
			else
			{
				SDToast.showToast(rModel.getInfo());
			}
		}
		return false;
	}

}
