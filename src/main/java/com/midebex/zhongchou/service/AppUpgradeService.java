/*
 * Runs one check per start: onStartCommand reads who asked, checkVersion sends the version request
 * through InterfaceServer, and the reply callback ends in a forced download, UpdateActivity or a
 * toast. The service stops itself once that end is reached, except on the forced path, where it
 * lives on until the xUtils download reports onFinished. Progress goes to whatever
 * AppUpgradeProgressListener the static field holds, so a screen showing it must register before
 * bytes arrive.
 */
package com.midebex.zhongchou.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.midebex.zhongchou.WaveViewActivity;
import com.midebex.zhongchou.activity.UpdateActivity;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.utils.SDToast;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Asks the mapi (act=version) for the newest version of the app. Only when it is newer than
 * Constants.VersionCode: a forced upgrade (isforced 1) is downloaded here at once, its progress
 * shown by WaveViewActivity, then installed; otherwise UpdateActivity offers it. Started with
 * extra_service_start_type 1 (the user asked), it also says when there is nothing newer.
 */
public class AppUpgradeService extends Service {

    public interface AppUpgradeProgressListener {
        void onProgress(int progress);
    }

    /**
     * Shared by every instance and kept until replaced; passing null to the setter stops progress
     * reports.
     */
    private static AppUpgradeProgressListener sProgressListener;

    public static void setAppUpgradeProgressListener(AppUpgradeProgressListener listener) {
        sProgressListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or any type other than 1, counts as a background check that stays silent
        // when nothing is newer.
        boolean askedByUser = intent != null && intent.getIntExtra("extra_service_start_type", 0) == 1;
        checkVersion(askedByUser);
        // If the process is killed mid-check the system does not recreate the service, so that
        // check is dropped.
        return START_NOT_STICKY;
    }

    private void checkVersion(final boolean askedByUser) {
        RequestModel model = new RequestModel();
        model.putAct("version");
        InterfaceServer.getInstance().requestInterface(model, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject reply = JsonParser.parseString(responseInfo.result).getAsJsonObject();
                // A reply without version becomes an empty string, whose only part counts as 0, so
                // it is never newer than a VersionCode with any non-zero part.
                String version = reply.has("version") ? reply.get("version").getAsString() : "";
                if (compareVersions(version, Constants.VersionCode) > 0) {
                    String apkUrl = reply.get("apkurl").getAsString();
                    // getAsString turns both the string "1" and the JSON number 1 into "1", so
                    // either form forces the upgrade.
                    if (reply.has("isforced") && "1".equals(reply.get("isforced").getAsString())) {
                        download(apkUrl);
                        // Returning here skips stopSelf below; the download's onFinished stops the
                        // service instead.
                        return;
                    }
                    Intent update = new Intent(AppUpgradeService.this, UpdateActivity.class);
                    update.putExtra("apkurl", apkUrl);
                    update.putExtra("apkinfourl", reply.get("apkinfourl").getAsString());
                    // Needed because a Service is not an Activity and has no task of its own to
                    // start one into.
                    update.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(update);
                } else if (askedByUser) {
                    SDToast.showToast("当前已是最新版本");
                }
                stopSelf();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (askedByUser) {
                    SDToast.showToast("检查新版本失败");
                }
                stopSelf();
            }
        });
    }

    private void download(String apkUrl) {
        Intent wave = new Intent(this, WaveViewActivity.class);
        wave.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(wave);

        RequestParams params = new RequestParams(apkUrl);
        params.setSaveFilePath(Constants.DEFAULT_SAVE_FILE_PATH);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // total > 0 avoids dividing by zero when the length is unknown; 100 * current is
                // long arithmetic before the cast, so 512000 of 2048000 bytes gives 25 without
                // overflow on large files.
                if (total > 0 && sProgressListener != null) {
                    sProgressListener.onProgress((int) (100 * current / total));
                }
            }

            @Override
            public void onSuccess(File apk) {
                if (sProgressListener != null) {
                    // Sends 100 even if the last onLoading reported less.
                    sProgressListener.onProgress(100);
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                SDToast.showToast("下载新版本失败");
            }

            @Override
            public void onFinished() {
                // xUtils calls this after the request ends, on success or error, so the forced
                // path stops the service either way.
                stopSelf();
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
        });
    }

    /**
     * Compares dotted versions part by part as numbers ("10" is above "9"); a missing part counts
     * as 0.
     */
    static int compareVersions(String a, String b) {
        // Splits on a literal dot; an unescaped "." is a regex matching any character.
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            // Comparing "1.2" with "1.2.1": at index 2 partA is 0 (absent) and partB is 1, so the
            // result is -1.
            long partA = i < partsA.length && !partsA[i].isEmpty() ? Long.parseLong(partsA[i].trim()) : 0;
            long partB = i < partsB.length && !partsB[i].isEmpty() ? Long.parseLong(partsB[i].trim()) : 0;
            if (partA != partB) {
                // Returns just -1 or 1, never the size of the gap.
                return partA < partB ? -1 : 1;
            }
        }
        return 0;
    }
}
