/*
 * Lists stories in a vertical RecyclerView, with a horizontal category bar, three sort controls
 * and an image banner above. onViewCreated runs initdata, which shows the loading state, posts the
 * first story request and wires the list adapter, then GetBannerdata loads the banner separately.
 * Every reload goes through Getdata with the shared fields order, orderby, cate_id and page. Its
 * response may rebuild the category bar through initCate and always replaces the list through
 * handleData. Sort taps and category taps change those fields and post a new request. mDatas
 * mirrors the adapter's contents so that a tapped row position can be turned into a story id.
 */
package com.midebex.zhongchou.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ScenarioSearchActivity;
import com.midebex.zhongchou.activity.SeverActivity;
import com.midebex.zhongchou.activity.usercenter.UserBuyJuBenActivity;
import com.midebex.zhongchou.adapter.recycle.ScenarioRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.frgbean.BannerBean;
import com.midebex.zhongchou.bean.frgbean.ScenarioBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.GlideImageLoader;
import com.midebex.zhongchou.view.RecyclerItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.frag_findnew)
public class JuBenFragment extends BaseFragment {

    /**
     * Arrow icons next to the "buy" and "price" sort labels; they show default, up or down to
     * match the current direction.
     */
    @ViewInject(R.id.iv_by_buy)
    public ImageView iv_by_buy;
    @ViewInject(R.id.iv_by_price)
    public ImageView iv_by_price;

    @ViewInject(R.id.tv_by_buy)
    public TextView tv_by_buy;
    @ViewInject(R.id.tv_by_news)
    public TextView tv_by_news;
    @ViewInject(R.id.tv_by_price)
    public TextView tv_by_price;

    /**
     * Sort field and direction sent with every story request; they start as id/desc and are
     * overwritten by the sort taps in getEvent.
     */
    private String order = "id";
    private String orderby = "desc";

    /**
     * Selected category id; it is sent with each request and compared by HomeAdapter to pick which
     * tag is highlighted.
     */
    private String cate_id = "0";
    private int page_size = 5;
    /**
     * Stays at 1: nothing in this class changes it, so every request asks for the first page.
     */
    private int page = 1;
    @ViewInject(R.id.id_recyclerview_filtrate)
    public RecyclerView id_recyclerview_filtrate;
    @ViewInject(R.id.id_recyclerview_scenario)
    public RecyclerView id_recyclerview_scenario;
    ImageOptions imageOptions;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Category list from the latest response that carried any; HomeAdapter reads it directly for
     * binding and for its item count.
     */
    List<ScenarioBean.DataBean.CatelistBean> catelist;

    /**
     * Kept in step with mAdapter by handleData, so the item click can map a position to a story
     * id.
     */
    private List<ScenarioBean.DataBean.StorylistBean> mDatas = new ArrayList<>();

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    ScenarioRecycleViewAdapter mAdapter;
    HomeAdapter homeAdapter;

    /**
     * Independent direction toggles for the price and buy sorts; both write the shared orderby
     * field.
     */
    private boolean ispriceUp = false;
    private boolean isbuysUp = false;

    @ViewInject(R.id.banner)
    Banner banner;
    List<String> Bannertitle;
    /**
     * Banner entries in display order; OnBannerClick indexes it with the banner position, so it
     * must stay parallel to images and Bannertitle.
     */
    List<BannerBean.BannerListBean> bannerlist = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initdata must run first because it creates mAdapter and the list wiring that the story
        // response relies on.
        initdata();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                // Retry reuses the current sort and category fields and sends islist "0", the same
                // value as the first load.
                Getdata(order, orderby, cate_id, page, page_size, "0", true);
            }
        });
        GetBannerdata();
    }

    @Event({R.id.bar_right_button, R.id.rl_by_news,

            R.id.rl_by_buy,
            R.id.rl_by_price,

            R.id.tv_hadbuy})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_hadbuy:
                //跳转已购买
                startActivity(new Intent(getActivity(), UserBuyJuBenActivity.class));
                break;

            case R.id.bar_right_button:
                startActivity(new Intent(getActivity(), ScenarioSearchActivity.class));
                break;

            // The "newest" tab sorts by id but keeps whatever orderby the last buy or price toggle
            // left, so it is not always descending.
            case R.id.rl_by_news:
                order = "id";
                tv_by_news.setTextColor(getActivity().getResources().getColor(R.color.red1));
                tv_by_price.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_by_buy.setTextColor(getActivity().getResources().getColor(R.color.gray));
                iv_by_buy.setImageResource(R.mipmap.ic_arrow_default);
                iv_by_price.setImageResource(R.mipmap.ic_arrow_default);
                showDialog(getActivity(), "加载中");
                Getdata(order, orderby, cate_id, page, page_size, "1", true);
                break;


            case R.id.rl_by_buy:
                order = "pay_count";
                tv_by_buy.setTextColor(getActivity().getResources().getColor(R.color.red1));
                tv_by_price.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_by_news.setTextColor(getActivity().getResources().getColor(R.color.gray));
                iv_by_price.setImageResource(R.mipmap.ic_arrow_default);
                // Each tap flips the direction: the first tap gives asc with a down arrow, the
                // next gives desc with an up arrow, and so on.
                if (isbuysUp == false) {
                    isbuysUp = true;
                    iv_by_buy.setImageResource(R.mipmap.ic_arrow_down);
                    orderby = "asc";
                } else {
                    isbuysUp = false;
                    iv_by_buy.setImageResource(R.mipmap.ic_arrow_up);
                    orderby = "desc";
                }

                showDialog(getActivity(), "加载中");
                Getdata(order, orderby, cate_id, page, page_size, "1", true);
                break;

            // Same toggle as the buy sort but with its own flag, so switching from buy to price
            // starts price at asc no matter where buy was.
            case R.id.rl_by_price:
                order = "price";
                tv_by_price.setTextColor(getActivity().getResources().getColor(R.color.red1));
                tv_by_news.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_by_buy.setTextColor(getActivity().getResources().getColor(R.color.gray));
                iv_by_buy.setImageResource(R.mipmap.ic_arrow_default);
                if (ispriceUp == false) {
                    ispriceUp = true;
                    iv_by_price.setImageResource(R.mipmap.ic_arrow_down);
                    orderby = "asc";
                } else {
                    ispriceUp = false;
                    iv_by_price.setImageResource(R.mipmap.ic_arrow_up);
                    orderby = "desc";
                }
                showDialog(getActivity(), "加载中");
                Getdata(order, orderby, cate_id, page, page_size, "1", true);
                break;

        }

    }


    /**
     * Shows the loading state, builds image options for xUtils, posts the first story request and
     * sets up the story list with its row-tap handler.
     */
    private void initdata() {
        // 2 = loading state
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror)
                .build();

        // mAdapter is only assigned below; the response arrives asynchronously after initdata
        // returns, so handleData finds the adapter in place.
        Getdata(order, orderby, cate_id, page, page_size, "0", true);
        mAdapter = new ScenarioRecycleViewAdapter(getActivity());
        id_recyclerview_scenario.setAdapter(mAdapter);
        mAdapter.setState(5, false);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        id_recyclerview_scenario.setLayoutManager(mLinearLayoutManager);
        // A row tap opens the story detail by looking up that position in mDatas; this relies on
        // handleData keeping mDatas in the same order as the adapter.
        id_recyclerview_scenario.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), id_recyclerview_scenario, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntentActivity.openJuBenDetail(getActivity(), mDatas.get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }


    /**
     * Posts the story query and, on success, updates the category bar and the list. clearData
     * decides whether the list is replaced or appended to; all callers pass true. The pagesize
     * argument is not sent; see the fixed page_size below.
     */
    private void Getdata(String order, String orderby, String cate_id, int page, int pagesize, String list, final Boolean clearData) {
        RequestParams params = new RequestParams("https://api.crowdapp.example/story/index");
        // Token, platform and version headers are sent with every request; the token comes from
        // the logged-in user held by BaseApplication.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        params.addBodyParameter("order", order);
        params.addBodyParameter("orderby", orderby);
        params.addBodyParameter("cate_id", cate_id);
        params.addBodyParameter("islist", list);
        params.addBodyParameter("page", "" + page);
        // Each request asks for up to 200 items, whatever page_size holds.
        params.addBodyParameter("page_size", "200");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismiss();

                Gson gson = new Gson();
                try {

                    ScenarioBean bean = gson.fromJson(result, ScenarioBean.class);
                    // The category bar is rebuilt only when the response carries a non-empty
                    // catelist; otherwise the previous categories stay on screen.
                    if (bean.getData().getCatelist() != null) {
                        if (bean.getData().getCatelist().size() > 0) {
                            initCate(bean.getData().getCatelist());
                        }
                    }
                    // A missing storylist leaves the current rows untouched instead of clearing
                    // them.
                    if (bean.getData().getStorylist() != null) {
                        handleData(bean.getData().getStorylist(), clearData);
                    }

                    // 4 = hide the error layout
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Called directly here to dismiss the dialog and hide the layout at once;
                    // xUtils also calls onFinished after this callback.
                    onFinished();
                } catch (Exception e) {
                    // Any parse or null-access failure in the handling above is routed to this
                    // callback's own onError, which shows the network error state.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                dismiss();
                // 1 = network error state
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Clears the dialog and hides the EmptyLayout.
            @Override
            public void onFinished() {
                dismiss();
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    /**
     * Runs on every response that carries categories. Each run stores the new list and installs a
     * fresh horizontal HomeAdapter and click handler on the filter bar.
     */
    private void initCate(List<ScenarioBean.DataBean.CatelistBean> catelist1) {
        catelist = catelist1;
        id_recyclerview_filtrate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        id_recyclerview_filtrate.setAdapter(homeAdapter = new HomeAdapter());
        id_recyclerview_filtrate.setNestedScrollingEnabled(false);
        id_recyclerview_filtrate.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), id_recyclerview_filtrate, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The category id is stored before the request so the reload and the highlight in
                // onBindViewHolder both use the new value.
                cate_id = catelist.get(position).getId();
                showDialog(getActivity(), "加载中");
                Getdata(order, orderby, cate_id, page, page_size, "1", true);
                // Rebinds the tags right away so the highlight moves to the tapped category before
                // the new list arrives.
                homeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }


    /**
     * With clearData true both the adapter and mDatas are emptied first, so the list shows only
     * this response; with false the rows would be appended to both.
     */
    private void handleData(List<ScenarioBean.DataBean.StorylistBean> list, Boolean clearData) {
        if (clearData) {
            mAdapter.clear();
            mDatas.clear();
        }
        mAdapter.addAll(list);
        mDatas.addAll(list);

    }

    /**
     * Hides the whole root view while the fragment is not menu-visible and shows it again when it
     * is; before the view exists, only the base call runs.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds catelist to tag views in the horizontal filter bar and styles the tag whose id equals
     * cate_id as the selected one.
     */
    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder>

    {

        @Override
        public HomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, parent, false));

            return holder;
        }

        @Override
        public void onBindViewHolder(HomeAdapter.MyViewHolder holder, int position) {

            ScenarioBean.DataBean.CatelistBean bean = catelist.get(position);
            holder.tv_tag.setText(bean.getName());
            // Highlighting is recomputed on every bind, so a notifyDataSetChanged after cate_id
            // changes is enough to move it.
            if (cate_id.equals(bean.getId())) {
                holder.tv_tag.setBackgroundResource(R.drawable.bg_green_touming_rect);
                holder.tv_tag.setTextColor(getActivity().getResources().getColor(R.color.green1));
            } else {
                holder.tv_tag.setBackgroundResource(R.drawable.round_rectangle_bg);
                holder.tv_tag.setTextColor(getActivity().getResources().getColor(R.color.gray));
            }

        }

        @Override
        public int getItemCount() {
            // Reads catelist directly; this adapter is only attached by initCate after catelist
            // has been assigned.
            return catelist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_tag;

            public MyViewHolder(View view) {
                super(view);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            }
        }
    }


    /**
     * Fetches the banners for the "appstory" cate. On success it builds the image URL and title
     * lists from banner_list and starts the banner. A failure is only logged, and the banner is
     * left unstarted.
     */
    private void GetBannerdata() {
        RequestParams params = new RequestParams("https://api.crowdapp.example/banner/banner");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("cate", "appstory");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    BannerBean starBannerBean = gson.fromJson(result, BannerBean.class);
                    // Both lists are rebuilt on each response, so entries never build up across
                    // requests.
                    images = new ArrayList<>();
                    Bannertitle = new ArrayList<>();
                    bannerlist = starBannerBean.getBanner_list();
                    // Entry i gives both images[i] and Bannertitle[i], so image, title and
                    // bannerlist positions always match.
                    for (int i = 0; i < starBannerBean.getBanner_list().size(); i++) {
                        images.add(starBannerBean.getBanner_list().get(i).getImg());
                        Bannertitle.add(starBannerBean.getBanner_list().get(i).getName());
                    }
                    // The banner is configured and started only after the parallel lists are
                    // complete.
                    initBanner();
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Banner image URLs, filled by GetBannerdata in the same order as bannerlist.
     */
    private List<String> images;
    private int banner_id;


    /**
     * Sets the loader, images, titles, auto-play with a 3000 ms delay and the click routing, then
     * calls start last so the banner starts with all of that in place.
     */
    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(Bannertitle);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                int pos = position;
                int type = Integer.parseInt(bannerlist.get(pos).getType());
                switch (type) {
                    case 0:
                        IntentActivity.openLocalH5(getActivity(), bannerlist.get(pos).getUrl());
                        break;
                    case 1:
                        IntentActivity.openExternalH5(getActivity(), bannerlist.get(pos).getUrl());
                        break;
                    case 2:
                        IntentActivity.openRedPeopleDetail(getActivity(), bannerlist.get(pos).getUrl());
                        break;
                    case 3:
                        IntentActivity.openNoticeDetail(getActivity(), bannerlist.get(pos).getUrl());
                        break;
                    case 4:

                        IntentActivity.openProjectDetail(getActivity(), bannerlist.get(pos).getUrl());
                        break;
                    case 5:
                        IntentActivity.openJuBenDetail(getActivity(), bannerlist.get(pos).getUrl());
                        break;

                    // For type 6 the url field holds a code rather than an address: "01" opens
                    // SeverActivity, "02" opens the StartDream list, and any other code does
                    // nothing.
                    case 6:
                        if (bannerlist.get(pos).getUrl().equals("01")) {
                            startActivity(new Intent(getActivity(), SeverActivity.class));
                        } else if (bannerlist.get(pos).getUrl().equals("02")) {
                            IntentActivity.openStartDreamList(getActivity());

                        }
                        break;
                }
            }
        });
        banner.start();
    }
}
