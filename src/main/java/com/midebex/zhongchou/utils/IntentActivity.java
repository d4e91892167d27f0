package com.midebex.zhongchou.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.midebex.zhongchou.activity.FundDetailActivity;
import com.midebex.zhongchou.activity.NewPersonDetailsActivity;
import com.midebex.zhongchou.activity.PreviousWorkDetailActivity;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.activity.QiYeActivity;
import com.midebex.zhongchou.activity.ScenarioDetailActivity;
import com.midebex.zhongchou.activity.dreamstar.NoticeDetailActivity;
import com.midebex.zhongchou.activity.dreamstar.RedPeopleDetailActivity;
import com.midebex.zhongchou.activity.dreamstar.StartdreamActivity;
import com.midebex.zhongchou.activity.usercenter.ChangeUserInfoActivity;

/**
 * Opens the new-generation detail screens, each with its id under the extra key that screen
 * reads, and web pages (in the app or in the browser).
 */
public class IntentActivity {

    public static void openProjectDetail(Context context, String id) {
        // The key is "ids", plural, even though it carries a single project id.
        open(context, ProJectDetailNewActivity.class, "ids", id);
    }

    public static void openJuBenDetail(Context context, String id) {
        open(context, ScenarioDetailActivity.class, "scenario_id", id);
    }

    public static void openNoticeDetail(Context context, String id) {
        open(context, NoticeDetailActivity.class, "dream_notice_id", id);
    }

    public static void openRedPeopleDetail(Context context, String id) {
        open(context, RedPeopleDetailActivity.class, "dream_red_id", id);
    }

    public static void openZijinDetail(Context context, String id) {
        open(context, FundDetailActivity.class, "fund_id", id);
    }

    /** id "0" (or none) opens an empty form; a positive id edits that company. */
    public static void openQiYeEdit(Context context, String id) {
        // This screen uses the same "type_id" key as openWorkDetail; only the target screen tells
        // the two apart.
        open(context, QiYeActivity.class, "type_id", id);
    }

    /** id "0" adds a work; a positive id edits that work. */
    public static void openWorkDetail(Context context, String id) {
        open(context, PreviousWorkDetailActivity.class, "type_id", id);
    }

    public static void openChangeUserInfoActivity(Context context) {
        context.startActivity(new Intent(context, ChangeUserInfoActivity.class));
    }

    public static void openStartDreamList(Context context) {
        context.startActivity(new Intent(context, StartdreamActivity.class));
    }

    /** Shows the page in the app's own web view screen (its "cate" 500 takes the url as given). */
    public static void openLocalH5(Context context, String url) {
        Intent intent = new Intent(context, NewPersonDetailsActivity.class);
        // cate goes in as the text "500", so the screen must read it as a String extra.
        intent.putExtra("cate", "500");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /** Hands the page to the browser. */
    public static void openExternalH5(Context context, String url) {
        // Uri.parse does not check the url. If no app handles it, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Every id goes in as a String extra. A screen that reads its key with getIntExtra gets that
     * getter's default instead. context must be an Activity, because these intents set no
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private static void open(Context context, Class<?> screen, String key, String id) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(key, id);
        context.startActivity(intent);
    }
}
