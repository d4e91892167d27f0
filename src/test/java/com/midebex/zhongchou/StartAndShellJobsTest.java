/*
 * Robolectric tests for the launcher with the old side-menu shell and for the new tab shell with
 * its "+" menu. The old flow runs InitActivity, the ads pager, then the package's own
 * MainActivity, whose menu swaps fragments in one content frame; a second launch must skip the
 * ads. The new flow logs in through loginNew, switches tabs on activity.MainActivity and checks
 * where MainAddActivity routes users with and without a completed profile. nextStarted waits for
 * and consumes each started intent in order, so every one queued must be taken before the next
 * check.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.midebex.zhongchou.activity.MainAddActivity;
import com.midebex.zhongchou.activity.PublishingCooperationActivity;
import com.midebex.zhongchou.activity.dreamstar.ApplyNoticeActivity;
import com.midebex.zhongchou.activity.dreamstar.PublishNotice;
import com.midebex.zhongchou.activity.usercenter.ChangeUserInfoActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.fragment.DealsFragmentNew;
import com.midebex.zhongchou.fragment.HomeFragment;
import com.midebex.zhongchou.fragment.MoreFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 and 2: the launcher with the old side-menu shell, and the new tab shell with its "+" menu. */
public class StartAndShellJobsTest extends AppTestSupport {

    @Test
    public void launchShowsTheAdsOnceThenTheMenuSwitchesPages() {
        start(InitActivity.class, null);
        // The first launch opens the ads list.
        Intent ads = nextStarted();
        assertEquals(InitAdvListActivity.class.getName(), ads.getComponent().getClassName());
        InitAdvListActivity advList = start(InitAdvListActivity.class, ads);
        ViewPager pages = (ViewPager) advList.findViewById(R.id.act_init_adv_list_vpg_content);
        // The last page index is the count minus one, for example 3 pages gives index 2.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        click(advList, R.id.act_init_adv_list_btn_start);
        MainActivity main = (MainActivity) followNext();
        assertTrue(content(main) instanceof HomeFragment);

        click(main, R.id.frag_sliding_menu_left_item_setting);
        assertTrue(content(main) instanceof MoreFragment);
        click(main, R.id.frag_sliding_menu_left_item_user_center);
        // Without login the user centre item starts LoginActivity while the content frame stays on
        // MoreFragment.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(content(main) instanceof MoreFragment);

        start(InitActivity.class, null);
        // The second launch goes straight to MainActivity, which shows that the ads run only once.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeRankingButtonOpensTheSearchedProjectList() {
        start(InitActivity.class, null);
        // The intent InitActivity queued is taken off so it does not answer a later check.
        nextStarted();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.btn_1); // 推荐排行: the best-supported project first
        assertTrue(content(main) instanceof DealsFragmentNew);
        assertTrue(texts(main).toString(), waitFor(() -> texts(main).contains("夜行侠")));
    }

    @Test
    public void newLoginOpensTheTabsAndPlusPublishesACooperation() {
        loginNew("demo", "123456");
        assertTrue(waitFor(() -> BaseApplication.getInstance().isLogin()));
        com.midebex.zhongchou.activity.MainActivity shell = (com.midebex.zhongchou.activity.MainActivity) followNext();
        ViewPager tabs = (ViewPager) shell.findViewById(R.id.vp_main);
        assertEquals(0, tabs.getCurrentItem());
        click(shell, R.id.rb_juben);
        // rb_juben selects the pager's third page, index 2.
        assertEquals(2, tabs.getCurrentItem());

        click(shell, R.id.iv_add);
        MainAddActivity add = (MainAddActivity) followNext();
        // The test waits until the isvertify field turns true before tapping an item.
        assertTrue(waitFor(() -> add.isvertify));
        click(add, R.id.ll_hezuoneed);
        Intent next = nextStarted();
        assertEquals(PublishingCooperationActivity.class.getName(), next.getComponent().getClassName());
        // The cate extra tells the publishing screen which kind, here "hezuo".
        assertEquals("hezuo", next.getStringExtra("cate"));
    }

    @Test
    public void plusMenuRoutesByUserStatus() throws Exception {
        com.midebex.zhongchou.activity.MainActivity shell = start(com.midebex.zhongchou.activity.MainActivity.class, null);
        click(shell, R.id.iv_add);
        // Without login the "+" button routes to the new LoginActivity.
        assertEquals(com.midebex.zhongchou.activity.LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a new user has neither a profession (user type) nor a data card: both items ask to complete the profile first
        loginNew(freshUser(), "123456");
        // The intent started by login is taken off so the next check sees the one from the "+"
        // menu.
        nextStarted();
        MainAddActivity add = start(MainAddActivity.class, null);
        // A fresh user gets a confirm dialog: for a notice, "确定" leads to ApplyNoticeActivity, and
        // for a cooperation need it leads to ChangeUserInfoActivity.
        click(add, R.id.bt_add_notice);
        pressConfirmButton("确定");
        assertEquals(ApplyNoticeActivity.class.getName(), nextStarted().getComponent().getClassName());
        add = start(MainAddActivity.class, null);
        click(add, R.id.ll_hezuoneed);
        pressConfirmButton("确定");
        assertEquals(ChangeUserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        // lily has one: straight to publishing a notice
        loginNew("lily", "123456");
        nextStarted();
        MainAddActivity lily = start(MainAddActivity.class, null);
        // lily gets no dialog; the notice button starts PublishNotice directly.
        click(lily, R.id.bt_add_notice);
        assertEquals(PublishNotice.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Waits for the app's confirm dialog and presses the button with this label. */
    private static void pressConfirmButton(String label) {
        // An AlertDialog's buttons exist only once it has been created, so the wait also requires
        // a negative button before any label is read.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE) != null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is checked first, then the negative; the test fails if neither shows
        // the label.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (label.equals(dialog.getButton(button).getText().toString())) {
                dialog.getButton(button).performClick();
                return;
            }
        }
        fail("no button " + label);
    }

    /** A new user of the backend replacement (password 123456) with no profile beyond the login; returns the name. */
    private static String freshUser() throws Exception {
        // The nanoTime suffix gives a new name each run.
        String name = "t1u" + System.nanoTime();
        backendInsert("users", "user_name", name, "user_pwd", "e10adc3949ba59abbe56e057f20f883e");
        return name;
    }

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.act_main_frame_container_main_content);
    }

    /** Waits for the next activity the app starts and takes it off the queue. */
    private static Intent nextStarted() {
        // peek waits without taking the intent off; the get that follows removes it, so each call
        // consumes one intent.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
