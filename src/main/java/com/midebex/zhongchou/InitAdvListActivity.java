/*
 * Shows start-up ad images in a pager before the main screen. The image addresses from the intent
 * extra are copied into mListImage. If the list is empty, the screen goes straight to the main
 * page. Otherwise the pager shows one cropped full-screen ImageView per address, and a page
 * listener makes the start button visible only on the last page. startMainAct records the
 * first-open flag, opens MainActivity and closes this screen.
 */
package com.midebex.zhongchou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.SPUtils;

import java.util.ArrayList;

/**
 * Start-up ad pages shown on the first open: one full-screen image per address in the
 * "extra_array" extra. The button on the last page marks the app as opened and goes to the main
 * page.
 */
public class InitAdvListActivity extends Activity
{

    public static final String EXTRA_ARRAY = "extra_array";

    private ViewPager mVpgContent;
    private Button mBtnStart;

    /**
     * This is the screen's own list, so a missing extra leaves it empty rather than null; the
     * adapter and toggleStartButton both read from it.
     */
    private ArrayList<String> mListImage = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_init_adv_list);
        mVpgContent = (ViewPager) findViewById(R.id.act_init_adv_list_vpg_content);
        mBtnStart = (Button) findViewById(R.id.act_init_adv_list_btn_start);
        init();
    }

    private void init()
    {
        ArrayList<String> array = getIntent().getStringArrayListExtra(EXTRA_ARRAY);
        if (array != null)
        {
            mListImage.addAll(array);
        }
        // Nothing to show: go straight on, as InitActivity does without ads.
        if (mListImage.isEmpty())
        {
            startMainAct();
            return;
        }
        // The adapter is set only when there is at least one image.
        mVpgContent.setAdapter(new AdvPagerAdapter());
        mVpgContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                toggleStartButton(position);
            }
        });
        mBtnStart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startMainAct();
            }
        });
        // onPageSelected does not fire for the page shown at start, so the button state for page 0
        // is set here. With a single image, the button is visible at once.
        toggleStartButton(0);
    }

    private void toggleStartButton(int position)
    {
        // The last index is size - 1. With 3 images the button shows only at position 2, and it is
        // hidden on positions 0 and 1.
        mBtnStart.setVisibility(position == mListImage.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets "is_first_open_app" to 1 so InitActivity skips the ads from now on.
     */
    private void startMainAct()
    {
        SPUtils.put(this, "is_first_open_app", 1);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the ads from the back stack, so back on the main page does not return
        // to them.
        finish();
    }

    private class AdvPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return mListImage.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // The page keys are the ImageViews themselves, as returned by instantiateItem, so
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            ImageView imageView = new ImageView(InitAdvListActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The address is handed to SDViewBinder, which puts the image into the view.
            SDViewBinder.setImageView(imageView, mListImage.get(position));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Pages the pager drops are removed, so only the pages near the current one stay in
            // the container.
            container.removeView((View) object);
        }
    }
}
