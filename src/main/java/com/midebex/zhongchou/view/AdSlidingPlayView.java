/*
 * Runs an advertisement carousel on a ViewPager whose adapter reads its pages straight from
 * mPages. addView(List) replaces the pages and jumps to the first one. startPlay posts a runnable
 * on a main-thread handler; while mPlaying is set, that runnable advances one page and reposts
 * itself every PLAY_INTERVAL ms. stopPlay clears the flag and removes the pending post.
 */
package com.midebex.zhongchou.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Advertisement carousel: pages through the views given to addView(List); between startPlay and
 * stopPlay it moves to the next page every few seconds, wrapping to the first.
 */
public class AdSlidingPlayView extends ViewPager {

    private static final long PLAY_INTERVAL = 3000;

    private final List<View> mPages = new ArrayList<View>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mPlaying = false;

    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlaying && mPages.size() > 1) {
                // The advance wraps at the end: with 3 pages and page 2 showing, (2 + 1) % 3 = 0
                // goes back to the first page. With one page or none, the runnable only keeps
                // ticking.
                setCurrentItem((getCurrentItem() + 1) % mPages.size(), true);
            }
            if (mPlaying) {
                // Reposting from inside run keeps the timer going, and stopPlay breaks the chain
                // both through the flag and through removeCallbacks.
                mHandler.postDelayed(this, PLAY_INTERVAL);
            }
        }
    };

    public AdSlidingPlayView(Context context) {
        super(context);
        init();
    }

    public AdSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                int index = mPages.indexOf(object);
                // Returning POSITION_NONE for views no longer in mPages makes notifyDataSetChanged
                // drop the old pages after addView replaces the list.
                return index >= 0 ? index : POSITION_NONE;
            }
        });
    }

    /** Replaces the pages with these views. */
    public void addView(List<View> pages) {
        mPages.clear();
        mPages.addAll(pages);
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
    }

    public void startPlay() {
        // The guard keeps a second startPlay from posting a second chain that would double the
        // pace.
        if (!mPlaying) {
            mPlaying = true;
            mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
        }
    }

    public void stopPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mPlayRunnable);
    }
}
