/*
 * Drives the project owner's screens through Robolectric, using helpers inherited from
 * AppTestSupport (start, click, type, settle, followNext, lastToast, texts, withText, waitFor) and
 * the login and investor helpers of BackingJobsTest. Each test logs in as a named account and
 * opens a screen directly. It then takes each screen the app starts with followNext, so taps must
 * come in the order in which the app opens its screens. Outcomes are checked through toasts,
 * dialog messages and the texts a list shows once it has loaded again.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 28 to 30: the project owner's screens (old generation). */
public class ProjectOwnerJobsTest extends AppTestSupport {

    /**
     * Studio issues the reward to a supporter of project 1, and the supporter list then shows the
     * reward as issued.
     */
    @Test
    public void ownerIssuesReturnToSupporter() {
        BackingJobsTest.launchAndLogin("studio");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Uc_account_supportActivity.class).putExtra("extra_id", "1");
        Uc_account_supportActivity supporters = start(Uc_account_supportActivity.class, intent);
        // The pull gesture is not simulated, so refreshData is called directly, and settle lets
        // the rows load before they are searched.
        supporters.refreshData(); // what pulling the list down runs
        settle();
        ListView list = ((PullToRefreshListView) supporters.findViewById(R.id.list)).getRefreshableView();
        // The tapped row is the one holding the issue-return text, and followNext then yields the
        // form screen that the row starts.
        View row = withText(list, "发放回报");
        row.performClick();
        settle();
        Activity issue = followNext();
        type(issue, R.id.et_support_company, "顺丰");
        type(issue, R.id.et_support_company_address, "http://track.example/sf");
        // Appending System.nanoTime makes the tracking number differ on every run.
        type(issue, R.id.et_support_number, "SF" + System.nanoTime());
        type(issue, R.id.et_support_remarks, "已寄出");
        click(issue, R.id.tv_support_sendout);
        assertEquals("回报已发放", lastToast());
        // The list is loaded again so that the check reads the state after sending rather than the
        // rows loaded before it.
        supporters.refreshData();
        settle();
        assertTrue(texts(supporters).contains("已发放"));
    }

    /** demo (identity and investor info complete) initiates a project with one reward; it shows in "my projects". */
    @Test
    public void initiatedProjectIsSubmittedAndListed() throws Exception {
        BackingJobsTest.launchAndLogin("demo");
        InitiatesProjectsActivity initiate = start(InitiatesProjectsActivity.class, null);
        click(initiate, R.id.ll_initiates_top);
        Activity info = followNext();
        String name = "新项目" + System.nanoTime();
        type(info, R.id.et_name, name);
        type(info, R.id.et_limit_price, "5000");
        type(info, R.id.et_deal_days, "30");
        type(info, R.id.et_brief, "简要说明");
        type(info, R.id.et_descript, "项目详情");
        Spinner cates = info.findViewById(R.id.spinner_cate_id);
        // Selecting index 0 and settling makes the spinner show its first category, which the
        // assertion checks by its text.
        cates.setSelection(0);
        settle();
        assertEquals("the first category can be chosen", "[院线电影]", texts(cates).toString());
        click(info, R.id.ll_area);
        View province = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.province);
        long now = SystemClock.uptimeMillis();
        // The province view is tapped with a raw down and up pair at (1, 1), 50 ms apart, so that
        // its touch handling runs rather than only a click listener.
        province.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        province.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        click(info, R.id.tv_image);
        // The album option starts the picker, and the 4 by 4 PNG written below is what the test
        // hands back to it.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
        File cover = new File(info.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's intent is taken from the queue of started activities and answered with
        // RESULT_OK and the file's Uri.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        click(info, R.id.tv_submit);
        Activity rewards = followNext();
        // While no reward exists, look must be refused with a toast, so a project cannot be viewed
        // before it has a reward.
        click(rewards, R.id.tv_look);
        assertEquals("亲,请先添加回报哦!", lastToast());
        click(rewards, R.id.tv_addreturnsetting);
        Activity reward = followNext();
        type(reward, R.id.et_returnmoney, "50");
        type(reward, R.id.et_returncontent, "感谢信一封");
        type(reward, R.id.et_return_day, "10");
        click(reward, R.id.tv_returnpreservation);
        assertTrue(reward.isFinishing());
        // The reward screen's result code is passed to the rewards screen with the intent that
        // started it, so that the rewards screen's onActivityResult runs.
        shadowOf(rewards).receiveResult(reward.getIntent(), shadowOf(reward).getResultCode(), null);
        settle();
        assertTrue(texts(rewards).toString(), texts(rewards).contains("感谢信一封"));
        click(rewards, R.id.tv_look);
        // With a reward in place, look opens "my projects", where the unique name appears once the
        // list has loaded.
        Activity mine = followNext();
        assertTrue(mine instanceof UcAccountProjectListActivity);
        assertTrue(waitFor(() -> texts(mine).contains(name)));
    }

    /**
     * Runs after every test of this class.
     */
    @After
    public void retireFreshInvestors() {
        BackingJobsTest.retireInvestors();
    }

    /** The shown list of the activity's current tab fragment. */
    static ListView shownList(View view) {
        // Searches depth-first: a ListView that is shown is returned at once, so the list of a
        // hidden tab is skipped and the first shown list in child order wins.
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        // Only a ViewGroup has children to descend into, and any other view ends this branch.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = shownList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // null means that no shown ListView lies under this view.
        return null;
    }

    /** The row of the shown list that shows the text. */
    static View row(Activity activity, String text) {
        // The search starts at the decor view so that it covers the whole window, including the
        // content of the tab fragment.
        ListView list = shownList(activity.getWindow().getDecorView());
        // Waits until the text shows anywhere in the list, then returns the visible child row that
        // contains it, so callers can reach the buttons inside that row.
        assertTrue(waitFor(() -> withText(list, text) != null));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Reached when the list holds the text but none of its current children does; the error
        // message is the text that was sought.
        throw new AssertionError(text);
    }

    /** A fresh investor enquires on studio's equity project 3; studio approves it from "my projects". */
    @Test
    public void ownerApprovesEnquiry() throws Exception {
        // A fresh investor makes the enquiry new, so its row can be found by the investor's name.
        String investor = BackingJobsTest.freshInvestor();
        BackingJobsTest.launchAndLogin(investor);
        BackingJobsTest.depositAndEnquire(BackingJobsTest.openEquity());
        BackingJobsTest.launchAndLogin("studio");
        UcAccountProjectListActivity mine = start(UcAccountProjectListActivity.class, null);
        // The right tab lists the equity project, and tv_one on its row opens the screen of
        // applications.
        click(mine, R.id.tab_right);
        row(mine, "智能台灯股权众筹").findViewById(R.id.tv_one).performClick();
        settle();
        Activity applications = followNext();
        click(applications, R.id.tab_one);
        // Approving asks for confirmation, and the positive button of the latest dialog gives it
        // before the toast is checked.
        row(applications, investor).findViewById(R.id.tv_apply_list_status_ok).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("审核完成", lastToast());
        // The row is looked up again after approval so that the status is read from the refreshed
        // row.
        View approved = row(applications, investor);
        assertTrue(texts(approved).toString(), texts(approved).contains("已通过"));

        // job 26: the approved investor pays the 20000 from "my investments", out of the balance
        BackingJobsTest.INVESTORS.get(BackingJobsTest.INVESTORS.size() - 1).addProperty("money", 30000);
        // The last INVESTORS entry now holds 30000, which covers the 20000 paid below; the
        // investor then logs in again.
        BackingJobsTest.launchAndLogin(investor);
        row(start(InvestmentProjectsActivity.class, null), "智能台灯股权众筹").findViewById(R.id.tv_investor_money_status_info).performClick();
        settle();
        Activity pay = followNext();
        type(pay, R.id.et_credit, "20000");
        type(pay, R.id.cet_password, "123456");
        click(pay, R.id.btn_submit);
        // The screen started after submit is consumed here, and the outcome is read from the
        // message of the latest alert dialog.
        followNext();
        assertEquals("支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A new investments screen is started so that its list is loaded after the payment and
        // shows the paid status.
        View paid = row(start(InvestmentProjectsActivity.class, null), "智能台灯股权众筹");
        assertTrue(texts(paid).toString(), texts(paid).contains("已支付"));
    }
}
