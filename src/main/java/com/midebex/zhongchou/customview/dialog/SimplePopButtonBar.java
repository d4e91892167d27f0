/*
 * Shows a dropdown bar with a left and a right clickable area and forwards each tap to the
 * matching SDSimpleTitleView listener passed to the constructor. The constructor inflates the
 * layout, sets full width and wrap-content height, turns off focus, turns on outside touches and
 * sets the animation style. init then binds the two areas to onClick. showPopupWindow toggles the
 * bar below an anchor view.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.SDSimpleTitleView;

public class SimplePopButtonBar extends PopupWindow implements View.OnClickListener
{

	private View conentView;
	/**
	 * Either listener may be null; the tap on its area then does nothing, not even change text
	 * color.
	 */
	private SDSimpleTitleView.OnLeftButtonClickListener mOnLeftButtonClickListener;
	private SDSimpleTitleView.OnRightButtonClickListener mOnRightButtonClickListener;

	// 左右控件
	private LinearLayout mLinLeft = null;
	private LinearLayout mLinRight = null;

	private TextView mTxtLeft = null;
	private TextView mTxtRight = null;

	@SuppressWarnings("deprecation")
	public SimplePopButtonBar(final Activity context,
			SDSimpleTitleView.OnLeftButtonClickListener onLeftButtonClickListener,
			SDSimpleTitleView.OnRightButtonClickListener onRightButtonClickListener)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.view_simple_button, null);

		context.getWindowManager().getDefaultDisplay().getWidth();
		context.getWindowManager().getDefaultDisplay().getHeight();

		setContentView(conentView);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		// The bar never takes focus from the window beneath it, while touches outside the bar are
		// still enabled.
		setFocusable(false);
		setOutsideTouchable(true);

		setAnimationStyle(R.style.mystyle);

		mOnLeftButtonClickListener = onLeftButtonClickListener;
		mOnRightButtonClickListener = onRightButtonClickListener;

		init();

	}

	public interface OnLeftButtonClickListener
	{
		public void onLeftBtnClick(View v);
	}

	public interface OnRightButtonClickListener
	{
		public void onRightBtnClick(View v);
	}

	/**
	 * 显示popupWindow
	 */
	public void showPopupWindow(View parent)
	{
		// Acts as a toggle: the first call shows the bar below parent, and the next call hides it
		// again.
		if (!this.isShowing())
		{
			showAsDropDown(parent);
		} else
		{
			this.dismiss();
		}
	}

	/**
	 * 初始化 and register
	 */
	private void init()
	{
		findViewById();
	}

	/**
	 * 初始化控件
	 */
	private void findViewById()
	{
		// Looks up ids from view_simple_button, so this must run after conentView has been
		// inflated in the constructor.
		mLinLeft = (LinearLayout) conentView
				.findViewById(R.id.view_simple_title_lin_left);
		mLinRight = (LinearLayout) conentView
				.findViewById(R.id.view_simple_title_lin_right);

		mTxtLeft = (TextView) conentView
				.findViewById(R.id.view_simple_title_txt_left);
		mTxtRight = (TextView) conentView
				.findViewById(R.id.view_simple_title_txt_right);

		mLinLeft.setOnClickListener(this);
		mLinRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.view_simple_title_lin_left:
		{
			if (mOnLeftButtonClickListener != null)
			{
				// A left tap greys the left label before the listener runs.
				mTxtLeft.setTextColor(Color.parseColor("#808080"));
				mOnLeftButtonClickListener.onLeftBtnClick(v);
			}
		}
			break;
		case R.id.view_simple_title_lin_right:
		{
			if (mOnRightButtonClickListener != null)
			{
				mTxtLeft.setTextColor(Color.parseColor("#0071ff"));
				mOnRightButtonClickListener.onRightBtnClick(v);
			}
		}
			break;
		default:
			break;
		}

	}

}
