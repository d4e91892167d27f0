/*
 * Search screen for crowdfunding projects. On start it requests the user's search history and
 * lists it as tappable tags. A keyword typed into the search box and submitted by Enter or the
 * search button, or taken from a tapped history entry, is posted to the search endpoint. Every
 * request carries the logged-in user's token plus platform and version headers, and the xUtils
 * callbacks switch the shared EmptyLayout between loading, hidden and no-data states. A non-empty
 * result list is stored in data and shown through the inner SearchAdapter, and tapping a row opens
 * the project detail for that row's id.
 */
package com.midebex.zhongchou.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.JuBenSearchHistoryTagAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.JuBenSearchHistoryBean;
import com.midebex.zhongchou.bean.ProjectSearchBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目搜索
 */
public class ProjectSearchActivity extends BaseActivity {
    @ViewInject(R.id.recycle_view_serach)
    RecyclerView recycle_view_serach;
    @ViewInject(R.id.recycle_view_history)
    RecyclerView recycle_view_history;
    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.rl_history)
    RelativeLayout rl_history;
    @ViewInject(R.id.error_layout_juben)
    EmptyLayout error_layout_juben;

    /**
     * Latest non-empty search result. SearchAdapter reads it for binding and counting, and the
     * result click listener indexes it by position, so it is only replaced right before a fresh
     * adapter is installed.
     */
    private List<ProjectSearchBean.DataBean.ListBean> data;

    /**
     * Last keyword read from the box or from history. It is static, so it is shared by every
     * instance of this activity and outlives each one. It is overwritten on start, on Enter, on
     * the search button and on a history tap.
     */
    public static String cotent;

    /**
     * History entries from the latest non-empty history response. A history tap reads the keyword
     * at the tapped position from here.
     */
    private List<JuBenSearchHistoryBean.DataBean.HistorySearchBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scenario_search);
        // Injection has to follow setContentView so the annotated views exist in the inflated
        // layout; every field use below depends on it.
        x.view().inject(this);
        cotent = et_search.getText().toString().trim();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter runs the same steps as the search button, plus hiding the soft keyboard.
                // Returning false leaves the key event unconsumed, so the text field still
                // receives it.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imn = (InputMethodManager) ProjectSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imn.hideSoftInputFromWindow(ProjectSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    rl_history.setVisibility(View.GONE);
                    recycle_view_history.setVisibility(View.GONE);
                    recycle_view_serach.setVisibility(View.VISIBLE);
                    cotent = et_search.getText().toString().trim();
                    getdata(cotent);

                }
                return false;
            }
        });
        // History is fetched once per creation, and its response also wires up click handling for
        // the history list.
        gethistorydata();
        // Result taps hide the keyboard and open the detail page for the item of data at the
        // tapped position, so data has to match what the adapter shows.
        recycle_view_serach.addOnItemTouchListener(new RecyclerItemClickListener(this, recycle_view_serach, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InputMethodManager imn = (InputMethodManager) ProjectSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imn.hideSoftInputFromWindow(ProjectSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                new IntentActivity();
                IntentActivity.openProjectDetail(ProjectSearchActivity.this, data.get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Event(value = {R.id.iv_back,
            R.id.bt_search,
            R.id.bt_clear,
            R.id.tv_delete_history,
    })
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                //搜索
                rl_history.setVisibility(View.GONE);
                recycle_view_history.setVisibility(View.GONE);
                recycle_view_serach.setVisibility(View.VISIBLE);
                cotent = et_search.getText().toString().trim();
                getdata(cotent);
                break;
            // Clearing only empties the text box; the result list and the history panel keep their
            // current visibility.
            case R.id.bt_clear:
                //清除搜索内容
                et_search.setText("");
                break;
            case R.id.tv_delete_history:
                //删除历史记录
                deletehistorydata();
                break;
        }
    }

    /**
     * Shows the loading state and then posts the keyword with the login token, platform and
     * version headers; the callback replaces the loading state with the outcome.
     */
    private void getdata(String cotent) {
        error_layout_juben.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/search");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("keyword", cotent);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                error_layout_juben.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                ProjectSearchBean disComment = gson.fromJson(result, ProjectSearchBean.class);
                // A non-empty list replaces data and rebuilds the result list. An empty or null
                // list leaves data as it was and switches the EmptyLayout to its no-data state
                // with the no-results text.
                if (disComment.getData().getList() != null && disComment.getData().getList().size() > 0) {
                    data = disComment.getData().getList();
                    initCurrentProject(data);
                } else {
                    error_layout_juben.setNoDataContent("无搜索结果");
                    error_layout_juben.setErrorType(EmptyLayout.NODATA);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures only hide the loading state and report the error; the result list is
                // not touched.
                error_layout_juben.setErrorType(EmptyLayout.HIDE_LAYOUT);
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
     * Loads the user's search history with the same headers as the search. A non-empty answer
     * fills the tag list and installs its click handler; otherwise the no-records state is shown.
     */
    private void gethistorydata() {
        error_layout_juben.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/searchhistory");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                error_layout_juben.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                JuBenSearchHistoryBean disComment = gson.fromJson(result, JuBenSearchHistoryBean.class);
                if (disComment.getData().getHistory_search() != null && disComment.getData().getHistory_search().size() > 0) {
                    // Only the first non-empty response creates the tag adapter. deletehistorydata
                    // checks it for null before clearing.
                    if (adapter == null) {
                        adapter = new JuBenSearchHistoryTagAdapter(ProjectSearchActivity.this, disComment.getData().getHistory_search());
                    }
                    mDatas = disComment.getData().getHistory_search();

                    // A single vertical span, so the staggered grid lays the tags out in one
                    // column.
                    recycle_view_history.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    recycle_view_history.setAdapter(adapter);
                    // A history tap switches to the result view, hides the keyboard and searches
                    // the stored text of that entry. For example, tapping position 2 searches
                    // mDatas.get(2).getContent().
                    recycle_view_history.addOnItemTouchListener(new RecyclerItemClickListener(ProjectSearchActivity.this, recycle_view_history, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            recycle_view_serach.setVisibility(View.VISIBLE);
                            recycle_view_history.setVisibility(View.GONE);
                            rl_history.setVisibility(View.GONE);
                            InputMethodManager imn = (InputMethodManager) ProjectSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imn.hideSoftInputFromWindow(ProjectSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            cotent = mDatas.get(position).getContent();
                            getdata(cotent);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    }));
                } else {
                    // With no history, the history views stay as they are and the EmptyLayout
                    // shows the no-records text.
                    error_layout_juben.setNoDataContent("无搜索记录");
                    error_layout_juben.setErrorType(EmptyLayout.NODATA);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                error_layout_juben.setErrorType(EmptyLayout.HIDE_LAYOUT);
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
     * Asks the server to clear this user's search history. No loading state is shown for this
     * request.
     */
    private void deletehistorydata() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/notice/clearsearch");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                error_layout_juben.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                AllStatusBean disComment = gson.fromJson(result, AllStatusBean.class);
                // The tag list is emptied only when the server returns status 1 and a tag adapter
                // exists. The server's info text is toasted on every parsed response, including
                // one with another status.
                if (disComment.getStatus() == 1 && adapter != null) {
                    adapter.clear();
                }
                SDToast.showToast(disComment.getInfo());


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure only reports the error, and the displayed history stays.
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
     * Tag adapter for the history list; it stays null until a non-empty history response arrives.
     */
    JuBenSearchHistoryTagAdapter adapter;

    /**
     * Adapter for the current results; a new one is made for every non-empty search.
     */
    SearchAdapter mAdapter;

    /**
     * Installs a linear layout and a fresh SearchAdapter over current_data. Nested scrolling is
     * turned off so this list does not dispatch nested scroll events to an enclosing scrolling
     * parent.
     */
    private void initCurrentProject(List<ProjectSearchBean.DataBean.ListBean> current_data) {
        data = current_data;
        recycle_view_serach.setLayoutManager(new LinearLayoutManager(this));
        recycle_view_serach.setAdapter(mAdapter = new SearchAdapter());
        recycle_view_serach.setNestedScrollingEnabled(false);
    }

    /**
     * Binds rows straight from the activity's data field, so its count and contents follow
     * whatever data holds at bind time.
     */
    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SearchAdapter.MyViewHolder holder = new SearchAdapter.MyViewHolder(LayoutInflater.from(ProjectSearchActivity.this).inflate(R.layout.item_frag_project, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ProjectSearchBean.DataBean.ListBean mItem = data.get(position);
            // The bar uses a 0–100 scale. The text shows the raw percentage while the bar is
            // capped: 150 shows "150%" with a full bar, and 42 shows "42%" with the bar at 42.
            holder.progressWheel.setMax(100);
            holder.tv_project_rate.setText(mItem.getPercentage() + "%");
            if (mItem.getPercentage() > 100) {
                holder.progressWheel.setProgress(100);
            } else {
                holder.progressWheel.setProgress(mItem.getPercentage());
            }
            holder.tv_pro_title.setText(mItem.getName());
            holder.tv_pro_daoyan.setText("导演：" + mItem.getDirector());
            holder.tv_pro_zhuyan.setText("主演：" + mItem.getActors_name());
            holder.tv_payhad.setText("已筹:" + mItem.getSupport_amount_format());
            holder.tv_payneed.setText("目标:" + mItem.getLimit_price_format());
            // Images are center-cropped, with placeholder drawables shown while loading and after
            // a failed load.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setCrop(true)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.mipmap.ic_loading)
                    .setFailureDrawableId(R.mipmap.ic_loaderror)
                    .build();
            x.image().bind(holder.iv_project, mItem.getProject_app_img(), imageOptions);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Views are looked up in field initializers. These run right after super(view) has set
         * itemView, so each lookup searches the inflated row.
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
