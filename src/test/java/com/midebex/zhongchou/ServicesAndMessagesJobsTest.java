/*
 * Robolectric tests that drive the services, micro film, newbie guide, town activity, sign-up and
 * message screens, reading back what they show. Most tests log in as demo through
 * NeedsAndEnterpriseJobsTest.login before starting their activity. The helpers find a view by its
 * visible text and climb the view tree to the row its list holds, so taps land on whole rows.
 * messageToDemo posts straight to the mapi over HTTP, so the message already exists when the
 * message list loads.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.midebex.zhongchou.activity.MicroFilmActivity;
import com.midebex.zhongchou.activity.NewPersonActivity;
import com.midebex.zhongchou.activity.SeverActivity;
import com.midebex.zhongchou.activity.huodong.HDActivity;
import com.midebex.zhongchou.activity.huodong.HDbaomingActivity;
import com.midebex.zhongchou.activity.usercenter.UserMessagesActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ServicesAndMessagesJobsTest extends AppTestSupport {

    /** Taps the row showing the text in a list that listens to touches (RecyclerItemClickListener). */
    static void touchRow(Activity activity, String text) {
        // The failure message names the missing text.
        assertTrue(text + " not shown", waitFor(() -> texts(activity).contains(text)));
        // withText may return a view nested inside the row layout, so the loop climbs until it
        // reaches the direct child of the RecyclerView, which is the row touch expects; text
        // outside any RecyclerView makes the climb throw once it passes the top of the tree.
        View row = withText(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        touch((RecyclerView) row.getParent(), row);
    }

    static String loadedUrl(Activity activity, int webViewId) {
        // Robolectric's shadow records the last URL given to loadUrl; it is null when nothing was
        // loaded, which is why callers wrap it in String.valueOf.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void servicesShowDetailAndCallCustomerService() {
        NeedsAndEnterpriseJobsTest.login("demo");
        SeverActivity services = start(SeverActivity.class, null);
        touchRow(services, "法律咨询");
        Activity detail = followNext();
        assertTrue(texts(detail).contains("法律咨询"));
        WebView web = detail.findViewById(R.id.act_projectdetailwebview_web);
        // The page body may not be set when the activity starts, so the test waits for
        // loadDataWithBaseURL before reading the data it was given.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertEquals("影视版权法律咨询服务。", shadowOf(web).getLastLoadDataWithBaseURL().data);
        click(detail, R.id.iv_call);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the scheme is checked, so any number passes.
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void microFilmsShowEveryCarousel() {
        NeedsAndEnterpriseJobsTest.login("demo");
        MicroFilmActivity films = start(MicroFilmActivity.class, null);
        // The failure message is the full list of texts, which shows which titles were missing.
        assertTrue(texts(films).toString(), waitFor(() -> texts(films).containsAll(Arrays.asList("初恋", "午夜", "城南旧梦", "囧途"))));
    }

    @Test
    public void newbieGuideOpensItsPage() {
        NeedsAndEnterpriseJobsTest.login("demo");
        NewPersonActivity guides = start(NewPersonActivity.class, null);
        click(guides, R.id.rl_touziliucheng);
        Activity guide = followNext();
        assertTrue(texts(guide).contains("投资流程"));
        // String.valueOf turns a null URL into "null", so endsWith keeps returning false while
        // waiting instead of throwing.
        assertTrue(waitFor(() -> String.valueOf(loadedUrl(guide, R.id.id_webview)).endsWith("/page/novice/1")));
    }

    @Test
    public void townActivityOpensItsPage() {
        NeedsAndEnterpriseJobsTest.login("demo");
        HDActivity activities = start(HDActivity.class, null);
        assertTrue(waitFor(() -> texts(activities).contains("新人注册送积分")));
        View row = withText(activities.getWindow().getDecorView(), "新人注册送积分");
        // Same climb as in touchRow, but this screen holds its rows in a ListView, so the row's
        // position comes from getPositionForView and performItemClick gets id 0.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Activity detail = followNext();
        assertTrue(String.valueOf(loadedUrl(detail, R.id.id_webview)).endsWith("/page/activity/1"));
    }

    @Test
    public void activitySignUpChecksNameThenPhone() {
        // No login here; the errors are asserted straight after each click, without waiting.
        HDbaomingActivity signUp = start(HDbaomingActivity.class, null);
        // With an empty form the name error comes first; only after a name is typed does the phone
        // error appear, which proves the order of the checks.
        click(signUp, R.id.btn_enter);
        assertEquals("请输入姓名", ((TextView) signUp.findViewById(R.id.et_name)).getError().toString());
        type(signUp, R.id.et_name, "李雷");
        click(signUp, R.id.btn_enter);
        assertEquals("请输入手机号", ((TextView) signUp.findViewById(R.id.et_phonenumber)).getError().toString());
    }

    /** Another user sends demo a private message through the mapi, as that user's app does. */
    static void messageToDemo(String message) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://www.mapi-host.example/mapi/index.php").openConnection();
        // setDoOutput makes the connection send a POST body; the message is URL-encoded as UTF-8,
        // so Chinese text and the nanoTime digits reach the mapi intact.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("act=send_message&email=studio&pwd=123456&receiver_id=1&message=" + URLEncoder.encode(message, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading and closing the input stream ends the exchange after the 200 check.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    static View dot(Activity list, String message) {
        View row = withText(list.getWindow().getDecorView(), message);
        // findViewById searches a view and its descendants, so the first ancestor that holds a
        // v_dot is the message's own row, reached before any container that holds other rows.
        while (row.findViewById(R.id.v_dot) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.v_dot);
    }

    static String systemCount(Activity messages) {
        return ((TextView) messages.findViewById(R.id.tv_sys_message)).getText().toString();
    }

    @Test
    public void readMessageLosesUnreadMark() throws Exception {
        // The nanoTime suffix makes each run's message unique, so the lookups by text find this
        // message and not an older one.
        String message = "你好" + System.nanoTime();
        messageToDemo(message);
        NeedsAndEnterpriseJobsTest.login("demo");
        UserMessagesActivity messages = start(UserMessagesActivity.class, null);
        assertTrue(waitFor(() -> systemCount(messages).endsWith("条系统消息")));
        // The label is parsed for the unread count, for example "3条系统消息" gives 3.
        int unread = Integer.parseInt(systemCount(messages).replace("条系统消息", ""));
        click(messages, R.id.rl_sys_message);
        Activity list = followNext();
        assertTrue(waitFor(() -> texts(list).contains(message)));
        assertEquals(View.VISIBLE, dot(list, message).getVisibility());
        touchRow(list, message);
        assertTrue(waitFor(() -> dot(list, message).getVisibility() == View.GONE));
        // A new UserMessagesActivity loads the count afresh instead of reusing the first screen.
        UserMessagesActivity again = start(UserMessagesActivity.class, null);
        // Reading one message lowers the count by one: 3 expects "2条系统消息", while 1 expects
        // "暂无未读消息" rather than "0条系统消息".
        String expected = unread == 1 ? "暂无未读消息" : (unread - 1) + "条系统消息";
        assertTrue(systemCount(again), waitFor(() -> expected.equals(systemCount(again))));
    }
}
