/*
 * Shows four horizontal carousels of micro-film entries filled from one POST request. onCreate
 * inflates the layout, injects the pager fields, then calls Getdata. On success the JSON becomes a
 * MicFilmBean, and each non-null category list goes to its own initviewpagerN method. Each of
 * those methods gives its pager a scale-in transformer, a 40 px margin, an offscreen limit of 3
 * and an adapter backed by that list, then opens on the second page. Every setup method writes its
 * adapter into the shared mAdapter field.
 */
package com.midebex.zhongchou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.MicFilmBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MicroFilmActivity extends Activity {
    /**
     * Five entries, one for each page of the fixed five-page adapters built in initviewpager, so
     * positions 0 to 4 index this array without going out of range.
     */
    int[] imgRes = {
            R.mipmap.xzhd_bg,
            R.mipmap.xzhd_bg,
            R.mipmap.xzhd_bg,
            R.mipmap.xzhd_bg,
            R.mipmap.xzhd_bg,
    };
    /**
     * The four pagers are injected by xUtils from the layout. Pagers 1 to 4 carry the tui_jian,
     * ai_qing, xi_ju and jing_song lists in that order.
     */
    @ViewInject(R.id.id_viewpager1)
    ViewPager mSpvAds1;
    @ViewInject(R.id.id_viewpager2)
    ViewPager mSpvAds2;
    @ViewInject(R.id.id_viewpager3)
    ViewPager mSpvAds3;
    @ViewInject(R.id.id_viewpager4)
    ViewPager mSpvAds4;
    /**
     * Every setup method overwrites this field, so it refers to whichever pager's adapter was
     * assigned last.
     */
    PagerAdapter mAdapter;
    /**
     * Stays null until a response is parsed successfully in Getdata's onSuccess.
     */
    MicFilmBean micFilmBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_microfilm);
        // Injection must follow setContentView so the annotated fields can find their views, and
        // it must come before Getdata because the response handlers use those fields.
        x.view().inject(this);
        // The request is asynchronous, so the pagers have no adapter and show nothing until a
        // response arrives.
        Getdata();
    }

    /**
     * Builds five fixed pages for pagers 2 to 4 from imgRes, each labelled with its position
     * number. Pager 1 is left untouched here.
     */
    private void initviewpager() {
        mSpvAds2.setPageTransformer(true, new ScaleInTransformer());
        mSpvAds3.setPageTransformer(true, new ScaleInTransformer());
        mSpvAds4.setPageTransformer(true, new ScaleInTransformer());

        // The 40 px gap separates neighbouring pages, and a limit of 3 keeps up to three pages on
        // each side of the current one attached.
        mSpvAds2.setPageMargin(40);
        mSpvAds2.setOffscreenPageLimit(3);
        mSpvAds3.setPageMargin(40);
        mSpvAds3.setOffscreenPageLimit(3);
        mSpvAds4.setPageMargin(40);
        mSpvAds4.setOffscreenPageLimit(3);
        mSpvAds2.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed at 5 to match the length of imgRes, because instantiateItem indexes that
                // array by position.
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Pages are identified by their root view, because instantiateItem returns the
                // inflated view itself as the key object.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View headView;
                headView = getLayoutInflater().inflate(R.layout.item_weifilm_lunbo, null);
                ImageView view = (ImageView) headView.findViewById(R.id.iv_headview);
                TextView textView = (TextView) headView.findViewById(R.id.tv_headtime);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setImageResource(imgRes[position]);
                textView.setText(position + "hahahaha");
                // The page must be added to the container before it is returned, or the pager has
                // a key with no visible view. destroyItem removes the same view.
                container.addView(headView);
                return headView;

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mSpvAds3.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View headView;
                headView = getLayoutInflater().inflate(R.layout.item_weifilm_lunbo, null);
                ImageView view = (ImageView) headView.findViewById(R.id.iv_headview);
                TextView textView = (TextView) headView.findViewById(R.id.tv_headtime);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setImageResource(imgRes[position]);
                textView.setText(position + "hahahaha");
                container.addView(headView);
                return headView;

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mSpvAds4.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {

                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View headView;
                headView = getLayoutInflater().inflate(R.layout.item_weifilm_lunbo, null);
                ImageView view = (ImageView) headView.findViewById(R.id.iv_headview);
                TextView textView = (TextView) headView.findViewById(R.id.tv_headtime);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setImageResource(imgRes[position]);
                textView.setText(position + "hahahaha");
                container.addView(headView);
                return headView;

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * xUtils wires this private method as the click handler for the listed id. Only the back
     * button is bound, and it closes the screen.
     */
    @Event({R.id.iv_back})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    private void Getdata() {
        // The request carries three headers: the logged-in user's token, the platform name and the
        // app version code.
        RequestParams params=new RequestParams("https://api.crowdfund.example/Microfilms");
        // 添加请求头
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // Gson throws on malformed JSON. The catch below handles that exception.
                    micFilmBean = gson.fromJson(result,MicFilmBean.class);
                    // Each category list is optional. A missing list leaves its pager without an
                    // adapter, while the other pagers are still filled.
                    if (micFilmBean.getTui_jian()!=null)
                        initviewpager1(micFilmBean.getTui_jian());
                    if (micFilmBean.getAi_qing()!=null)
                        initviewpager2(micFilmBean.getAi_qing());
                    if (micFilmBean.getXi_ju()!=null)
                        initviewpager3(micFilmBean.getXi_ju());
                    if (micFilmBean.getJing_song()!=null)
                        initviewpager4(micFilmBean.getJing_song());
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null,false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sets up the fourth carousel with one page per jing_song entry. Each page shows the entry's
     * image and name.
     */
    private void initviewpager4(final List<MicFilmBean.JingSongBean> jing_song) {
        mSpvAds4.setPageTransformer(true, new ScaleInTransformer());
        mSpvAds4.setPageMargin(40);
        mSpvAds4.setOffscreenPageLimit(3);
        mSpvAds4.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the list size. The list is captured by the adapter, so
                // changes made to it later are not seen unless notifyDataSetChanged is called.
                return jing_song.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View headView;
                headView = getLayoutInflater().inflate(R.layout.item_weifilm_lunbo, null);
                ImageView view = (ImageView) headView.findViewById(R.id.iv_headview);
                TextView textView = (TextView) headView.findViewById(R.id.tv_headtime);
                // xUtils loads the image from the entry's URL asynchronously, so the page may show
                // with an empty image at first.
                x.image().bind(view, jing_song.get(position).getMicrofilms_img());
                textView.setText(jing_song.get(position).getMicrofilms_name());
                container.addView(headView);
                return headView;

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This must come after setAdapter, because a pager without an adapter has no pages to
        // select. ViewPager clamps the index to count - 1, so a one-entry list opens on item 0.
        // With six entries, starting at 1 with a limit of 3 keeps pages 0 to 4 attached.
        mSpvAds4.setCurrentItem(1);
    }

    /**
     * Sets up the third carousel in the same way from the xi_ju list.
     */
    private void initviewpager3(final List<MicFilmBean.XiJuBean> xi_ju) {
        mSpvAds3.setPageTransformer(true, new ScaleInTransformer());
        mSpvAds3.setPageMargin(40);
        mSpvAds3.setOffscreenPageLimit(3);
        mSpvAds3.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return xi_ju.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View headView;
                headView = getLayoutInflater().inflate(R.layout.item_weifilm_lunbo, null);
                ImageView view = (ImageView) headView.findViewById(R.id.iv_headview);
                TextView textView = (TextView) headView.findViewById(R.id.tv_headtime);
                x.image().bind(view, xi_ju.get(position).getMicrofilms_img());
                textView.setText(xi_ju.get(position).getMicrofilms_name());
                container.addView(headView);
                return headView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mSpvAds3.setCurrentItem(1);
    }

    /**
     * Sets up the second carousel in the same way from the ai_qing list.
     */
    private void initviewpager2(final List<MicFilmBean.AiQingBean> ai_qing) {
        mSpvAds2.setPageTransformer(true, new ScaleInTransformer());
        mSpvAds2.setPageMargin(40);
        mSpvAds2.setOffscreenPageLimit(3);
        mSpvAds2.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return ai_qing.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View headView;
                headView = getLayoutInflater().inflate(R.layout.item_weifilm_lunbo, null);
                ImageView view = (ImageView) headView.findViewById(R.id.iv_headview);
                TextView textView = (TextView) headView.findViewById(R.id.tv_headtime);
                x.image().bind(view, ai_qing.get(position).getMicrofilms_img());
                textView.setText(ai_qing.get(position).getMicrofilms_name());
                container.addView(headView);
                return headView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mSpvAds2.setCurrentItem(1);
    }


    /**
     * Sets up the first carousel in the same way from the tui_jian list.
     */
    private void initviewpager1(final List<MicFilmBean.TuiJianBean> tui_jian) {
        mSpvAds1.setPageTransformer(true, new ScaleInTransformer());
        mSpvAds1.setPageMargin(40);
        mSpvAds1.setOffscreenPageLimit(3);
        mSpvAds1.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return tui_jian.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View headView;
                headView = getLayoutInflater().inflate(R.layout.item_weifilm_lunbo, null);
                ImageView view = (ImageView) headView.findViewById(R.id.iv_headview);
                TextView textView = (TextView) headView.findViewById(R.id.tv_headtime);
                x.image().bind(view, tui_jian.get(position).getMicrofilms_img());
                textView.setText(tui_jian.get(position).getMicrofilms_name());
                container.addView(headView);
                return headView;

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mSpvAds1.setCurrentItem(1);
    }
}
