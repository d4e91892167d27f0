package com.midebex.zhongchou.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.midebex.zhongchou.app.App;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

/** Image loading (org.xutils x.image()) and the picture file helpers of the upload screens. */
public class SDImageUtil {

    /** Empties each view, so a recycled row shows none of the images of the row before. */
    public static void clear(ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            imageView.setImageDrawable(null);
        }
    }

    /** Loads url into the view, keeping the view's own scale type. */
    public static void bindimage(Context context, String url, ImageView imageView) {
        bindimage_xutils(url, imageView);
    }

    public static void bindimage_xutils(String url, ImageView imageView) {
        bind(url, imageView, new ImageOptions.Builder().setImageScaleType(imageView.getScaleType()));
    }

    public static void bindimageFitCenter(Context context, String url, ImageView imageView) {
        bind(url, imageView, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_CENTER));
    }

    public static void bindimagecenterCrop(Context context, String url, ImageView imageView) {
        bind(url, imageView, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP));
    }

    /** Loads url cut to a circle (avatars). */
    public static void circleimage(Context context, String url, ImageView imageView) {
        bind(url, imageView, new ImageOptions.Builder().setCircular(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP));
    }

    private static void bind(String url, ImageView imageView, ImageOptions.Builder options) {
        // The load is asynchronous: the image reaches the view after this returns.
        x.image().bind(imageView, url, options.build());
    }

    public static Drawable Bitmap2Drawable(Bitmap bitmap) {
        // Application resources give the drawable the screen density for sizing.
        return new BitmapDrawable(App.getApplication().getResources(), bitmap);
    }

    public static Bitmap pathToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The largest centred square of the bitmap. */
    public static Bitmap ImageCrop(Bitmap bitmap) {
        // Worked example: an 800×600 bitmap gives the 600×600 square starting at x 100, y 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /** Writes the bitmap as a JPEG of the given quality (0-100) to dir/fileName. */
    public static void dealImageCompress(String dir, String fileName, Bitmap bitmap, int quality) {
        File folder = new File(dir);
        // If the folder cannot be made, the open below fails, only a log records it, and no file
        // is written.
        folder.mkdirs();
        // An existing file with this name is overwritten. The stream is closed even when compress
        // fails.
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // A quality outside 0-100 throws IllegalArgumentException, which the IOException catch
            // does not take.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtils.showErrorTip(e);
        }
    }

    /** The file path of the picture a gallery pick returned (file: or content: uri). */
    public static String getImageFilePathFromIntent(Intent data, Activity activity) {
        // data must carry a uri, because a null getData() fails at getScheme.
        Uri uri = data.getData();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // A content: uri is resolved through the MediaStore DATA column. The result is null when
        // there is no cursor or no row.
        Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /** The picture file's bytes as standard Base64, as the upload forms send them. */
    public static String getImageString(String path) {
        try {
            // The whole file is held in memory, and Base64 adds a third: a 3 MB photo becomes a 4
            // MB string.
            return Base64.getEncoder().encodeToString(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            LogUtils.showErrorTip(e);
            // An unreadable file gives an empty string, not null.
            return "";
        }
    }
}
