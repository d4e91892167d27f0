// Stand-in for the JieCaoVideoPlayer library (fm.jiecao.jcvideoplayer_lib), which no registry serves: the player with a thumbnail, a title and a start button.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows only a thumbnail, a title and a start button that hides during playback, unlike the
 * library's standard player, which also has a progress bar, pause and a fullscreen button.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /** Shown until playback starts; callers load the cover image into it. */
    public ImageView thumbImageView;
    public TextView titleTextView;
    public ImageView startButton;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(16, 16, 16, 16);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> startPlay());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onStateChanged(boolean playing) {
        thumbImageView.setVisibility(playing ? GONE : VISIBLE);
        startButton.setVisibility(playing ? GONE : VISIBLE);
        titleTextView.setText(title);
        titleTextView.setVisibility(playing ? GONE : VISIBLE);
    }
}
