/*
 * Shows a short preview of a project's comments under its details: the comment count and up to
 * five comments from page 1 of the "deal_comment" interface. setmId must be called before the view
 * is created, because init sends the request only when mId is non-empty, and clicks also need the
 * id. A tap on the count row or the comment block opens CommentListActivity for the same id.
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
import com.midebex.zhongchou.CommentListActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Comment_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.CommentActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.List;

/***
 * 项目详情下部,留言
 * 
 * 
 */
public class DealDetailCommentFragment extends BaseFragment implements
		View.OnClickListener {

	@ViewInject(R.id.frag_dealdown_tv_comment_count)
	private TextView mTv_comment_count = null;

	@ViewInject(R.id.frag_dealdown_tv_content)
	private TextView mTv_content = null;

	@ViewInject(R.id.frag_dealdown_tv_user_name)
	private TextView mTv_user_name = null;

	@ViewInject(R.id.frag_dealdown_ll_item)
	private LinearLayout mLl_item = null;

	@ViewInject(R.id.frag_dealdown_ll_comment_count)
	private LinearLayout mLl_comment = null;

	private String mId = null;

	/**
	 * Must be called before onCreateView; with no id, nothing is requested and taps do nothing.
	 */
	public void setmId(String mId) {
		this.mId = mId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_deal_down, container, false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		registerOnclick();
		// Runs once for each view creation, so each new view makes its own request.
		requestSupportInterface();
	}

	/** 注册监听留言事件 */
	private void registerOnclick() {
		mLl_comment.setOnClickListener(this);
		mLl_item.setOnClickListener(this);
	}

	/** 项目留言 */
	private void requestSupportInterface() {
		if (!TextUtils.isEmpty(mId)) {
			RequestModel model = new RequestModel();
			model.putUser();
			model.putAct("deal_comment");
			model.put("id", mId);
			// Only the first page is requested, which is enough for a five-item preview.
			model.put("p", "1");
			SDRequestCallBack<CommentActModel> callback = new SDRequestCallBack<CommentActModel>() {
				@Override
				public void onSuccessModel(CommentActModel actModel) {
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

	private void updateUI(CommentActModel actModel) {
		// The count comes from the server's total rather than from the size of the list returned.
		mTv_comment_count.setText("(" + actModel.getComment_count() + ")");
		List<Comment_listModel> comment_list = actModel.getComment_list();
		if (comment_list != null) {
			// An empty list hides the comment block, but a null list leaves its visibility
			// unchanged.
			if (comment_list.size() > 0) {
				// 8 is the value of View.GONE, so a block hidden earlier is shown again.
				if (mLl_item.getVisibility() == 8) {
					mLl_item.setVisibility(View.VISIBLE);
				}
				// The break after index 4 caps the preview at five rows; for example, 12 comments
				// show rows 0 to 4 while the count reads "(12)".
				for (int i = 0; i < comment_list.size(); i++) {
					// Inflates with no parent, so the row is sized by the parent LinearLayout's
					// defaults when it is added.
					View itemview = getActivity().getLayoutInflater().inflate(
							R.layout.item_frag_deal_down, null);
					TextView tv_user_name = (TextView) itemview
							.findViewById(R.id.frag_dealdown_tv_user_name);
					SDViewBinder.setViewText(tv_user_name, comment_list.get(i)
							.getUser_name());
					TextView tv_content = (TextView) itemview
							.findViewById(R.id.frag_dealdown_tv_content);
					SDViewBinder.setViewText(tv_content, comment_list.get(i)
							.getContent());
					RoundImageViewTwo roundiv_head = (RoundImageViewTwo) itemview
							.findViewById(R.id.frag_dealdown_roundiv_head);
					SDViewBinder.setImageView(roundiv_head, comment_list.get(i)
							.getImage());
					// Rows are appended to whatever mLl_item already holds, because nothing is
					// removed first.
					mLl_item.addView(itemview);
					if (i == 4) {
						break;
					}
				}
			} else
				mLl_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Both the count row and the comment block lead to the full comment list.
		switch (v.getId()) {
		case R.id.frag_dealdown_ll_comment_count:
		case R.id.frag_dealdown_ll_item:
			clickComment();
			break;

		}
	}

	/** 留言 */
	private void clickComment() {
		// With an empty id, the tap is ignored.
		if (!TextUtils.isEmpty(mId)) {
			Intent intent = new Intent(getActivity(), CommentListActivity.class);
			intent.putExtra("act_comment_extra_id", mId);
			startActivity(intent);
		}
	}

}
