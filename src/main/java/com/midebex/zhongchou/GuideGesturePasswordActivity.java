/*
 * Introduces the gesture password setup: its button opens CreateGesturePasswordActivity and
 * finishes this guide, so pressing back from the creation screen does not return here, while the
 * title's back button simply finishes.
 */
package com.midebex.zhongchou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midebex.zhongchou.customview.SDSimpleTitleView;

/**
 * 开启手势密码指导页面
 *
 */
public class GuideGesturePasswordActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_guide);

		findViewById(R.id.gesturepwd_guide_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								GuideGesturePasswordActivity.this,
								CreateGesturePasswordActivity.class);
						startActivity(intent);
						finish();
					}
				});

		initTitle();
	}

	private void initTitle() {
		// The title view is looked up with findViewById here instead of being injected as in the
		// other screens.
		SDSimpleTitleView mTitle = (SDSimpleTitleView) findViewById(R.id.title);
		mTitle.setTitle("创建手势密码");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				 finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}
	
}
