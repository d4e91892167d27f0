/*
 * Loads the applicants for the notice id held in UserManageApplyActivity's static notice_id, shows
 * them as a swipeable card stack, and lets the user accept the top card with its right button.
 * Loading starts in onViewCreated and again in setUserVisibleHint each time the page becomes
 * visible. getdata POSTs the request, parses the reply with Gson, replaces mDatas and rebuilds the
 * adapter and swipe setup through initView1. acceptdata POSTs an accept for one card and, on
 * success, removes it from mDatas and rebuilds again. mErrorLayout shows the loading, error and
 * no-data states, and tapping it reloads.
 */
package com.midebex.zhongchou.fragment.mypublish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.usercenter.UserManageApplyActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.UserMyDataCardBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.frag_user_apply_manage)
public class UserMyApplyManageFragment extends BaseFragment {
    /**
     * Overlays the cards with the loading, network-error and no-data states; its click listener,
     * set in onViewCreated, reruns getdata, so every error or empty state doubles as a retry
     * button.
     */
    @ViewInject(R.id.error_layout_dream)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.rc_dream_detail)
    RecyclerView recyclerView;
    /**
     * Shared by the adapter, the swipe callback and acceptdata. getdata replaces the whole list
     * rather than filling it, so the adapter and the CardItemTouchHelperCallback built from the
     * old reference must be recreated after each load, which is why initView1 always follows
     * setAdapter.
     */
    List<UserMyDataCardBean.UserInfomationListBean> mDatas = new ArrayList<>();
    String noticeid;
    /**
     * Becomes true only at the end of onViewCreated; setUserVisibleHint checks it because it can
     * be called before the view exists, when mErrorLayout and recyclerView are not yet injected.
     */
    boolean ispareed = false;
    /**
     * The helper attached last; kept so initView1 can detach it before attaching a new one,
     * otherwise two helpers would both handle swipes on the same RecyclerView.
     */
    private ItemTouchHelper mTouchHelper;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserManageApplyActivity userManageApplyActivity = new UserManageApplyActivity();
        // The id comes from a static field of the activity, so it must already be set when this
        // view is created; it is read again on each visibility change to pick up a newer value.
        noticeid = UserManageApplyActivity.notice_id;
        getdata(noticeid);

        // Retries with the same notice id after an error, an empty reply or once every card is
        // swiped or accepted.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata(noticeid);
            }
        });
        // Set after the first load has started, so a later visibility change reloads only once the
        // views are present.
        ispareed = true;
    }

    /**
     * No reload here; loading is driven by onViewCreated and setUserVisibleHint instead.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible after the view exists, so returning to this page always
        // fetches a fresh list.
        if (isVisibleToUser && ispareed) {
            UserManageApplyActivity userManageApplyActivity = new UserManageApplyActivity();
            noticeid = UserManageApplyActivity.notice_id;
            getdata(noticeid);
            LogUtils.e("setUserVisibleHint::", "已拒绝");
        }
    }

    /**
     * Shows the loading state, then POSTs for the given notice id with a status segment of 2 in
     * the path. On a non-empty list it installs a new adapter and swipe setup; on an empty or
     * missing list it shows the no-data message; on a parse failure or request error it shows the
     * network-error state.
     */
    private void getdata(String id) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String url = "https://api.crowdapp.example/settings/starinmation/notice_id/" + id + "/status/2";
        RequestParams params = new RequestParams(url);
        // The token header is taken from the logged-in user, so this must only run while a user is
        // logged in.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The layout is hidden first so the cards show; the empty branch below can switch
                // it straight back to the no-data state.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    UserMyDataCardBean bean = gson.fromJson(result, UserMyDataCardBean.class);
                    // When the list is null or empty, mDatas and the current adapter are left
                    // unchanged and only the no-data message changes.
                    if (bean.getUser_infomation_list() != null && bean.getUser_infomation_list().size() > 0) {
                        mDatas = bean.getUser_infomation_list();
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // setAdapter must come before initView1, because initView1 builds the
                        // swipe callback from recyclerView.getAdapter().
                        recyclerView.setAdapter(new MyAdapter());
                        initView1();
                    } else {
                        mErrorLayout.setNoDataContent("暂无已接受的报名,点击重新刷新");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error state is tappable, so this is also the entry to a retry.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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
     * Wires swiping for the current adapter and mDatas: builds a CardItemTouchHelperCallback over
     * both, installs a CardLayoutManager and attaches a fresh ItemTouchHelper. It must run after
     * setAdapter and again after every list replacement or rebuild.
     */
    private void initView1() {
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback(recyclerView.getAdapter(), mDatas);
        cardCallback.setOnSwipedListener(new OnSwipeListener() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, Object o, int direction) {

            }

            @Override
            public void onSwipedClear() {
                mErrorLayout.setNoDataContent("已经浏览完毕,点击重新加载");
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }
        });

        // Detaching the previous helper first keeps a single helper on the RecyclerView across
        // rebuilds.
        if (mTouchHelper != null) mTouchHelper.attachToRecyclerView(null);
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        // CardLayoutManager takes the touch helper, so the helper has to be created before the
        // layout manager.
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
        mTouchHelper = touchHelper;
    }

    /**
     * Sends an accept for one card's nu_id. When the reply's status is 1 the card at position is
     * removed and the stack rebuilt, or the done message shown if none are left; the reply's info
     * text is toasted whatever the status. Example: with three cards, accepting position 0 leaves
     * two and rebuilds; accepting the last one leaves zero and shows the no-data message.
     */
    private void acceptdata(String id, final int position) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String url = "https://api.crowdapp.example/settings/accept/status/1/nu_id/" + id;
        RequestParams params = new RequestParams(url);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                    // Any status other than 1 leaves mDatas untouched, so the card stays in the
                    // stack.
                    if (bean.getStatus() == 1) {
                        mDatas.remove(position);
                        if (mDatas.size() == 0) {
                            mErrorLayout.setNoDataContent("已经处理完毕,点击重新加载");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            // The adapter and swipe setup are rebuilt rather than notified of the
                            // removal, so every card is bound again with positions that match the
                            // shortened list.
                            recyclerView.setAdapter(new MyAdapter());
                            initView1();
                        }
                    }
                    SDToast.showToast(bean.getInfo());
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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
     * Binds each entry of mDatas to a card_item view. It reads mDatas directly, so it reflects
     * whichever list the field holds at bind time.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            TextView tv_dream_red_name = ((MyViewHolder) holder).tv_dream_red_name;
            TextView tv_dream_red_hight = ((MyViewHolder) holder).tv_dream_red_hight;
            TextView tv_dream_red_weight = ((MyViewHolder) holder).tv_dream_red_weight;
            // Name and body values are shown with units appended, e.g. height 170 and weight 52
            // become "170cm" and "52kg".
            tv_dream_red_name.setText(mDatas.get(position).getName() + " ");
            tv_dream_red_hight.setText(mDatas.get(position).getHeight() + "cm");
            tv_dream_red_weight.setText(mDatas.get(position).getWeight() + "kg");
            ((MyViewHolder) holder).card_left_btn.setVisibility(View.GONE);
            ((MyViewHolder) holder).card_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; that stays correct because
                    // acceptdata rebuilds the adapter after each removal, so cards are bound again
                    // with fresh positions.
                    acceptdata(mDatas.get(position).getNu_id(), position);
                }
            });
            ((MyViewHolder) holder).tv_dream_red_victor.setText(mDatas.get(position).getBust() + "-" + mDatas.get(position).getWaist() + "-" + mDatas.get(position).getHipline());
            ((MyViewHolder) holder).tv_dream_red_info.setText(mDatas.get(position).getBrief() + " ");
            ((MyViewHolder) holder).tv_dream_red_phone.setText("" + mDatas.get(position).getMobile());
            // Only the exact string "0" picks the ic_redpeople_women icon; null or any other value
            // picks ic_redpeople_men.
            if (mDatas.get(position).getSex() != null && mDatas.get(position).getSex().equals("0")) {
                ((MyViewHolder) holder).iv_dream_red_sex.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_women));
            } else {
                ((MyViewHolder) holder).iv_dream_red_sex.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_men));
            }

            // The head picture is the first entry of img_list, loaded circular; with no images the
            // drawable is cleared so a recycled card does not keep a previous picture.
            if (mDatas.get(position).getImg_list() != null && mDatas.get(position).getImg_list().size() > 0) {
                SDImageUtil.circleimage(getActivity(), mDatas.get(position).getImg_list().get(0).getImg(), ((MyViewHolder) holder).iv_dream_phredpeople_head);
            } else {
                ((MyViewHolder) holder).iv_dream_phredpeople_head.setImageDrawable(null);
            }

            // cate_img is bound on every card, with no null or empty check here.
            SDImageUtil.bindimage(getActivity(), mDatas.get(position).getCate_img(), ((MyViewHolder) holder).iv_dream_red_delete);

            if (mDatas.get(position).getTaglist() != null && mDatas.get(position).getTaglist().size() > 0) {
                ((MyViewHolder) holder).bt_tag1.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).bt_tag2.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).bt_tag3.setVisibility(View.VISIBLE);
                // At most three tag buttons exist, so a list with more than three tags matches no
                // branch and leaves the buttons' text as it was.
                if (mDatas.get(position).getTaglist().size() == 1) {
                    ((MyViewHolder) holder).bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    ((MyViewHolder) holder).bt_tag2.setVisibility(View.GONE);
                    ((MyViewHolder) holder).bt_tag3.setVisibility(View.GONE);
                } else if (mDatas.get(position).getTaglist().size() == 2) {
                    ((MyViewHolder) holder).bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    ((MyViewHolder) holder).bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                    ((MyViewHolder) holder).bt_tag3.setVisibility(View.GONE);
                } else if (mDatas.get(position).getTaglist().size() == 3) {
                    ((MyViewHolder) holder).bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    ((MyViewHolder) holder).bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                    ((MyViewHolder) holder).bt_tag3.setText(mDatas.get(position).getTaglist().get(2).getName());
                }
            } else {
                ((MyViewHolder) holder).bt_tag1.setVisibility(View.GONE);
                ((MyViewHolder) holder).bt_tag2.setVisibility(View.GONE);
                ((MyViewHolder) holder).bt_tag3.setVisibility(View.GONE);
            }
            //加载图片
            SDImageUtil.clear(((MyViewHolder) holder).iv_redpeople_des1, ((MyViewHolder) holder).iv_redpeople_des2,
                    ((MyViewHolder) holder).iv_redpeople_des3, ((MyViewHolder) holder).iv_redpeople_des4,
                    ((MyViewHolder) holder).iv_redpeople_des5, ((MyViewHolder) holder).iv_redpeople_des6);
            // The six slots were cleared just above, so a card with no images, or fewer than a
            // recycled holder's previous card, shows only its own pictures.
            if (mDatas.get(position).getImg_list() != null && mDatas.get(position).getImg_list().size() > 0) {
                // Each size binds exactly that many gallery slots, up to six. A size above six
                // binds the first six, and slots beyond the size stay cleared.
                if (mDatas.get(position).getImg_list().size() == 1) {
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(0).getImg(), ((MyViewHolder) holder).iv_redpeople_des1);
                }
                if (mDatas.get(position).getImg_list().size() == 2) {
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(0).getImg(), ((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(1).getImg(), ((MyViewHolder) holder).iv_redpeople_des2);

                }
                if (mDatas.get(position).getImg_list().size() == 3) {
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(0).getImg(), ((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(1).getImg(), ((MyViewHolder) holder).iv_redpeople_des2);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(2).getImg(), ((MyViewHolder) holder).iv_redpeople_des3);

                }
                if (mDatas.get(position).getImg_list().size() == 4) {
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(0).getImg(), ((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(1).getImg(), ((MyViewHolder) holder).iv_redpeople_des2);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(2).getImg(), ((MyViewHolder) holder).iv_redpeople_des3);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(3).getImg(), ((MyViewHolder) holder).iv_redpeople_des4);

                }
                if (mDatas.get(position).getImg_list().size() == 5) {
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(0).getImg(), ((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(1).getImg(), ((MyViewHolder) holder).iv_redpeople_des2);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(2).getImg(), ((MyViewHolder) holder).iv_redpeople_des3);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(3).getImg(), ((MyViewHolder) holder).iv_redpeople_des4);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(4).getImg(), ((MyViewHolder) holder).iv_redpeople_des5);
                }
                if (mDatas.get(position).getImg_list().size() >= 6) {
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(0).getImg(), ((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(1).getImg(), ((MyViewHolder) holder).iv_redpeople_des2);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(2).getImg(), ((MyViewHolder) holder).iv_redpeople_des3);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(3).getImg(), ((MyViewHolder) holder).iv_redpeople_des4);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(4).getImg(), ((MyViewHolder) holder).iv_redpeople_des5);
                    SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(5).getImg(), ((MyViewHolder) holder).iv_redpeople_des6);
                }
            }

        }

        /**
         * Follows the live size of mDatas, which shrinks by one after each successful accept.
         */
        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Looks up every child view once when the holder is created, so binding only reads fields.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_dream_phredpeople_head;
            ImageView iv_dream_red_sex;
            ImageView iv_redpeople_des1;
            ImageView iv_redpeople_des2;
            ImageView iv_redpeople_des3;
            ImageView iv_redpeople_des4;
            ImageView iv_redpeople_des5;
            ImageView iv_redpeople_des6;
            ImageView iv_dream_red_delete;
            TextView tv_dream_red_name;
            TextView tv_dream_red_hight;
            TextView tv_dream_red_weight;
            TextView tv_dream_red_victor;
            TextView tv_dream_red_info;
            TextView tv_dream_red_phone;
            Button bt_tag1;
            Button bt_tag2;
            Button bt_tag3;
            Button card_left_btn;
            Button card_right_btn;

            MyViewHolder(View itemView) {
                super(itemView);
                iv_dream_phredpeople_head = (ImageView) itemView.findViewById(R.id.iv_dream_phredpeople_head);
                iv_dream_red_sex = (ImageView) itemView.findViewById(R.id.iv_dream_red_sex);
                iv_redpeople_des1 = (ImageView) itemView.findViewById(R.id.iv_redpeople_des1);
                iv_redpeople_des2 = (ImageView) itemView.findViewById(R.id.iv_redpeople_des2);
                iv_redpeople_des3 = (ImageView) itemView.findViewById(R.id.iv_redpeople_des3);
                iv_redpeople_des4 = (ImageView) itemView.findViewById(R.id.iv_redpeople_des4);
                iv_redpeople_des5 = (ImageView) itemView.findViewById(R.id.iv_redpeople_des5);
                iv_redpeople_des6 = (ImageView) itemView.findViewById(R.id.iv_redpeople_des6);
                iv_dream_red_delete = (ImageView) itemView.findViewById(R.id.iv_dream_red_delete);
                tv_dream_red_name = (TextView) itemView.findViewById(R.id.tv_dream_red_name);
                tv_dream_red_hight = (TextView) itemView.findViewById(R.id.tv_dream_red_hight);
                tv_dream_red_weight = (TextView) itemView.findViewById(R.id.tv_dream_red_weight);
                tv_dream_red_victor = (TextView) itemView.findViewById(R.id.tv_dream_red_victor);
                tv_dream_red_info = (TextView) itemView.findViewById(R.id.tv_dream_red_info);
                tv_dream_red_phone = (TextView) itemView.findViewById(R.id.tv_dream_red_phone);
                bt_tag1 = (Button) itemView.findViewById(R.id.bt_tag1);
                bt_tag2 = (Button) itemView.findViewById(R.id.bt_tag2);
                bt_tag3 = (Button) itemView.findViewById(R.id.bt_tag3);
                card_left_btn = (Button) itemView.findViewById(R.id.card_left_btn);
                card_right_btn = (Button) itemView.findViewById(R.id.card_right_btn);


            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
