/*
 * Full-width dialog pinned to the bottom of the screen that shows the given text with confirm and
 * cancel buttons. onCreate inflates the layout, styles the window, then looks up and wires the
 * buttons. Confirm calls the supplied listener and dismisses; cancel only dismisses. This one
 * object handles both click and touch events for both buttons, and it recolors their text on press
 * and release without consuming the touch.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.utils.SDUIUtil;

/**
 * DialogBottomPop类 底部弹出对话框
 */
public class DialogBottomPop extends Dialog implements
		View.OnClickListener, View.OnTouchListener {
	private Context mContext;
	private String mTitle;
	private OnClickConfirmListener mOnClickConfirmListener;
	private Button mConfirm;
	private Button mCancel;

	public interface OnClickConfirmListener {
		/**
		 * 确定按钮监听接口
		 */
		void confirm();
	}

	public DialogBottomPop(Context context, String title,
			OnClickConfirmListener onClickConfirmListener) {
		super(context, R.style.MyDialog);
		mOnClickConfirmListener = onClickConfirmListener;
		mContext = context;
		mTitle = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottom_pop_dialog);
		init();
	}

	private void init() {
		setDialogAttribute();
		// The views are looked up only after setContentView in onCreate; before that the lookups
		// would return null.
		findViewById();
	}

	/**
	 * 设置dialog的属性
	 */
	private void setDialogAttribute() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = SDUIUtil.getScreenWidth(mContext);
		p.dimAmount = 0.4f;
		window.setAttributes(p);
	}

	/**
	 * This private method shares its name with Dialog.findViewById(int). The calls inside pass an
	 * id, so they resolve to the inherited lookup and not to this method.
	 */
	private void findViewById() {
		mConfirm = (Button) findViewById(R.id.confirm);
		mConfirm.setOnTouchListener(this);
		mConfirm.setOnClickListener(this);
		TextView content = (TextView) findViewById(R.id.content);
		content.setText(mTitle);
		mCancel = (Button) findViewById(R.id.cancel);
		mCancel.setOnTouchListener(this);
		mCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			clickConfirm();
			break;
		case R.id.cancel:
			clickCancel();
			break;
		}
	}

	private void clickCancel() {
		dismiss();
	}

	private void clickConfirm() {
		// With a null listener, confirm does nothing, not even dismiss, so the dialog stays open.
		if (mOnClickConfirmListener != null) {
			mOnClickConfirmListener.confirm();
			dismiss();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.confirm:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mConfirm.setTextColor(Color.parseColor("#0071ff"));
			} else {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mConfirm.setTextColor(Color.parseColor("#34A1DA"));
				}
			}
			break;
		case R.id.cancel:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mCancel.setTextColor(Color.parseColor("#0071ff"));
			} else {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mCancel.setTextColor(Color.parseColor("#34A1DA"));
				}
			}
			break;
		}
		return false;
	}
}
