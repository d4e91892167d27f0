/*
 * Shows the discussion comments for one item, named by the id extra, in a pull-to-refresh list and
 * lets a logged-in user post a new comment or reply to one. Pulling up reloads page 1 through the
 * deal_comment call, and pulling down fetches the next page. Pages pile up in mListModel in server
 * order, and the adapter is always fed a reversed copy, mCopyListModel. The adapter calls
 * refreshAct(text, position) to put a reply prefix in the input box. tv_replyOnclick then sends
 * either a plain comment or a reply carrying the chosen comment's pid through deal_save_comment,
 * and a successful save reloads page 1.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.Comment_ListAdapter;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.listener.InterfaceRefreshActivity;
import com.midebex.zhongchou.model.Comment_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.CommentActModel;
import com.midebex.zhongchou.model.act.Deal_save_commentModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 话题讨论的界面
 */
public class CommentListActivity extends BaseActivity implements
		View.OnClickListener, InterfaceRefreshActivity {

	/**
	 * Serves both as the request code for the login screen and as the result code onActivityResult
	 * expects back.
	 */
	public static final int ACT_COMMENT_REQUEST_CODE = 1;
	/**
	 * Extra key for the item id, which is sent as "id" when listing and as "deal_id" when saving.
	 */
	public static final String ACT_COMMENT_EXTRA_ID = "act_comment_extra_id";

	@ViewInject(R.id.act_comment_SDTitle)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(R.id.act_comment_list)
	private PullToRefreshListView mList = null;
	@ViewInject(R.id.act_comment_et_reply)
	private EditText mEt_reply = null;
	@ViewInject(R.id.act_comment_tv_reply)
	private TextView mTv_reply = null;
	@ViewInject(R.id.act_comment_iv_reply)
	private ImageView mIv_reply = null;

	private Comment_ListAdapter mAdapter = null;
	/**
	 * Loaded pages in server order; a refresh replaces the contents and a load-more appends to
	 * them.
	 */
	private List<Comment_listModel> mListModel = new ArrayList<Comment_listModel>();
	/**
	 * Reversed copy of mListModel, and the list the adapter actually shows, so adapter positions
	 * index this list.
	 */
	private List<Comment_listModel> mCopyListModel = new ArrayList<Comment_listModel>();

	/**
	 * Set to 1 on refresh and bumped by load-more, then overwritten by the page number the server
	 * reports.
	 */
	private int mPage = 0;
	/**
	 * Total page count from the server; 0 means it is not known yet, which lets load-more send a
	 * request anyway.
	 */
	private int mTotalPage = 0;

	private String mId = null;
	/**
	 * Input text captured at send time, including any reply prefix.
	 */
	private String mContent = null;
	/**
	 * Reply prefix set by refreshAct; null or empty means the user is writing a plain comment.
	 */
	private String mText = null;
	/**
	 * Adapter position of the comment being answered, an index into mCopyListModel.
	 */
	private int mPositon = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_comment_list);
		ViewUtils.inject(this);
		init();
	}

	/**
	 * getIntentInfo has to run before initPullListView, because its closing refreshData only sends
	 * a request when mId is non-empty, and the adapter has to be bound before any response
	 * arrives.
	 */
	private void init() {
		register();
		getIntentInfo();
		initTitle();
		bindDefaultData();
		initPullListView();
	}

	private void register() {
		mTv_reply.setOnClickListener(this);
		mEt_reply.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 删除键：只剩回复前缀时清空输入框
				if (keyCode == 67) {
					String content = mEt_reply.getText().toString();
					// When only the prefix is left, the whole field is cleared, so one press
					// removes the reply prefix instead of erasing it character by character; mText
					// stays set, so a later send with no prefix goes out as a plain comment.
					if (content.equals(mText)) {
						mEt_reply.setText("");
					}
				}
				// Returning false leaves the key to the EditText's normal handling.
				return false;
			}
		});
	}

	private void getIntentInfo() {
		// getExtras() returns null when the intent carries no extras, so callers must always
		// supply ACT_COMMENT_EXTRA_ID.
		mId = getIntent().getExtras().getString(ACT_COMMENT_EXTRA_ID);
	}

	private void initTitle() {
		mTitle.setTitle("话题讨论");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	private void bindDefaultData() {
		mAdapter = new Comment_ListAdapter(mListModel, this, this);
		mList.setAdapter(mAdapter);
	}

	private void initPullListView() {
		// Both directions are enabled: pulling down pages forward, and pulling up reloads from
		// page 1.
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mList.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		mList.setPullLabel("下拉加载", PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mList.setRefreshingLabel("正在刷新", PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		mList.setRefreshingLabel("正在加载", PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mList.setReleaseLabel("放开刷新", PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		mList.setReleaseLabel("放开加载", PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMoreData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}
		});
		refreshData();
	}

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		mPage = 1;
		requestDeal_commentInterface(false, true);
	}

	/**
	 * 加载更多数据
	 */
	private void loadMoreData() {

		// With nothing loaded yet, a load-more turns into a full refresh from page 1.
		if (mListModel != null && mListModel.size() > 0) {
			mPage = mPage + 1;
			// Example: after page 3 of 3, mPage becomes 4, which is greater than 3, so a toast is
			// shown and the spinner stops without a request; while mTotalPage is 0 the request is
			// always sent.
			if (mPage > mTotalPage && mTotalPage != 0) {
				SDToast.showToast("没有更多数据了!");
				mList.onRefreshComplete();
			} else {
				requestDeal_commentInterface(true, false);
			}
		} else {
			refreshData();
		}
	}

	/**
	 * 请求评论列表接口
	 * 
	 * @param isLoadMore
	 * @param isReturnHead
	 */
	private void requestDeal_commentInterface(final boolean isLoadMore,
			final boolean isReturnHead) {
		if (!TextUtils.isEmpty(mId)) {
			RequestModel model = new RequestModel();
			model.putAct("deal_comment");
			model.put("id", mId);
			// mPage is read at this point, so callers set it before calling.
			model.put("p", mPage);

			SDRequestCallBack<CommentActModel> callback = new SDRequestCallBack<CommentActModel>() {
				private Dialog dialog = null;

				@Override
				public void onStart() {
					dialog = SDDialogUtil.showLoading("");
				}

				@Override
				public void onFinish() {
					// Stops the pull animation started by either gesture and closes this request's
					// own loading dialog.
					mList.onRefreshComplete();
					if (dialog != null) {
						dialog.dismiss();
					}
				}

				/**评论列表数据源*/
				@Override
				public void onSuccessModel(CommentActModel actModel) {
					if (!SDInterfaceUtil.isActModelNull(actModel)) {
						// Only response code 1 is handled; any other code leaves the list
						// unchanged.
						switch (actModel.getResponse_code()) {
						case 1:
							if(actModel.getPage() != null){
								/**分页*/
								mPage = actModel.getPage().getPage();
								mTotalPage = actModel.getPage().getPage_total();
							}
							/**评论列表*/
							if (actModel.getComment_list() != null && actModel.getComment_list().size() > 0) {
								// A refresh (isLoadMore false) replaces the items; a load-more
								// appends the new page after the existing ones.
								if (!isLoadMore) {
									mListModel.clear();
								}
								mListModel.addAll(actModel.getComment_list());
								
								// The adapter always gets a reversed copy while mListModel keeps
								// server order. Positions from the adapter therefore index the
								// reversed list; tv_replyOnclick reads mCopyListModel at that
								// position.
								mCopyListModel.clear();
								mCopyListModel.addAll(mListModel);
								Collections.reverse(mCopyListModel);
								mAdapter.updateListViewData(mCopyListModel);
								
								// Only a refresh jumps the view to the end of the reversed list.
								if (!isLoadMore) {
									((ListView) mList.getRefreshableView())
											.setSelection(mCopyListModel.size());//滑动到列表底部
								}
							} else {
								SDToast.showToast("未找到数据!");
							}
							break;

						default:
							break;
						}
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_comment_iv_reply:
			iv_replyOnclick();
			break;
		case R.id.act_comment_tv_reply:
			tv_replyOnclick();
			break;

		default:
			break;
		}

	}

	/**
	 * 回复评论
	 */
	private void tv_replyOnclick() {
		// When logged out, the login screen opens for a result and nothing is sent.
		if (!App.getApplication().isLoginState()) {
			startActivityForResult(new Intent(this, LoginActivity.class),
					ACT_COMMENT_REQUEST_CODE);
		} else {
			mContent = mEt_reply.getText().toString();
			if (TextUtils.isEmpty(mContent)) {
				SDToast.showToast("亲，请输入评论!",Toast.LENGTH_SHORT);
			} else {
				/**回复别人的评论*/
				if (!TextUtils.isEmpty(mText)) {
					if (mContent.contains(mText)) {
						if (mContent.length() > mText.length()) {
							
							// The content sent still includes the reply prefix; only the pid marks
							// it as a reply.
							String pid = mCopyListModel.get(mPositon).getPid();
							
							// With no pid, nothing is sent, and the early return keeps both the
							// input and mText.
							if(TextUtils.isEmpty(pid)){
								return;
							}
							
							requestDeal_Save_Comment(pid);
						} else {
							SDToast.showToast("亲！请输入您对他人的评论");
							return;
						}
					} else {
						/**正常评论*/
						requestDeal_Save_Comment();
					}
				} else {

					requestDeal_Save_Comment();
				}
				// The input and prefix are cleared as soon as the request is issued, before the
				// server answers.
				mEt_reply.setText("");
				mText = null;
			}
		}

	}

	private void iv_replyOnclick() {
	}

	private void refreshmCopyListModel() {
		for (int i = 0; i < mCopyListModel.size(); i++) {
			mCopyListModel.get(i).setUser_name(
					mCopyListModel.get(i).getUser_name());
		}
	}

	@Override
	public void refreshAct() {
		
	}

	@Override
	public void refreshAct(String text, int position) {
		mPositon = position;
		// Example: text "abc" gives "回复abc:", which tv_replyOnclick later looks for inside the
		// input.
		mText = "回复" + text + ":";
		mEt_reply.setText("回复" + text + ":");
	}

	/**
	 * 请求deal_save_comment接口
	 */
	private void requestDeal_Save_Comment() {
		// The login check runs again here; when logged out, the login screen opens and nothing is
		// sent.
		if (!App.getApplication().isLoginState()) {
			startActivityForResult(new Intent(this, LoginActivity.class),
					ACT_COMMENT_REQUEST_CODE);
		}else{
		RequestModel model = new RequestModel();
		model.putAct("deal_save_comment");
		model.putUser();
		model.put("deal_id", mId);
		// mContent must already be set by tv_replyOnclick before this call.
		model.put("content", mContent);
		
		SDRequestCallBack<Deal_save_commentModel> callback = new SDRequestCallBack<Deal_save_commentModel>(){
			private Dialog dialog = null;
			@Override
			public void onStart() {
				dialog = SDDialogUtil.showLoading("");
			}
			@Override
			public void onFinish() {
				if(dialog != null){
					dialog.dismiss();
				}
			}
			
			@Override
			public void onSuccessModel(Deal_save_commentModel actModel) {
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					// Any non-null reply, whatever its response code, reloads page 1 so the saved
					// comment can be listed.
					refreshData();
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}
	
	/**
	 * 请求deal_save_comment接口
	 */
	private void requestDeal_Save_Comment(final String pid) {
		if (!App.getApplication().isLoginState()) {
			startActivityForResult(new Intent(this, LoginActivity.class),
					ACT_COMMENT_REQUEST_CODE);
		}else{
			RequestModel model = new RequestModel();
			model.putAct("deal_save_comment");
			model.putUser();
			model.put("deal_id", mId);
			model.put("content", mContent);
			// pid of the comment being answered; apart from this, the request matches the plain
			// save.
			model.put("pid", pid);
			
			SDRequestCallBack<Deal_save_commentModel> callback = new SDRequestCallBack<Deal_save_commentModel>(){
				private Dialog dialog;
				@Override
				public void onStart() {
					dialog = SDDialogUtil.showLoading("");
				}
				@Override
				public void onFinish() {
					if(dialog != null){
						dialog.dismiss();
					}
				}
				@Override
				public void onSuccessModel(Deal_save_commentModel actModel) {
					if(!SDInterfaceUtil.isActModelNull(actModel)){
						refreshData();
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only when the login screen finishes with result code 1; it redraws the current copy
		// without sending a new request.
		if(requestCode == ACT_COMMENT_REQUEST_CODE && resultCode == ACT_COMMENT_REQUEST_CODE){
			refreshmCopyListModel();
			mAdapter.updateListViewData(mCopyListModel);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
