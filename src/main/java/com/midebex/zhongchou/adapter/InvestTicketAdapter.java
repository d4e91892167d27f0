/*
 * Lists a user's investment coupons for an adapter-backed list and highlights the one the caller
 * picks. Rows come from the inherited _List, and setData appends more. Unusable coupons (is_ok 0)
 * are always drawn grey with the normal icon. A usable coupon is drawn white on the selected
 * background only when its position equals the one last passed to selected(). Each row reuses a
 * ViewHolder kept in the view's tag so the child views are looked up once per inflated view.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.InvestBean;

import java.util.List;

/**
 * description :投资
 */

public class InvestTicketAdapter extends BaseInfoAdapter<InvestBean.UserCouponListBean> {

	/**
	 * Starts at -2, which never equals a list position, so no row is highlighted until selected()
	 * is called.
	 */
	private int selsetid = -2;
	private Typeface typeFace;

	public InvestTicketAdapter(Activity context, List list, int resId) {
		super(context, list, resId);
		typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/LanTingHei.TTF");
	}

	public InvestTicketAdapter(Activity context, int resId) {
		super(context, resId);
	}

	/**
	 * Appends rather than replaces, and does not redraw; the caller must trigger a refresh for new
	 * rows to appear.
	 */
	public void setData(List data) {
		_List.addAll(data);
	}

	/**
	 * Only records the position; rows change colour on their next getView, so a refresh is needed
	 * for the change to show.
	 */
	public void selected(int position) {
		selsetid = position;
	}

	@Override
	public int getCount() {
		return _List.size();
	}

	@Override
	public InvestBean.UserCouponListBean getItem(int position) {
		return _List.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view already carries its holder in the tag, which was set when it was first
		// inflated.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
			holder = new ViewHolder();
			holder.iv_invextstate = (ImageView) convertView
					.findViewById(R.id.iv_invextstate);
			holder.tv_invexttitle = (TextView) convertView.findViewById(R.id.tv_invexttitle);
			holder.tv_invexttime = (TextView) convertView.findViewById(R.id.tv_invexttime);
			holder.tv_invextmoney = (TextView) convertView.findViewById(R.id.tv_invextmoney);
			holder.tv_invextconf = (TextView) convertView.findViewById(R.id.tv_invextconf);
			holder.invest_right = (LinearLayout) convertView.findViewById(R.id.invest_right);
			holder.lv_item = (RelativeLayout) convertView.findViewById(R.id.lv_item);
			convertView.setTag(holder);
		}
		InvestBean.UserCouponListBean bean = _List.get(position);
		// An unusable coupon ignores selection entirely, so even if selsetid points at it, it
		// stays grey with the normal icon.
		if (bean.getIs_ok() == 0) {
			holder.iv_invextstate.setImageResource(R.mipmap.ic_sur_nom);
			holder.invest_right.setBackgroundResource(R.drawable.bg_oragone_invest_gray);
			holder.tv_invextmoney.setTextColor(Color.GRAY);

			// For a coupon worth 50 with a threshold of 500, this shows "50元投资券", "¥50" and
			// "满500可用".
			holder.tv_invexttitle.setText(bean.getCoupon_value() + "元投资券");
			holder.tv_invexttime.setText("有效期至：" + bean.getDead_date());
			holder.tv_invextmoney.setText("¥" + bean.getCoupon_value());
			holder.tv_invextconf.setText("满" + bean.getUsable_value() + "可用");
		} else {
			// Because both branches set every colour, background and icon, a recycled row never
			// keeps the highlight of another position.
			if (position == selsetid) {

				holder.tv_invextmoney.setTextColor(Color.WHITE);
				holder.tv_invextconf.setTextColor(Color.WHITE);
				holder.iv_invextstate.setImageResource(R.mipmap.ic_sur_sel);
				holder.invest_right.setBackgroundResource(R.drawable.bg_oragone_invest);
			} else {

				holder.tv_invextmoney.setTextColor(Color.GRAY);
				holder.tv_invextconf.setTextColor(Color.GRAY);
				holder.iv_invextstate.setImageResource(R.mipmap.ic_sur_nom);
				holder.invest_right.setBackgroundResource(R.drawable.bg_oragone_invest_nom);
			}

			holder.tv_invexttitle.setText(bean.getCoupon_value() + "元投资券");
			holder.tv_invexttime.setText("有效期至：" + bean.getDead_date());
			holder.tv_invextmoney.setText("¥" + bean.getCoupon_value());
			holder.tv_invextconf.setText("满" + bean.getUsable_value() + "可用");


		}

		return convertView;
	}

	static class ViewHolder {
		ImageView iv_invextstate;
		TextView tv_invexttitle;
		TextView tv_invexttime;
		TextView tv_invextmoney;
		TextView tv_invextconf;
		LinearLayout invest_right;
		RelativeLayout lv_item;
	}
}
