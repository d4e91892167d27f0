/*
 * Binds a list of user data cards into RecyclerView rows and lets the user delete or edit each
 * card. onCreateViewHolder inflates a row, caches its views in ViewHolder and sizes the six photo
 * slots once per holder. onBindViewHolder fills the text, the sex icon, the round head image, up
 * to three tag buttons and up to six photos, and wires the delete and edit clicks. A delete click
 * goes through clicktodatacard's confirmation to deleteitem. deleteitem posts to the server while
 * the dialog field shows progress, and on status 1 removes the row from the list the adapter was
 * given and sends a broadcast.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.usercenter.UserDataCardEditActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.DreamRedPeopleDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.yalantis.ucrop.dialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DreamRedPeopleDetailAdapter_two extends
        RecyclerView.Adapter<DreamRedPeopleDetailAdapter_two.ViewHolder> {
    private LayoutInflater mInflater;

    /**
     * Rows read their bean from this list by adapter position, and getItemCount follows its size.
     */
    private List<DreamRedPeopleDetailBean.UserInfomationListBean> mDatas;

    Context mContext;

    public DreamRedPeopleDetailAdapter_two(Context context, List<DreamRedPeopleDetailBean.UserInfomationListBean> datats) {
        mInflater = LayoutInflater.from(context);
        // The caller's list is stored by reference, so deleteitem's removal changes the caller's
        // list too.
        mDatas = datats;
        mContext = context;

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so that RecyclerView adds the row itself; the parent is still
        // passed so that the layout params from the row XML apply.
        View view = mInflater.inflate(R.layout.item_dream_red_data_card,
                viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.iv_dream_phredpeople_head = (ImageView) view.findViewById(R.id.iv_dream_phredpeople_head);

        viewHolder.iv_dream_red_sex = (ImageView) view.findViewById(R.id.iv_dream_red_sex);
        viewHolder.iv_redpeople_des1 = (ImageView) view.findViewById(R.id.iv_redpeople_des1);
        viewHolder.iv_redpeople_des2 = (ImageView) view.findViewById(R.id.iv_redpeople_des2);
        viewHolder.iv_redpeople_des3 = (ImageView) view.findViewById(R.id.iv_redpeople_des3);
        viewHolder.iv_redpeople_des4 = (ImageView) view.findViewById(R.id.iv_redpeople_des4);
        viewHolder.iv_redpeople_des5 = (ImageView) view.findViewById(R.id.iv_redpeople_des5);
        viewHolder.iv_redpeople_des6 = (ImageView) view.findViewById(R.id.iv_redpeople_des6);
        viewHolder.iv_dream_red_delete = (ImageView) view.findViewById(R.id.iv_dream_red_delete);

        viewHolder.ll_photos = (LinearLayout) view.findViewById(R.id.ll_photos);

        viewHolder.tv_dream_red_name = (TextView) view.findViewById(R.id.tv_dream_red_name);
        viewHolder.tv_dream_red_hight = (TextView) view.findViewById(R.id.tv_dream_red_hight);
        viewHolder.tv_dream_red_weight = (TextView) view.findViewById(R.id.tv_dream_red_weight);
        viewHolder.tv_dream_red_victor = (TextView) view.findViewById(R.id.tv_dream_red_victor);
        viewHolder.tv_dream_red_info = (TextView) view.findViewById(R.id.tv_dream_red_info);
        viewHolder.tv_dream_red_phone = (TextView) view.findViewById(R.id.tv_dream_red_phone);

        viewHolder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        viewHolder.tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        viewHolder.bt_tag1 = (Button) view.findViewById(R.id.bt_tag1);
        viewHolder.bt_tag2 = (Button) view.findViewById(R.id.bt_tag2);
        viewHolder.bt_tag3 = (Button) view.findViewById(R.id.bt_tag3);


        // A measure spec of 0 is UNSPECIFIED, so the width is the photo row's own content width
        // rather than the width the list gives it, and it is read once per holder, not per bind.
        viewHolder.ll_photos.measure(0, 0);
        int width = viewHolder.ll_photos.getMeasuredWidth();



        viewHolder.ll_photos.getMeasuredHeight();


        // Each photo takes a third of the row width, in a 9:16 portrait ratio
        ViewGroup.LayoutParams lp = viewHolder.iv_redpeople_des1.getLayoutParams();
        // Example: a measured width of 900 gives 300 wide and 300*16/9 = 533 high after integer
        // division.
        lp.width = width / 3;
        lp.height = (lp.width * 16) / 9;
        viewHolder.iv_redpeople_des1.setLayoutParams(lp);

        // The same LayoutParams instance is given to all six views, so a later change to one
        // view's params affects every photo slot.
        viewHolder.iv_redpeople_des2.setLayoutParams(lp);
        viewHolder.iv_redpeople_des3.setLayoutParams(lp);
        viewHolder.iv_redpeople_des4.setLayoutParams(lp);
        viewHolder.iv_redpeople_des5.setLayoutParams(lp);
        viewHolder.iv_redpeople_des6.setLayoutParams(lp);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The bean values are concatenated with units and spaces, so a null getter result shows as
        // the text "null" rather than throwing.
        viewHolder.tv_dream_red_name.setText(mDatas.get(position).getName() + " ");
        viewHolder.tv_dream_red_hight.setText(mDatas.get(position).getHeight() + "cm");
        viewHolder.tv_dream_red_weight.setText(mDatas.get(position).getWeight() + "kg");
        // The figures show as bust-waist-hipline, for example 86-60-88.
        viewHolder.tv_dream_red_victor.setText(mDatas.get(position).getBust() + "-" + mDatas.get(position).getWaist() + "-" + mDatas.get(position).getHipline());
        viewHolder.tv_dream_red_info.setText(mDatas.get(position).getBrief() + " ");
        // Prefixing "" turns the mobile value into a String, whatever its type.
        viewHolder.tv_dream_red_phone.setText("" + mDatas.get(position).getMobile());

        // The listeners capture position at bind time; after a delete, notifyDataSetChanged
        // rebinds every row so these captured positions are refreshed.
        viewHolder.iv_dream_red_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicktodatacard(mDatas.get(position).getId(),position);

            }
        });
        viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // Only the card id is passed to the edit screen, under the key "infomation_id".
                intent.putExtra("infomation_id",mDatas.get(position).getId());

                intent.setClass(mContext, UserDataCardEditActivity.class);
                mContext.startActivity(intent);

            }
        });




        // 0 女 ：1 男

        if (mDatas.get(position).getSex().equals("0")) {
            viewHolder.iv_dream_red_sex.setBackground(
                    mContext.getResources().getDrawable(R.mipmap.ic_redpeople_women));
        } else {
            viewHolder.iv_dream_red_sex.setBackground(
                    mContext.getResources().getDrawable(R.mipmap.ic_redpeople_men));
        }

        // The round head image is loaded from getOne_img, but only when the photo list is
        // non-empty. Otherwise the head image is cleared.
        if (mDatas.get(position).getImg() != null && mDatas.get(position).getImg().size() > 0) {
            // The guard tests the photo list, but the head picture comes from getOne_img, a
            // separate field.
            SDImageUtil.circleimage(mContext, mDatas.get(position).getOne_img(), viewHolder.iv_dream_phredpeople_head);
        } else {
            viewHolder.iv_dream_phredpeople_head.setImageDrawable(null);
        }

        if (mDatas.get(position).getTaglist()!=null && mDatas.get(position).getTaglist().size() > 0) {

            viewHolder.tv_tag.setText(mDatas.get(position).getTitle());


            // Counts of 1 and 2 hide the unused buttons. Any count of 3 or more shows the first
            // three tags.
            viewHolder.bt_tag1.setVisibility(View.VISIBLE);
            viewHolder.bt_tag2.setVisibility(View.VISIBLE);
            viewHolder.bt_tag3.setVisibility(View.VISIBLE);
            // Example: four tags fall to default, so the tags at indexes 0 to 2 show and the
            // fourth is not displayed.
            switch (mDatas.get(position).getTaglist().size()) {
                case 1:


                    viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    viewHolder.bt_tag2.setVisibility(View.GONE);
                    viewHolder.bt_tag3.setVisibility(View.GONE);

                    break;
                case 2:

                    viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    viewHolder.bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                    viewHolder.bt_tag3.setVisibility(View.GONE);

                    break;
                default:

                    viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    viewHolder.bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                    viewHolder.bt_tag3.setText(mDatas.get(position).getTaglist().get(2).getName());


                    break;
            }

        } else {
            viewHolder.bt_tag1.setVisibility(View.GONE);
            viewHolder.bt_tag2.setVisibility(View.GONE);
            viewHolder.bt_tag3.setVisibility(View.GONE);


        }

        // Built fresh on each bind and captured by the click listeners, this list keeps the photo
        // URLs in list order so that a preview index matches the slot tapped.
        final ArrayList<String> images = new ArrayList<>();

        if (mDatas.get(position).getImg() != null) {
            for (int j = 0; j < mDatas.get(position).getImg().size(); j++) {
                images.add(j, mDatas.get(position).getImg().get(j).getImg());

            }
        }

        // Recycled holders keep the previous row's photos and listeners, so all six slots are
        // cleared before only the used ones are filled.
        for (ImageView iv : new ImageView[]{viewHolder.iv_redpeople_des1, viewHolder.iv_redpeople_des2, viewHolder.iv_redpeople_des3,
                viewHolder.iv_redpeople_des4, viewHolder.iv_redpeople_des5, viewHolder.iv_redpeople_des6}) {
            iv.setImageDrawable(null);
            iv.setOnClickListener(null);
        }

        if (mDatas.get(position).getImg() != null && mDatas.get(position).getImg().size() > 0) {


            // At most one of these size checks matches, and a list longer than six fills no slot;
            // one or two photos are bound with center-crop, while three to six use bindimage.
            if (mDatas.get(position).getImg().size() == 1) {
                SDImageUtil.bindimagecenterCrop(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                viewHolder.iv_redpeople_des1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {



                        BaseApplication.externalPicturePreview(mContext, 0, images);

                    }
                });

            }
            if (mDatas.get(position).getImg().size() == 2) {
                SDImageUtil.bindimagecenterCrop(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                SDImageUtil.bindimagecenterCrop(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
            }
            if (mDatas.get(position).getImg().size() == 3) {
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(2).getImg(), viewHolder.iv_redpeople_des3);
            }
            if (mDatas.get(position).getImg().size() == 4) {
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(2).getImg(), viewHolder.iv_redpeople_des3);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(3).getImg(), viewHolder.iv_redpeople_des4);
            }
            if (mDatas.get(position).getImg().size() == 5) {
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(2).getImg(), viewHolder.iv_redpeople_des3);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(3).getImg(), viewHolder.iv_redpeople_des4);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(4).getImg(), viewHolder.iv_redpeople_des5);

            }
            if (mDatas.get(position).getImg().size() == 6) {
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(2).getImg(), viewHolder.iv_redpeople_des3);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(3).getImg(), viewHolder.iv_redpeople_des4);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(4).getImg(), viewHolder.iv_redpeople_des5);
                SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(5).getImg(), viewHolder.iv_redpeople_des6);

                // Each slot opens the preview at its own index, from 0 for the first to 5 for the
                // sixth.
                viewHolder.iv_redpeople_des1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BaseApplication.externalPicturePreview(mContext, 0, images);
                    }
                });

                viewHolder.iv_redpeople_des2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BaseApplication.externalPicturePreview(mContext, 1, images);
                    }
                });


                viewHolder.iv_redpeople_des3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BaseApplication.externalPicturePreview(mContext, 2, images);
                    }
                });


                viewHolder.iv_redpeople_des4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BaseApplication.externalPicturePreview(mContext, 3, images);
                    }
                });

                viewHolder.iv_redpeople_des5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BaseApplication.externalPicturePreview(mContext, 4, images);
                    }
                });

                viewHolder.iv_redpeople_des6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BaseApplication.externalPicturePreview(mContext, 5, images);
                    }
                });

            }

            // When the card has photos, the delete button and the edit link are hidden for that
            // row.
            viewHolder.iv_dream_red_delete.setVisibility(View.GONE);
            viewHolder.tv_edit.setVisibility(View.GONE);

        }


    }



    /**
     * Shows a confirmation dialog; the listener handed to CustomDialog.confirm calls deleteitem
     * with the id and position captured at bind time.
     */
    private void clicktodatacard(final String inf_id,final int position) {
        CustomDialog.confirm(mContext, "是否删除资料卡", "取消", "确定", null, new CustomDialog.OnCancelsListener() {
            @Override
            public void onCancelListener() {
                deleteitem(inf_id,position);

            }
        });
    }
    /**
     * Holds the progress dialog that deleteitem shows and that its callbacks close.
     */
    private SweetAlertDialog dialog;

    public  void  showDialog(Context context,String msg){
        // A new dialog is created on each call, and the field keeps only the latest one, which is
        // the one dismiss then cancels.
        dialog=new SweetAlertDialog(context);
        dialog.setTitleText(msg);
        dialog.show();
    }
    /**
     * 取消进度条显示
     */
    public void dismiss() {
        // The checks make this a no-op before showDialog has run or after the dialog is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    private void deleteitem(String infomation_id , final int position) {
        showDialog(mContext,"删除中");
        // The card id is appended to the request path.
        RequestParams params = new RequestParams("https://api.service.example/settings/delinfomation/infomation_id/"+infomation_id);
        // A logged-in user is required, since getLoginUser().getToken() is dereferenced directly;
        // the token, platform and version travel as headers.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        x.http().
                post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismiss();

                        Gson gson = new Gson();
                        // The response is parsed as ConmeBean; status 1 means success, and any
                        // other value shows the server's info after a failure prefix.
                        ConmeBean bean = gson.fromJson(result, ConmeBean.class);

                        if (bean.getStatus() == 1) {

                            // The row is removed from the shared list, and every row is rebound so
                            // the captured positions move up; for example, after deleting position
                            // 1 of 3, the former row 2 binds as 1.
                            mDatas.remove(position);
                            notifyDataSetChanged();
                            // Listeners for the "com.midebex.zhongchou" action are told that a data
                            // card was deleted. The "name" extra carries the reason.
                            Intent intent=new Intent();
                            intent.setAction("com.midebex.zhongchou");
                            intent.putExtra("name","删除资料卡");
                            mContext.sendBroadcast(intent);


                            SDToast.showToast(bean.getInfo());
                        } else {
                            SDToast.showToast("失败" + bean.getInfo());
                        }

                        onFinished();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On error the progress dialog is closed and the error is reported through
                        // LogUtils; the list is left unchanged.
                        dismiss();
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
     * A plain view cache whose fields are filled in onCreateViewHolder, not in this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_redpeople_des1, iv_redpeople_des2, iv_redpeople_des3, iv_redpeople_des4, iv_redpeople_des5, iv_redpeople_des6, iv_dream_red_sex, iv_dream_red_delete;

        ImageView iv_dream_phredpeople_head;

        LinearLayout ll_photos;

        TextView tv_dream_red_hight, tv_dream_red_weight, tv_dream_red_name, tv_dream_red_victor, tv_dream_red_info, tv_dream_red_phone, tv_tag, tv_edit;

        Button bt_tag1, bt_tag2, bt_tag3;

        public ViewHolder(View itemView) {

            super(itemView);
        }

    }
}
