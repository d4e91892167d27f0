/*
 * Shows the user's available balance and lets them withdraw it or bind a bank card by opening a
 * web page. The Serializable model in the fragment arguments supplies the balance and both target
 * URLs. onCreateView injects the annotated views, then init reads that model, registers the two
 * button listeners and attaches an input clamp to the amount field. Each click hands a URL taken
 * from the model to ProjectDetailWebviewActivity.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.model.act.UcCarryBankActModel;
import com.midebex.zhongchou.utils.NumberFormatUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

/**
 * 提现界面Fragment
 */
public class WithdrawRightFragment extends BaseFragment implements View.OnClickListener
{
	@ViewInject(R.id.tv_user_money)
	private TextView mTvUserMoney;
	@ViewInject(R.id.et_money)
	private ClearEditText mEtMoeny;
	@ViewInject(R.id.btn_bind)
	private Button mBtn_bind;
	@ViewInject(R.id.btn_withdraw)
	private Button mBtnWithdraw;

	/**
	 * Set once from the arguments in initArguments. Both click handlers read it without a null
	 * check, so the "extra_model" argument must be present.
	 */
	private UcCarryBankActModel mUcCarryBankActModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_withdraw_right, container, false);
		ViewUtils.inject(this, view); // 注入view和事件
		init();
		return view;
	}

	private void init()
	{
		// Must run before initViewInfo, which reads the model. getArguments() must be non-null or
		// this throws.
		initArguments();
		register();
		initViewInfo();
	}

	private void register()
	{
		mBtnWithdraw.setOnClickListener(this);
		mBtn_bind.setOnClickListener(this);
	}

	private void initArguments()
	{
		mUcCarryBankActModel = (UcCarryBankActModel) getArguments().getSerializable("extra_model");

	}

	private void initViewInfo()
	{
		if (mUcCarryBankActModel != null)
		{
			// The raw balance string becomes a double and is shown as String.valueOf of it, so
			// "100" displays as "100.0". That same string is what the clamp writes back into the
			// field.
			final double ips_money = NumberFormatUtils.stringToDouble(mUcCarryBankActModel.getIps_money());
			final String str_ips_money = String.valueOf(ips_money);
			SDViewBinder.setViewText(mTvUserMoney, str_ips_money);
			mEtMoeny.addTextChangedListener(new TextWatcher()
			{

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					String text = s.toString();
					if (!TextUtils.isEmpty(text))
					{
						double money;
						try
						{
							money = Double.valueOf(text);
						} catch (NumberFormatException e)
						{
							// 输入尚不完整(如只有".")时不做限制
							return;
						}
						// Calling setText from inside onTextChanged fires this watcher again. The
						// second pass stops because the new value is neither above the balance nor
						// below 1. With a balance of 100.0, typing 150 replaces the text with
						// "100.0". Typing 0.5 replaces it with "1". When the balance is below 1,
						// only the upper clamp applies.
						if (money > ips_money)
						{
							mEtMoeny.setText(str_ips_money);
							// Moves the cursor to the end so that further typing appends.
							mEtMoeny.setSelection(str_ips_money.length());
						} else if (money < 1 && ips_money >= 1)
						{
							mEtMoeny.setText("1");
							mEtMoeny.setSelection("1".length());
						}

					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_withdraw:
			clickBtnWithdraw();
			break;
		case R.id.btn_bind:
			clickBtnBind();
			break;
		default:
			break;
		}
	}

	private void clickBtnBind()
	{
		final String url = mUcCarryBankActModel.getBind_bank_url();
		if (!TextUtils.isEmpty(url))
		{
			Intent intent = new Intent(getActivity(), ProjectDetailWebviewActivity.class);
			intent.putExtra("extra_url", url);
			intent.putExtra("extra_title", "绑定银行卡");
			getActivity().startActivity(intent);
		} else
		{
			SDToast.showToast("绑定银行卡链接为空");
		}

	}

	private void clickBtnWithdraw()
	{
		final String strMoney = mEtMoeny.getText().toString();
		if (TextUtils.isEmpty(strMoney))
		{
			SDToast.showToast("亲!请输入提现金额!");
			return;
		}
		// dw_url must carry the literal placeholder "parm_amt", which is replaced by the typed
		// amount. If the placeholder is absent, nothing happens and no toast is shown.
		final String url = mUcCarryBankActModel.getDw_url();
		if (!TextUtils.isEmpty(url))
		{
			if (url.contains("parm_amt"))
			{
				String replaceUrl = url.replace("parm_amt", strMoney);
				Intent intent = new Intent(getActivity(), ProjectDetailWebviewActivity.class);
				intent.putExtra("extra_url", replaceUrl);
				intent.putExtra("extra_title", "提现");
				getActivity().startActivity(intent);
			}
		} else
		{
			SDToast.showToast("第三方托管提现链接为空");
		}
	}

}
