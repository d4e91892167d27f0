/*
 * Shows the screen for starting a new project and asks the server whether the signed-in account
 * may start one, both when the screen opens and each time it comes back via onRestart. onCreate
 * injects the views, then init wires the top row to the project information screen, sets the title
 * and platform name, fires the user center request and runs the check. The check's callback shows
 * a loading dialog while the request is pending. Depending on the reply, it may show a prompt that
 * sends the user to finish their safety information or to bind a fund custody account, and cancel
 * closes the screen. Every prompt uses keylistener and is not cancelable, so it cannot be
 * dismissed without a choice.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.common.CommonInterface;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.CheckAddActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

/**
 * 发起项目界面
 *
 */
public class InitiatesProjectsActivity extends BaseActivity
{
	/**顶部部分布局*/
	@ViewInject(R.id.ll_initiates_top)
    private LinearLayout mBtnTop;
	/**底部部分布局*/
    @ViewInject(R.id.ll_initiates_bottom)
    private LinearLayout mBtnBottom;
    /**标题*/
    @ViewInject(R.id.title)
    private SDSimpleTitleView mTitle;
    /** 平台名称 */
    @ViewInject(R.id.tv_product_name)
    private TextView mTvProductName;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_initiates_projects);
		// Must run after setContentView so the @ViewInject fields find their views; init then
		// relies on them being set.
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		register();
		initTitle();
		initSysConfig();
		CommonInterface.requestInterfaceUc_center(null);//用户中心
		requestInterface();//发起项目官方账户资质检测
	}

	private void register()
	{
		//点击进入项目信息页面
		mBtnTop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(InitiatesProjectsActivity.this,ItemInformationActivity.class));
			}
		});
		
		//暂无点击操作
		mBtnBottom.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
			}
		});
	}
	private void initTitle()
	{
		mTitle.setTitle("发起项目");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null); 
	}
	
	private void initSysConfig()
	{
		String cp_name = SysConfig.getInstance().getCP_NAME();
		SDViewBinder.setViewText(mTvProductName, cp_name);
	}
	
	/**
	 * 发起项目官方账户资质检测
	 * 1.status，2：未绑定
	 * 2.user_investor_status，1：已填
	 */
	private void requestInterface(){
		//请求类
		RequestModel model = new RequestModel();
		//put user和act参数
		model.putUser();
		// The act and act_2 pair selects the check_add call under project on the server.
		model.putActAndAct_2("project", "check_add");//目录，文件名
		//请求回调
 		SDRequestCallBack<CheckAddActModel> handler = new SDRequestCallBack<CheckAddActModel>(){
			private Dialog dialog;

			@Override
			public void onStart() {
				// Kept in the callback's own field so onFinish can dismiss the same loading
				// dialog.
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
 			@Override
			public void onSuccessModel(final CheckAddActModel actModel) {
				if(!SDInterfaceUtil.isActModelNull(actModel)){
					// Only response code 1 is handled; a null model or any other code shows no
					// prompt and leaves the screen usable.
					if(actModel.getResponse_code()==1)
					{
						//个人信息是否完整
						if(actModel.getUser_investor_status()==1){
							// With investor info filled in (1), only status 2, not bound, prompts;
							// any other status falls to default and the user may go on through the
							// top row.
							switch (actModel.getStatus()) {
							case 2:
								//未绑定资金托管账户，提示去绑定
								Dialog dialog = SDDialogUtil.showView("您还未绑定资金托管账户，无法发起项目，现在去绑定？", null,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,
													int which) {
												// The binding page URL comes from the reply and
												// opens in the web view under extra_url. This screen
												// stays open, so onRestart runs the check again when
												// the user comes back.
												String url = actModel.getAcct_url();
												Intent intent = new Intent(InitiatesProjectsActivity.this,ProjectDetailWebviewActivity.class);
												intent.putExtra("extra_url", url);
												intent.putExtra("extra_title", "账号绑定");
												startActivity(intent);
											}
										}, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,
													int which) {
												finish();
											}
										},"确定","取消");
								dialog.setOnKeyListener(keylistener);
								// Not cancelable and back-blocked by keylistener, so the user must
								// pick confirm or cancel; cancel finishes the screen.
								dialog.setCancelable(false);
								dialog.show();
								break;

							default:
								break;
							}
						}else {
							
							// Any investor status other than 1 lands here, and this prompt wins
							// over the binding status, which is not checked in this branch.
							Dialog dialog = SDDialogUtil.showView("亲，您的安全信息还未完善，请先完善！", null,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											Intent intent = new Intent(InitiatesProjectsActivity.this,SecurityInformationActivity.class);
											startActivity(intent);
										}
									}, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											finish();
										}
									},"确定","取消");
							dialog.setOnKeyListener(keylistener);
							dialog.setCancelable(false);
							dialog.show();
							
						}
					}	
				
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Network failure offers a retry; cancel closes the screen.
				Dialog dialog = SDDialogUtil.showView("亲，加载信息失败!点击重新加载", null,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Builds a fresh request and callback, so a second loading dialog
								// and, on failure, a new prompt follow.
								requestInterface();
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						},"确定","取消");
				dialog.setOnKeyListener(keylistener);
				dialog.setCancelable(false);
				dialog.show();
			}
			
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
		
	}
 
 	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-checks after returning from binding or the safety screen, so the user stays without a
		// prompt once the condition is cleared and is prompted again if it is not.
		requestInterface();
	}
	
	//屏蔽对话框的返回键
		DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true consumes only the first back press (repeat count 0), so the
				// dialog's default back handling never closes it; repeated events are passed on.
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
					return true;
				}
				return false;
			}
		};
	
}
