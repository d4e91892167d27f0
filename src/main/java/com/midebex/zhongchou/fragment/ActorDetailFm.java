/*
 * Shows one actor's detail page: it loads the actor's profile from a web API and fills text
 * fields, images, an optional video player and a horizontal list with the result. The actor to
 * show is chosen by the id list and index passed in through newInstance and read back in onCreate.
 * onCreateView binds the views and starts the first request, and the error layout's tap handler
 * repeats the same request. A successful reply is parsed with Gson into ActorDetailBean, while a
 * network or parsing failure switches the error layout to its network-error state.
 */
package com.midebex.zhongchou.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.RvDetailAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.actbean.ActorDetailBean;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.act_actor_detail)
public class ActorDetailFm extends BaseFragment {

    EmptyLayout mErrorLayout;
    /**
     * Actor ids, replaced in onCreate by the "content" argument list; only the entry at index flag
     * is ever sent.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Index into list picking the actor to load, read from the "flag" argument.
     */
    private int flag;
    ImageView iv_actor_img;

    ImageView iv_actor_head;
    TextView tv_actor_name;
    TextView tv_actor_jiguan;
    TextView tv_actor_bri;
    TextView tv_actor_height;

    TextView tv_actor_star;

    TextView tv_actor_jingli;

    TextView tv_actor_bold;

    RecyclerView id_recyclerview_1;
    JCVideoPlayerStandard jcVideoPlayerStandard;
    RvDetailAdapter adapter;
    ActorDetailBean actorDetailBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present when the fragment was built with newInstance; if they are absent,
        // list stays the empty ArrayList and flag stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            list = bundle.getStringArrayList("content");
            flag = bundle.getInt("flag");
        }
    }


    /**
     * Sends one POST per call, marking the layout as loading first. The first load and each retry
     * both come here, and every successful reply overwrites all bound views and the adapter.
     */
    private void Getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/");
        params.addHeader("loginname", BaseApplication.getInstance().getLoginUser().getName());
        params.addHeader("loginpwd", BaseApplication.getInstance().getLoginUser().getPwd());
        params.addHeader("platform", "android");
        params.addHeader("version", "2017021601");
        params.addQueryStringParameter("act", "actors");
        // The arguments must hold an entry at index flag: with list ["12", "34"] and flag 1, the
        // request carries actors_id "34".
        params.addQueryStringParameter("actors_id", list.get(flag));
        params.addQueryStringParameter("i_type", "0");
        params.addQueryStringParameter("r_type", "1");
        params.addQueryStringParameter("dev_type", "android");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // Any exception raised while parsing or binding, such as malformed JSON, a null
                // actors_info, or fewer than two entries in actors_imgs, is caught here and routed
                // to onError.
                try {
                    Gson gson = new Gson();
                    actorDetailBean = gson.fromJson(result, ActorDetailBean.class);
                    tv_actor_name.setText("姓名： " + actorDetailBean.getActors_info().getActors_name());
                    tv_actor_bold.setText("血型： " + actorDetailBean.getActors_info().getActors_blood());
                    tv_actor_bri.setText("生日： " + actorDetailBean.getActors_info().getActors_birthday());
                    tv_actor_height.setText("身高： " + actorDetailBean.getActors_info().getActors_height() + "cm");
                    tv_actor_jiguan.setText("籍贯： " + actorDetailBean.getActors_info().getActors_city());
                    tv_actor_jingli.setText("经历： " + actorDetailBean.getActors_info().getActors_content());
                    tv_actor_star.setText("星座： " + actorDetailBean.getActors_info().getActors_constellation());
                    // A video is shown only for a non-empty video string, and the head image is
                    // then hidden. Otherwise the head image is shown and the player is hidden.
                    if (actorDetailBean.getActors_info().getVideos_strs() != null && !TextUtils.isEmpty((actorDetailBean.getActors_info().getVideos_strs()))) {
                        jcVideoPlayerStandard.setVisibility(View.VISIBLE);
                        iv_actor_head.setVisibility(View.GONE);
                        // Image index 1 serves both as the video thumbnail and, at the bind below,
                        // as the head image, while index 0 goes to the large image view; the reply
                        // therefore needs at least two images.
                        initvideo(actorDetailBean.getActors_info().getVideos_strs(), actorDetailBean.getActors_imgs().get(1).getActors_imgs());
                    } else {
                        iv_actor_head.setVisibility(View.VISIBLE);
                        jcVideoPlayerStandard.setVisibility(View.GONE);
                    }

                    // A new adapter is built on each success, so a retry replaces the previous
                    // list contents rather than appending to them.
                    id_recyclerview_1.setAdapter(adapter = new RvDetailAdapter(actorDetailBean.getRepresent_info(), getActivity()));
                    x.image().bind(iv_actor_head, actorDetailBean.getActors_imgs().get(1).getActors_imgs());
                    x.image().bind(iv_actor_img, actorDetailBean.getActors_imgs().get(0).getActors_imgs());
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Reusing onError here makes a bad reply look the same to the user as a failed
                    // request: the network-error state, which can be tapped to retry.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Leaves the page in its error state until the user taps it, which triggers the
                // listener registered in onCreateView.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Gives the player the stream address and loads its thumbnail image from the given URL.
     */
    private void initvideo(String VIDEO_URL, String imgurl) {
        jcVideoPlayerStandard.setUp(
                VIDEO_URL
                , 0, " ");
        x.image().bind(jcVideoPlayerStandard.thumbImageView,
                imgurl);
        // These are static fields, so the landscape-fullscreen and portrait-normal orientations
        // apply to every JCVideoPlayer in the process, not just this one.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JCVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }

    /**
     * Inflates the layout, looks up every view, sets up the horizontal list and starts the first
     * load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_actor_detail, container, false);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout1);
        iv_actor_img = (ImageView) view.findViewById(R.id.iv_actor_img);
        iv_actor_head = (ImageView) view.findViewById(R.id.iv_actor_head);
        tv_actor_name = (TextView) view.findViewById(R.id.tv_actor_name);
        tv_actor_jiguan = (TextView) view.findViewById(R.id.tv_actor_jiguan);
        tv_actor_bri = (TextView) view.findViewById(R.id.tv_actor_bri);
        tv_actor_height = (TextView) view.findViewById(R.id.tv_actor_height);
        tv_actor_star = (TextView) view.findViewById(R.id.tv_actor_star);
        tv_actor_jingli = (TextView) view.findViewById(R.id.tv_actor_jingli);
        tv_actor_bold = (TextView) view.findViewById(R.id.tv_actor_bold);
        id_recyclerview_1 = (RecyclerView) view.findViewById(R.id.id_recyclerview_1);
        //设置布局管理器
        id_recyclerview_1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        Getdata();
        // A tap on the error layout sets it back to loading and sends the whole request again.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata();
            }
        });
        jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
        return view;
    }


    /**
     * Builds the fragment with its arguments, so the id list and index survive through the Bundle
     * and are picked up by onCreate.
     */
    public static ActorDetailFm newInstance(List<String> contentList, int flag) {
        Bundle bundle = new Bundle();
        // The cast means callers must pass an actual ArrayList; any other List implementation
        // throws a ClassCastException here.
        bundle.putStringArrayList("content", (ArrayList<String>) contentList);
        bundle.putInt("flag", flag);
        ActorDetailFm testFm = new ActorDetailFm();
        testFm.setArguments(bundle);
        return testFm;
    }

    private void text() throws IOException {
        Socket socket = new Socket("192.168.1.32", 1989);
        InputStream inputStream = new FileInputStream("e://aa.txt");
        OutputStream outputStream = socket.getOutputStream();
        byte[] buffer = new byte[4096];
        int temp = 0;
        while ((temp = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, temp);
        }
        outputStream.flush();
    }
}
