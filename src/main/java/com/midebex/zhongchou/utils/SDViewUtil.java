package com.midebex.zhongchou.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SDViewUtil {

    public static int dp2px(Context context, float dp) {
        return SDUIUtil.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return SDUIUtil.getScreenWidth(context);
    }

    /** Shakes a field that failed a check and shows msg (when given) as a toast. */
    public static void setViewStartAnimation(Context context, View view, String msg) {
        // The field moves 8 dp sideways, and CycleInterpolator(4) gives four back-and-forth swings
        // in 500 ms.
        TranslateAnimation shake = new TranslateAnimation(0, dp2px(context, 8), 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
        if (!TextUtils.isEmpty(msg)) {
            SDToast.showToast(msg);
        }
    }

    /** Makes a GONE view visible, growing it from 0 to its measured height. */
    public static void expand(final View view, Context context) {
        // The view is measured at the parent's width with free height to learn its full height.
        // The parent must already be laid out, or width 0 gives a wrong target.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // Height is set to 0 before VISIBLE so the first frame shows nothing, not a flash at full
        // size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so later content changes
                // still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }
        };
        animation.setDuration(300);
        view.startAnimation(animation);
        view.requestLayout();
    }

    /** Hides the view (GONE) at once, so the caller's next visibility check sees it collapsed. */
    public static void collapse(View view, Context context) {
        view.setVisibility(View.GONE);
    }

    /** Sets a ListView inside a scrolling parent to the full height of all its rows. */
    public static void resetListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        // The adapter must already be set. Every row is inflated once just to be measured.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) is UNSPECIFIED both ways, so each row takes its natural size
            // regardless of the list's width.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Worked example: 5 rows of 100 px with 2 px dividers give 500 + 4·2 = 508.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /** Sets a GridView inside a scrolling parent to the full height of all its rows. */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        // This guards against AUTO_FIT (-1) or 0 before layout, which would go negative or divide
        // by zero.
        int columns = Math.max(gridView.getNumColumns(), 1);
        // This is ceiling division: 7 items in 3 columns make 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        int height = 0;
        for (int row = 0; row < rows; row++) {
            // Only the first item of each row is measured, and the whole row is taken to be that
            // tall.
            View item = adapter.getView(row * columns, null, gridView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Worked example: 3 rows of 200 px with 10 px spacing give 600 + 20 = 620.
        params.height = height + gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
        gridView.setLayoutParams(params);
    }
}
