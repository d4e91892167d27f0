/*
 * Loads the payment methods for a notice id through the record_pay interface and lists them as
 * radio buttons. It then submits the chosen one to record_go_pay, whose answer is a wap payment
 * page opened in a web view. notice_id is read from the intent before either request and is shared
 * by both. mRadioGroup stays null until a record_pay response with code 1 and at least one method,
 * and verifyParams blocks submission until then. When the web view returns with request and result
 * code 1, the method list is fetched again.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RecordPayActPayment_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.RecordGoPayModel;
import com.midebex.zhongchou.model.act.RecordPayActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDTypeParseUtil;

import java.util.List;

public class RecordPayActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Callers must put a string under this key; if it is absent, only a toast is shown and no
	 * request is made.
	 */
	public static final String EXTRA_NOTICE_ID = "extra_notice_id";
	@ViewInject(R.id.act_record_pay_title)
	private SDSimpleTitleView mTitle = null;

	@ViewInject(R.id.act_record_pay_ll_payway)
	private LinearLayout mLlPayway = null;

	@ViewInject(R.id.act_record_pay_btn_submit)
	private Button mBtnSubmit = null;

	/**
	 * Built in InitUIInfo rather than injected; null means no payment methods have been loaded
	 * yet.
	 */
	private RadioGroup mRadioGroup;
	private String notice_id;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_record_pay);
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		getIntentData();
		initTitle();
		registeClick();
	}

	private void getIntentData()
	{
		if (getIntent().hasExtra(EXTRA_NOTICE_ID))
		{
			notice_id = getIntent().getStringExtra(EXTRA_NOTICE_ID);
			requestRecordPay();
		} else
		{
			SDToast.showToast("支付id错误!");
		}
	}

	private void initTitle()
	{
		mTitle.setTitle("充值");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{

			@Override
			public void onLeftBtnClick(View v)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}

	private void registeClick()
	{
		mBtnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.act_record_pay_btn_submit:
			clickSubmit();
			break;
		default:
			break;
		}
	}

	private void clickSubmit()
	{
		if (verifyParams())
		{
			requestRecorgGoPay();
		}
	}

	private boolean verifyParams()
	{
		boolean flag = true;

		// A null group means record_pay has not yet returned a non-empty list, so there is no
		// method to send.
		if (mRadioGroup == null)
		{
			SDToast.showToast("亲!怎么后台没配置支付方式呢!");
			flag = false;
		}

		return flag;
	}

	private void requestRecordPay()
	{
		RequestModel model = new RequestModel();
		model.putAct("record_pay");
		model.put("notice_id", notice_id);

		SDRequestCallBack<RecordPayActModel> callback = new SDRequestCallBack<RecordPayActModel>()
		{
			private Dialog dialog;

			@Override
			public void onStart()
			{
				// The dialog is kept on the callback so onFinish can dismiss it; the null check
				// covers an onFinish with no dialog created.
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish()
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(RecordPayActModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					// Only response_code 1 rebuilds the list; other codes leave the current
					// pay-way area as it is.
					switch (actModel.getResponse_code())
					{
					case 1:
						InitUIInfo(actModel.getPayment_list());
						break;
					default:
						break;
					}

				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	private void InitUIInfo(List<RecordPayActPayment_listModel> listModel)
	{
		// Clearing first keeps a reload after payment from adding a second group beside the old
		// one.
		mLlPayway.removeAllViews();
		// With an empty list no group is created and the pay-way area stays empty.
		if (listModel.size() > 0)
		{
			mRadioGroup = new RadioGroup(RecordPayActivity.this);
			RadioButton rb;
			for (int i = 0; i < listModel.size(); i++)
			{
				rb = new RadioButton(RecordPayActivity.this);
				rb.setText(listModel.get(i).getName());
				rb.setTextColor(Color.parseColor("#000000"));
				// The button's view id is parsed from the method's id string, with 0 as the given
				// default. Submit sends it back through getCheckedRadioButtonId, so the id carries
				// the payment choice: a method id of "3" gives button id 3 and payment=3.
				rb.setId(SDTypeParseUtil.getIntFromString(listModel.get(i).getId(), 0));
				mRadioGroup.addView(rb);
			}
			mLlPayway.addView(mRadioGroup);
		}
	}

	private void requestRecorgGoPay()
	{
		RequestModel model = new RequestModel();
		model.putAct("record_go_pay");
		model.put("notice_id", notice_id);
		model.put("payment", mRadioGroup.getCheckedRadioButtonId());

		SDRequestCallBack<RecordGoPayModel> callback = new SDRequestCallBack<RecordGoPayModel>()
		{
			private Dialog dialog;

			@Override
			public void onStart()
			{
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish()
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(RecordGoPayModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					switch (actModel.getResponse_code())
					{
					case 1:
						// pay_wap is passed as the page address under extra_url, and request code
						// 1 ties the web view's result back to onActivityResult.
						String url = actModel.getPay_wap();
						Intent intent = new Intent(RecordPayActivity.this, ProjectDetailWebviewActivity.class);
						intent.putExtra("extra_url", url);
						startActivityForResult(intent, 1);
						break;
					default:
						break;
					}

				}
			}

		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 from the web view calls record_pay again, which clears and rebuilds
		// the radio list. Other results leave the screen unchanged.
		if (requestCode == 1 && resultCode == 1)
		{
			requestRecordPay();
		}
	}
}
