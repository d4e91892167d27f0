package com.midebex.zhongchou.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/** Puts model values into views. */
public class SDViewBinder {

    public static void setViewText(TextView view, String text) {
        view.setText(text);
    }

    /** Shows emptyText when text is null or empty. */
    public static void setViewText(TextView view, String text, String emptyText) {
        view.setText(TextUtils.isEmpty(text) ? emptyText : text);
    }

    /** Sets the text and the view's background drawable (e.g. a status colour chip). */
    public static void setViewText(TextView view, String text, int backgroundResId) {
        view.setText(text);
        view.setBackgroundResource(backgroundResId);
    }

    /** Joins add before (addBefore) or after the text. */
    public static void setViewTextAddStr(TextView view, String text, String add, boolean addBefore) {
        // A null text or add joins in as the text "null".
        view.setText(addBefore ? add + text : text + add);
    }

    public static void setImageView(ImageView view, String url) {
        SDImageUtil.bindimage_xutils(url, view);
    }

    /** Loads url and sizes the view to the screen width, its height kept in the image's proportion. */
    public static void setImageFillScreenWidthByScale(ImageView view, String url) {
        setImageFillScreenWidthByScale(view, null, url);
    }

    /** As above; the container (when given) gets the same height, e.g. an ad slider around it. */
    public static void setImageFillScreenWidthByScale(final ImageView view, final View container, String url) {
        // The drawable is loaded at its own size because its intrinsic sides give the ratio.
        x.image().loadDrawable(url, new ImageOptions.Builder().build(), new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                int width = SDUIUtil.getScreenWidth(view.getContext());
                // Worked example: screen 1080 and image 750×400 give height 576. Width is held at
                // least 1, so a drawable with no intrinsic width does not divide by zero.
                int height = width * drawable.getIntrinsicHeight() / Math.max(drawable.getIntrinsicWidth(), 1);
                // FIT_XY fills exactly the computed box. Since that box keeps the image's ratio,
                // nothing stretches beyond rounding.
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setImageDrawable(drawable);
                setSize(view, width, height);
                if (container != null) {
                    setSize(container, width, height);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load is only logged; the view keeps what it showed before.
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

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet in a layout has no params, so plain ViewGroup params are made for it.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
