package com.midebex.zhongchou.fragment.mypublish;

import android.content.Context;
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

public class UserMyApplyManageingFragment extends BaseFragment {
    @ViewInject(R.id.rc_dream_detail)
    RecyclerView recyclerView;

    @ViewInject(R.id.error_layout_dream)
    EmptyLayout mErrorLayout;

    List<UserMyDataCardBean.UserInfomationListBean> mDatas = new ArrayList<>();
    String noticeid;
   boolean ispareed=false;
    private ItemTouchHelper mTouchHelper;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            new UserManageApplyActivity();
        // The id comes from a static field of UserManageApplyActivity; it is appended to the
        // request path as it stands, so it must be set before this fragment's views are created.
        noticeid = UserManageApplyActivity.notice_id;
        getdata(noticeid);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata(noticeid);
            }
        });

        // Marks the views as ready; setUserVisibleHint can run before onViewCreated, and until
        // this flag is true it must not touch mErrorLayout.
        ispareed=true;

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible after the views exist, so entries handled on
        // another page are fetched again here.
        if (isVisibleToUser&&ispareed){
            new UserManageApplyActivity();
            // The notice id is read again from the static field on each reload rather than reused,
            // so a change made by the activity is picked up.
            noticeid = UserManageApplyActivity.notice_id;
            getdata(noticeid);
            LogUtils.e("onViewCreated::","未处理");
        }
    }


    /**
     * 未审核报名列表
     */
    private void getdata(final String id) {
        // State 2 is set before each request and state 4 once a response arrives, whatever its
        // content.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The trailing status/0 in the path asks for the entries not yet reviewed; acceptdata and
        // refuserdata post status 1 and status 2 for a single nu_id.
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/starinmation/notice_id/"+id+"/status/0");
        // Every request carries the login token, so a logged-in user is required; getLoginUser is
        // called without a null check.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    UserMyDataCardBean bean = gson.fromJson(result, UserMyDataCardBean.class);
                    // A null or empty list is treated the same way, as no pending entries, and
                    // never reaches the adapter.
                    if (bean.getUser_infomation_list() != null && bean.getUser_infomation_list().size() > 0) {
                        // mDatas is replaced by the parsed list rather than filled, so the swipe
                        // callback built in initView1 must be recreated after each load.
                        mDatas = bean.getUser_infomation_list();
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(new MyAdapter());
                       initView1();
                    }else{
                        mErrorLayout.setNoDataContent("暂无未处理的报名,点击重新刷新");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception ex) {
                    // A parse failure or a missing field is passed to onError so the layout ends
                    // in the same state as a failed request.
                    LogUtils.showErrorTip(ex.getCause());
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





    private void initView1() {
        // Builds the swipe-card setup over the adapter currently set on the RecyclerView and over
        // mDatas, so it must run after setAdapter; each caller that replaces the adapter calls it
        // again so the callback and the adapter share the same list.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(recyclerView.getAdapter(), mDatas);
        cardCallback.setOnSwipedListener(new OnSwipeListener() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, Object o, int direction) {

            }

            @Override
            public void onSwipedClear() {
               // Runs once every card has been swiped away; the list is then shown as finished and
               // a tap on the layout reloads through the click listener set in onViewCreated.
               mErrorLayout.setNoDataContent("已经浏览完毕,点击重新加载");
               mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }

        });
        if (mTouchHelper != null) mTouchHelper.attachToRecyclerView(null);
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);

        // The CardLayoutManager takes the same ItemTouchHelper that is attached below, so both
        // must be built from this one callback.
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
        mTouchHelper = touchHelper;

    }



    /**
     * 接受报名
     */
    private void acceptdata(String id, final int position) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Status 1 in this path accepts the entry given by nu_id.
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/accept/status/1/nu_id/"+id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                    if (bean.getStatus() == 1) {
                        // Removes by the position captured when the card was bound; the adapter is
                        // then rebuilt rather than notified, so every card is rebound with fresh
                        // positions for the next accept or refuse.
                        mDatas.remove(position);
                        // When the last pending entry is handled the list is not rebuilt; the
                        // layout switches to its no-data content with a reload prompt.
                        if (mDatas.size() == 0) {
                            mErrorLayout.setNoDataContent("已经处理完毕,点击重新加载");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(new MyAdapter());
                            initView1();
                        }
                    }

                    // The server's info text is shown whether or not the status is 1, so a refused
                    // action still reports its message.
                    SDToast.showToast(bean.getInfo());

                    onFinished();
                } catch (Exception ex) {
                    LogUtils.showErrorTip(ex.getCause());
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
     * 拒绝报名
     */
    private void refuserdata(String id, final int position) {

        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        // Status 2 in this path refuses the entry given by nu_id.
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/accept/status/2/nu_id/"+id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                try {

                    Gson gson = new Gson();
                    ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                    if (bean.getStatus() == 1) {

                        // Same rule as in acceptdata: remove by the bound position, then rebuild
                        // the adapter so positions start again from 0.
                        mDatas.remove(position);
                        if (mDatas.size() == 0) {
                            mErrorLayout.setNoDataContent("已经处理完毕,点击重新加载");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(new MyAdapter());
                            initView1();
                        }
                    }

                    SDToast.showToast(bean.getInfo());
                    onFinished();
                } catch (Exception ex) {
                    LogUtils.showErrorTip(ex.getCause());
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





    private class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.card_item, viewGroup, false);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextView tv_dream_red_name = ((MyViewHolder) holder).tv_dream_red_name;
            TextView tv_dream_red_hight = ((MyViewHolder) holder).tv_dream_red_hight;
            TextView tv_dream_red_weight = ((MyViewHolder) holder).tv_dream_red_weight;
            // A trailing space is added to the name; height and weight get cm and kg suffixes, so
            // a null value shows as the text null with its unit.
            tv_dream_red_name.setText(mDatas.get(position).getName() + " ");
            tv_dream_red_hight.setText(mDatas.get(position).getHeight() + "cm");
            tv_dream_red_weight.setText(mDatas.get(position).getWeight() + "kg");


            //拒绝
            ((MyViewHolder) holder).card_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing uses the card's nu_id and its position at bind time.
                    refuserdata(mDatas.get(position).getNu_id(), position);
                }
            });

            //接受
            ((MyViewHolder) holder).card_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting uses the card's nu_id and its position at bind time.
                    acceptdata(mDatas.get(position).getNu_id(), position);
                }
            });


            ((MyViewHolder) holder).tv_dream_red_victor.setText(mDatas.get(position).getBust() + "-" + mDatas.get(position).getWaist() + "-" + mDatas.get(position).getHipline());
            ((MyViewHolder) holder).tv_dream_red_info.setText(mDatas.get(position).getBrief() + " ");
            ((MyViewHolder) holder).tv_dream_red_phone.setText("" + mDatas.get(position).getMobile());

            // Only the string 0 selects the women icon; null and every other value fall through to
            // the men icon.
            if (mDatas.get(position).getSex() != null && mDatas.get(position).getSex().equals("0")) {
                ((MyViewHolder) holder).iv_dream_red_sex.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_women));
            } else {
                ((MyViewHolder) holder).iv_dream_red_sex.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_men));
            }



            // The first image of the list is used as the round head picture; with no images the
            // view is left empty.
            ((MyViewHolder) holder).iv_dream_phredpeople_head.setImageDrawable(null);
            if (mDatas.get(position).getImg_list()!=null&&mDatas.get(position).getImg_list().size()>0){
                SDImageUtil.circleimage(getActivity(), mDatas.get(position).getImg_list().get(0).getImg(), ((MyViewHolder) holder).iv_dream_phredpeople_head);
            }

            SDImageUtil.bindimage(getActivity(), mDatas.get(position).getCate_img(),((MyViewHolder) holder).iv_dream_red_delete);

            if (mDatas.get(position).getTaglist() != null && mDatas.get(position).getTaglist().size() > 0) {
                ((MyViewHolder) holder).bt_tag1.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).bt_tag2.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).bt_tag3.setVisibility(View.VISIBLE);

                // Up to three tags are shown; lists longer than three match none of these branches
                // and leave the buttons' text as it was last bound.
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


            // The six detail images are bound only when exactly six are present; any other count
            // leaves all six views empty.
            SDImageUtil.clear(((MyViewHolder) holder).iv_redpeople_des1, ((MyViewHolder) holder).iv_redpeople_des2,
                    ((MyViewHolder) holder).iv_redpeople_des3, ((MyViewHolder) holder).iv_redpeople_des4,
                    ((MyViewHolder) holder).iv_redpeople_des5, ((MyViewHolder) holder).iv_redpeople_des6);
            if (mDatas.get(position).getImg_list() != null && mDatas.get(position).getImg_list().size() > 0 &&
                    mDatas.get(position).getImg_list().size() == 6) {
                SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(0).getImg(), ((MyViewHolder) holder).iv_redpeople_des1);
                SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(1).getImg(), ((MyViewHolder) holder).iv_redpeople_des2);
                SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(2).getImg(), ((MyViewHolder) holder).iv_redpeople_des3);
                SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(3).getImg(), ((MyViewHolder) holder).iv_redpeople_des4);
                SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(4).getImg(), ((MyViewHolder) holder).iv_redpeople_des5);
                SDImageUtil.bindimage(getActivity(), mDatas.get(position).getImg_list().get(5).getImg(), ((MyViewHolder) holder).iv_redpeople_des6);
            }


        }

        @Override
        public int getItemCount() {
            // Reads mDatas at call time, so the count follows the list after a reload or a
            // removal.
            return mDatas.size();
        }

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

            /**
             * 用户未审核报名拒绝该用户报名按钮事件
             */
            Button card_left_btn;
            /**
             *  用户未审核报名
             *  接受报名
             */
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

        // getView is null before the views are created and after they are destroyed, so the
        // visibility is changed only while a view exists.
        if (getView() != null) {
            // Hides the whole page while its menu is not visible, so only the visible page of the
            // pager is laid out on screen.
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }


}
