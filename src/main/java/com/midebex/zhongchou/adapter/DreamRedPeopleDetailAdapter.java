/*
 * Binds a list of people data cards, each with name, body measurements, phone, brief text, gender
 * icon, up to three tag buttons and up to six photos, into RecyclerView rows. onCreateViewHolder
 * inflates a row and sizes the photo slots, and onBindViewHolder fills them from the card at that
 * position, resetting recycled slots first. Tapping a photo opens a preview of the card's whole
 * photo list at that photo's index. For the logged-in user's own cards, the delete control runs a
 * confirm dialog, then an HTTP POST; on success the card is removed from the shared list and a
 * broadcast is sent.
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

/**
 * RecyclerView adapter whose rows mirror mDatas one to one, so every index passed to the bind and
 * click code is an index into that list.
 */
public class DreamRedPeopleDetailAdapter extends RecyclerView.Adapter<DreamRedPeopleDetailAdapter.ViewHolder> {
    Context mContext;
    private LayoutInflater mInflater;
    private List<DreamRedPeopleDetailBean.UserInfomationListBean> mDatas;
    /**
     * Progress dialog shown while a delete request runs; showDialog replaces it and dismiss closes
     * it.
     */
    private SweetAlertDialog dialog;
    /**
     * Keeps the caller's list reference rather than a copy, so a successful delete removes the
     * card from the caller's list as well.
     */
    public DreamRedPeopleDetailAdapter(Context context, List<DreamRedPeopleDetailBean.UserInfomationListBean> datats){
        mInflater=LayoutInflater.from(context);
        mDatas=datats;
        mContext=context;

    }
    @Override
    public int getItemCount() {
        // Row count follows the list, which is why a delete must call notifyDataSetChanged after
        // removing from mDatas.
        return mDatas.size();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view=mInflater.inflate(R.layout.item_dream_red_data_card, arg0,false);
        final  ViewHolder viewHolder=new ViewHolder(view);
        viewHolder.iv_dream_phredpeople_head= (ImageView) view.findViewById(R.id.iv_dream_phredpeople_head);
        viewHolder.iv_dream_red_sex= (ImageView) view.findViewById(R.id.iv_dream_red_sex);
        viewHolder.iv_redpeople_des1=(ImageView) view.findViewById(R.id.iv_redpeople_des1);
        viewHolder.iv_redpeople_des2=(ImageView) view.findViewById(R.id.iv_redpeople_des2);
        viewHolder.iv_redpeople_des3=(ImageView) view.findViewById(R.id.iv_redpeople_des3);
        viewHolder.iv_redpeople_des4=(ImageView) view.findViewById(R.id.iv_redpeople_des4);
        viewHolder.iv_redpeople_des5=(ImageView) view.findViewById(R.id.iv_redpeople_des5);
        viewHolder.iv_redpeople_des6=(ImageView) view.findViewById(R.id.iv_redpeople_des6);
        viewHolder.iv_dream_red_delete= (ImageView) view.findViewById(R.id.iv_dream_red_delete);
        viewHolder.ll_photos=(LinearLayout)view.findViewById(R.id.ll_photos);
        viewHolder.tv_dream_red_name= (TextView) view.findViewById(R.id.tv_dream_red_name);
        viewHolder.tv_dream_red_hight= (TextView) view.findViewById(R.id.tv_dream_red_hight);
        viewHolder.tv_dream_red_weight= (TextView) view.findViewById(R.id.tv_dream_red_weight);
        viewHolder.tv_dream_red_victor= (TextView) view.findViewById(R.id.tv_dream_red_victor);
        viewHolder.tv_dream_red_info= (TextView) view.findViewById(R.id.tv_dream_red_info);
        viewHolder.tv_dream_red_phone= (TextView) view.findViewById(R.id.tv_dream_red_phone);
        viewHolder.tv_tag=(TextView)view.findViewById(R.id.tv_tag);
        viewHolder.tv_edit= (TextView) view.findViewById(R.id.tv_edit);
        viewHolder.bt_tag1=(Button)view.findViewById(R.id.bt_tag1);
        viewHolder.bt_tag2=(Button)view.findViewById(R.id.bt_tag2);
        viewHolder.bt_tag3=(Button)view.findViewById(R.id.bt_tag3);
        viewHolder.ll_photos.measure(0,0);
        viewHolder.ll_photos.getMeasuredWidth();
        viewHolder.ll_photos.getMeasuredHeight();
        // All six photo slots get this one LayoutParams object, fixed at 270 by 480 pixels;
        // because it is shared, changing it later through any slot changes every slot in the row.
        ViewGroup.LayoutParams mLayoutParams = viewHolder.iv_redpeople_des1.getLayoutParams();
        mLayoutParams.width=270;
        mLayoutParams.height=480;
        viewHolder.iv_redpeople_des1.setLayoutParams(mLayoutParams);
        viewHolder.iv_redpeople_des2.setLayoutParams(mLayoutParams);
        viewHolder.iv_redpeople_des3.setLayoutParams(mLayoutParams);
        viewHolder.iv_redpeople_des4.setLayoutParams(mLayoutParams);
        viewHolder.iv_redpeople_des5.setLayoutParams(mLayoutParams);
        viewHolder.iv_redpeople_des6.setLayoutParams(mLayoutParams);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A space is appended to the name and the brief, and units are appended to height ("cm")
        // and weight ("kg").
        viewHolder.tv_dream_red_name.setText(mDatas.get(position).getName()+" ");
        viewHolder.tv_dream_red_hight.setText(mDatas.get(position).getHeight() + "cm");
        viewHolder.tv_dream_red_weight.setText(mDatas.get(position).getWeight() + "kg");
        // Joins bust, waist and hipline with dashes, for example 84, 60 and 88 give "84-60-88".
        viewHolder.tv_dream_red_victor.setText(mDatas.get(position).getBust()+"-"
        +mDatas.get(position).getWaist()+"-"+mDatas.get(position).getHipline());
        viewHolder.tv_dream_red_info.setText(mDatas.get(position).getBrief()+" ");
        viewHolder.tv_dream_red_phone.setText(""+mDatas.get(position).getMobile());
        // The listener captures the bind-time position, which it passes on to the delete flow
        // together with the card id.
        viewHolder.iv_dream_red_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicktodatacard(mDatas.get(position).getId(),position);
            }
        });
        // Opens the edit screen for this card, passing its id under the "infomation_id" extra.
        viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("infomation_id", mDatas.get(position).getId());
                intent.setClass(mContext, UserDataCardEditActivity.class);
                mContext.startActivity(intent);
            }
        });
       // A sex value of "0" selects the women icon and any other value the men icon; the value
       // must not be null, since equals is called on it.
       if(mDatas.get(position).getSex().equals("0")){
          viewHolder.iv_dream_red_sex.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_redpeople_women));
       }else {
           viewHolder.iv_dream_red_sex.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_redpeople_men));
       }
       // Holders are recycled, so the head image and all six photo slots are emptied before
       // binding; otherwise a card with 5 photos followed by one with 2 in the same holder would
       // keep showing photos 3 to 5, still clickable.
       viewHolder.iv_dream_phredpeople_head.setImageDrawable(null);
       clearPhoto(viewHolder.iv_redpeople_des1);
       clearPhoto(viewHolder.iv_redpeople_des2);
       clearPhoto(viewHolder.iv_redpeople_des3);
       clearPhoto(viewHolder.iv_redpeople_des4);
       clearPhoto(viewHolder.iv_redpeople_des5);
       clearPhoto(viewHolder.iv_redpeople_des6);
       // The circular head image is loaded from getOne_img, but only when the card has at least
       // one photo in its img list.
       if(mDatas.get(position).getImg()!=null&&mDatas.get(position).getImg().size()>0) {
           SDImageUtil.circleimage(mContext, mDatas.get(position).getOne_img(), viewHolder.iv_dream_phredpeople_head);
       }
      // With tags, tv_tag shows the card's title and one to three buttons show the first tag
      // names, unused buttons hidden; with no tags, or a null list, all three buttons are hidden.
      if(mDatas.get(position).getTaglist()!=null&&mDatas.get(position).getTaglist().size()>0){
          viewHolder.tv_tag.setText(mDatas.get(position).getTitle());
          // Tag counts 1 to 3 each have a case; any other count hits default, which leaves the
          // buttons untouched.
          switch (mDatas.get(position).getTaglist().size()){
              case 1:
                  viewHolder.bt_tag1.setVisibility(View.VISIBLE);
                  viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                  viewHolder.bt_tag2.setVisibility(View.GONE);
                  viewHolder.bt_tag3.setVisibility(View.GONE);

                  break;
              case 2:
                  viewHolder.bt_tag1.setVisibility(View.VISIBLE);
                  viewHolder.bt_tag2.setVisibility(View.VISIBLE);
                  viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                  viewHolder.bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                  viewHolder.bt_tag3.setVisibility(View.GONE);

                  break;
              case 3:
                  viewHolder.bt_tag1.setVisibility(View.VISIBLE);
                  viewHolder.bt_tag2.setVisibility(View.VISIBLE);
                  viewHolder.bt_tag3.setVisibility(View.VISIBLE);
                  viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                  viewHolder.bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                  viewHolder.bt_tag3.setText(mDatas.get(position).getTaglist().get(2).getName());

                  break;
              default:
                  break;
          }
      }else {
          viewHolder.bt_tag1.setVisibility(View.GONE);
          viewHolder.bt_tag2.setVisibility(View.GONE);
          viewHolder.bt_tag3.setVisibility(View.GONE);
      }
        // Collects the photo URLs in list order so each slot's preview index (0 for des1, 1 for
        // des2 and so on) points at the same photo in the preview.
        ArrayList<String> images=new ArrayList<>();
        if(mDatas.get(position).getImg()!=null){
            for(int i=0;i<mDatas.get(position).getImg().size();i++){
                images.add(i, mDatas.get(position).getImg().get(i).getImg());
            }
        }
           // Exactly one branch below runs for a count from 1 to 6, filling that many slots from
           // des1 onward; other counts leave every slot in its cleared state.
           if(mDatas.get(position).getImg()!=null&&mDatas.get(position).getImg().size()>0){
               // With one or two photos the images are loaded with center-crop; from three photos
               // on, bindimage is used.
               if(mDatas.get(position).getImg().size()==1){
                   SDImageUtil.bindimagecenterCrop(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                   viewHolder.iv_redpeople_des1.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           BaseApplication.externalPicturePreview(mContext,0,images);
                       }
                   });

               }
               if(mDatas.get(position).getImg().size()==2){
                   setPreviewClick(viewHolder.iv_redpeople_des1, 0, images);
                   setPreviewClick(viewHolder.iv_redpeople_des2, 1, images);
                   SDImageUtil.bindimagecenterCrop(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                   SDImageUtil.bindimagecenterCrop(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
               }
               // For three to five photos, setPreviewClick attaches each slot's listener before
               // its image is loaded.
               if(mDatas.get(position).getImg().size()==3){
                   setPreviewClick(viewHolder.iv_redpeople_des1, 0, images);
                   setPreviewClick(viewHolder.iv_redpeople_des2, 1, images);
                   setPreviewClick(viewHolder.iv_redpeople_des3, 2, images);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(2).getImg(), viewHolder.iv_redpeople_des3);
               }
               if(mDatas.get(position).getImg().size()==4){
                   setPreviewClick(viewHolder.iv_redpeople_des1, 0, images);
                   setPreviewClick(viewHolder.iv_redpeople_des2, 1, images);
                   setPreviewClick(viewHolder.iv_redpeople_des3, 2, images);
                   setPreviewClick(viewHolder.iv_redpeople_des4, 3, images);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(2).getImg(), viewHolder.iv_redpeople_des3);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(3).getImg(), viewHolder.iv_redpeople_des4);
               }
               if(mDatas.get(position).getImg().size()==5){
                   setPreviewClick(viewHolder.iv_redpeople_des1, 0, images);
                   setPreviewClick(viewHolder.iv_redpeople_des2, 1, images);
                   setPreviewClick(viewHolder.iv_redpeople_des3, 2, images);
                   setPreviewClick(viewHolder.iv_redpeople_des4, 3, images);
                   setPreviewClick(viewHolder.iv_redpeople_des5, 4, images);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(2).getImg(), viewHolder.iv_redpeople_des3);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(3).getImg(), viewHolder.iv_redpeople_des4);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(4).getImg(), viewHolder.iv_redpeople_des5);
               }
               // The six-photo case binds images first and then sets six inline listeners with
               // indexes 0 to 5, which act the same as setPreviewClick calls.
               if(mDatas.get(position).getImg().size()==6){
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(0).getImg(), viewHolder.iv_redpeople_des1);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(1).getImg(), viewHolder.iv_redpeople_des2);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(2).getImg(), viewHolder.iv_redpeople_des3);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(3).getImg(), viewHolder.iv_redpeople_des4);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(4).getImg(), viewHolder.iv_redpeople_des5);
                   SDImageUtil.bindimage(mContext, mDatas.get(position).getImg().get(5).getImg(), viewHolder.iv_redpeople_des6);
                   viewHolder.iv_redpeople_des1.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           BaseApplication.externalPicturePreview(mContext,0,images);
                       }
                   });
                   viewHolder.iv_redpeople_des2.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           BaseApplication.externalPicturePreview(mContext,1,images);
                       }
                   });
                   viewHolder.iv_redpeople_des3.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           BaseApplication.externalPicturePreview(mContext,2,images);
                       }
                   });
                   viewHolder.iv_redpeople_des4.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           BaseApplication.externalPicturePreview(mContext,3,images);
                       }
                   });
                   viewHolder.iv_redpeople_des5.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           BaseApplication.externalPicturePreview(mContext,4,images);
                       }
                   });
                   viewHolder.iv_redpeople_des6.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           BaseApplication.externalPicturePreview(mContext,5,images);
                       }
                   });
               }
           }
               // Integer.parseInt throws NumberFormatException if user_id is null or not a number,
               // so the server must send a numeric string. Only the card's owner sees the delete
               // and edit controls. This check runs for every card, with or without images.
               if(BaseApplication.getInstance().getLoginUser().getId()==Integer.parseInt(mDatas.get(position).getUser_id())){
                   viewHolder.iv_dream_red_delete.setVisibility(View.VISIBLE);
                   viewHolder.tv_edit.setVisibility(View.VISIBLE);
               }
               else {
                   viewHolder.iv_dream_red_delete.setVisibility(View.GONE);
                   viewHolder.tv_edit.setVisibility(View.GONE);
               }
    }
    /**
     * Plain holder; its fields are filled by findViewById in onCreateViewHolder, so a view id
     * missing from the layout leaves the matching field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_dream_phredpeople_head;
        ImageView iv_redpeople_des1;
        ImageView iv_redpeople_des2;
        ImageView iv_redpeople_des3;
        ImageView iv_redpeople_des4;
        ImageView iv_redpeople_des5;
        ImageView iv_redpeople_des6;
        ImageView iv_dream_red_sex;
        ImageView iv_dream_red_delete;
        TextView tv_dream_red_name;
        TextView tv_dream_red_hight;
        TextView tv_dream_red_weight;
        TextView tv_dream_red_victor;
        TextView tv_dream_red_info;
        TextView tv_dream_red_phone;
        TextView tv_tag;
        Button bt_tag1;
        Button bt_tag2;
        Button bt_tag3;
        TextView tv_edit;
        LinearLayout ll_photos;
        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    /**
     * Removes both the picture and the click listener, so an empty slot neither shows a recycled
     * photo nor opens a preview.
     */
    private void clearPhoto(ImageView imageView) {
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
    }
    /**
     * index and images are final so the anonymous listener can capture them; the preview opens on
     * images at that index.
     */
    private void setPreviewClick(ImageView imageView, final int index, final ArrayList<String> images) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApplication.externalPicturePreview(mContext, index, images);
            }
        });
    }
    /**
     * Shows a confirm dialog with two buttons; the listener given as the last argument runs
     * deleteitem with this card's id and position, and nothing else on this path touches the list.
     */
    private void clicktodatacard(String inf_id, int position) {
        CustomDialog.confirm(mContext, "是否删除资料卡", "取消", "确定", null, new CustomDialog.OnCancelsListener() {
            @Override
            public void onCancelListener() {
                deleteitem(inf_id, position);
            }
        });
    }
    /**
     * Each call makes a new dialog and stores it in the field, so only the most recent one can
     * later be closed by dismiss.
     */
    public void showDialog(Context context,String msg) {
        dialog = new SweetAlertDialog(context);
        dialog.setTitleText(msg);
        dialog.show();
    }
    /**
     * Safe to call when no dialog was ever shown or it is already closed, since it checks for null
     * and isShowing first.
     */
    public void dismiss() {
        if(dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
    /**
     * Shows the progress dialog, then posts a delete request for the card; the result is handled
     * in the callback below, which closes the dialog on both success and error.
     */
    private void deleteitem(String infomation_id, final int position) {
        showDialog(mContext, "删除中");
        // The card id is appended as the last path segment of the request URL.
        RequestParams requestParams=new RequestParams("https://api.crowdfund.example/settings/delinfomation/infomation_id/"+infomation_id);
        // Every request carries the logged-in user's token plus platform and version headers, so a
        // user must be logged in before this runs.
        requestParams.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        requestParams.addHeader("platform", "android");
        requestParams.addHeader("version", Constants.VersionCode);
        // The POST runs asynchronously; the list is only changed inside onSuccess, after the
        // server reply is parsed.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismiss();
                Gson gson = new Gson();
                // The reply is parsed into ConmeBean; a status of 1 counts as success, and any
                // other status shows a toast prefixed with the failure text followed by the
                // server's info message.
                ConmeBean conmeBean = gson.fromJson(s, ConmeBean.class);
                if (conmeBean.getStatus() == 1){
                    // Removes the card at the position captured at bind time, then redraws every
                    // row so the count and bindings match the shortened list.
                    mDatas.remove(position);
                    notifyDataSetChanged();
                        // Broadcasts an intent with action "com.midebex.zhongchou" and a "name"
                        // extra, so other registered receivers can react to the removed card.
                        Intent intent = new Intent();
                        intent.setAction("com.midebex.zhongchou");
                        intent.putExtra("name", "删除资料卡");
                    mContext.sendBroadcast(intent);
                    SDToast.showToast(conmeBean.getInfo());
                } else {
                    SDToast.showToast("失败" + conmeBean.getInfo());
                }

                // Calls this callback's onFinished, whose body is empty.
                onFinished();
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a network error the dialog is closed and the error tip is shown.
                dismiss();
                LogUtils.showErrorTip(throwable);
            }
            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
            }
        });
    }




}
