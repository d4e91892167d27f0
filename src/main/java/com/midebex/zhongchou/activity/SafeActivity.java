/*
 * Plays one fixed safety video in an embedded JCVideoPlayer with a thumbnail, going landscape in
 * full screen and portrait otherwise. The back key first lets the player leave full screen, and
 * pausing the activity releases every video.
 */
package com.midebex.zhongchou.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.midebex.zhongchou.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SafeActivity extends AppCompatActivity {

    @ViewInject(R.id.iv_back)
    ImageView textView;
    private static final String VIDEO_URL = "http://video.example/safe.mp4";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_safeinfo);
        x.view().inject(this);
        initvideo();
    }
    private void initvideo() {
        JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard)findViewById(R.id.videoplayer);
        videoPlayer.setUp(VIDEO_URL, 0, " ");
        videoPlayer.thumbImageView.setBackgroundResource(R.mipmap.safe_9);
        // These orientation settings are static on JCVideoPlayer, so they apply to every player in
        // the app and not just to this one.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JCVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // backPress returns true when the player has used the key itself, for example to leave
        // full screen; only otherwise does the activity close.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing all players here keeps playback from going on after the activity leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
