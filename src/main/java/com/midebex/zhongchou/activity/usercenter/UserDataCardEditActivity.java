/*
 * Edits a saved profile data card. On create it injects the views and builds the local pickers. It
 * then requests the tag list, and after that request succeeds or fails it loads the saved card
 * named by the "infomation_id" extra. The loaded card fills the form, marks the card's tags and
 * shows its photos. Tapping a photo slot opens the image picker, and the encoded result is kept in
 * two parallel lists keyed by that slot's server photo id. On submit, the selected tags are joined
 * and the fields are checked in a fixed order before senddata posts everything. A reply with
 * status 1 returns result code 100 to the caller and closes the screen.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.DreamTagAdapter;
import com.midebex.zhongchou.adapter.GridImageAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.CardBean;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.DataCardEditBean;
import com.midebex.zhongchou.bean.RedTagBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SelectImagesUtil;
import com.midebex.zhongchou.view.RecyclerItemClickListener;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserDataCardEditActivity extends BaseActivity{
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_red_head)
    ImageView iv_red_head;
    @ViewInject(R.id.recycle_view_tag)
    RecyclerView recycle_view_tag;
    @ViewInject(R.id.et_username)
    EditText et_username;
    @ViewInject(R.id.bt_post)
    Button bt_post;

    @ViewInject(R.id.et_dataname)
    EditText et_dataname;
    @ViewInject(R.id.et_sex)
    TextView et_sex;
    @ViewInject(R.id.et_cate)
    TextView et_cate;
    @ViewInject(R.id.et_wight)
    TextView et_wight;
    @ViewInject(R.id.et_hight)
    TextView et_hight;
    @ViewInject(R.id.et_victor)
    TextView et_victor;
    @ViewInject(R.id.et_phonenumber)
    EditText et_phonenumber;
    @ViewInject(R.id.et_content)
    EditText et_content;
    DreamTagAdapter mtagAdapter;
    /**
     * cate_id and sex_id start as a single space, and submit checks them with trim(), so they
     * count as empty until the saved card or a picker sets them; dataTags is rebuilt from scratch
     * on every submit.
     */
    String  dataTags=" ";
    String cate_id=" ";
    String sex_id=" ";//性别
    private int maxSelectNum = 6;
    @ViewInject(R.id.ll_photos)
    LinearLayout ll_photos;
    private List<LocalMedia> selectMedia = new ArrayList<>();
    List<String> imgpath = new ArrayList<>();
    /**
     * Holds one of three values. An empty string keeps the current cover and sends no "cover"
     * field. "kong" is set when the saved card has no head image and blocks submit. Otherwise it
     * holds the encoded string of a newly picked head image.
     */
    String headstring="";
    List<RedTagBean.TagListBean> mDatas=new ArrayList<>();
    /**
     * Shared by the tag click handler and getolddata; the click handler refuses a new selection
     * once it reaches 3.
     */
    int count=0;//选中几个标签
    @ViewInject(R.id.iv_redpeople_des1)
    ImageView iv_redpeople_des1;
    String string_redpeople_des1;
    @ViewInject(R.id.iv_redpeople_des2)
    ImageView iv_redpeople_des2;
    String string_redpeople_des2;
    @ViewInject(R.id.iv_redpeople_des3)
    ImageView iv_redpeople_des3;
    String string_redpeople_des3;
    @ViewInject(R.id.iv_redpeople_des4)
    ImageView iv_redpeople_des4;
    String string_redpeople_des4;
    @ViewInject(R.id.iv_redpeople_des5)
    ImageView iv_redpeople_des5;
    String string_redpeople_des5;
    @ViewInject(R.id.iv_redpeople_des6)
    ImageView iv_redpeople_des6;
    String string_redpeople_des6;
    /**
     * Photo records of the saved card; their count decides which of the six slots can be replaced,
     * and each record's id becomes the key sent for that slot.
     */
    List<DataCardEditBean.InfomationImgBean> imgdata;
    /**
     * pathid and path_img stay the same length and are read together: path_img at index i is the
     * encoded image for the photo id at index i of pathid, and senddata sends it as img[id].
     */
    List<String> pathid=new ArrayList<>();
    List<String> path_img=new ArrayList<>();
    /**
     * Read from the launching intent; it goes into the getolddata URL and is sent as both
     * notice_id and infomation_id.
     */
    String noticeid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deram_datacard_edit);
        x.view().inject(this);
        tv_title.setText("修改资料卡");
        // Must be set before getdata runs, because both of getdata's callbacks pass it on to
        // getolddata.
        noticeid=getIntent().getStringExtra("infomation_id");
        bt_post.setText("提交修改资料");
        getdata();
        // The pickers are built synchronously here from fixed lists, so getEvent's null checks
        // only matter if a tap arrives before these calls.
        initCateOptionPicker();
        initSexOptionPicker();
        initWeightOptionPicker();
        initHeightOptionPicker();
        initNoLinkOptionsPicker();
        getNoLinkData();
        initImageview();
    }

    private void initImageview() {
         Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int widthPixels = dm.widthPixels;
        ll_photos.measure(0, 0);
        ll_photos.getMeasuredWidth();
        ll_photos.getMeasuredHeight();
        // One LayoutParams object, taken from the first slot, is set to 270 by 480 pixels and
        // given to all six slots, so every slot shares the same size object.
        ViewGroup.LayoutParams  lp=iv_redpeople_des1.getLayoutParams();
        lp.width=270;
        lp.height=480;
        iv_redpeople_des1.setLayoutParams(lp);
        iv_redpeople_des2.setLayoutParams(lp);
        iv_redpeople_des3.setLayoutParams(lp);
        iv_redpeople_des4.setLayoutParams(lp);
        iv_redpeople_des5.setLayoutParams(lp);
        iv_redpeople_des6.setLayoutParams(lp);
    }

    /**
     * Posts to the tag search endpoint with the login token, platform and version headers. On
     * success it builds the tag grid and its click handling, then loads the card. On failure it
     * still loads the card, so the form is filled even without tags.
     */
    private void getdata() {
        final RequestParams params = new RequestParams("https://api.crowdapp.example/notice/search");
        // Needs a logged-in user, since the token is read from the application's current login
        // user.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    RedTagBean dreamDetail = gson.fromJson(result, RedTagBean.class);
                     // This replaces mDatas; getolddata, started below, then marks the card's
                     // own tags on this list.
                     mDatas = dreamDetail.getTag_list();

                    mtagAdapter = new DreamTagAdapter(UserDataCardEditActivity.this, mDatas);
                    // Tags are laid out in four vertical staggered columns.
                    recycle_view_tag.setLayoutManager(new StaggeredGridLayoutManager(4,
                            StaggeredGridLayoutManager.VERTICAL));
                    recycle_view_tag.setAdapter(mtagAdapter);
                    recycle_view_tag.addOnItemTouchListener(new RecyclerItemClickListener(UserDataCardEditActivity.this, recycle_view_tag, new RecyclerItemClickListener.OnItemClickListener() {



                        @Override
                        public void onItemClick(View view, int position) {
                            // A tag whose status is "1" is deselected and count drops by one. Any
                            // other tag is selected only while count is below 3. For example, with
                            // three tags selected, tapping a fourth shows the limit toast and
                            // count stays 3.
                            if (mDatas.get(position).getStatus() != null && mDatas.get(position).getStatus().equals("1")) {
                                mDatas.get(position).setStatus("0");
                                count = count - 1;
                                mtagAdapter.notifyDataSetChanged();
                            } else {

                                if (count < 3) {
                                    mDatas.get(position).setStatus("1");
                                    count = count + 1;
                                    mtagAdapter.notifyDataSetChanged();

                                } else if (count > 2) {
                                    SDToast.showToast("最多选三个标签！！！");
                                }

                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    }));
                    // Called only after the adapter exists, so the notifyDataSetChanged in
                    // getolddata reaches the grid that shows the tags it marks.
                    getolddata(noticeid);
                    onFinished();
                } catch (Exception e) {

                    LogUtils.showErrorTip(e.getCause());
                    // A parse failure is routed into onError with a null throwable, which logs it
                    // and still calls getolddata.
                    onError(null, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtils.showErrorTip(ex);
                getolddata(noticeid);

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
     * The card id is appended to the URL path. The reply supplies the card's fields in
     * infomation_info and its photo records in infomation_img.
     */
    private void getolddata(String infomation_id) {
        final RequestParams params = new RequestParams("https://api.crowdapp.example/settings/editinfomationview/infomation_id/"+infomation_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                    Gson gson = new Gson();
                    DataCardEditBean dreamDetail = gson.fromJson(result, DataCardEditBean.class);
                DataCardEditBean.InfomationInfoBean data=dreamDetail.getInfomation_info();
                imgdata= dreamDetail.getInfomation_img();
                // When photos exist, only the indexes present, up to 5, are read.
                if (imgdata!=null&&imgdata.size()>0){
                    // Each later slot is bound only when the list is long enough, so a card with
                    // three photos fills the first three views and leaves the rest unchanged.
                    SDImageUtil.bindimage(UserDataCardEditActivity.this,imgdata.get(0).getImg(),iv_redpeople_des1);
                    if (imgdata.size()>1) SDImageUtil.bindimage(UserDataCardEditActivity.this,imgdata.get(1).getImg(),iv_redpeople_des2);
                    if (imgdata.size()>2) SDImageUtil.bindimage(UserDataCardEditActivity.this,imgdata.get(2).getImg(),iv_redpeople_des3);
                    if (imgdata.size()>3) SDImageUtil.bindimage(UserDataCardEditActivity.this,imgdata.get(3).getImg(),iv_redpeople_des4);
                    if (imgdata.size()>4) SDImageUtil.bindimage(UserDataCardEditActivity.this,imgdata.get(4).getImg(),iv_redpeople_des5);
                    if (imgdata.size()>5) SDImageUtil.bindimage(UserDataCardEditActivity.this,imgdata.get(5).getImg(),iv_redpeople_des6);

                }
                // When the reply has no infomation_info, no field, tag or head image is filled,
                // although any photos above are still shown.
                if (data!=null){
                    // The card's tags arrive as comma-separated tag ids; the first loop only
                    // prints each piece.
                    String sourceStr = data.getTags();
                    String[] sourceStrArray = sourceStr.split(",");
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        System.out.println(sourceStrArray[i]);
                    }
                    // 最多拆分为三段
                    int maxSplit = 3;
                    // With a limit of 3, split returns at most three pieces and the last keeps any
                    // remaining commas. For example, "4,7,9,12" gives "4", "7" and "9,12", so only
                    // tags 4 and 7 can match.
                    sourceStrArray = sourceStr.split(",", maxSplit);
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        // For every piece, each tag is scanned. A null status becomes "0", an id
                        // match is set to "1" and increments count, and other tags are reset to
                        // "0" only if not already "1", so matches from earlier pieces survive
                        // later passes. An empty tag list marks nothing.
                        for (int j=0; j<mDatas.size();j++){

                              if (mDatas.get(j).getStatus()==null){
                                  mDatas.get(j).setStatus("0");
                              }
                              if (mDatas.get(j).getId().equals(sourceStrArray[i])){
                                  mDatas.get(j).setStatus("1");
                                  count = count + 1;

                              }else if(!mDatas.get(j).getStatus().equals("1"))



                              {
                                  mDatas.get(j).setStatus("0");
                              }
                        }
                       

                    }
                    // The adapter is null when getdata never reached its creation, for example
                    // after a network error.
                    if (mtagAdapter!=null) mtagAdapter.notifyDataSetChanged();
                    et_username.setText(""+data.getName()); //姓名
                    et_dataname.setText(""+data.getTitle());//标题
                    et_phonenumber.setText(""+data.getMobile());//手机号
                    // A sex value of "1" is shown as 男 and any other value as 女, while sex_id
                    // keeps the raw value that will be submitted.
                    if (data.getSex().equals("1")) {              //性别
                         et_sex.setText("男");
                        }else {
                        et_sex.setText("女");
                    }
                    sex_id=data.getSex();

                    et_cate.setText(""+data.getCate_name()); //分类
                    cate_id=data.getCate_id();
                    et_wight.setText(""+data.getWeight());//体重
                    et_hight.setText(""+data.getHeight());//身高
                    // Shown as chest-waist-hip joined by "-", the same form the measurement picker
                    // writes.
                    et_victor.setText(data.getBust()+"-"+data.getWaist()+"-"+data.getHipline());//胸围-腰围-臀围
                    et_content.setText(""+data.getBrief());//内容
                    // With no head image the slot keeps its layout image and headstring becomes
                    // "kong", so submit asks for a head image until one is picked.
                    if (data.getImg()!=null&&data.getImg().length()>0){
                        SDImageUtil.bindimage(UserDataCardEditActivity.this,data.getImg(),iv_red_head);
                    }else {
                        headstring="kong";
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {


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
     * xUtils routes clicks on every listed view id to this method once x.view().inject has run in
     * onCreate.
     */
    @Event({R.id.ll_apply_height, R.id.bt_post, R.id.ll_apply_weight,R.id.ll_apply_sex,R.id.ll_apply_cate, R.id.iv_red_head,R.id.ll_apply_victor,R.id.iv_redpeople_des1,R.id.iv_redpeople_des2,R.id.iv_redpeople_des3,R.id.iv_redpeople_des4,R.id.iv_redpeople_des5,R.id.iv_redpeople_des6,R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_red_head:
                SelectImagesUtil selectImagesUtilh = new SelectImagesUtil();
                // The head image goes to headCallback and each photo slot to its own desNback, so
                // every result knows which view and which photo record it belongs to.
                PictureConfig.getInstance().init(selectImagesUtilh.openCareamnew(UserDataCardEditActivity.this, 11, 1, false)).openPhoto(UserDataCardEditActivity.this,headCallback);
                break;

                case R.id.ll_apply_sex:
                // Each picker is shown only if it was built; otherwise a loading toast appears.
                if(pvSexOptions != null){

                    pvSexOptions.show();

                }
                else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            case R.id.ll_apply_cate:
                if(pvCateOptions != null){

                    pvCateOptions.show();

                }
                else {
                    SDToast.showToast("初始化数据中......");
                }
                break;

            case R.id.ll_apply_weight:
                if(pvWeightOptions != null){

                    pvWeightOptions.show();

                }
                else {
                    SDToast.showToast("初始化数据中......");
                }
                break;

            case R.id.ll_apply_height:

                if(pvHeightOptions != null){

                    pvHeightOptions.show();

                }
                else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            case R.id.ll_apply_victor:

                if(pvVictorOptions != null){

                    pvVictorOptions.show();

                }
                else {
                    SDToast.showToast("初始化数据中......");
                }


                break;
            case R.id.bt_post:
                // Each selected tag id is appended with a trailing comma, and the last comma is
                // then cut. For example, selected ids 4 and 7 give "4,7," and then "4,7".
                dataTags="";
                String tags="";
                for (int i=0; i<mDatas.size();i++){
                    if (mDatas.get(i).getStatus()!=null && mDatas.get(i).getStatus().equals("1")){
                      dataTags=dataTags+mDatas.get(i).getId()+",";
                    }
                }
                if (dataTags.trim().length()>0){
                     tags=dataTags.substring(0,dataTags.length()-1);
                    LogUtils.e("tags",tags);

                }
               // Checks run in this order, and the first failure shows its toast and stops. An
               // empty headstring passes, which means the existing cover is kept.
               if (headstring.equals("kong")){
                          SDToast.showToast("请选择头像");
                      }else if (et_dataname.getText().toString().trim().length()<=0){
                          SDToast.showToast("请输入您的资料卡名称");
                      }else if(tags.trim().length()<=0){
                          SDToast.showToast("请选择您的标签");
                      }else if(et_username.getText().toString().trim().length()<=0){
                          SDToast.showToast("请输入您的姓名");
                }else if(et_phonenumber.getText().toString().trim().length()<=0){
                    SDToast.showToast("请输入您的手机号");
                }else if(sex_id.trim().length()<=0){
                    SDToast.showToast("请选择性别");
                }else if(cate_id.toString().trim().length()<=0){
                    SDToast.showToast("请选择类型");
                }else if(et_wight.getText().toString().trim().length()<=0){
                    SDToast.showToast("请选择体重");
                }else if(et_hight.getText().toString().trim().length()<=0){
                    SDToast.showToast("请选择身高");
                }else if(et_victor.getText().toString().trim().length()<=0){
                    SDToast.showToast("请选择三围");
                }else if(et_content.getText().toString().trim().length()<=0){
                    SDToast.showToast("请填写描述");
                }else {
                      // Weight and height are sent as the displayed text, including the unit the
                      // picker added, and the image suffix is always "jpg".
                      senddata(headstring, cate_id, et_dataname.getText().toString().trim(), et_username.getText().toString().trim(),
                              et_phonenumber.getText().toString().trim(), et_wight.getText().toString().trim(), sex_id, et_hight.getText().toString().trim(),
                              et_victor.getText().toString().trim(), tags, "jpg", et_content.getText().toString().trim());
                  }

                  break;
            case R.id.iv_redpeople_des1:
                SelectImagesUtil selectImagesUtil = new SelectImagesUtil();
                PictureConfig.getInstance().init(selectImagesUtil.openCareamnew(UserDataCardEditActivity.this, 916, 1, false)).openPhoto(UserDataCardEditActivity.this,des1back);
                   break;
            case R.id.iv_redpeople_des2:
                SelectImagesUtil selectImagesUtil2 = new SelectImagesUtil();
                PictureConfig.getInstance().init(selectImagesUtil2.openCareamnew(UserDataCardEditActivity.this, 916, 1, false)).openPhoto(UserDataCardEditActivity.this,des2back);
                break;
            case R.id.iv_redpeople_des3:
                SelectImagesUtil selectImagesUtil3 = new SelectImagesUtil();
                PictureConfig.getInstance().init(selectImagesUtil3.openCareamnew(UserDataCardEditActivity.this, 916, 1, false)).openPhoto(UserDataCardEditActivity.this,des3back);
                break;
            case R.id.iv_redpeople_des4:
                SelectImagesUtil selectImagesUtil4 = new SelectImagesUtil();
                PictureConfig.getInstance().init(selectImagesUtil4.openCareamnew(UserDataCardEditActivity.this, 916, 1, false)).openPhoto(UserDataCardEditActivity.this,des4back);
                break;
            case R.id.iv_redpeople_des5:
                SelectImagesUtil selectImagesUtil5 = new SelectImagesUtil();
                PictureConfig.getInstance().init(selectImagesUtil5.openCareamnew(UserDataCardEditActivity.this, 916, 1, false)).openPhoto(UserDataCardEditActivity.this,des5back);
                break;
            case R.id.iv_redpeople_des6:
                SelectImagesUtil selectImagesUtil6 = new SelectImagesUtil();
                PictureConfig.getInstance().init(selectImagesUtil6.openCareamnew(UserDataCardEditActivity.this, 916, 1, false)).openPhoto(UserDataCardEditActivity.this,des6back);
                break;
        }
    }
    /**
     * Type 1 removes the item at position from selectMedia; other types do nothing.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 1:
                    selectMedia.remove(position);
                    break;
            }
        }
    };
    private PictureConfig.OnSelectResultCallback des1back = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            if (imgdata==null||imgdata.size()<1) return;
            // The compressed file is both shown in the slot and encoded for upload.
            SDImageUtil.bindimage(UserDataCardEditActivity.this, resultList.get(0).getCompressPath(), iv_redpeople_des1);
            string_redpeople_des1 = SDImageUtil.getImageString(resultList.get(0).getCompressPath());
                // Uses slot 0 of imgdata. A pick is ignored when the saved card has no record for
                // that slot.
                if (iscontain(imgdata.get(0).getId()))
                {
                    // If this slot's photo id is already listed, its stored image is overwritten,
                    // so picking twice for one slot sends only the last pick. Otherwise the id and
                    // image are appended together to keep both lists aligned.
                    for (int i=0; i<pathid.size(); i++){
                        if (   pathid.get(i).equals( imgdata.get(0).getId())){
                            path_img.set(i, string_redpeople_des1);
                        }
                    }
                }else {
                    path_img.add(string_redpeople_des1);
                    pathid.add( imgdata.get(0).getId());
                }

        }
    };
    private PictureConfig.OnSelectResultCallback des2back= new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            // Handles slot index 1 in the same way as des1back; a pick is ignored unless the saved
            // card has at least two photo records.
            if (imgdata==null||imgdata.size()<2) return;
            SDImageUtil.bindimage(UserDataCardEditActivity.this, resultList.get(0).getCompressPath(), iv_redpeople_des2);
            string_redpeople_des2 = SDImageUtil.getImageString(resultList.get(0).getCompressPath());
            if (iscontain(imgdata.get(1).getId()))
            {
                for (int i=0; i<pathid.size(); i++){
                    if (   pathid.get(i).equals( imgdata.get(1).getId())){
                        path_img.set(i, string_redpeople_des2);
                    }
                }
            }else {
                path_img.add(string_redpeople_des2);
                pathid.add( imgdata.get(1).getId());
            }
        }
    };

    private PictureConfig.OnSelectResultCallback des3back = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            // Handles slot index 2 and needs at least three photo records.
            if (imgdata==null||imgdata.size()<3) return;
            SDImageUtil.bindimage(UserDataCardEditActivity.this, resultList.get(0).getCompressPath(), iv_redpeople_des3);
            string_redpeople_des3 = SDImageUtil.getImageString(resultList.get(0).getCompressPath());
                if (iscontain(imgdata.get(2).getId()))
                {
                    for (int i=0; i<pathid.size(); i++){
                        if (   pathid.get(i).equals( imgdata.get(2).getId())){
                            path_img.set(i, string_redpeople_des3);
                        }
                    }
                }else {
                    path_img.add(string_redpeople_des3);
                    pathid.add(   imgdata.get(2).getId());
                }
        }
    };
    private PictureConfig.OnSelectResultCallback des4back = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            // Handles slot index 3 and needs at least four photo records.
            if (imgdata==null||imgdata.size()<4) return;
            SDImageUtil.bindimage(UserDataCardEditActivity.this, resultList.get(0).getCompressPath(), iv_redpeople_des4);
            string_redpeople_des4 = SDImageUtil.getImageString(resultList.get(0).getCompressPath());
            if (iscontain(imgdata.get(3).getId()))
            {
                for (int i=0; i<pathid.size(); i++){
                    if (   pathid.get(i).equals( imgdata.get(3).getId())){
                        path_img.set(i, string_redpeople_des4);
                    }
                }
            }else {
                path_img.add(string_redpeople_des4);
                pathid.add(   imgdata.get(3).getId());
            }
        }
    };
    private PictureConfig.OnSelectResultCallback des5back = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            // Handles slot index 4 and needs at least five photo records.
            if (imgdata==null||imgdata.size()<5) return;
            SDImageUtil.bindimage(UserDataCardEditActivity.this, resultList.get(0).getCompressPath(), iv_redpeople_des5);
            string_redpeople_des5 = SDImageUtil.getImageString(resultList.get(0).getCompressPath());
            if (iscontain(imgdata.get(4).getId()))
            {
                for (int i=0; i<pathid.size(); i++){
                    if (   pathid.get(i).equals( imgdata.get(4).getId())){
                        path_img.set(i, string_redpeople_des5);
                    }
                }
            }else {
                path_img.add(string_redpeople_des5);
                pathid.add(   imgdata.get(4).getId());
            }
        }
    };
    private PictureConfig.OnSelectResultCallback des6back = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            // Handles slot index 5 and needs all six photo records.
            if (imgdata==null||imgdata.size()<6) return;
            SDImageUtil.bindimage(UserDataCardEditActivity.this, resultList.get(0).getCompressPath(), iv_redpeople_des6);
            string_redpeople_des6 = SDImageUtil.getImageString(resultList.get(0).getCompressPath());
            if (iscontain(imgdata.get(5).getId()))
            {
                for (int i=0; i<pathid.size(); i++){
                    if (   pathid.get(i).equals( imgdata.get(5).getId())){
                        path_img.set(i, string_redpeople_des6);
                    }
                }
            }else {
                path_img.add(string_redpeople_des6);
                pathid.add(   imgdata.get(5).getId());
            }
        }
    };

    private PictureConfig.OnSelectResultCallback headCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            // The view shows the cropped file while headstring encodes the compressed file; any
            // non-empty value clears the "kong" block on submit.
            SDImageUtil.bindimage(UserDataCardEditActivity.this, resultList.get(0).getCutPath(), iv_red_head);
            headstring = SDImageUtil.getImageString(resultList.get(0).getCompressPath());

        }
    };

    /**
     * Replaces selectMedia with the picked list and appends each item's encoded compressed image
     * to imgpath, so imgpath grows with every call.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null) {

            }
            for (int i1 = 0; i1 < selectMedia.size(); i1++) {
                imgpath.add(SDImageUtil.getImageString(selectMedia.get(i1).getCompressPath()));

            }

        }
    };

    /**
     * Shows a progress dialog and posts the edited card as form fields with the same three headers
     * used for loading.
     */
    private void senddata(String cover,String cate_id,String title, String name, String mobile, String weight, String sex, String height, String bwh, String tags, String imgsuffix, String brief) {
        showDialog(UserDataCardEditActivity.this,"提交数据中...");
        final RequestParams params = new RequestParams("https://api.crowdapp.example/settings/editinfomation/");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("notice_id",noticeid);
        params.addBodyParameter("cate_id",cate_id);
        params.addBodyParameter("title", title);
        params.addBodyParameter("name", name);
        params.addBodyParameter("mobile", mobile);

        params.addBodyParameter("sex", sex);
        params.addBodyParameter("weight", weight);
        params.addBodyParameter("height", height);
        params.addBodyParameter("brief", brief);
        // Cover is sent only when a new head image was picked; an empty string leaves it out.
        if (cover!=null && cover.length()>0) {
            params.addBodyParameter("cover", cover);
        }
        // Sends one img[id] field per replaced slot, pairing pathid and path_img by index, so
        // untouched slots send nothing.
        if (pathid.size()>0){
            for (int i=0; i<pathid.size(); i++){
                params.addBodyParameter("img["+pathid.get(i)+"]", path_img.get(i));
            }
        }
        params.addBodyParameter("imgsuffix", imgsuffix);
        params.addBodyParameter("bwh", bwh);
        params.addBodyParameter("tags",tags);
        params.addBodyParameter("infomation_id", noticeid);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e("result", ""+result);
                Gson gson = new Gson();
                ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                // The progress dialog is closed here and on the error path.
                dismiss();
                // Status 1 shows the server message, returns result code 100 with the launching
                // intent and closes. Any other status shows the message and keeps the form open
                // for another try.
                if (bean.getStatus() == 1) {
                    SDToast.showToast("" + bean.getInfo());
                    Intent intent = getIntent();
                    setResult(100, intent);
                    finish();

                } else {
                    SDToast.showToast("" + bean.getInfo());

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                dismiss();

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
     * 三围
     */
    private OptionsPickerView pvVictorOptions;

    private ArrayList<String> xiong = new ArrayList<>();
    private ArrayList<String> yaowei = new ArrayList<>();
    private ArrayList<String> tunwei = new ArrayList<>();

    //三级不联动选择器
    private void initNoLinkOptionsPicker() {
        // Writes the three selected values joined by "-". For example, indexes 0, 0 and 0 give
        // "50-40-50".
        pvVictorOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                et_victor.setText(xiong.get(option1)+"-"+yaowei.get(option2)+"-"+tunwei.get(options3));
            }
        }).build();

        pvVictorOptions.setNPicker(xiong,yaowei,tunwei);//三级选择器

    }

    private void getNoLinkData() {


        // Chest and hip run from 50 to 120 and waist from 40 to 100, all inclusive, so the picker
        // indexes map directly onto these lists.
        for (int i=50;i<121;i++){
            xiong.add(i+"");
        }

        for (int i=40;i<101;i++){
            yaowei.add(i+"");
        }
        for (int i=50;i<121;i++){
            tunwei.add(i+"");
        }

    }

    /**
     * 不同类型
     */
    private OptionsPickerView pvCateOptions;
    private ArrayList<CardBean> cateItem = new ArrayList<>();
    //条件选择器
    private void initCateOptionPicker() {//放到OnCreate中

        //条件选择器
        pvCateOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cateItem.get(options1).getPickerViewText();
                et_cate.setText(tx);
                // cate_id is the id of the chosen row, one of 17 to 20, while the field shows its
                // label.
                cate_id= String.valueOf(cateItem.get(options1).getId());

            }
        }).build();

        getCateData();

        pvCateOptions.setPicker(cateItem);//一级选择器
    }

    private void getCateData() {
        // The order of these rows is the order of the picker's options.
        cateItem.add( new CardBean(17,"影视"));
        cateItem.add( new CardBean(18,"模特"));
        cateItem.add( new CardBean(19,"主播"));
        cateItem.add( new CardBean(20,"综合"));
    }
    /**
     * 不同体重
     */
    private OptionsPickerView pvWeightOptions;


    private ArrayList<CardBean> WeightItem = new ArrayList<>();

    //条件选择器
    private void initWeightOptionPicker() {//放到OnCreate中

        //条件选择器
        pvWeightOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the label, such as "45kg", is kept; the field text itself becomes the
                // submitted weight.
                String tx = WeightItem.get(options1).getPickerViewText();
                et_wight.setText(tx);

            }
        }).build();

        getPriceData();

        pvWeightOptions.setPicker(WeightItem);//一级选择器
    }

    private void getPriceData() {
        // Weight runs from 20kg to 150kg inclusive, 131 rows; the ids are all 0 and are never
        // read.
        for (int i=20;i<151;i++){
            WeightItem.add( new CardBean(0,i+"kg"));
        }
    }


    /**
     * 不同身高
     */
    private OptionsPickerView pvHeightOptions;


    private ArrayList<CardBean> HeightItem = new ArrayList<>();

    //条件选择器
    private void initHeightOptionPicker() {//放到OnCreate中

        //条件选择器
        pvHeightOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the label, such as "170cm", is kept; the field text itself becomes the
                // submitted height.
                String tx = HeightItem.get(options1).getPickerViewText();
                et_hight.setText(tx);



            }
        }).build();

        getTypeData();

        pvHeightOptions.setPicker(HeightItem);//一级选择器
    }

    private void getTypeData() {
        // Height runs from 100cm to 220cm inclusive, 121 rows.
        for (int i=100;i<221;i++){
            HeightItem.add(new CardBean(0,i+"cm"));
        }
    }


    /**
     * 不同性别
     */
    private OptionsPickerView pvSexOptions;
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    //条件选择器
    private void initSexOptionPicker() {//放到OnCreate中

        //条件选择器
        pvSexOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                et_sex.setText(tx);
                // The picker sets sex_id to "1" or "2", the ids from getCardData.
                sex_id= String.valueOf(cardItem.get(options1).getId());

            }
        }).build();

        getCardData();

        pvSexOptions.setPicker(cardItem);//一级选择器
    }

    private void getCardData() {


        cardItem.add( new CardBean(1,"男"));
        cardItem.add( new CardBean(2,"女"));
    }
    /**
     * Returns true for null, an empty string, or the text "null" in any letter case.
     */
    public boolean isNull(String s){
        if(s==null || s.equals("") || s.equalsIgnoreCase("null"))
        {
            return true;
        }else{
            return false;
        }
    }

    /**
     * A linear scan of pathid by string equality; it tells a photo slot whether to overwrite its
     * stored image or append a new pair.
     */
    private boolean iscontain(String textid){
        if (pathid!=null){
            for (int i=0; i<pathid.size();i++){
            if (   pathid.get(i).equals(textid)){
                return true;
            }
            }
            return false;
        }else {
            return false;
        }

    }
}
