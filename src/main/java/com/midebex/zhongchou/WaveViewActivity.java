/*
 * Shows the progress of an app upgrade download: init registers a progress listener with
 * AppUpgradeService that moves the wave view, updates the label, and closes the screen once
 * progress reaches 100.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.WaveView;
import com.midebex.zhongchou.service.AppUpgradeService;

public class WaveViewActivity extends BaseActivity
{

	@ViewInject(R.id.act_WaveView_wv_wave)
	private WaveView mWvWave;
	@ViewInject(R.id.act_WaveView_tv_textview)
	private TextView mTvTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_waveview);
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		// This hint stays until the first progress callback replaces it with the download
		// percentage.
		mTvTextView.setText("向右滑动关闭该页面");
		AppUpgradeService.setAppUpgradeProgressListener(new AppUpgradeService.AppUpgradeProgressListener()
		{
			@Override
			public void onProgress(int progress)
			{
				mWvWave.setProgress(progress);	
				mTvTextView.setText("正在下载" + progress + "%");
				if(progress == 100)
				{
					WaveViewActivity.this.finish();
				}
			}
		});
	}

}
