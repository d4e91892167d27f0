/*
 * Runs a search screen. onCreate loads the tag list and search history once and shows each in its
 * own grid. A search can start from the Enter key, the search button, a tag tap or a history tap.
 * Each path first writes the query into the static cotent, hides the history panel, and then sets
 * a new MyPagerAdapter on the ViewPager linked to the TabLayout. Because cotent is public and
 * static, the current query can be read elsewhere without being passed in, and it stays set across
 * instances of this screen within the process.
 */
package com.midebex.zhongchou.activity.dreamstar;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.DreamSearchHistoryTagAdapter;
import com.midebex.zhongchou.adapter.DreamSearchTagAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.RedTagBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.fragment.dreamyuan.DreeamSearchRecruitFragment;
import com.midebex.zhongchou.fragment.dreamyuan.DreeamSearchRedManFragment;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchActivity extends BaseActivity {
    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.recycle_view_tag)
    RecyclerView recycle_view_tag;
    /**
     * Tag entries from the response; the tag grid's click listener indexes into this list by
     * position.
     */
    List<RedTagBean.TagListBean> mDatas = new ArrayList<>();
    /**
     * History entries from the response; the history grid's click listener indexes into this list
     * by position.
     */
    List<RedTagBean.HistorySearchBean> mData = new ArrayList<>();
    @ViewInject(R.id.recycle_view_history)
    RecyclerView recycle_view_history;
    @ViewInject(R.id.il_search_history)
    View il_search_history;
    @ViewInject(R.id.tb_search)
    TabLayout tab;
    @ViewInject(R.id.vp_search)
    ViewPager viewPager;
    /**
     * Owned by the activity but rebuilt by each MyPagerAdapter constructor. Every new search
     * therefore replaces the map with two new fragment instances.
     */
    private LinkedHashMap<String, Fragment> fragments;
    /**
     * Current search text, trimmed; assigned before each new adapter is built.
     */
    public static String cotent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dream_search);
        x.view().inject(this);
        // Normally empty at this point, since the field has only just been inflated.
        cotent = et_search.getText().toString().trim();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key code is checked, not the action, so the block runs for both the
                // down and the up event of a single Enter press.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    il_search_history.setVisibility(View.GONE);
                    cotent = et_search.getText().toString().trim();
                    FragmentManager manager = getSupportFragmentManager();
                    viewPager.setAdapter(new MyPagerAdapter(manager));
                    tab.setupWithViewPager(viewPager);
                }
                // Returning false leaves the key event for the EditText to handle as well.
                return false;
            }
        });
        getdata();
    }

    /**
     * xUtils binds these three view ids to this method during inject in onCreate.
     */
    @Event({R.id.iv_back, R.id.bt_search, R.id.bt_clear})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                cotent = et_search.getText().toString().trim();
                il_search_history.setVisibility(View.GONE);
                FragmentManager manager = getSupportFragmentManager();
                viewPager.setAdapter(new MyPagerAdapter(manager));
                tab.setupWithViewPager(viewPager);
                break;
            case R.id.bt_clear:
                // Clears only the text box; cotent and the pages already shown stay as they are.
                et_search.setText("");
                break;
        }
    }

    private void getdata() {
        // Sends only the headers, with no body parameters; the response carries both tag_list and
        // history_search.
        RequestParams params = new RequestParams("https://api.crowdapp.example/notice/search");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    RedTagBean dreamDetail = gson.fromJson(result, RedTagBean.class);
                    // A null or empty tag list leaves the tag grid without an adapter or a click
                    // listener; the history block below still runs.
                    if (dreamDetail.getTag_list() != null && dreamDetail.getTag_list().size() > 0) {
                        mDatas = dreamDetail.getTag_list();
                        DreamSearchTagAdapter mtagAdapter = new DreamSearchTagAdapter(SearchActivity.this, mDatas);
                        // Four columns, so for example ten tags fill two full rows and half of a
                        // third.
                        recycle_view_tag.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                        recycle_view_tag.setAdapter(mtagAdapter);
                        recycle_view_tag.addOnItemTouchListener(new RecyclerItemClickListener(SearchActivity.this, recycle_view_tag, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // A tag tap also copies the tag into the text box and moves the
                                // cursor to its end; for example, a three-letter tag gives
                                // selection 3.
                                cotent = mDatas.get(position).getName();
                                FragmentManager manager = getSupportFragmentManager();
                                viewPager.setAdapter(new MyPagerAdapter(manager));
                                tab.setupWithViewPager(viewPager);
                                il_search_history.setVisibility(View.GONE);
                                et_search.setText(cotent);
                                et_search.setSelection(cotent.length());
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        }));
                    }
                    // Checked separately from tags, so either grid can be filled while the other
                    // stays empty.
                    if (dreamDetail.getHistory_search() != null && dreamDetail.getHistory_search().size() > 0) {
                        mData = dreamDetail.getHistory_search();
                        DreamSearchHistoryTagAdapter adapter = new DreamSearchHistoryTagAdapter(SearchActivity.this, mData);
                        recycle_view_history.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        recycle_view_history.setAdapter(adapter);
                        recycle_view_history.addOnItemTouchListener(new RecyclerItemClickListener(SearchActivity.this, recycle_view_history, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Unlike a tag tap, a history tap does not write the chosen text
                                // back into the text box.
                                cotent = mData.get(position).getContent();
                                FragmentManager manager = getSupportFragmentManager();
                                viewPager.setAdapter(new MyPagerAdapter(manager));
                                tab.setupWithViewPager(viewPager);
                                il_search_history.setVisibility(View.GONE);
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        }));
                    }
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
     * Supplies two pages whose titles are the keys of the outer fragments map.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> titles;

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are copied from the map keys in insertion order, so position 0 is the first
            // key put.
            return titles.get(position);
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // Writes the activity's field rather than a field of the adapter, replacing any
            // earlier map.
            fragments = new LinkedHashMap<String, Fragment>();
            fragments.put("招募", new DreeamSearchRecruitFragment());
            fragments.put("红人", new DreeamSearchRedManFragment());
            titles = new ArrayList<String>();
            titles.addAll(fragments.keySet());
        }

        @Override
        public Fragment getItem(int position) {
            // Maps a position to a fragment through its title; for example, position 1 gives the
            // second key put and its fragment.
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            // Always 2, since the constructor puts exactly two entries.
            return fragments.size();
        }
    }
}
