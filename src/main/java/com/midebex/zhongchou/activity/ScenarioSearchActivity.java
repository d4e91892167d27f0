/*
 * Implements script search: typing a keyword or tapping a past search posts it to the search
 * endpoint and lists the matching scripts, and tapping a result opens that script's detail page.
 * On start it loads the user's search history into a tag list. The history list with its header
 * and the result list share one screen, and the code switches their visibility before each search
 * so only the results show. The history adapter and list, the latest result list and the static
 * keyword are kept in fields and reused by the click listeners. A shared EmptyLayout shows
 * loading, empty and error states for all three network calls.
 */
package com.midebex.zhongchou.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.JuBenSearchHistoryTagAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.JuBenSearchBean;
import com.midebex.zhongchou.bean.JuBenSearchHistoryBean;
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
 * 剧本搜索
 */
public class ScenarioSearchActivity extends BaseActivity {
    @ViewInject(R.id.et_search)
    EditText et_search;
    /**
     * Static, so one value is shared by every instance of this activity and lives on after it
     * closes; each search path writes the trimmed keyword here before calling getdata.
     */
    public static String cotent;
    JuBenSearchHistoryTagAdapter adapter;
    @ViewInject(R.id.error_layout_juben)
    EmptyLayout error_layout_juben;
    @ViewInject(R.id.recycle_view_history)
    RecyclerView recycle_view_history;
    @ViewInject(R.id.recycle_view_serach)
    RecyclerView recycle_view_serach;
    @ViewInject(R.id.rl_history)
    RelativeLayout rl_history;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * The history entries from the last successful history load; history clicks read the tapped
     * entry's text from here by position.
     */
    private List<JuBenSearchHistoryBean.DataBean.HistorySearchBean> mDatas;
    /**
     * The current result rows; the search adapter binds from this list, and result clicks index
     * into it, so positions line up.
     */
    private List<JuBenSearchBean.DataBean.StorylistBean> data;
    SearchAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scenario_search);
        x.view().inject(this);
        // Runs right after injection, so et_search is already bound; the field is normally empty
        // here, which leaves the keyword empty until a search runs.
        cotent=et_search.getText().toString().trim();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking for ACTION_DOWN fires one search per Enter press; without it the key-up
                // event would send the same request a second time.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard through the focused view's window so the results
                    // are not hidden behind it.
                    im.hideSoftInputFromWindow(ScenarioSearchActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    recycle_view_history.setVisibility(View.GONE);
                    rl_history.setVisibility(View.GONE);
                    recycle_view_serach.setVisibility(View.VISIBLE);
                    cotent = et_search.getText().toString().trim();
                    getdata(cotent);
                }
                // Returning false leaves the key event unconsumed, so the EditText still runs its
                // own Enter handling.
                return false;
            }
        });
        // Starts loading the history as soon as the screen is built; its listener is attached only
        // after the reply arrives.
        gethistorydata();
        recycle_view_serach.addOnItemTouchListener(new RecyclerItemClickListener(ScenarioSearchActivity.this,
                recycle_view_serach, new RecyclerItemClickListener.OnItemClickListener() {

            public void onItemClick(View view, int i) {
                //关闭键盘
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(ScenarioSearchActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                IntentActivity intentActivity = new IntentActivity();
                // Position i matches data because SearchAdapter binds row i from data.get(i).
                intentActivity.openJuBenDetail(ScenarioSearchActivity.this, data.get(i).getId());
            }

            public void onItemLongClick(View view, int i) {

            }
        }));
    }
    /**
     * xUtils routes clicks on these four view ids to this one method.
     */
    @Event(value = {R.id.iv_back, R.id.bt_search, R.id.bt_clear,R.id.tv_delete_history})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                // Does the same steps as the Enter key: hide the history, show the results, read
                // the trimmed text and search.
                rl_history.setVisibility(View.GONE);
                recycle_view_history.setVisibility(View.GONE);
                recycle_view_serach.setVisibility(View.VISIBLE);
                cotent = et_search.getText().toString().trim();
                getdata(cotent);
                break;
            case R.id.bt_clear:
                // Only empties the field; the list that is showing stays as it is.
                et_search.setText("");
                break;
            case R.id.tv_delete_history:
                deletehistorydata();
                break;
            default:
                break;
        }
    }
    /**
     * Asks the server to clear the user's search history, sending the same token, platform and
     * version headers as the other requests.
     */
    private void deletehistorydata() {
        RequestParams params = new RequestParams(
                "https://api.app.example/notice/clearsearch");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser()
                .getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                error_layout_juben.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                // Clears the shown tags only when the server reports status 1 and a history
                // adapter exists; with no earlier history the adapter is still null and there is
                // nothing to clear.
                if(bean.getStatus()==1 && adapter != null){
                    adapter.clear();
                }
                // The server's info message is shown whether or not the clear worked.
                SDToast.showToast(bean.getInfo());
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
    /*
   * 搜索剧本
   */
    private void getdata(String cotent) {
        // Type 2 shows the loading state until a reply arrives. onError hides it again, so a
        // failed request does not leave the loading state showing.
        error_layout_juben.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams(
                "https://api.app.example/story/search");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser()
                .getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        // The keyword goes in the POST body as the keyword parameter.
        params.addBodyParameter("keyword", cotent);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                error_layout_juben.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                JuBenSearchBean bean = gson.fromJson(result, JuBenSearchBean.class);

                // A non-empty story list replaces data and rebuilds the result adapter; a null or
                // empty list shows the no-result text in the EmptyLayout instead.
                if (bean.getData().getStorylist() != null && bean.getData().getStorylist().size() > 0) {
                    data = bean.getData().getStorylist();
                    initCurrentProject(data);

                } else {
                    error_layout_juben.setNoDataContent("无搜索结果");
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

    /*
    * 获取历史记录
    */
    private void gethistorydata() {
        // Shows the loading state before the history request; the success and error callbacks both
        // hide it again.
        error_layout_juben.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams(
                "https://api.app.example/story/searchhistory");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser()
                .getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                error_layout_juben.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                JuBenSearchHistoryBean bean = gson.fromJson(result, JuBenSearchHistoryBean.class);

                if (bean.getData().getHistory_search() != null && bean.getData().getHistory_search().size() > 0) {
                    // The adapter is built only when none exists, so a later load would keep the
                    // same adapter object.
                    if (adapter == null) {
                        adapter =  new JuBenSearchHistoryTagAdapter(ScenarioSearchActivity.this, bean.getData().getHistory_search());
                    }
                    // Keeps the same list the adapter was built with, so a tapped position maps to
                    // the right entry.
                    mDatas = bean.getData().getHistory_search();
                    recycle_view_history.setLayoutManager(
                            new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
                    recycle_view_history.setAdapter(adapter);

                    // The tap listener is attached only after history arrives, since it reads
                    // mDatas; each successful load adds one more listener.
                    recycle_view_history.addOnItemTouchListener(new RecyclerItemClickListener(ScenarioSearchActivity.this,
                            recycle_view_history, new RecyclerItemClickListener.OnItemClickListener() {
                        public void onItemClick(View view, int i) {
                            recycle_view_serach.setVisibility(View.VISIBLE);
                            recycle_view_history.setVisibility(View.GONE);
                            rl_history.setVisibility(View.GONE);
                            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            im.hideSoftInputFromWindow(ScenarioSearchActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                            // The tapped entry's text becomes the shared keyword and is searched
                            // right away, the same path as typing it.
                            cotent = mDatas.get(i).getContent();
                            getdata(cotent);
                        }

                        public void onItemLongClick(View view, int i) {

                        }
                    }));

                } else {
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

    /*
    * 设置剧本数据
    */
    private void initCurrentProject(List<JuBenSearchBean.DataBean.StorylistBean> current_data) {
        // Stores the list the adapter reads from, then a fresh SearchAdapter is set for each
        // search rather than notifying the old one.
        data = current_data;
        recycle_view_serach.setLayoutManager(new LinearLayoutManager(this));
        recycle_view_serach.setAdapter(mAdapter = new SearchAdapter());
        // Keeps the result list out of nested scrolling with its parent layout.
        recycle_view_serach.setNestedScrollingEnabled(false);

    }
    /**
     * Binds directly from the activity's data field, so its item count follows whatever list the
     * last successful search stored.
     */
    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {
        @Override
        public SearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SearchAdapter.MyViewHolder holder = new SearchAdapter.MyViewHolder(LayoutInflater.from(ScenarioSearchActivity.this).inflate(R.layout.item_rc_scenario, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(SearchAdapter.MyViewHolder
                                             viewHolder, int position) {
            JuBenSearchBean.DataBean.StorylistBean bean = data.get(position);
            // Adding to "" turns each value into text whatever type its getter returns, so setText
            // always gets a CharSequence.
            viewHolder.tv_title.setText(""+bean.getName());
            viewHolder.tv_author.setText(""+bean.getAuthor());
            viewHolder.tv_cate.setText(""+bean.getCate_id());
            viewHolder.tv_desc.setText(""+bean.getStory_des());
            viewHolder.tv_sn_hadlooks.setText(bean.getView_count()+"人浏览");
            viewHolder.tv_sn_hadbuys.setText("已有"+bean.getPay_count()+"人购买");
            viewHolder.tv_sn_price.setText(""+bean.getPrice());
            // Both branches set the visibility because rows are recycled, and a reused row would
            // otherwise keep the previous row's badge state.
            if(bean.getIs_have().equals("1")){
                viewHolder.iv_lift_head.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_lift_head.setVisibility(View.GONE);
            }
            // Bind loadingDrawable or failureDrawable by resource id
            ImageOptions imageOptions =
                    new ImageOptions.Builder()
                            .setCrop(true)
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setLoadingDrawableId(R.mipmap.ic_loading)
                            .setFailureDrawableId(R.mipmap.ic_loaderror)
                            .build();
            // xUtils loads the image from the row's URL into the view, showing the loading
            // drawable until it arrives and the failure drawable if it fails.
            x.image().bind(viewHolder.iv_sn_img, bean.getImg(), imageOptions);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title,tv_author,tv_cate,tv_desc,tv_sn_hadlooks,tv_sn_hadbuys,tv_sn_price;
            ImageView iv_sn_img,iv_lift_head;

            /**
             * Looks up each child view once when a row is inflated, so binding does no further
             * lookups.
             */
            public MyViewHolder(View view) {
                super(view);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_author = (TextView) itemView.findViewById(R.id.tv_author);
                tv_cate = (TextView) itemView.findViewById(R.id.tv_cate);
                tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
                tv_sn_hadlooks = (TextView) itemView.findViewById(R.id.tv_sn_hadlooks);
                tv_sn_hadbuys = (TextView) itemView.findViewById(R.id.tv_sn_hadbuys);
                tv_sn_price = (TextView) itemView.findViewById(R.id.tv_sn_price);
                iv_sn_img = (ImageView) itemView.findViewById(R.id.iv_sn_img);
                iv_lift_head = (ImageView) itemView.findViewById(R.id.iv_lift_head);
            }
        }

    }
}
