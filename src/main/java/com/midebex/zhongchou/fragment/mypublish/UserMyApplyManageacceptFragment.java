/*
 * Shows one tab of applications for a notice as a swipeable card stack and lets the user act on
 * each card. getdata posts for the id in UserManageApplyActivity.notice_id and parses the reply
 * into UserMyDataCardBean. When the list is non-empty, it stores the list in mDatas, installs a
 * new MyAdapter and calls initView1 to build the card layout and touch helper. MyAdapter reads
 * mDatas on every bind, and its left button calls refuserdata. refuserdata posts for that item's
 * nu_id and, on status 1, removes the item and rebuilds the adapter and stack. Both requests share
 * mErrorLayout for loading, error and empty states, and tapping that layout reloads the list.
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
public class UserMyApplyManageacceptFragment extends BaseFragment {
    /**
     * Backing list for MyAdapter and the card callback. getdata replaces the reference with the
     * parsed list, and the card callback keeps the reference it was given, so initView1 must run
     * again after each replacement. refuserdata removes from this list by adapter position.
     */
    List<UserMyDataCardBean.UserInfomationListBean> mDatas = new ArrayList<>();
    @ViewInject(R.id.rc_dream_detail)
    RecyclerView recyclerView;
    @ViewInject(R.id.error_layout_dream)
    EmptyLayout mErrorLayout;

    /**
     * Reread from UserManageApplyActivity.notice_id before each load from onViewCreated or
     * setUserVisibleHint; the reload tap on the error layout uses whatever value is stored here.
     */
    String noticeid;
    /**
     * Set only at the end of onViewCreated. setUserVisibleHint can run before the view exists, and
     * this flag keeps it from calling getdata while mErrorLayout and recyclerView are not yet
     * injected.
     */
    boolean ispareed = false;
    /**
     * Touch helper currently attached to recyclerView. initView1 keeps it here so it can detach it
     * before attaching a new one; otherwise every rebuild would add another helper to the same
     * list.
     */
    private ItemTouchHelper mTouchHelper;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new UserManageApplyActivity();
        // The id comes from the static field; the instance created on the line above plays no part
        // in it.
        noticeid = UserManageApplyActivity.notice_id;
        getdata(noticeid);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata(noticeid);
            }
        });
        // Raised last, so a visibility callback arriving during this method still skips the load;
        // the initial load is issued above.
        ispareed = true;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //每次切换fragment时调用的方法
        if (isVisibleToUser && ispareed) {
            new UserManageApplyActivity();
            noticeid = UserManageApplyActivity.notice_id;
            getdata(noticeid);
            LogUtils.e("setUserVisibleHint::", "已接受");
        }
    }
    /**
     * Shows the loading state and posts to the list endpoint, with the notice id and status 1 in
     * the path and the token, platform and version headers. The reply then moves mErrorLayout into
     * the hidden, no-data or network-error state.
     */
    private void getdata(String id) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        final RequestParams params = new RequestParams(
                "https://api.service.example/settings/starinmation/notice_id/"+ id +"/status/1");
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                // Hidden before parsing. A parse failure below then passes through onError and
                // still ends in the error state.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    // Gson returns null for an empty body. The resulting exception, like one from
                    // a malformed reply, is caught below and shown as a network error.
                    UserMyDataCardBean bean = gson.fromJson(s, UserMyDataCardBean.class);
                    if (bean.getUser_infomation_list()!=null&&bean.getUser_infomation_list().size()>0){
                        // Replaces the list reference instead of copying into it, which is why a
                        // new adapter and a new card callback are created right after.
                        mDatas=bean.getUser_infomation_list();
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(new MyAdapter());
                        // Must follow setAdapter, because initView1 passes
                        // recyclerView.getAdapter() to the card callback.
                        initView1();
                    }else {
                        // A null or empty list shows the no-data layout; tapping it calls getdata
                        // again through the listener set in onViewCreated.
                        mErrorLayout.setNoDataContent("暂无已拒绝的报名,点击重新刷新");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Routes parsing failures to the same error state as a failed request;
                    // throwable is null in this path when it reaches LogUtils.showErrorTip.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Shows the network-error layout, whose tap reloads through the listener set in
                // onViewCreated.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                LogUtils.showErrorTip(throwable);

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds the card swipe stack over the current adapter and mDatas; it must run after
     * setAdapter, and each call replaces the previous ItemTouchHelper with a new one.
     */
    private void initView1() {
        // 第一个参数为RecyclerView的Adapter
        // 第二个参数为所传入的数据，需实现GetItemId()接口
        // 注：必须使用泛型
        // 但是由于未知原因，推荐使用ArrayList，不要使用LinkedList或其他，否则会导致出现重复元素删除不掉的bug
        CardItemTouchHelperCallback<UserMyDataCardBean.UserInfomationListBean> cardCallback = new CardItemTouchHelperCallback<UserMyDataCardBean.UserInfomationListBean>(recyclerView.getAdapter(), mDatas);
        // 监听是否清除过滑动数据
        cardCallback.setOnSwipedListener(new OnSwipeListener<UserMyDataCardBean.UserInfomationListBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {

            }

            // Swiping a card sends nothing to the server; only the left button on a card issues a
            // request.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, UserMyDataCardBean.UserInfomationListBean o, int direction) {

            }

            // Called by the card callback when the stack has been swiped empty, so the empty
            // layout invites a tap, which reloads the list.
            @Override
            public void onSwipedClear() {
                mErrorLayout.setNoDataContent("已经浏览完毕,点击重新加载");
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }
        });

        // Without this detach, each call from getdata or refuserdata would leave an older helper
        // still attached to the same RecyclerView.
        if (mTouchHelper != null) mTouchHelper.attachToRecyclerView(null);
        // 调用ItemTouchHelper
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        // 第一个参数为recyclerView
        // 第二个参数为CardItemTouchHelperCallback
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);

        // 设置相关属性
        recyclerView.setLayoutManager(cardLayoutManager);
        // The layout manager and the attached helper share the same ItemTouchHelper instance, so
        // swipes on the stacked cards reach cardCallback.
        touchHelper.attachToRecyclerView(recyclerView);
        mTouchHelper = touchHelper;
    }
    /**
     * Binds each mDatas item into a card_item view. It reads the outer field on every call, so it
     * always sees whichever list is currently stored.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching gives the card its layout params
            // while RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // position is captured as final for the button listener. Every list change installs a
            // new adapter, so all cards are rebound and the captured positions match the current
            // list.
            final TextView tv_dream_red_name =  ((MyViewHolder) holder).tv_dream_red_name;
            final TextView tv_dream_red_hight = ((MyViewHolder) holder).tv_dream_red_hight;
            final TextView tv_dream_red_weight = ((MyViewHolder) holder).tv_dream_red_weight;
            // Text fields get fixed suffixes. For example, a height of 170 shows as 170cm and a
            // weight of 50 as 50kg. Below, bust 88, waist 60 and hipline 90 are joined as
            // 88-60-90.
            tv_dream_red_name.setText(mDatas.get(position).getName()+" ");
            tv_dream_red_hight.setText(mDatas.get(position).getHeight()+"cm");
            tv_dream_red_weight.setText(mDatas.get(position).getWeight()+"kg");
            ((MyViewHolder) holder).card_left_btn.setOnClickListener(new View.OnClickListener() {
                // Sends the request for this item's nu_id. The card is removed only if the server
                // answers with status 1; the right button is hidden on every card in this tab.
                @Override
                public void onClick(View v) {
                    //拒绝请求
                    refuserdata(mDatas.get(position).getNu_id(),position);
                }
            });
            ((MyViewHolder) holder).card_right_btn.setVisibility(View.GONE);
            ((MyViewHolder) holder).tv_dream_red_victor.setText(mDatas.get(position).getBust()+"-"+mDatas.get(position).getWaist()+"-"+mDatas.get(position).getHipline());
            ((MyViewHolder) holder).tv_dream_red_info.setText(mDatas.get(position).getBrief()+" ");
            ((MyViewHolder) holder).tv_dream_red_phone.setText(""+mDatas.get(position).getMobile());
            // A sex value of "0" picks the women icon, and null or any other value falls back to
            // the men icon. getResources needs the fragment to be attached when binding.
            if (mDatas.get(position).getSex()!=null&&mDatas.get(position).getSex().equals("0")){
                ((MyViewHolder) holder).iv_dream_red_sex.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_women));
            }else {
                ((MyViewHolder) holder).iv_dream_red_sex.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_men));
            }
            // Only the first image is used for the round head picture; with no images the head
            // view is left empty.
            ((MyViewHolder) holder).iv_dream_phredpeople_head.setImageDrawable(null);
            if (mDatas.get(position).getImg_list()!=null&&mDatas.get(position).getImg_list().size()>0){
                // Loads the first image into the head view as a circle, independent of the six
                // image slots filled further down.
                SDImageUtil.circleimage(getActivity(),mDatas.get(position).getImg_list().get(0).getImg(),((MyViewHolder) holder).iv_dream_phredpeople_head);
            }
            SDImageUtil.bindimage(getActivity(),mDatas.get(position).getCate_img(),((MyViewHolder) holder).iv_dream_red_delete);
            // Up to three tags are shown; with more than three none of the size branches match and
            // the buttons keep their earlier text.
            if (mDatas.get(position).getTaglist()!=null&&mDatas.get(position).getTaglist().size()>0){
                ((MyViewHolder) holder).bt_tag1.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).bt_tag2.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).bt_tag3.setVisibility(View.VISIBLE);
                // Each branch sets only the texts it needs and hides the unused buttons. For
                // example, two tags fill bt_tag1 and bt_tag2 and hide bt_tag3.
                if (mDatas.get(position).getTaglist().size()==1){
                    ((MyViewHolder) holder).bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    ((MyViewHolder) holder).bt_tag2.setVisibility(View.GONE);
                    ((MyViewHolder) holder).bt_tag3.setVisibility(View.GONE);
                }else if (mDatas.get(position).getTaglist().size()==2){
                    ((MyViewHolder) holder).bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    ((MyViewHolder) holder).bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                    ((MyViewHolder) holder).bt_tag3.setVisibility(View.GONE);
                }else if (mDatas.get(position).getTaglist().size()==3){
                    ((MyViewHolder) holder).bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    ((MyViewHolder) holder).bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                    ((MyViewHolder) holder).bt_tag3.setText(mDatas.get(position).getTaglist().get(2).getName());
                }

            }else {
                ((MyViewHolder) holder).bt_tag1.setVisibility(View.GONE);
                ((MyViewHolder) holder).bt_tag2.setVisibility(View.GONE);
                ((MyViewHolder) holder).bt_tag3.setVisibility(View.GONE);
            }
            // Image slots are filled for lists of one to six; a list longer than six matches no
            // branch, and unused slots are left empty.
            SDImageUtil.clear(((MyViewHolder) holder).iv_redpeople_des1, ((MyViewHolder) holder).iv_redpeople_des2,
                    ((MyViewHolder) holder).iv_redpeople_des3, ((MyViewHolder) holder).iv_redpeople_des4,
                    ((MyViewHolder) holder).iv_redpeople_des5, ((MyViewHolder) holder).iv_redpeople_des6);
            if(mDatas.get(position).getImg_list()!=null&&mDatas.get(position).getImg_list().size()>0){
                // Each size branch binds indexes 0 to size-1 into the slots from des1 onward. For
                // example, four images fill des1 to des4 and leave des5 and des6 as cleared above.
                if (mDatas.get(position).getImg_list().size()==1){
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(0).getImg(),((MyViewHolder) holder).iv_redpeople_des1);
                }
                if (mDatas.get(position).getImg_list().size()==2){
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(0).getImg(),((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(1).getImg(),((MyViewHolder) holder).iv_redpeople_des2);
                }
                if (mDatas.get(position).getImg_list().size()==3){
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(0).getImg(),((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(1).getImg(),((MyViewHolder) holder).iv_redpeople_des2);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(2).getImg(),((MyViewHolder) holder).iv_redpeople_des3);
                }
                if (mDatas.get(position).getImg_list().size()==4){
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(0).getImg(),((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(1).getImg(),((MyViewHolder) holder).iv_redpeople_des2);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(2).getImg(),((MyViewHolder) holder).iv_redpeople_des3);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(3).getImg(),((MyViewHolder) holder).iv_redpeople_des4);
                }
                if (mDatas.get(position).getImg_list().size()==5){
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(0).getImg(),((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(1).getImg(),((MyViewHolder) holder).iv_redpeople_des2);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(2).getImg(),((MyViewHolder) holder).iv_redpeople_des3);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(3).getImg(),((MyViewHolder) holder).iv_redpeople_des4);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(4).getImg(),((MyViewHolder) holder).iv_redpeople_des5);

                }
                if (mDatas.get(position).getImg_list().size()==6){
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(0).getImg(),((MyViewHolder) holder).iv_redpeople_des1);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(1).getImg(),((MyViewHolder) holder).iv_redpeople_des2);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(2).getImg(),((MyViewHolder) holder).iv_redpeople_des3);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(3).getImg(),((MyViewHolder) holder).iv_redpeople_des4);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(4).getImg(),((MyViewHolder) holder).iv_redpeople_des5);
                    SDImageUtil.bindimage(getActivity(),mDatas.get(position).getImg_list().get(5).getImg(),((MyViewHolder) holder).iv_redpeople_des6);
                }

            }
        }

        @Override
        public int getItemCount() {
            // Read live from mDatas, so after refuserdata removes an item, the rebuilt adapter
            // reports the reduced count.
            return mDatas.size();
        }
        /**
         * Holds a card's views. They are looked up once per inflated card, so later binds reuse
         * them without searching the view tree.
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

            Button  bt_tag1;
            Button  bt_tag2;
            Button  bt_tag3;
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

                card_left_btn = (Button)itemView.findViewById(R.id.card_left_btn);
                card_right_btn = (Button)itemView.findViewById(R.id.card_right_btn);

            }
        }
    }

    /**
     * 拒绝报名，成功后移除该卡片
     * @param id
     */
    private void refuserdata(String id, final int position) {
        // Shares mErrorLayout with getdata, so this request and any load both drive the same
        // loading overlay.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        final RequestParams params = new RequestParams(
                "https://api.service.example/settings/accept/status/2/nu_id/"+id);
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                // Hidden before parsing; a failure below still reaches the error state through
                // onError.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    ConmeBean bean = gson.fromJson(s, ConmeBean.class);
                    // Only status 1 changes the list. Any other status keeps the card and just
                    // shows the server's info message below.
                    if (bean.getStatus()==1){
                        // remove(int) shifts later items down by one. The adapter is therefore
                        // rebuilt rather than relying on positions captured by earlier binds.
                        mDatas.remove(position);
                        // Removing the last card shows the no-data layout instead of building an
                        // empty stack; tapping it reloads through getdata.
                        if (mDatas.size()==0){
                            mErrorLayout.setNoDataContent("已经处理完毕,点击重新加载");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        }else {

                            // Rebuilds over the shortened list. For example, removing position 1
                            // of three items leaves two cards, rebound at positions 0 and 1.
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(new MyAdapter());
                            initView1();
                        }


                    }
                    // The server's info text is toasted whether or not the status was 1.
                    SDToast.showToast(bean.getInfo());
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Parse failures, including a null bean from an empty body, end in the
                    // network-error state like failed requests.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Shows the network-error layout, whose tap calls getdata and reloads the whole
                // list rather than retrying this request.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                LogUtils.showErrorTip(throwable);

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView is null until the view is created, so this guard skips the call until then.
        // Afterwards the whole fragment view is shown or removed along with the menu visibility
        // flag.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
