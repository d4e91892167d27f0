/*
 * Robolectric tests for the dream-star screens: casting notices, talent data cards, comments,
 * applications and acceptance. Each test logs in, usually as a user from freshUser, creates its
 * rows with backendInsert using nanoTime-based titles so runs don't collide, then drives the
 * screens and checks toasts, button texts and list contents. The helpers in this class cover the
 * steps shared across tests. notice builds an open notice for an owner, open starts an activity
 * with one string extra, and tabList reads a pager fragment's list. confirmPicker accepts a
 * showing picker dialog, and pickImages answers the image picker with generated PNG files.
 */
package com.midebex.zhongchou;

import static com.midebex.zhongchou.ScriptsAndShopJobsTest.login;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.midebex.zhongchou.activity.dreamstar.ApplyNoticeActivity;
import com.midebex.zhongchou.activity.dreamstar.MyDataCardListActivity;
import com.midebex.zhongchou.activity.dreamstar.NoticeDetailActivity;
import com.midebex.zhongchou.activity.dreamstar.PublishNotice;
import com.midebex.zhongchou.activity.dreamstar.RedPeopleDetailActivity;
import com.midebex.zhongchou.activity.dreamstar.SearchActivity;
import com.midebex.zhongchou.activity.usercenter.UserMyApplyActivity;
import com.midebex.zhongchou.activity.usercenter.UserMyDataCardDetailActivity;
import com.midebex.zhongchou.activity.usercenter.UserMyPublishActivity;

import java.net.InetSocketAddress;
import java.net.Proxy;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 44-50: the dream-star notices, talents, data cards and applications. */
public class DreamStarJobsTest extends AppTestSupport {

    private static <T extends Activity> T open(Class<T> type, String key, String value) {
        // Carries exactly one string extra, which is how the detail screens here receive their
        // record id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra(key, value);
        return start(type, intent);
    }

    /** A notice open for applications, published by the given user. */
    private static JsonObject notice(JsonObject owner) throws Exception {
        // The owner's id comes from the JsonObject that freshUser returns. The nanoTime suffix
        // makes each title unique, so lookups by title find only this notice.
        return backendInsert("notices", "user_id", owner.get("id").getAsString(), "cate_id", 1, "title", "试镜" + System.nanoTime(),
                "brief", "需要演员", "province", "北京", "city", "北京", "sex", "不限", "price_limit", "1000元", "end_time", 1900000000, "status", 1);
    }

    private static String title(JsonObject notice) {
        return notice.get("title").getAsString();
    }

    /** The list of the fragment the pager shows at this tab. */
    private static RecyclerView tabList(FragmentActivity screen, int tab, int listId) {
        // Fragments are taken by index, so this relies on the fragment manager listing them in tab
        // order. A tab whose view has not been created yet must be shown first, as job49 does with
        // setCurrentItem.
        return (RecyclerView) screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(listId);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void job44SearchNoticesAndTalents() {
        login("demo");
        SearchActivity search = start(SearchActivity.class, null);
        type(search, R.id.et_search, "广告");
        click(search, R.id.bt_search);
        assertTrue(texts(search).toString(), texts(search).contains("台灯广告模特"));
        assertFalse(texts(search).contains("《城南旧梦》招募女二号"));
        type(search, R.id.et_search, "莉莉");
        click(search, R.id.bt_search);
        assertTrue(texts(search).toString(), texts(search).contains("莉莉"));
        assertTrue(history(SearchActivity.class).containsAll(java.util.Arrays.asList("广告", "莉莉")));
    }

    @Test
    public void job45CommentAndApplyWithDataCard() throws Exception {
        JsonObject notice = notice(freshUser(0));
        String id = notice.get("id").getAsString();
        login(freshUser(0).get("user_name").getAsString());
        NoticeDetailActivity detail = open(NoticeDetailActivity.class, "dream_notice_id", id);
        click(detail, R.id.bt_dream_notice_apply);
        // With no data card, pressing apply must not start the card list. The assertion checks
        // that no activity was started.
        assertNull("no data card: the app asks to fill one first", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        login("lily");
        detail = open(NoticeDetailActivity.class, "dream_notice_id", id);
        assertTrue(texts(detail).toString(), texts(detail).contains(title(notice)));
        click(detail, R.id.ll_notice_comment);
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_content)).setText("我想参加");
        popup.findViewById(R.id.btn_addContent).performClick();
        settle();
        assertEquals("评论成功", lastToast());
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rc_dream);
        // Scrolls to the last comment so its row is laid out and its text can be read.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(texts(detail).toString(), texts(detail).contains("我想参加"));

        click(detail, R.id.bt_dream_notice_apply);
        // Applying with a data card now opens the card list. The card is chosen by its row text,
        // and then the application is confirmed.
        MyDataCardListActivity cards = (MyDataCardListActivity) followNext();
        tapRow((RecyclerView) cards.findViewById(R.id.rc_dream_datacard), "新人演员莉莉");
        click(cards, R.id.bt_apply);
        assertTrue(cards.isFinishing());
        detail = open(NoticeDetailActivity.class, "dream_notice_id", id);
        // Reopening the notice shows the apply button as already applied.
        assertEquals("已报名", ((TextView) detail.findViewById(R.id.bt_dream_notice_apply)).getText().toString());
        click(detail, R.id.ll_yibaoming);
        Activity applied = followNext();
        assertTrue(waitFor(() -> texts(applied).contains("莉莉")));
    }

    /** Confirms the picker dialog that is showing, keeping its first choices. */
    private static void confirmPicker() {
        // The dialog's content view holds a bar whose first child contains the confirm control at
        // index 2. Clicking it accepts whatever each wheel shows.
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((android.view.ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        settle();
    }

    /** Answers the system image picker the app opened last with small pictures. */
    static void pickImages(Activity screen, int count) throws Exception {
        Intent answer = new Intent();
        for (int i = 0; i < count; i++) {
            // Each picture gets a unique name in the screen's cache directory and is a 16×9 PNG,
            // small enough to keep the tests fast.
            java.io.File file = new java.io.File(screen.getCacheDir(), "pick" + System.nanoTime() + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            android.content.ClipData.Item item = new android.content.ClipData.Item(android.net.Uri.fromFile(file));
            // The first item creates the ClipData with a PNG mime type, and later items are
            // appended, so the answer holds count items.
            if (answer.getClipData() == null) {
                answer.setClipData(new android.content.ClipData("images", new String[] {"image/png"}, item));
            } else {
                answer.getClipData().addItem(item);
            }
        }
        android.app.Fragment picker = screen.getFragmentManager().findFragmentByTag("PictureConfig");
        // The result is handed straight to the fragment tagged "PictureConfig", bypassing the
        // activity, and settle lets the screen process the pictures.
        picker.onActivityResult(0x5043, Activity.RESULT_OK, answer);
        settle();
    }

    @Test
    public void job46PublishNotice() throws Exception {
        login(freshUser(0).get("user_name").getAsString());
        PublishNotice publish = start(PublishNotice.class, null);
        click(publish, R.id.bt_notice_pbulish);
        // Publishing before any cover is chosen is rejected with this toast.
        assertEquals("请上传封面图", lastToast());
        click(publish, R.id.ll_notice_openphoto);
        pickImages(publish, 1);
        String title = "招募" + System.nanoTime();
        type(publish, R.id.et_username, title);
        // Each of the four pickers is opened and confirmed with its first choices, which fill the
        // required fields.
        for (int picker : new int[] {R.id.ll_notice_endtime, R.id.ll_notice_workcity, R.id.ll_notice_sex, R.id.ll_notice_type}) {
            click(publish, picker);
            confirmPicker();
        }
        // The end-time picker's first choice is today, formatted in the default locale and time
        // zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(publish, R.id.tv_notice_endtime));
        type(publish, R.id.tv_notice_price, "面议");
        type(publish, R.id.et_content, "形象好");
        click(publish, R.id.bt_notice_pbulish);
        assertEquals("发布成功", lastToast());
        assertTrue(publish.isFinishing());

        // A published notice must appear both in the owner's own list and in the public notice
        // list.
        UserMyPublishActivity published = start(UserMyPublishActivity.class, null);
        assertTrue(texts(published).toString(), texts(published).contains(title));
        com.midebex.zhongchou.activity.dreamstar.StartdreamActivity notices = start(com.midebex.zhongchou.activity.dreamstar.StartdreamActivity.class, null);
        assertTrue(texts(notices).toString(), texts(notices).contains(title));
    }

    @Test
    public void job47CreateDataCard() throws Exception {
        login(freshUser(0).get("user_name").getAsString());
        ApplyNoticeActivity card = start(ApplyNoticeActivity.class, null);
        click(card, R.id.bt_post);
        // Posting with no avatar is rejected before any other field is checked.
        assertEquals("请选择资料卡头像", lastToast());
        click(card, R.id.iv_red_head);
        pickImages(card, 1);
        String name = "卡" + System.nanoTime();
        type(card, R.id.et_dataname, name);
        tapRow((RecyclerView) card.findViewById(R.id.recycle_view_tag), "古装");
        tapRow((RecyclerView) card.findViewById(R.id.recycler), null);
        // Six pictures are returned after the photo grid is tapped. The assertion on the sixth
        // photo checks that none were dropped.
        pickImages(card, 6);
        // The modulo keeps the name to at most five digits after the surname.
        String person = "王" + System.nanoTime() % 100000;
        type(card, R.id.et_username, person);
        type(card, R.id.et_phonenumber, "13900000000");
        for (int picker : new int[] {R.id.ll_apply_sex, R.id.ll_apply_cate, R.id.ll_apply_weight, R.id.ll_apply_height, R.id.ll_apply_victor}) {
            click(card, picker);
            confirmPicker();
        }
        type(card, R.id.et_content, "会跳舞");
        click(card, R.id.bt_post);
        // The last toast serves as the failure message, so a rejected post shows why.
        assertTrue(lastToast(), card.isFinishing());

        UserMyDataCardDetailActivity detail = start(UserMyDataCardDetailActivity.class, null);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList(name, "古装", "会跳舞")));
        assertTrue("all six photos are kept: the sixth opens the preview", detail.findViewById(R.id.iv_redpeople_des6).hasOnClickListeners());
        com.midebex.zhongchou.activity.dreamstar.StartdreamActivity stars = start(com.midebex.zhongchou.activity.dreamstar.StartdreamActivity.class, null);
        click(stars, R.id.rb_redpeople); // the talent tabs: the card is listed under its kind (影视, the first)
        pass();
        // the 影视 tab (kind 17) by its own argument: the fragment manager also keeps the notice tabs it replaced
        RecyclerView talents = (RecyclerView) stars.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.midebex.zhongchou.fragment.dreamyuan.Dream_red_peopleFragment && f.getArguments().getInt("flag") == 17)
                .findFirst().get().getView().findViewById(R.id.recyclerView);
        // Waits until the talent list has loaded more than one entry and the new card's person is
        // first.
        assertTrue(waitFor(() -> talents.getAdapter().getItemCount() > 1
                && person.equals(((com.midebex.zhongchou.adapter.recycle.RedPeopleRecycleViewAdapter) talents.getAdapter()).getItem(0).getName())));
        ((RecyclerView) detail.findViewById(R.id.rc_dream_detail)).getChildAt(0).findViewById(R.id.iv_dream_red_delete).performClick();
        // On this dialog the negative button is the one that confirms deletion.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick(); // 确定
        assertTrue(waitFor(() -> "删除成功".equals(lastToast()) && !texts(detail).contains(name)));
    }

    @Test
    public void job48InviteTalent() throws Exception {
        JsonObject owner = freshUser(0);
        JsonObject notice = notice(owner);
        login(owner.get("user_name").getAsString());
        RedPeopleDetailActivity talent = open(RedPeopleDetailActivity.class, "dream_red_id", "3");
        assertTrue(texts(talent).toString(), texts(talent).contains("莉莉"));
        // The like count is read before liking, so the check after it can expect exactly one more.
        int likes = Integer.parseInt(text(talent, R.id.tv_redpeople_love));
        click(talent, R.id.rl_dream_red_love);
        assertEquals("点赞成功", lastToast());
        assertEquals(String.valueOf(likes + 1), text(talent, R.id.tv_redpeople_love));
        click(talent, R.id.bt_sendnotice);
        Activity mine = followNext();
        // The inviting user picks the notice just created, found by its unique title.
        tapRow((RecyclerView) mine.findViewById(R.id.rc_dream_detail), title(notice));
        click(mine, R.id.bt_senredman_notice);
        assertEquals("邀请已发送", lastToast());
        assertTrue(mine.isFinishing());
        // a talent whose card has one photo: tapping it opens that photo
        JsonObject newcomer = freshUser(0);
        // A card with a single photo for a new user. Its detail screen is opened by that user's
        // id.
        JsonObject card = backendInsert("infomations", "user_id", newcomer.get("id").getAsString(), "cate_id", 17, "title", "新人",
                "name", "小新", "sex", 1, "tags", "1", "images", 1);
        RedPeopleDetailActivity one = open(RedPeopleDetailActivity.class, "dream_red_id", newcomer.get("id").getAsString());
        ((RecyclerView) one.findViewById(R.id.rc_dream_detail)).getChildAt(0).findViewById(R.id.iv_redpeople_des1).performClick();
        // Tapping the only photo starts an ACTION_VIEW intent instead of an in-app preview.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        backendDelete("infomations", card);
    }

    @Test
    public void job49AcceptApplicant() throws Exception {
        JsonObject owner = freshUser(0);
        JsonObject notice = notice(owner);
        // A pending application (status 0) from user 3 with data card 1, so the owner has an
        // applicant to accept.
        backendInsert("notice_users", "notice_id", notice.get("id").getAsString(), "infomation_id", 1, "user_id", 3, "status", 0);
        login(owner.get("user_name").getAsString());
        UserMyPublishActivity published = start(UserMyPublishActivity.class, null);
        RecyclerView going = tabList(published, 0, R.id.rc_allatore);
        assertTrue(texts(published).toString(), texts(published).contains(title(notice)));
        // The first published notice's applicant button opens the management screen. Its first tab
        // lists the waiting applicants.
        going.getChildAt(0).findViewById(R.id.bt_apply_man).performClick();
        FragmentActivity manage = (FragmentActivity) followNext();
        RecyclerView waiting = tabList(manage, 0, R.id.rc_dream_detail);
        waiting.getChildAt(0).findViewById(R.id.card_right_btn).performClick();
        settle();
        assertEquals("已录用", lastToast());

        login("lily");
        UserMyApplyActivity applied = start(UserMyApplyActivity.class, null);
        ((android.support.v4.view.ViewPager) applied.findViewById(R.id.vp_store)).setCurrentItem(1);
        settle();
        RecyclerView accepted = tabList(applied, 1, R.id.rc_allatore);
        assertTrue(texts(accepted).contains(title(notice)));
    }

    @Test
    public void job50MyApplications() throws Exception {
        JsonObject notice = notice(freshUser(0));
        // The same kind of pending application as in job49. Here the applicant only checks that it
        // appears in the first tab of their applications.
        backendInsert("notice_users", "notice_id", notice.get("id").getAsString(), "infomation_id", 1, "user_id", 3, "status", 0);
        login("lily");
        UserMyApplyActivity applied = start(UserMyApplyActivity.class, null);
        assertTrue(texts(tabList(applied, 0, R.id.rc_allatore)).contains(title(notice)));
    }

    @Test
    public void ownerClosesNoticeWithReason() throws Exception {
        JsonObject owner = freshUser(0);
        JsonObject notice = notice(owner);
        login(owner.get("user_name").getAsString());
        NoticeDetailActivity detail = open(NoticeDetailActivity.class, "dream_notice_id", notice.get("id").getAsString());
        click(detail, R.id.ll_notice_comment);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_addContent).performClick();
        // An empty comment is rejected with this toast before anything is sent.
        assertEquals("评论不能为空", lastToast());
        // Every request inside the block goes through a proxy at port 1 on the local host, so the
        // close request fails. The callable returns null because only its side effects matter.
        throughProxy(uri -> new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)), () -> { // the network is down for the first try
            click(detail, R.id.rl_notice_item);
            confirmPicker();
            return null;
        });
        assertEquals("关闭失败", lastToast());
        // A failed close shows only a toast and leaves the notice's error layout hidden.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.error_layout_noticedetail).getVisibility());
        // Retried outside the proxy, the same steps close the notice.
        click(detail, R.id.rl_notice_item);
        confirmPicker();
        assertEquals("通告已关闭", lastToast());
        UserMyPublishActivity published = start(UserMyPublishActivity.class, null);
        // A closed notice no longer appears in the owner's first published tab.
        assertFalse(texts(tabList(published, 0, R.id.rc_allatore)).contains(title(notice)));
    }
}
