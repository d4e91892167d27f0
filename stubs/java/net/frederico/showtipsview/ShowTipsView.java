// Stand-in for the ShowTipsView library (net.frederico.showtipsview), which no registry serves: dims the screen except a circle around one view and explains it until the user taps the button.
package net.frederico.showtipsview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowTipsView extends FrameLayout {

    private static final int DIM_COLOR = 0xB0000000;

    final TextView titleView;
    final TextView descriptionView;
    View target;
    int delay;
    private ShowTipsViewInterface callback;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();

    ShowTipsView(Context context) {
        super(context);
        setWillNotDraw(false);
        // Touches stop here, so the screen beneath waits for the button.
        setClickable(true);
        dimPaint.setColor(DIM_COLOR);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(Color.WHITE);
        descriptionView.setGravity(Gravity.CENTER);
        Button gotIt = new Button(context);
        gotIt.setText("知道了");
        gotIt.setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            if (callback != null) {
                callback.gotItClicked();
            }
        });
        panel.addView(titleView);
        panel.addView(descriptionView);
        panel.addView(gotIt);
        addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Adds the tip over the activity's window after the delay. */
    public void show(final Activity activity) {
        // A handler, not View.postDelayed: this view is not attached yet, so its own queue would not run.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing() && getParent() == null) {
                ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, delay);
    }

    public void setCallback(ShowTipsViewInterface callback) {
        this.callback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null && target.isShown()) {
            int[] targetAt = new int[2];
            int[] selfAt = new int[2];
            target.getLocationInWindow(targetAt);
            getLocationInWindow(selfAt);
            float cx = targetAt[0] - selfAt[0] + target.getWidth() / 2f;
            float cy = targetAt[1] - selfAt[1] + target.getHeight() / 2f;
            float radius = Math.max(target.getWidth(), target.getHeight()) / 2f + 8;
            dimPath.addCircle(cx, cy, radius, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
    }
}
