// Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry serves: picks through the system picker, keeps copies (and compressed copies) in the cache, previews a picked image.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {

    public interface OnSelectResultCallback {
        /** The whole choice: the earlier one (setSelectMedia) followed by the new picks. */
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    private static final String TAG = "PictureConfig";
    private static final int MAX_SIDE_PIXELS = 1920;
    private static final PictureConfig INSTANCE = new PictureConfig();

    private FunctionOptions options = new FunctionOptions.Builder().create();

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    /** Opens the system picker; the callback runs only if something was picked. */
    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.options = options;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.pick();
    }

    /** Shows the chosen image full screen; a tap closes it. */
    public void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
        // Only the item at position is shown, and only as a still image in one dialog;
        // PictureSelector itself opens a preview screen that pages through all of medias, starting
        // at position.
        LocalMedia media = medias.get(position);
        String file = media.getCompressPath() != null ? media.getCompressPath()
                : media.getCutPath() != null ? media.getCutPath() : media.getPath();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(decode(file, true));
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
    }

    private static Bitmap decode(String file, boolean scaleDown) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (scaleDown && Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE_PIXELS) {
            decode.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file, decode);
    }

    /** Holds one picking across the system picker's result; removes itself afterwards. */
    public static class PickFragment extends Fragment {

        private static final int REQUEST_PICK = 0x5043;

        FunctionOptions options;
        OnSelectResultCallback callback;

        void pick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(options.type == 2 ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.selectMode == 1 && options.maxSelectNum > 1);
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no picker on this device", e);
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null && callback != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            List<LocalMedia> result = new ArrayList<>();
            if (options.selectMedia != null) {
                result.addAll(options.selectMedia);
            }
            boolean picked = false;
            for (int i = 0; i < uris.size(); i++) {
                LocalMedia media = copy(uris.get(i), i);
                if (media != null) {
                    result.add(media);
                    picked = true;
                }
            }
            // Beyond the limit the oldest choices give way.
            while (result.size() > Math.max(1, options.maxSelectNum)) {
                result.remove(0);
            }
            finish();
            if (picked) {
                callback.onSelectSuccess(result);
            }
        }

        private void finish() {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private LocalMedia copy(Uri uri, int index) {
            boolean video = options.type == 2;
            File dir = new File(getActivity().getCacheDir(), "picture");
            dir.mkdirs();
            String name = System.currentTimeMillis() + "_" + index;
            File original = new File(dir, name + (video ? ".mp4" : ".jpg"));
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                    OutputStream out = new FileOutputStream(original)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "cannot read " + uri, e);
                return null;
            }
            String path = original.getAbsolutePath();
            String compressPath = video || !options.compress ? null : compress(path, new File(dir, name + "_compressed.jpg"));
            // There is no crop screen, so the "cut" image is the whole picked image.
            return new LocalMedia(path, path, compressPath);
        }

        private String compress(String path, File target) {
            Bitmap bitmap = decode(path, options.enablePixelCompress);
            if (bitmap == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options.compressQuality, out);
                return target.getAbsolutePath();
            } catch (IOException e) {
                Log.e(TAG, "cannot write " + target, e);
                return null;
            } finally {
                bitmap.recycle();
            }
        }
    }
}
