// Stand-in for the JieCaoVideoPlayer library (fm.jiecao.jcvideoplayer_lib), which no registry serves: a view that holds a video URL and plays it inline with the platform VideoView (no fullscreen mode).
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public abstract class JCVideoPlayer extends FrameLayout {

    /** Orientation of the fullscreen player; kept for callers, this stand-in plays inline only. */
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    /** Orientation outside fullscreen; kept for callers, this stand-in plays inline only. */
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /** The player now playing, if any. */
    private static JCVideoPlayer current;

    protected final VideoView videoView;
    protected String url;
    protected String title = "";

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setVisibility(GONE);
        videoView.setOnCompletionListener(mp -> release());
        videoView.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** objects[0], when given, is the title. Setting up again stops what this player was playing. */
    public boolean setUp(String url, int screen, Object... objects) {
        // screen is ignored in this stub; the library keeps it as the player's screen mode, such
        // as a normal or list layout or fullscreen.
        if (current == this) {
            release();
        }
        this.url = url;
        this.title = objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        onStateChanged(false);
        return true;
    }

    /** Starts this player; any other player stops. Does nothing without a URL. */
    protected void startPlay() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        releaseAllVideos();
        current = this;
        videoView.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        onStateChanged(true);
    }

    protected void release() {
        videoView.stopPlayback();
        videoView.setVisibility(GONE);
        if (current == this) {
            current = null;
        }
        onStateChanged(false);
    }

    /** Lets the subclass show or hide its controls. */
    protected abstract void onStateChanged(boolean playing);

    /** True when the player used the back press (leaving fullscreen); this stand-in has no fullscreen. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }
}
