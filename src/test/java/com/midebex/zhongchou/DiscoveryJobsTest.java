/*
 * Robolectric tests that walk the app's discovery screens (home pages, project lists, search,
 * profit projects, angel investors and articles) and check the texts that end up on screen. Each
 * test starts a screen through the shared support helpers, clicks or types into views, lets queued
 * work run with pass or settle, and then reads texts from the window or from single list rows.
 * Tests that need rows beyond the seeded ones add them with backendInsert and remove them in a
 * finally block, so the seeded lists stay the same for the other tests. openOldShell is the common
 * entry for the older shell and must run before any of its menu items are clicked.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midebex.zhongchou.activity.ProjectSearchActivity;
import com.midebex.zhongchou.activity.Project_IngListActivity;
import com.midebex.zhongchou.activity.news.DailyNewsActivity;
import com.midebex.zhongchou.activity.suspro.SusProjectActivity;
import com.midebex.zhongchou.activity.usercenter.UserMessageListActivity;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 12, 13, 14, 20, 21, 22: home pages, project lists, search, profit projects, angel investors, articles. */
public class DiscoveryJobsTest extends AppTestSupport {

    /** The launcher as the user opens it: start-up, the first-open guide's start button, then the old shell. */
    static MainActivity openOldShell() {
        // The start-up screen leads either straight to MainActivity or, on a first open, to the
        // guide. Only the guide case needs its start button pressed before the shell appears, so
        // the cast below holds in both cases.
        Activity screen = start(InitActivity.class, null);
        screen = followNext();
        if (!(screen instanceof MainActivity)) {
            click(screen, R.id.act_init_adv_list_btn_start);
            screen = followNext();
        }
        // Pending work runs before returning, so callers get a shell whose first page has already
        // been filled.
        pass();
        return (MainActivity) screen;
    }

    private static Intent intent(Class<?> type) {
        // Addressed to the given activity in the test application; callers chain putExtra onto it.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void oldHomeShowsFeaturedProjects() {
        MainActivity main = openOldShell();
        assertTrue(texts(main).toString(), texts(main).contains("城南旧梦"));
    }

    @Test
    public void newHomeShowsProjectsByCategory() throws Exception {
        // The seeded data plus this row makes three profits, and this newest one is expected in
        // the first slot. The finally block deletes it even when an assertion fails.
        JsonObject third = backendInsert("profits", "deal_id", 4, "deal_box_office", "10万", "deal_profit_sum", 100, "rate", 5);
        try {
            Activity home = start(com.midebex.zhongchou.activity.MainActivity.class, null);
            List<String> seen = texts(home);
            assertTrue(seen.toString(), seen.contains("城南旧梦") && seen.contains("夜行侠"));
            click(home, R.id.ll_suspeoject1); // the newest of three profits fills the first slot and opens its film
            assertTrue(texts(followNext()).contains("星河彼岸"));
            click(home, R.id.rb_project);
            pass();
            // The title view is looked up by text, and its parent row is searched for the progress
            // bar, so the bar checked belongs to this project.
            View title = withText(home.getWindow().getDecorView(), "城南旧梦");
            assertEquals(11, ((ProgressBar) ((View) title.getParent()).findViewById(R.id.num_probar)).getProgress());
        } finally {
            backendDelete("profits", third);
        }
    }

    @Test
    public void oldMenuListsRewardAndEquityProjects() {
        MainActivity main = openOldShell();
        click(main, R.id.frag_sliding_menu_left_item_crowdfunding);
        pass();
        List<String> deals = texts(main);
        assertTrue(deals.toString(), deals.contains("城南旧梦") && !deals.contains("智能台灯股权众筹"));
        ProgressBar bar = ((View) withText(main.getWindow().getDecorView(), "城南旧梦").getParent()).findViewById(R.id.listitem_project_pb_percent);
        // A progress drawable's level runs from 0 to 10000 across the bar, so 11% becomes 11 × 100
        // = 1100.
        assertEquals(1100, ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getLevel()); // filled to 11%
        // The equity item must be visible before it is clicked, which is why its visibility is
        // asserted first.
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_sliding_menu_left_item_equity_crowdfunding).getVisibility());
        click(main, R.id.frag_sliding_menu_left_item_equity_crowdfunding);
        pass();
        assertTrue(texts(main).toString(), texts(main).contains("智能台灯股权众筹"));
    }

    @Test
    public void oldProjectListFiltersByRegion() {
        MainActivity main = openOldShell();
        click(main, R.id.frag_sliding_menu_left_item_crowdfunding);
        pass();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ll_expandtab_view)).getChildAt(0)).getChildAt(1).performClick(); // the region tab
        // The region tab opens a popup whose first child holds two lists side by side: regions on
        // the left and their entries on the right.
        ViewGroup regions = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        ((ListView) regions.getChildAt(0)).performItemClick(null, 1, 1); // 上海, then its one entry
        ((ListView) regions.getChildAt(1)).performItemClick(null, 0, 0);
        pass();
        assertTrue(texts(main).contains("上海"));
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.list)).getRefreshableView();
        // After filtering by region, exactly one row must remain.
        assertEquals(1, rows(list));
        assertTrue(firstRow(list).contains("城南旧梦"));
    }

    @Test
    public void oldHomeEquityRankButtons() throws Exception {
        // In seconds, like the begin_time and end_time values below. 86400 seconds is one day, so
        // "soon" begins tomorrow, "newest" began yesterday, and both end ten days from now.
        long now = System.currentTimeMillis() / 1000;
        JsonObject soon = backendInsert("deals", "user_id", 2, "type", 1, "is_effect", 1, "cate_id", 3, "name", "预热台灯",
                "limit_price", 100000, "begin_time", now + 86400, "end_time", now + 864000);
        JsonObject newest = backendInsert("deals", "user_id", 2, "type", 1, "is_effect", 1, "cate_id", 3, "name", "新款台灯",
                "limit_price", 100000, "begin_time", now - 86400, "end_time", now + 864000);
        try {
            MainActivity main = openOldShell();
            // Sorting by start time puts the unstarted deal at the head of the list.
            click(main, R.id.btn_yure); // 预热: the project about to begin first
            pass();
            assertTrue(firstRow(((PullToRefreshListView) main.findViewById(R.id.list)).getRefreshableView()).contains("预热台灯"));
            click(main, R.id.frag_sliding_menu_left_item_home);
            pass();
            click(main, R.id.btn_rec); // 推荐: by the amount raised, none here, so the newest stays first
            pass();
            assertTrue(firstRow(((PullToRefreshListView) main.findViewById(R.id.list)).getRefreshableView()).contains("新款台灯"));
        } finally {
            // Both inserted deals are removed even when an assertion above fails.
            backendDelete("deals", soon);
            backendDelete("deals", newest);
        }
    }

    @Test
    public void newStatusListShowsOnlyProjectsInThatStatus() {
        // The same activity is started twice with different project_status extras. Status 1 must
        // show 城南旧梦 without 夜行侠, and status 3 must show the reverse.
        Intent going = intent(Project_IngListActivity.class).putExtra("project_status", 1);
        List<String> seen = texts(start(Project_IngListActivity.class, going));
        assertTrue(seen.toString(), seen.contains("城南旧梦") && !seen.contains("夜行侠"));
        Intent ended = intent(Project_IngListActivity.class).putExtra("project_status", 3);
        seen = texts(start(Project_IngListActivity.class, ended));
        assertTrue(seen.toString(), seen.contains("夜行侠") && !seen.contains("城南旧梦"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newSearchListsOnlyMatchingProjects() {
        // Logs in through the helper in ScriptsAndShopJobsTest before the search screen opens.
        ScriptsAndShopJobsTest.login("demo");
        ProjectSearchActivity search = start(ProjectSearchActivity.class, null);
        type(search, R.id.et_search, "没有这部片");
        click(search, R.id.bt_search);
        // A query with no match shows the empty-result text instead of rows.
        assertTrue(texts(search).contains("无搜索结果"));
        type(search, R.id.et_search, "夜行");
        click(search, R.id.bt_search);
        List<String> seen = texts(search);
        assertTrue(seen.toString(), seen.contains("夜行侠") && !seen.contains("城南旧梦"));
        // Both queries, including the one that found nothing, are kept in the search history.
        assertTrue(history(ProjectSearchActivity.class).containsAll(Arrays.asList("没有这部片", "夜行")));
    }

    @Test
    public void profitProjectsListAndDetail() {
        SusProjectActivity list = start(SusProjectActivity.class, null);
        assertTrue(texts(list).toString(), texts(list).contains("夜行侠"));
        // The item is clicked at position 1 with id 0 because the list header occupies position 0.
        list.lv_comment.performItemClick(null, 1, 0); // row 0 is the list header
        settle();
        Activity detail = followNext();
        assertTrue(texts(detail).toString(), texts(detail).contains("夜行侠"));
    }

    @Test
    public void angelInvestorGetsPrivateLetter() {
        // The angel-investment menu item is checked for visibility after this login.
        loginOld("lily", "123456");
        MainActivity main = openOldShell();
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_sliding_menu_left_item_angel_investment).getVisibility());
        click(main, R.id.frag_sliding_menu_left_item_angel_investment);
        pass();
        assertTrue(texts(main).toString(), texts(main).contains("演示用户"));
        ListView investors = ((PullToRefreshListView) main.findViewById(R.id.frag_angel_investment_ptrlv_list)).getRefreshableView();
        // Only rows that are currently laid out are searched, and the loop stops at the first row
        // showing the demo user.
        for (int i = 0; i < investors.getChildCount(); i++) {
            View row = investors.getChildAt(i);
            if (texts(row).contains("演示用户")) {
                row.findViewById(R.id.ll_angel_investment_send).performClick(); // demo's row
                break;
            }
        }
        settle();
        // The letter dialog is the latest one shown after the send button was clicked.
        Dialog letter = ShadowDialog.getLatestDialog();
        // nanoTime makes the message unique, so the final check cannot match a letter left by an
        // earlier run.
        String text = "私信" + System.nanoTime();
        ((TextView) letter.findViewById(R.id.dialog_send_usermessage_et_message)).setText(text);
        letter.findViewById(R.id.dialog_send_usermessage_tv_confirm).performClick();
        settle();
        // Switches to the receiving user. The letter is expected among the system messages listed
        // for type_id "1".
        loginNew("demo", "123456");
        Intent system = intent(UserMessageListActivity.class).putExtra("type_id", "1").putExtra("title", "全部系统消息");
        List<String> seen = texts(start(UserMessageListActivity.class, system));
        assertTrue(seen.toString(), seen.contains(text));
    }

    @Test
    public void oldArticleOpensFromItsCategory() {
        MainActivity main = openOldShell();
        click(main, R.id.frag_sliding_menu_left_item_article);
        pass();
        ListView rows = ((PullToRefreshListView) main.findViewById(R.id.act_articlelist_ptrlv_list)).getRefreshableView();
        // Header views are skipped, so the click lands on the first real article row.
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(null, first, rows.getItemIdAtPosition(first));
        settle();
        Activity article = followNext();
        assertTrue(texts(article).toString(), texts(article).contains("平台上线影视众筹"));
        android.webkit.WebView page = article.findViewById(R.id.act_projectdetailwebview_web);
        // The web view is loaded with the article's full body, which is what is compared here.
        assertEquals("即日起,影视项目可在平台发起众筹。", shadowOf(page).getLastLoadDataWithBaseURL().data); // the article, not its brief
    }

    @Test
    public void oldSearchListsOnlyMatchingProjects() throws Exception {
        MainActivity main = openOldShell();
        // waitFor returns whether the condition became true, so the assertion fails if the home
        // page never loads.
        assertTrue(waitFor(() -> texts(main).contains("城南旧梦"))); // the title's search is set up once the home page loaded
        // mLlRight is private in SDSimpleTitleView, so reflection is used to reach the right-hand
        // title area and click it, which opens the search popup.
        Field right = SDSimpleTitleView.class.getDeclaredField("mLlRight");
        right.setAccessible(true);
        ((View) right.get(main.findViewById(R.id.frag_home_stv_title))).performClick();
        settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.cet_key)).setText("星河"); // in the first category, 院线电影
        popup.findViewById(R.id.btn_search).performClick();
        pass();
        // Polls until the matching project appears and the non-matching one is gone, because
        // results arrive after the click.
        assertTrue(texts(main).toString(), waitFor(() -> texts(main).contains("星河彼岸") && !texts(main).contains("城南旧梦")));
    }

    @Test
    public void newDailyNewsListsArticles() {
        Activity news = start(DailyNewsActivity.class, null);
        // The news screen needs no extras or login to list the seeded article.
        assertTrue(texts(news).toString(), texts(news).contains("平台上线影视众筹"));
    }
}
