/*
 * Builds a home screen from one posted request: Getdata sends the headers, parses the JSON reply
 * with Gson into HomeBean_new, and hands each section to its own init method. The parsed lists are
 * kept in fields that serve two readers, the RecyclerView adapters when binding and the item and
 * banner click listeners when a row is tapped, so both resolve the same position to the same bean.
 * The fixed view ids routed to getEvent open other activities, some with ids or a URL taken from
 * the latest reply. mErrorLayout moves through loading, error and hidden states around the
 * request, and tapping it starts the request again.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.CollaborateDetailActivity;
import com.midebex.zhongchou.activity.CollaborateNewActivity;
import com.midebex.zhongchou.activity.FundActivity;
import com.midebex.zhongchou.activity.NewScenarioListActivity;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.activity.Project_IngListActivity;
import com.midebex.zhongchou.activity.ScenarioDetailActivity;
import com.midebex.zhongchou.activity.SeverActivity;
import com.midebex.zhongchou.activity.SeverDetailActivity;
import com.midebex.zhongchou.activity.dreamstar.StartdreamActivity;
import com.midebex.zhongchou.activity.huodong.HDWebViewDetailsActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.HomeBean_new;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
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

@ContentView(R.layout.fragment_home_new)
public class NewHomeFragment extends BaseFragment {
    private List<String> mDatas;
    /**
     * Each adapter is replaced by a new instance on every successful load of its section, and only
     * that section's list field feeds it.
     */
    private HomeAdapter mAdapter;
    private HomeAdapter1 mAdapter1;
    private HomeAdapter2 mAdapter2;
    /**
     * Set up in initBanner, once per reply that carries a banner list.
     */
    @ViewInject(R.id.home_banner)
    public Banner home_banner;
    /**
     * images and Bannertitle are filled in the same loop as bannerdata is assigned, so index i
     * means the same banner in all three lists; the banner click handler relies on that.
     */
    private List<String> images;
    List<String> Bannertitle;

    /**
     * Two fixed cards for profit projects; they are filled only when the reply holds exactly two
     * of them.
     */
    @ViewInject(R.id.iv_susproject1)
    public ImageView iv_susproject1;
    @ViewInject(R.id.iv_susproject2)
    public ImageView iv_susproject2;

    @ViewInject(R.id.tv_sus_title1)
    public TextView tv_sus_title1; //标题
    @ViewInject(R.id.tv_sus_title2)
    public TextView tv_sus_title2; //标题

    @ViewInject(R.id.tv_sus_price1)
    public TextView tv_sus_price1; //价格
    @ViewInject(R.id.tv_sus_price2)
    public TextView tv_sus_price2; //价格

    /**
     * Shows the activity image; a tap opens HDWebViewDetailsActivity with huodongurl.
     */
    @ViewInject(R.id.iv_huodong)
    public ImageView iv_huodong;

    /**
     * Assigned from the activity's details_url in onSuccess and read when iv_huodong is tapped.
     */
    private String huodongurl; //活动地址

    /**
     * Built in initView and shared by every x.image().bind call here: centre-crop with loading and
     * failure placeholders.
     */
    ImageOptions imageOptions;


    /**
     * Starts the request first and wires the list click listeners second; initView must have built
     * imageOptions before a reply binds any image.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the error layout switches it back to loading and repeats the whole request.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                initData();
            }
        });

        // The request is asynchronous, so initView runs right after the post is queued.
        initData();
        initView();
    }

    /**
     * _1 shows recommended collaborations and _2 stories, both horizontal; _3 shows current
     * projects vertically.
     */
    @ViewInject(R.id.id_recyclerview_1)
    public RecyclerView id_recyclerview_1;
    @ViewInject(R.id.id_recyclerview_2)
    public RecyclerView id_recyclerview_2;
    @ViewInject(R.id.id_recyclerview_3)
    public RecyclerView id_recyclerview_3;
    /**
     * Overlay that Getdata switches between loading, error and hidden.
     */
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;



    /**
     * xUtils sends a click on any of these ids to getEvent, which picks the target activity by id.
     */
    @Event(value = {R.id.ll_news, R.id.ll_serve, R.id.ll_huodong
            , R.id.ll_loadshow, R.id.tv_newjubens
            , R.id.tv_to_projecting, R.id.tv_to_projected
            , R.id.ll_suspeoject1, R.id.ll_suspeoject2,R.id.iv_huodong
    })

    private void getEvent(View v) {

        switch (v.getId()) {
            case R.id.ll_news:
                startActivity(new Intent(getActivity(), FundActivity.class));
                break;
            case R.id.ll_serve:
                Intent i=new Intent(getActivity(), CollaborateNewActivity.class);
                startActivity(i);
                break;
            case R.id.ll_huodong:
                Intent dream=new Intent(getActivity(), StartdreamActivity.class);
                startActivity(dream);
                break;
            case R.id.ll_loadshow:
                startActivity(new Intent(getActivity(), SeverDetailActivity.class));
                break;
            case R.id.tv_newjubens:
                //剧本列表
                startActivity(new Intent(getActivity(), NewScenarioListActivity.class));
                break;
            // Both project list entries open the same activity; only the project_status extra (1
            // here, 3 below) tells them apart.
            case R.id.tv_to_projecting:
                //进行中项目列表
                Intent it = new Intent();
                it.putExtra("project_status", 1);
                it.setClass(getActivity(), Project_IngListActivity.class);
                startActivity(it);
                break;
            case R.id.tv_to_projected:
                //已结束列表
                Intent it1 = new Intent();
                it1.putExtra("project_status", 3);
                it1.setClass(getActivity(), Project_IngListActivity.class);
                startActivity(it1);
                break;
            // susproject_id1 and susproject_id2 hold whatever ids the last reply with exactly two
            // profit projects gave; before such a reply they are null.
            case R.id.ll_suspeoject1:
                Intent intent1 = new Intent();
                intent1.putExtra("ids", susproject_id1);
                intent1.setClass(getActivity(), ProJectDetailNewActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_suspeoject2:
                Intent intent2 = new Intent();
                intent2.putExtra("ids", susproject_id2);
                intent2.setClass(getActivity(), ProJectDetailNewActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_huodong:
                Intent inte = new Intent();
                inte.putExtra("hdids", huodongurl);
                inte.setClass(getActivity(), HDWebViewDetailsActivity.class);
                startActivity(inte);
                break;

        }
    }

    /**
     * Used both for the first load and for the retry from the error layout.
     */
    public void initData() {
        Getdata();
    }
    private String susproject_id1,susproject_id2;
    /**
     * The listeners look up the list field only when a tap happens, so a tap always goes to
     * whatever list the latest successful reply stored.
     */
    public void initView() {
         imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror).build();




        // The position maps into recommenddata_list, the same list HomeAdapter1 binds, and its id
        // goes out as collaborate_id.
        id_recyclerview_1.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), id_recyclerview_1, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent();
                String ids = recommenddata_list.get(position).getId();
                i.putExtra("collaborate_id", ids);
                i.setClass(getActivity(), CollaborateDetailActivity.class);
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Same pattern for stories: story_list position to scenario_id for ScenarioDetailActivity.
        id_recyclerview_2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), id_recyclerview_2, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent();
                String ids = story_list.get(position).getId();
                i.putExtra("scenario_id", ids);
                i.setClass(getActivity(), ScenarioDetailActivity.class);
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));



        // Current projects pass their id as ids, the extra key the profit-project cards also use
        // for ProJectDetailNewActivity.
        id_recyclerview_3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), id_recyclerview_3, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent();
                String ids = current_project.get(position).getId();
                i.putExtra("ids", ids);
                i.setClass(getActivity(), ProJectDetailNewActivity.class);
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));




    }

    /**
     * These three stay null until a reply carries a non-empty list for them; a later reply with a
     * missing or empty list leaves the previous one in place.
     */
    List<HomeBean_new.DataBean.CurrentProjectBean> current_project;
    List<HomeBean_new.DataBean.StorylistBean> story_list;
    List<HomeBean_new.DataBean.RecommendCooperationBean> recommenddata_list;
    /**
     * Starts empty and is replaced by the reply's banner list, which the banner click handler
     * indexes.
     */
    List<HomeBean_new.DataBean.BannerListBean> bannerdata = new ArrayList<>();
    /**
     * Shows loading, posts the request and, in the callback, fills each section whose data is
     * present before hiding the overlay.
     */
    private void Getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.sample-host.example/index/indexv3");
        // 加入token
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        // xUtils calls onSuccess with the raw response body, which is parsed below.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    HomeBean_new bean = gson.fromJson(result, HomeBean_new.class);
                    // A present but empty banner list still reaches initBanner, just with empty
                    // images and titles.
                    if (bean.getData().getBanner_list() != null) {
                        images = new ArrayList<String>();
                        Bannertitle = new ArrayList<String>();
                        bannerdata = bean.getData().getBanner_list();
                        // For a reply with three banners, the loop adds three images and three
                        // names, at indexes 0 to 2, matching bannerdata.
                        for (int i = 0; i < bean.getData().getBanner_list().size(); i++) {
                            images.add(bean.getData().getBanner_list().get(i).getImg());
                             Bannertitle.add(bean.getData().getBanner_list().get(i).getName());
                        }
                        //图片加载轮播
                        initBanner();
                    }
                    // A section is refreshed only when its list is both present and non-empty;
                    // otherwise its RecyclerView keeps its earlier adapter.
                    if (bean.getData().getRecommend_cooperation() != null) {
                        if (bean.getData().getRecommend_cooperation().size()>0) {
                            //推荐协作
                            initRecommendData(bean.getData().getRecommend_cooperation());
                        }
                    }

                    if (bean.getData().getStorylist() != null) {
                        if (bean.getData().getStorylist().size()>0) {
                            //剧本列表
                            initStoryData(bean.getData().getStorylist());
                        }
                    }

                    if (bean.getData().getCurrent_project() != null) {
                        if (bean.getData().getCurrent_project().size()>0) {
                            initCurrentProject(bean.getData().getCurrent_project());
                        }
                    }

                    // Anything other than exactly two entries, such as one or three, leaves both
                    // cards and their ids as they were.
                    if (bean.getData().getProfit_project()!=null) {
                        if (bean.getData().getProfit_project().size()==2) {
                            susproject_id1=bean.getData().getProfit_project().get(0).getId();
                            susproject_id2=bean.getData().getProfit_project().get(1).getId();

                            x.image().bind(iv_susproject1, bean.getData().getProfit_project().get(0).getImg(),imageOptions);

                            x.image().bind(iv_susproject2, bean.getData().getProfit_project().get(1).getImg(),imageOptions);

                            // Concatenating with an empty string turns the amount and name into
                            // text whatever their types are.
                            tv_sus_price1.setText(""+bean.getData().getProfit_project().get(0).getSupport_amount());
                            tv_sus_price2.setText(""+bean.getData().getProfit_project().get(1).getSupport_amount());

                            tv_sus_title1.setText(""+bean.getData().getProfit_project().get(0).getName());
                            tv_sus_title2.setText(""+bean.getData().getProfit_project().get(1).getName());

                        }
                    }

                    // The activity image and its detail URL are updated together, so a tap opens
                    // the page for the image shown.
                    if (bean.getData().getActivity()!=null) {
                        huodongurl=bean.getData().getActivity().getDetails_url();
                      x.image().bind(iv_huodong,bean.getData().getActivity().getImg(),imageOptions);
                    }







                    onFinished();



                } catch (Exception e) {
                    // Only the exception's cause is logged, not the exception itself.
                    LogUtils.showErrorTip(e.getCause());
                    // Routing a parse failure through onError shows the error layout (type 1), and
                    // returning here keeps that error state in place.
                    onError(null, false);
                    return;
                }

                // Type 4 is set only after the success path, so this is the state the layout ends
                // in whenever onSuccess completes without an exception.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            // Logs the failure and shows the error overlay; the listener set in onViewCreated lets
            // a tap retry.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            // Cancellation changes nothing, so the overlay keeps whatever state it had, the
            // loading state set by Getdata.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Overlay state is handled in onSuccess and onError, not here.
            @Override
            public void onFinished() {

            }
        });


    }

    //当前项目在线中的
    private void initCurrentProject(List<HomeBean_new.DataBean.CurrentProjectBean> data){
        // The field is set before the adapter is created because the adapter and the click
        // listener both read current_project at bind and tap time.
        current_project = data;
        // Nested scrolling is turned off on all three lists, so the RecyclerView does not start
        // nested scrolls itself.
        id_recyclerview_3.setLayoutManager(new LinearLayoutManager(getActivity()));
        id_recyclerview_3.setAdapter(mAdapter = new HomeAdapter());
        id_recyclerview_3.setNestedScrollingEnabled(false);
    }

    private void initRecommendData(List<HomeBean_new.DataBean.RecommendCooperationBean> data) {
        recommenddata_list = data;
        // The adapter is set before the layout manager here; RecyclerView lays out only once it
        // has both, so either order works.
        id_recyclerview_1.setAdapter(mAdapter1 = new HomeAdapter1());
        id_recyclerview_1.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        id_recyclerview_1.setNestedScrollingEnabled(false);
    }

    private void initStoryData(List<HomeBean_new.DataBean.StorylistBean> data) {
        story_list = data;
        id_recyclerview_2.setAdapter(mAdapter2 = new HomeAdapter2());
        id_recyclerview_2.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        id_recyclerview_2.setNestedScrollingEnabled(false);
    }

    //轮播图
    private void initBanner(){
        // Images and titles come from the parallel lists built in onSuccess, which must be filled
        // before this runs.
        home_banner.setBannerStyle(1);
        home_banner.setImageLoader(new GlideImageLoader());
        home_banner.setImages(images);
        home_banner.setBannerAnimation(Transformer.Default);
        home_banner.setBannerTitles(Bannertitle);
        home_banner.isAutoPlay(true);
        // Auto-play moves to the next banner after this delay of 3000 milliseconds.
        home_banner.setDelayTime(3000);
        home_banner.setIndicatorGravity(6);
        // The click position indexes bannerdata, which lines up with images because both came from
        // the same reply.
        home_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                int pos=position;
                // The type arrives as a string and picks the destination; the url field carries
                // the argument that destination needs. A type outside 0 to 6 does nothing.
                int type=Integer.parseInt(bannerdata.get(pos).getType());
                switch (type){
                    case 0:
                        IntentActivity.openLocalH5(getActivity(),bannerdata.get(pos).getUrl());
                        break;
                    case 1:
                        IntentActivity.openExternalH5(getActivity(),bannerdata.get(pos).getUrl());
                        break;
                    case 2://红人详情
                        IntentActivity.openRedPeopleDetail(getActivity(),bannerdata.get(pos).getUrl());
                        break;
                    case 3://通知
                        IntentActivity.openNoticeDetail(getActivity(),bannerdata.get(pos).getUrl());
                        break;
                    case 4://项目详情
                        IntentActivity.openProjectDetail(getActivity(),bannerdata.get(pos).getUrl());
                        break;
                    case 5://剧本详情
                        IntentActivity.openJuBenDetail(getActivity(),bannerdata.get(pos).getUrl());
                        break;
                    case 6:
                        // For type 6 the url holds a code instead of an address: "01" opens
                        // SeverActivity, "02" the start-dream list, and any other value does
                        // nothing.
                        if(bannerdata.get(pos).getUrl().equals("01")){
                            startActivity(new Intent(getActivity(),SeverActivity.class));
                        }else if(bannerdata.get(pos).getUrl().equals("02")){
                            IntentActivity.openStartDreamList(getActivity());
                        }
                        break;

                }

            }
        });
        // Called last, so the banner starts with the images, titles and listener already set.
        home_banner.start();
    }


    /**
     * Shows the root view when the fragment is menu-visible and hides it otherwise; before the
     * view exists getView() returns null and only the super call runs.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Binds story_list, which initStoryData sets before creating this adapter, so the list is
     * non-null and non-empty when the adapter is attached.
     */
    class HomeAdapter2 extends RecyclerView.Adapter<HomeAdapter2.MyViewHolder> {
        @Override
        public NewHomeFragment.HomeAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    getActivity()).inflate(R.layout.item_story, parent,
                    false));


            return holder;
        }

        @Override
        public void onBindViewHolder(NewHomeFragment.HomeAdapter2.MyViewHolder holder, int position) {

            // Each story shows its name and cover image with the shared imageOptions.
            holder.tv_story.setText(""+story_list.get(position).getName());

            x.image().bind(holder.iv_story, story_list.get(position).getImg(),
                    imageOptions);
        }


        @Override
        public int getItemCount() {
            return story_list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_story;
            ImageView iv_story;

            public MyViewHolder(View view) {
                super(view);
                tv_story = (TextView) view
                        .findViewById(R.id.tv_story);
                iv_story = (ImageView) view
                        .findViewById(R.id.iv_story);

            }
        }
    }
    /**
     * Binds recommenddata_list, set in initRecommendData just before this adapter is created.
     */
    class HomeAdapter1 extends RecyclerView.Adapter<HomeAdapter1.MyViewHolder> {
        @Override
        public NewHomeFragment.HomeAdapter1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    getActivity()).inflate(R.layout.item_rc_collaborate, parent,
                    false));

            return holder;
        }

        @Override
        public void onBindViewHolder(NewHomeFragment.HomeAdapter1.MyViewHolder holder, int position) {

            // The ll_bg block is hidden on every bind, and the title shows the collaboration's
            // tags, not its name.
            holder.rl_bg.setVisibility(View.GONE);
            holder.tv_title.setText(""+recommenddata_list.get(position).getTags());

            // The cover image goes through SDImageUtil, not the shared imageOptions used by the
            // other two lists.
            SDImageUtil.bindimage_xutils(recommenddata_list.get(position).getImg(), holder.rl_dream_nitice);


        }


        @Override
        public int getItemCount() {
            return recommenddata_list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_title, tv_info;
            ImageView rl_dream_nitice;
            LinearLayout rl_bg;

            public MyViewHolder(View view) {
                super(view);
                tv_title = (TextView) view
                        .findViewById(R.id.tv_title);
                tv_info = (TextView) view
                        .findViewById(R.id.tv_info);
                rl_dream_nitice = (ImageView) view
                        .findViewById(R.id.rl_dream_nitice);
                rl_bg = (LinearLayout) view
                        .findViewById(R.id.ll_bg);
            }
        }
    }

    /**
     * Binds current_project rows: progress bar, rate text, raised and target amounts, and a cover
     * image.
     */
    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

        @Override
        public NewHomeFragment.HomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    getActivity()).inflate(R.layout.item_frag_project, parent,
                    false));
            return holder;
        }

        @Override
        public void onBindViewHolder(NewHomeFragment.HomeAdapter.MyViewHolder holder, int position) {

            HomeBean_new.DataBean.CurrentProjectBean bean = current_project.get(position);
            // The cast drops the fraction: a percentage of 45.7 shows "45.7%" as text but sets the
            // bar to 45.
            int rate = (int) bean.getPercentage();
            LogUtils.e("rate :  ", rate + "");

            // The bar's range is 0 to 100, the same scale as the percentage.
            holder.progressWheel.setMax(100);

            holder.tv_project_rate.setText(bean.getPercentage() + "%");

            // Funding above target still shows its full figure as text; for 130.5, the text reads
            // "130.5%" while the bar stops at 100.
            if (bean.getPercentage() > 100) {
                holder.progressWheel.setProgress(100);
            } else {
                holder.progressWheel.setProgress(rate);
            }

            holder.tv_pro_title.setText(bean.getName());
            // The director and lead actor lines are hidden in every row of this list.
            holder.tv_pro_daoyan.setVisibility(View.GONE);
            holder.tv_pro_zhuyan.setVisibility(View.GONE);

            // Labels read "raised" and "target" before the bean's amounts.
            holder.tv_payhad.setText("已筹:" + bean.getSupport_amount());
            holder.tv_payneed.setText("目标:" + bean.getLimit_price());

            x.image().bind(holder.iv_project, bean.getImg(), imageOptions);
        }

        @Override
        public int getItemCount() {
            return current_project.size();
        }


        /**
         * These field initializers run after super(view) has set itemView, so each findViewById
         * finds the views of the row just inflated.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            ProgressBar progressWheel = (ProgressBar) itemView.findViewById(R.id.num_probar);
            TextView tv_pro_title = (TextView) itemView.findViewById(R.id.tv_pro_title);
            TextView tv_pro_daoyan = (TextView) itemView.findViewById(R.id.tv_pro_daoyan);
            TextView tv_pro_zhuyan = (TextView) itemView.findViewById(R.id.tv_pro_zhuyan);
            TextView tv_project_rate = (TextView) itemView.findViewById(R.id.tv_project_rate);
            TextView tv_payhad = (TextView) itemView.findViewById(R.id.tv_payhad);
            TextView tv_payneed = (TextView) itemView.findViewById(R.id.tv_payneed);
            ImageView tv_pro_ico = (ImageView) itemView.findViewById(R.id.tv_pro_ico);
            ImageView iv_project = (ImageView) itemView.findViewById(R.id.iv_project);

            public MyViewHolder(View view) {
                super(view);
            }
        }


    }


}
