/*
 * Shows a preview of a project's updates: the number of log entries and up to five of them from
 * page 1 of the "deal_update" interface. It also stores the URL the server sends for the full
 * update page. setmId must be called before the view is created, because the request is sent only
 * when mId is non-empty. Tapping the count row or the item block opens
 * ProjectDetailWebviewActivity with that URL, which works only after a successful response has set
 * it.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.LogModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.DealUpdateActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.List;

/***
 * 项目详情下部,动态
 * 
 * 
 */
public class DealDetailDynamicFragment extends BaseFragment implements
		View.OnClickListener {

	@ViewInject(R.id.frag_dealdynamic_tv_comment_count)
	private TextView mTv_comment_count = null;

	@ViewInject(R.id.frag_dealdynamic_ll_item)
	private LinearLayout mLl_item = null;

	@ViewInject(R.id.frag_dealdynamic_ll_loglistcount)
	private LinearLayout mLl_Loglistcount = null;

	@ViewInject(R.id.frag_dealdynamic_ll)
	private LinearLayout mLL;

	private String mId = null;
	/**
	 * Set only by updateUI, so it stays null until the first successful response.
	 */
	private String mUrl = null;

	/**
	 * Must be called before onCreateView, otherwise no update request is made.
	 */
	public void setmId(String mId) {
		this.mId = mId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_deal_detail_dynamic,
				container, false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		register();
		requestDeal_updateInterface();
	}

	/** 注册监听动态点击事件 */
	private void register() {
		mLl_Loglistcount.setOnClickListener(this);
		mLl_item.setOnClickListener(this);
	}

	/** 项目动态 接口 */
	private void requestDeal_updateInterface() {
		if (!TextUtils.isEmpty(mId)) {
			RequestModel model = new RequestModel();
			model.putUser();
			model.putAct("deal_update");
			model.put("id", mId);
			// Only the first page is fetched, which is enough for the five-row preview.
			model.put("p", "1");
			SDRequestCallBack<DealUpdateActModel> callback = new SDRequestCallBack<DealUpdateActModel>() {
				@Override
				public void onSuccessModel(DealUpdateActModel actModel) {
					if (!SDInterfaceUtil.isActModelNull(actModel)) {
						switch (actModel.getResponse_code()) {
						case 1:
							updateUI(actModel);
							break;
						}
					}
				}
			};

			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}

	private void updateUI(DealUpdateActModel actModel) {
		// The URL is stored before the list is checked, so it is kept even when there are no log
		// entries.
		this.mUrl = actModel.getUrl();
		List<LogModel> listModel = actModel.getLog_list();
		// A null or empty log list hides the whole section mLL.
		if (listModel != null && listModel.size() > 0) {
			// 8 is the value of View.GONE, so a section hidden earlier is shown again.
			if (mLL.getVisibility() == 8) {
				mLL.setVisibility(View.VISIBLE);
			}
			// The count is the size of the returned list, not a server total; for example, 8
			// entries show "(8)" while only five rows are drawn.
			SDViewBinder.setViewText(mTv_comment_count, "(" + listModel.size()
					+ ")");
			for (int i = 0; i < listModel.size(); i++) {
				// Reuses the comment row layout and its view ids, putting log_info in the content
				// field.
				View itemview = getActivity().getLayoutInflater().inflate(
						R.layout.item_frag_deal_down, null);
				TextView tv_user_name = (TextView) itemview
						.findViewById(R.id.frag_dealdown_tv_user_name);
				SDViewBinder.setViewText(tv_user_name, listModel.get(i)
						.getUser_name());
				TextView tv_content = (TextView) itemview
						.findViewById(R.id.frag_dealdown_tv_content);
				SDViewBinder.setViewText(tv_content, listModel.get(i)
						.getLog_info());
				RoundImageViewTwo roundiv_head = (RoundImageViewTwo) itemview
						.findViewById(R.id.frag_dealdown_roundiv_head);
				SDViewBinder
						.setImageView(roundiv_head, listModel.get(i).getImage());
				// New rows are appended without clearing mLl_item first.
				mLl_item.addView(itemview);
				// The break after index 4 caps the preview at five rows.
				if (i == 4) {
					break;
				}
			}
		} else {
			mLL.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Both the count row and the item block open the same update page.
		switch (v.getId()) {
		case R.id.frag_dealdynamic_ll_loglistcount:
		case R.id.frag_dealdynamic_ll_item:
			clickLl_loglistcount();
			break;

		}
	}

	/** 动态列表 */
	private void clickLl_loglistcount() {
		// Before a response has supplied a URL, or when the URL is empty, the tap does nothing.
		if (!TextUtils.isEmpty(mUrl)) {
			Intent intent = new Intent(getActivity(),
					ProjectDetailWebviewActivity.class);
			intent.putExtra("extra_url", mUrl);
			startActivity(intent);
		}
	}
}
