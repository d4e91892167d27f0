/*
 * Shows a store screen of four product categories, each a horizontal RecyclerView with a header
 * image inside a DragContainer. onViewCreated calls initdata, which sets up the refresh spinner,
 * shows the loading state and starts Getdata, and then calls initrecycleview to wire the lists.
 * Getdata posts an authenticated request, parses the JSON reply with Gson into shopBean, and fills
 * the mData lists, header images and adapters by category index 0 to 3. The item click handlers
 * later read those same mData lists by position. Header taps and drags open StoreActivity with a
 * page number, and item taps open StoreDetailInfoActivity with the item's id.
 */
package com.midebex.zhongchou.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fangxu.library.DragContainer;
import com.fangxu.library.DragListener;
import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.StoreActivity;
import com.midebex.zhongchou.activity.StoreDetailInfoActivity;
import com.midebex.zhongchou.adapter.RecyclerViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.frgbean.ShopBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * onViewCreated uses the injected views straight away, so view injection must have run before it
 * is called.
 */
@ContentView(R.layout.frag_store)
public class StoreFragment extends BaseFragment implements DragListener {
    @ViewInject(R.id.id_recyclerview_1)
    public RecyclerView mRecyclerView1;
    @ViewInject(R.id.id_recyclerview_2)
    public RecyclerView mRecyclerView2;
    @ViewInject(R.id.id_recyclerview_3)
    public RecyclerView mRecyclerView3;
    @ViewInject(R.id.id_recyclerview_4)
    public RecyclerView mRecyclerView4;
    /**
     * Goods for category index 0 to 3 from the last reply. Each list stays null until Getdata
     * finds a non-null goods list for that index, and the matching click handler indexes it by
     * adapter position.
     */
    List<ShopBean.GoodsCateListBean.GoodsListBean> mData1;
    List<ShopBean.GoodsCateListBean.GoodsListBean> mData2;
    List<ShopBean.GoodsCateListBean.GoodsListBean> mData3;
    List<ShopBean.GoodsCateListBean.GoodsListBean> mData4;
    /**
     * Each category gets its own adapter, and this field is reassigned for each one, so it ends up
     * holding only the last adapter created.
     */
    RecyclerViewAdapter adapter;
    @ViewInject(R.id.iv_store_1)
    ImageView iv_store_1;
    @ViewInject(R.id.iv_store_2)
    ImageView iv_store_2;
    @ViewInject(R.id.iv_store_3)
    ImageView iv_store_3;
    @ViewInject(R.id.iv_store_4)
    ImageView iv_store_4;
    private List<Integer> lists;
    @ViewInject(R.id.drag_recycler_view1)
    DragContainer drag_recycler_view1;
    @ViewInject(R.id.drag_recycler_view2)
    DragContainer drag_recycler_view2;
    @ViewInject(R.id.drag_recycler_view3)
    DragContainer drag_recycler_view3;
    @ViewInject(R.id.drag_recycler_view4)
    DragContainer drag_recycler_view4;
    @ViewInject(R.id.ic_shoppcart)
    ImageView ic_shoppcart;
    /**
     * Replaced by every reply that Gson parses, even if filling the categories fails afterwards.
     */
    ShopBean shopBean;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request started in initdata is asynchronous, so its callback sets the adapters after
        // initrecycleview has installed the layout managers and click listeners.
        initdata();
        initrecycleview();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry sets mState to 1 and shows the loading state in place of the error
                // view while Getdata runs again.
                mState = 1;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata();
            }
        });
        ic_shoppcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart button only shows a "not yet open" toast.
                SDToast.showToast("暂未开放");
            }
        });
    }

    /**
     * Header images map to page extras as 1→1, 2→4, 3→3 and 4→2. The drag listeners in
     * initrecycleview use the same mapping, so change both places together.
     */
    @Event({R.id.iv_store_1, R.id.iv_store_2, R.id.iv_store_3, R.id.iv_store_4})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_store_1:
                Intent intent = new Intent();
                intent.putExtra("page", 1);
                intent.setClass(getActivity(), StoreActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_store_2:
                Intent intent2 = new Intent();
                intent2.putExtra("page", 4);
                intent2.setClass(getActivity(), StoreActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_store_3:
                Intent intent3 = new Intent();
                intent3.putExtra("page", 3);
                intent3.setClass(getActivity(), StoreActivity.class);
                startActivity(intent3);
                break;
            case R.id.iv_store_4:
                Intent intent4 = new Intent();
                intent4.putExtra("page", 2);
                intent4.setClass(getActivity(), StoreActivity.class);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    /**
     * This implementation does nothing; each container is given its own anonymous listener in
     * initrecycleview.
     */
    @Override
    public void onDragEvent() {
    }

    private void initrecycleview() {
        // Dragging a container opens the same StoreActivity page as tapping its header image.
        drag_recycler_view1.setDragListener(new DragListener() {
            @Override
            public void onDragEvent() {
                Intent intent = new Intent();
                intent.putExtra("page", 1);
                intent.setClass(getActivity(), StoreActivity.class);
                startActivity(intent);
            }
        });
        drag_recycler_view2.setDragListener(new DragListener() {
            @Override
            public void onDragEvent() {
                Intent intent = new Intent();
                intent.putExtra("page", 4);
                intent.setClass(getActivity(), StoreActivity.class);
                startActivity(intent);
            }
        });
        drag_recycler_view3.setDragListener(new DragListener() {
            @Override
            public void onDragEvent() {
                Intent intent = new Intent();
                intent.putExtra("page", 3);
                intent.setClass(getActivity(), StoreActivity.class);
                startActivity(intent);
            }
        });
        drag_recycler_view4.setDragListener(new DragListener() {
            @Override
            public void onDragEvent() {
                Intent intent = new Intent();
                intent.putExtra("page", 2);
                intent.setClass(getActivity(), StoreActivity.class);
                startActivity(intent);
            }
        });
        // All four lists scroll horizontally.
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView3.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView4.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The position indexes mData1, which is the list its adapter was built from, so positions
        // match. With no adapter set there are no items, so no click can reach an unset list.
        mRecyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView1, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("storeid", mData1.get(position).getId());
                intent.setClass(getActivity(), StoreDetailInfoActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        mRecyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView2, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("storeid", mData2.get(position).getId());
                intent.setClass(getActivity(), StoreDetailInfoActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        mRecyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView3, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("storeid", mData3.get(position).getId());
                intent.setClass(getActivity(), StoreDetailInfoActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        mRecyclerView4.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView4, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("storeid", mData4.get(position).getId());
                intent.setClass(getActivity(), StoreDetailInfoActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    private void initdata() {
        // The loading overlay covers the screen until the first reply is handled.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        swipe_container.setColorSchemeResources(R.color.refresh_color_1, R.color.refresh_color_2, R.color.refresh_color_3, R.color.refresh_color_4);
        swipe_container.setSize(SwipeRefreshLayout.DEFAULT);
        swipe_container.setProgressViewEndTarget(false, 300); // 设置终点
        // The pull gesture is disabled, so onRefresh cannot be started by the user. The listener
        // below only matters if the container is enabled again.
        swipe_container.setEnabled(false); // 是否启用
        // A pull of 300 would be needed to trigger a refresh, matching the spinner end target set
        // above.
        swipe_container.setDistanceToTriggerSync(300);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Getdata();
            }
        });
        // Initial fetch, run once per created view.
        Getdata();
    }

    private void Getdata() {
        RequestParams params = new RequestParams("https://api.shop-backend.example/goods/index");
        // Every request sends the logged-in user's token, the platform name and the version code
        // as headers.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // xUtils runs the post asynchronously and reports through the callback below. onSuccess
        // handles both parsing and the UI update.
        x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();//创建GSON对象
                            shopBean = gson.fromJson(result, ShopBean.class);
                            // Only the goods lists are null-checked, and indexes 0 to 3 are read
                            // directly. With two categories, for example, categories 0 and 1 are
                            // shown, get(2) throws IndexOutOfBoundsException, and the catch sends
                            // the screen to the error state, leaving the first two filled.
                            if (shopBean.getGoods_cate_list() != null) {
                                if (shopBean.getGoods_cate_list().get(0).getGoods_list() != null) {
                                    mData1 = shopBean.getGoods_cate_list().get(0).getGoods_list();
                                    // xUtils loads the category image into the header
                                    // asynchronously.
                                    x.image().bind(iv_store_1, shopBean.getGoods_cate_list().get(0).getCate_img());
                                    // The adapter gets the same list stored in mData1, which keeps
                                    // click positions and displayed items in line.
                                    mRecyclerView1.setAdapter(adapter = new RecyclerViewAdapter(shopBean.getGoods_cate_list().get(0).getGoods_list()));
                                }
                                if (shopBean.getGoods_cate_list().get(1).getGoods_list() != null) {
                                    mData2 = shopBean.getGoods_cate_list().get(1).getGoods_list();
                                    x.image().bind(iv_store_2, shopBean.getGoods_cate_list().get(1).getCate_img());
                                    mRecyclerView2.setAdapter(adapter = new RecyclerViewAdapter(shopBean.getGoods_cate_list().get(1).getGoods_list()));
                                }
                                if (shopBean.getGoods_cate_list().get(2).getGoods_list() != null) {
                                    mData3 = shopBean.getGoods_cate_list().get(2).getGoods_list();
                                    x.image().bind(iv_store_3, shopBean.getGoods_cate_list().get(2).getCate_img());
                                    mRecyclerView3.setAdapter(adapter = new RecyclerViewAdapter(shopBean.getGoods_cate_list().get(2).getGoods_list()));
                                }
                                if (shopBean.getGoods_cate_list().get(3).getGoods_list() != null) {
                                    mData4 = shopBean.getGoods_cate_list().get(3).getGoods_list();
                                    x.image().bind(iv_store_4, shopBean.getGoods_cate_list().get(3).getCate_img());
                                    mRecyclerView4.setAdapter(adapter = new RecyclerViewAdapter(shopBean.getGoods_cate_list().get(3).getGoods_list()));
                                }
                            }
                            LogUtils.d("jun", result);
                            // The overlay is hidden only after all four categories were processed
                            // without an exception.
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            // onFinished is empty in this callback, so this explicit call has no
                            // effect.
                            onFinished();
                        } catch (Exception e) {
                            // This logs the exception's cause, which is null when the exception
                            // has none.
                            LogUtils.showErrorTip(e.getCause());
                            // Parse failures are routed through onError with a null throwable,
                            // which sets the error layout to type 1 and keeps it.
                            onError(null, false);
                        }
                        // This runs whether parsing succeeded or failed.
                        swipe_container.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // ex is null when this is reached from the parse-failure path in
                        // onSuccess.
                        LogUtils.showErrorTip(ex);
                        // The error view stays until the user taps it, which retries through the
                        // listener set in onViewCreated. The refresh spinner is not reset here,
                        // only in onSuccess.
                        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    // Cancellation leaves the layout in whatever state it had, usually loading.
                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);// menuVisible为true，则fragment为可见
        // Before the view exists, getView() returns null, so calls made then change nothing.
        if (getView() != null)
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);// 设置可见
    }
}
