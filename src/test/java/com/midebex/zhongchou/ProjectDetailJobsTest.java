/*
 * Checks project detail screens of both generations against seeded projects: reward and equity
 * details, supporting, comments, follows, favourites and sharing. open starts a screen with one id
 * extra; openOld first runs InitActivity so the cached configuration exists, then waits for the
 * screen to load. Tests read the whole screen through texts and compare it with the toasts raised.
 * The follow and favourite tests derive the expected list from what the toggle reported, so they
 * pass whichever state the account starts in.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.activity.usercenter.UserFavoriteActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 15-19: reward and equity project details, comments, follow/favourites and share. */
public class ProjectDetailJobsTest extends AppTestSupport {

    private static <T extends Activity> T open(Class<T> type, String key, String id) {
        // The id travels as a string extra under the key each screen reads.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id));
    }

    /** The old screens read the configuration the launcher caches, so the app is started first. */
    private static <T extends Activity> T openOld(Class<T> type, String key, String id) {
        start(InitActivity.class, null);
        T screen = open(type, key, id);
        pass();
        return screen;
    }

    /** Taps the right button of an old screen's title bar (share on the detail pages). */
    private static void clickTitleRight(Activity activity, int titleId) throws Exception {
        // The right-hand part of the title bar is reached through the title view's mLlRight field
        // by reflection; if that field is renamed, getDeclaredField throws NoSuchFieldException
        // and the test fails.
        java.lang.reflect.Field right = com.midebex.zhongchou.customview.SDSimpleTitleView.class.getDeclaredField("mLlRight");
        right.setAccessible(true);
        ((View) right.get(activity.findViewById(titleId))).performClick();
        settle();
    }

    @Test
    public void oldRewardDetailShowsProject() {
        DealDetailActivity detail = openOld(DealDetailActivity.class, DealDetailActivity.EXTRA_ID, "1");
        List<String> seen = texts(detail);
        assertTrue(seen.toString(), seen.contains("城南旧梦") && seen.contains("电影票两张+海报"));
        DealDetailActivity gone = openOld(DealDetailActivity.class, DealDetailActivity.EXTRA_ID, "999"); // no longer there
        // An unknown id leaves the screen open rather than closing it.
        assertFalse(gone.isFinishing());
    }

    @Test
    public void newProjectDetailShowsFunding() {
        Activity detail = open(ProJectDetailNewActivity.class, "ids", "1");
        List<String> seen = texts(detail);
        assertTrue(seen.toString(), seen.contains("城南旧梦") && seen.contains("目标金额:¥1000.00"));
        click(detail, R.id.btn_support); // under way: the rewards open
        assertEquals(com.midebex.zhongchou.activity.SupportActivity_list.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Project "2" has ended, so supporting only shows a toast and starts nothing.
        Activity ended = open(ProJectDetailNewActivity.class, "ids", "2");
        click(ended, R.id.btn_support);
        assertEquals("项目已结束...", lastToast());
        assertNull(shadowOf(ended).getNextStartedActivity());
    }

    @Test
    public void equityDetailAndEnquiries() {
        EquityDetailActivity detail = openOld(EquityDetailActivity.class, EquityDetailActivity.EXTRA_ID, "3");
        assertTrue(texts(detail).toString(), texts(detail).contains("智能台灯股权众筹"));
        click(detail, R.id.frag_equity_detail_center_ll_project_follow);
        // The follow entry opens a screen about the same project.
        Activity follow = followNext();
        pass();
        assertTrue(texts(follow).toString(), texts(follow).contains("智能台灯股权众筹"));
    }

    @Test
    public void oldCommentAppearsInList() {
        loginOld("demo", "123456");
        CommentListActivity comments = openOld(CommentListActivity.class, CommentListActivity.ACT_COMMENT_EXTRA_ID, "1");
        // Sending an empty comment is refused.
        click(comments, R.id.act_comment_tv_reply);
        assertEquals("亲，请输入评论!", lastToast());
        // The time suffix makes each comment unique, so the list check finds this run's text.
        String text = "旧版评论" + System.nanoTime();
        type(comments, R.id.act_comment_et_reply, text);
        click(comments, R.id.act_comment_tv_reply);
        pass();
        // Any line containing the text counts here, while the new list below must show it exactly.
        assertTrue(texts(comments).toString(), texts(comments).stream().anyMatch(t -> t.contains(text)));
    }

    @Test
    public void newCommentAppearsInList() {
        loginNew("demo", "123456");
        Activity detail = open(ProJectDetailNewActivity.class, "ids", "1");
        click(detail, R.id.ll_comment);
        Activity comments = followNext();
        // The comment entry opens a popup holding the input and the send button.
        click(comments, R.id.ll_comment);
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = box.getContentView();
        content.findViewById(R.id.btn_addContent).performClick();
        settle();
        assertEquals("评论不能为空", lastToast());
        String text = "新版评论" + System.nanoTime();
        ((TextView) content.findViewById(R.id.et_content)).setText(text);
        content.findViewById(R.id.btn_addContent).performClick();
        settle();
        assertEquals("评论成功", lastToast());
        assertTrue(texts(comments).toString(), texts(comments).contains(text));
    }

    @Test
    public void oldFollowShowsInFollowedProjects() {
        loginOld("demo", "123456");
        DealDetailActivity detail = openOld(DealDetailActivity.class, DealDetailActivity.EXTRA_ID, "4");
        click(detail, R.id.ll_attention);
        pass();
        // Tapping toggles the follow, so the new state is read from the button label; the toast
        // and the followed list must both agree with it.
        boolean following = texts(detail).contains("取消关注");
        assertEquals(following ? "关注成功" : "已取消关注", lastToast());
        Activity list = start(UcAccountFocusListActivity.class, null);
        pass();
        assertEquals(texts(list).toString(), following, texts(list).contains("星河彼岸"));
    }

    @Test
    public void newFavouriteShowsInFavourites() {
        Activity guest = open(ProJectDetailNewActivity.class, "ids", "2");
        click(guest, R.id.ll_like);
        // A guest is told to log in and sent to LoginActivity instead of saving the favourite.
        assertEquals("登陆后才能收藏哦", lastToast());
        assertEquals(com.midebex.zhongchou.activity.LoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginNew("demo", "123456");
        Activity detail = open(ProJectDetailNewActivity.class, "ids", "2");
        click(detail, R.id.ll_like);
        // Liking also toggles, so the toast decides whether the project must appear among the
        // favourites.
        boolean liked = "关注成功".equals(lastToast());
        Activity favourites = start(UserFavoriteActivity.class, null);
        pass();
        assertEquals(texts(favourites).toString(), liked, texts(favourites).contains("夜行侠"));
        ((android.support.design.widget.TabLayout) favourites.findViewById(R.id.tabs)).getTabAt(1).select(); // 版权收藏
        pass();
        List<String> scripts = texts(favourites);
        // The second tab lists scripts with a view count and never a purchase time.
        assertTrue(scripts.toString(), scripts.contains("雾港") && scripts.stream().anyMatch(text -> text.endsWith("人浏览"))
                && scripts.stream().noneMatch(text -> text.startsWith("购买时间")));
    }

    @Test
    public void shareReachesTheUmengStandIn() throws Exception {
        DealDetailActivity old = openOld(DealDetailActivity.class, DealDetailActivity.EXTRA_ID, "1");
        clickTitleRight(old, R.id.act_dealdetail_sd_title);
        // The old screen reports the share failure with code -1, while the new screen's toast
        // carries no code.
        assertEquals("分享失败[-1] ", lastToast());
        Activity detail = open(ProJectDetailNewActivity.class, "ids", "1");
        click(detail, R.id.iv_share);
        assertEquals("分享失败", lastToast());
    }
}
