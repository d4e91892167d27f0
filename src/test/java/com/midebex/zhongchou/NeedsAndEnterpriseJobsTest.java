/*
 * Exercises the capital-need and cooperation-need screens and the enterprise pages against the
 * backend replacement, logged in through the new login screen. Lists are tapped by their visible
 * text, and detail screens are checked by the URL their web view last loaded. Forms are filled by
 * setting field text and by answering picker requests with a generated PNG. publishNeed creates a
 * need end to end, handing back the base-information sub-screen's result by hand, and the list and
 * delete tests build on it. Titles and names carry a nanoTime suffix so repeated runs do not
 * collide with earlier rows.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.midebex.zhongchou.activity.CollaborateNewActivity;
import com.midebex.zhongchou.activity.FundActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.midebex.zhongchou.activity.PreviousWorksActivity;
import com.midebex.zhongchou.activity.PublishingCooperationActivity;
import com.midebex.zhongchou.activity.QiYeActivity;
import com.midebex.zhongchou.activity.UploadInfoActivity;
import com.midebex.zhongchou.activity.usercenter.UserZiJinHeZuoActivity;
import com.midebex.zhongchou.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

public class NeedsAndEnterpriseJobsTest extends AppTestSupport {

    /** Clicks the list row (or button) showing the text, as a user taps it. */
    /** Logs in on the new login screen and waits until the token is kept. */
    static void login(String user) {
        loginNew(user, "123456");
        // loginNew's own wait also ends on any toast, so this second wait fails the test unless
        // the login actually took.
        assertTrue(waitFor(() -> BaseApplication.getInstance().isLogin()));
    }

    static String page(Activity activity) {
        // May be null before any page loads; callers wrap it in String.valueOf so a wait keeps
        // polling instead of throwing.
        return shadowOf((WebView) activity.findViewById(R.id.wb_fund)).getLastLoadedUrl();
    }

    @Test
    public void capitalNeedDetailAndComment() {
        login("demo");
        FundActivity list = start(FundActivity.class, null);
        tap(list, "《城南旧梦》后期资金");
        Activity detail = followNext();
        // The tapped row must open capital need 1, its detail shown as a web page under
        // /page/capitals/1.
        assertTrue(waitFor(() -> String.valueOf(page(detail)).endsWith("/page/capitals/1")));
        click(detail, R.id.bt_comment);
        Activity comments = followNext();
        String comment = "comment " + System.nanoTime();
        click(comments, R.id.ll_comment);
        // The comment box is a popup window outside the activity's views, so it is reached through
        // Robolectric's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_content)).setText(comment);
        popup.findViewById(R.id.btn_addContent).performClick();
        // The comment, unique by its nanoTime suffix, must appear on the comments screen once the
        // request finishes.
        assertTrue(waitFor(() -> texts(comments).contains(comment)));
    }

    @Test
    public void cooperationNeedsAndPartners() {
        login("demo");
        CollaborateNewActivity list = start(CollaborateNewActivity.class, null);
        tap(list, "寻找网络宣发伙伴");
        Activity detail = followNext();
        assertTrue(waitFor(() -> String.valueOf(page(detail)).endsWith("/page/cooperations/1")));
        // The partner list opens from the needs list itself, not from the detail, so the click
        // goes to list.
        click(list, R.id.tv_partner_more);
        Activity partners = followNext();
        assertTrue(texts(partners).toString(), texts(partners).contains("星光影业"));
    }

    /** Answers the system picker the screen opened with a small picture. */
    static void pickPicture(Activity activity) throws Exception {
        File png = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes an 8x8 PNG into the app's cache directory, to be returned as the picked file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the screen's latest startActivityForResult with RESULT_OK and the file's URI as
        // data; settle lets the screen handle it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle();
    }

    /** Publishes a capital ("zijin") or cooperation ("hezuo") need with cover and base information; returns its title. */
    static String publishNeed(String cate) throws Exception {
        // The cate extra picks the form variant. With zijin the need text goes to et_needdes,
        // otherwise to et_zijinneeddes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishingCooperationActivity.class).putExtra("cate", cate);
        PublishingCooperationActivity publish = start(PublishingCooperationActivity.class, intent);
        click(publish, R.id.iv_headimg);
        pickPicture(publish);
        // cate plus the last five digits of nanoTime, e.g. zijin42817, so the list checks find
        // this run's need.
        String title = cate + System.nanoTime() % 100000;
        type(publish, R.id.et_title, title);
        type(publish, R.id.et_publish, "新影业");
        type(publish, R.id.tv_end_time, "2029-06-30"); // as the date picker writes it
        type(publish, R.id.et_phone, "13800000001");
        type(publish, cate.equals("zijin") ? R.id.et_needdes : R.id.et_zijinneeddes, "后期制作");
        click(publish, R.id.ll_baseinfo);
        // UploadInfoActivity is started here from the intent the form asked a result for, since
        // Robolectric launches nothing by itself.
        Intent request = shadowOf(publish).getNextStartedActivityForResult().intent;
        UploadInfoActivity upload = start(UploadInfoActivity.class, request);
        type(upload, R.id.et_des, "影片已完成拍摄");
        click(upload, R.id.bt_upload);
        assertTrue(waitFor(() -> shadowOf(upload).getResultIntent() != null));
        // The sub-screen's result code and intent are passed back to the form by hand, after which
        // its base-info label must read as filled.
        shadowOf(publish).receiveResult(request, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertEquals("已填写", ((TextView) publish.findViewById(R.id.tv_baseinfo)).getText().toString());
        click(publish, R.id.bt_upload);
        // Both the finished form and the toast are checked, so a refused save fails here rather
        // than in later list checks.
        assertTrue(waitFor(publish::isFinishing));
        assertEquals("保存成功", lastToast());
        return title;
    }

    @Test
    public void publishedNeedsShowInMyNeeds() throws Exception {
        login("demo");
        String capital = publishNeed("zijin");
        String cooperation = publishNeed("hezuo");
        UserZiJinHeZuoActivity mine = start(UserZiJinHeZuoActivity.class, null);
        // Both new titles must reach the user's own needs list; only the cooperation title is then
        // looked for on the public cooperation list.
        assertTrue(waitFor(() -> texts(mine).containsAll(java.util.Arrays.asList(capital, cooperation))));
        CollaborateNewActivity everyone = start(CollaborateNewActivity.class, null);
        assertTrue(texts(everyone).toString(), waitFor(() -> texts(everyone).contains(cooperation)));
    }

    @Test
    public void deleteMyCapitalNeed() throws Exception {
        login("demo");
        String title = publishNeed("zijin");
        UserZiJinHeZuoActivity mine = start(UserZiJinHeZuoActivity.class, null);
        assertTrue(waitFor(() -> texts(mine).contains(title)));
        // Climbs from the title's text view to the enclosing row that holds the delete button.
        View row = withText(mine.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.tv_item_delete) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the dialog is confirmed, the title must leave the user's own list.
        assertTrue(waitFor(() -> !texts(mine).contains(title)));
        FundActivity everyone = start(FundActivity.class, null);
        // Waiting for the seeded row first makes sure the public list has loaded, so the absence
        // check below means something.
        assertTrue(waitFor(() -> texts(everyone).contains("《城南旧梦》后期资金")));
        assertFalse(texts(everyone).contains(title));
    }

    @Test
    public void publishFormRefusesMissingCoverAndTitle() throws Exception {
        login("demo");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishingCooperationActivity.class).putExtra("cate", "zijin");
        PublishingCooperationActivity publish = start(PublishingCooperationActivity.class, intent);
        // An empty form is refused for its cover first, and for its title only once a cover is
        // picked. The form stays open after both refusals.
        click(publish, R.id.bt_upload);
        assertEquals("请选择封面", lastToast());
        click(publish, R.id.iv_headimg);
        pickPicture(publish);
        click(publish, R.id.bt_upload);
        assertEquals("标题不能为空", lastToast());
        assertFalse(publish.isFinishing());
    }

    /**
     * Runs on a 360x640 dp screen configuration, so the views clicked below through getChildAt
     * have a layout.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void enterpriseAndPreviousWorks() throws Exception {
        login("studio");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiYeActivity.class).putExtra("type_id", "1");
        QiYeActivity enterprise = start(QiYeActivity.class, intent);
        // Enterprise 1 must load with the company name that the partner list showed in the
        // cooperation test.
        assertTrue(waitFor(() -> "星光影业".equals(((TextView) enterprise.findViewById(R.id.et_companyname)).getText().toString())));
        click(enterprise, R.id.rl_previous_works);
        Activity works = followNext();
        assertTrue(texts(works).toString(), waitFor(() -> texts(works).contains("夜行侠")));
        click(works, R.id.iv_add);
        Activity work = followNext();
        String name = "作品" + System.nanoTime() % 100000;
        type(work, R.id.et_title, "短片");
        type(work, R.id.et_filmname, name);
        type(work, R.id.et_actors, "李雷");
        type(work, R.id.et_needdes, "毕业作品");
        click(work, R.id.fiv); // the first cover, then the third with no second
        // Answers the picker the cover cell opened with one image.
        DreamStarJobsTest.pickImages(work, 1);
        click(work, R.id.fiv3);
        DreamStarJobsTest.pickImages(work, 1);
        click(work, R.id.bt_upload);
        assertTrue(waitFor(work::isFinishing));
        // Reopening with the same intent reloads the works list, which must now hold the new
        // work's name.
        PreviousWorksActivity again = start(PreviousWorksActivity.class, works.getIntent());
        assertTrue(waitFor(() -> texts(again).contains(name)));

        com.google.gson.JsonObject owner = freshUser(0); // a new user's enterprise is stored under that user
        login(owner.get("user_name").getAsString());
        // type_id 0 names no stored enterprise; the fields typed below are saved as a new row.
        QiYeActivity form = start(QiYeActivity.class, new Intent(RuntimeEnvironment.getApplication(), QiYeActivity.class).putExtra("type_id", "0"));
        click(form, R.id.act_changeinfo_roundiv_image);
        DreamStarJobsTest.pickImages(form, 1);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) form.findViewById(R.id.recycler); // two pictures, then the first one's delete mark
        // Tapping the grid's first cell opens the picker again, answered with two images.
        grid.getChildAt(0).performClick();
        DreamStarJobsTest.pickImages(form, 2);
        // pass runs a second of delayed work before settling, so the grid has its new cells before
        // the delete mark is tapped.
        pass();
        ((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        pass();
        assertEquals(2, grid.getAdapter().getItemCount()); // one picture and the add cell
        String company = "新影业" + System.nanoTime() % 100000;
        type(form, R.id.et_companyname, company);
        type(form, R.id.et_companynum, "310000000000002");
        type(form, R.id.et_companyinfo, "短片制作");
        click(form, R.id.bt_savedata);
        // On failure the message is the latest toast, showing why the save was refused.
        assertTrue(lastToast(), waitFor(form::isFinishing));
        // Finds the saved enterprise in the backend table by owner id, then reopens it by that
        // row's id.
        com.google.gson.JsonObject saved = backendFirst("enterprises", "user_id", owner.get("id").getAsString());
        assertNotNull(saved);
        QiYeActivity mine = start(QiYeActivity.class, intent.putExtra("type_id", saved.get("id").getAsString()));
        assertTrue(waitFor(() -> company.equals(((TextView) mine.findViewById(R.id.et_companyname)).getText().toString())));
        click(mine, R.id.rl_previous_works);
        // The previous-works screen of this enterprise must be asked for with the owner's user id.
        assertEquals(owner.get("id").getAsString(), followNext().getIntent().getStringExtra("user_id"));
    }
}
