/*
 * Drives the points, check-in, daily-quest and shipping-address screens through both the old and
 * the new login paths; signIn covers the new path and waits for BaseApplication to report a login.
 * Most steps open a screen, act on it and follow the screen it starts next. Results that
 * Robolectric does not route back by itself are handed to the parent screen explicitly. The
 * address tests reuse the list and row helpers from MoneyJobsTest and give each name a time-based
 * suffix, so a run finds its own entry rather than one saved earlier.
 */
package com.midebex.zhongchou;

import static com.midebex.zhongchou.MoneyJobsTest.clickRow;
import static com.midebex.zhongchou.MoneyJobsTest.clickText;
import static com.midebex.zhongchou.MoneyJobsTest.list;
import static com.midebex.zhongchou.MoneyJobsTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.midebex.zhongchou.activity.ChooseAddressActivity;
import com.midebex.zhongchou.activity.DailyQuestActivity;
import com.midebex.zhongchou.activity.GoCommentActivity;
import com.midebex.zhongchou.activity.ManagaddressActivity;
import com.midebex.zhongchou.activity.NewaddressActivity;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.activity.ProjectOrderSureActivity;
import com.midebex.zhongchou.activity.SignActivity;
import com.midebex.zhongchou.activity.usercenter.UserJiFenActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.base.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 34-37: points log, daily check-in, daily quests, shipping addresses. */
public class PointsAndAddressJobsTest extends AppTestSupport {

    @Test
    public void oldPointsLog() {
        loginOld("demo", "123456");
        row(list(IntegralDetailsActivity.class), "注册赠送");
    }

    @Test
    public void newPointsLog() {
        signIn("demo");
        UserJiFenActivity points = start(UserJiFenActivity.class, null);
        row(points, "注册赠送");
        String total = ((TextView) points.findViewById(R.id.tv_userjifen)).getText().toString();
        // The total must be digits only; on failure the message shows what was displayed.
        assertTrue(total, total.matches("\\d+"));
    }

    @Test
    public void checkInMovesTheStreakOncePerDay() {
        signIn("lily");
        DailyQuestActivity quests = start(DailyQuestActivity.class, null);
        click(quests, R.id.iv_qiandao);
        SignActivity sign = (SignActivity) followNext();
        String days = ((TextView) sign.findViewById(R.id.tv_days)).getText().toString().trim();
        // The streak must be a single day count from 1 to 7; the last toast is the failure
        // message, so a refusal shows up in the report.
        assertTrue(lastToast(), days.matches("[1-7]"));
        // the day's points are in the log; a second check-in the same day is refused and keeps the streak
        row(start(UserJiFenActivity.class, null), "连续签到第" + days + "天");
        // Opening the sign screen again tries another check-in the same day.
        sign = start(SignActivity.class, null);
        assertEquals("今天已经签到过了", lastToast());
        assertEquals(days, ((TextView) sign.findViewById(R.id.tv_days)).getText().toString().trim());
    }

    @Test
    public void dailyQuestCommentListsBackedProjects() {
        signIn("demo");
        DailyQuestActivity quests = start(DailyQuestActivity.class, null);
        click(quests, R.id.iv_comment);
        GoCommentActivity comment = (GoCommentActivity) followNext();
        clickRow(row(comment, "城南旧梦"));
        Activity detail = followNext();
        assertTrue(detail instanceof ProJectDetailNewActivity);
        // The row hands the project id to the detail screen as the "ids" string extra, here "1".
        assertEquals("1", detail.getIntent().getStringExtra("ids"));
    }

    @Test
    public void oldAddressIsAddedAndPicked() {
        loginOld("studio", "123456");
        ConsigneeActivity addresses = start(ConsigneeActivity.class, null);
        click(addresses, R.id.act_consigness_btn_add);
        ConsigneeDetailActivity detail = (ConsigneeDetailActivity) followNext();
        // nanoTime modulo 100000 keeps at most five digits, e.g. 123456789012 gives "王89012".
        String name = "王" + System.nanoTime() % 100000;
        type(detail, R.id.act_consigneeDetail_et_consignee, name);
        type(detail, R.id.act_consigneeDetail_et_mobile, "13912345678");
        type(detail, R.id.act_consigneeDetail_et_zip, "012345");
        type(detail, R.id.act_consigneeDetail_tv_province, "浙江");
        type(detail, R.id.act_consigneeDetail_tv_city, "杭州");
        type(detail, R.id.act_consigneeDetail_et_address, "西湖路8号");
        clickText(detail, "保存");
        assertFalse(detail.isFinishing()); // a zip code may not start with 0
        type(detail, R.id.act_consigneeDetail_et_zip, "310000");
        clickText(detail, "保存");
        assertTrue(detail.isFinishing());
        // The detail screen was opened for a result, so its result code is fed back with the same
        // intent, which lets the list reload.
        shadowOf(addresses).receiveResult(shadowOf(addresses).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), null);
        settle();
        row(addresses, name);

        SelectConsigneeActivity select = start(SelectConsigneeActivity.class, null);
        clickRow(row(select, name));
        assertTrue(select.isFinishing());
        // Picking a row stores its id on App and closes the chooser.
        assertNotNull(App.getApplication().getConsignee_id());
    }

    @Test
    public void newAddressIsAddedAndPickedForAnOrder() {
        signIn("studio");
        // Extras describe the chosen reward: type "ten", amount "10", project "1" and the reward
        // text.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class)
                .putExtra("type", "ten").putExtra("supmoney", "10").putExtra("sid", "1").putExtra("info_ten", "回报");
        ChooseAddressActivity choose = start(ChooseAddressActivity.class, order);
        click(choose, R.id.bt_sure);
        // Confirming before an address is chosen is refused.
        assertEquals("请填写收货地址", lastToast());
        click(choose, R.id.rl_address);
        // This intent is kept: it starts the list here and is passed back as the request when the
        // choice returns.
        Intent toList = shadowOf(choose).getNextStartedActivityForResult().intent;
        ManagaddressActivity manage = start(ManagaddressActivity.class, toList);
        click(manage, R.id.bt_add_address);
        NewaddressActivity add = (NewaddressActivity) followNext();
        String name = "李" + System.nanoTime() % 100000;
        type(add, R.id.et_name, name);
        // Seven digits are refused as a mobile number format.
        type(add, R.id.et_number, "1391234");
        click(add, R.id.bt_savenow);
        assertEquals("请填写正确的手机号格式", lastToast());
        type(add, R.id.et_number, "13912345678");
        type(add, R.id.tv_province, "浙江");
        type(add, R.id.tv_ares, "杭州");
        type(add, R.id.et_address, "西湖路9号");
        click(add, R.id.bt_savenow);
        assertTrue(add.isFinishing());

        manage = start(ManagaddressActivity.class, toList); // back on the list, which reloads
        clickRow(row(manage, name));
        assertEquals(ManagaddressActivity.RESULT_CODE_ADDRESS, shadowOf(manage).getResultCode());
        shadowOf(choose).receiveResult(toList, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // The chooser shows the name and mobile in the form 收货人:name(mobile).
        assertEquals("收货人:" + name + "(13912345678)", ((TextView) choose.findViewById(R.id.tv_user_name)).getText().toString());
        click(choose, R.id.bt_sure);
        Intent sure = shadowOf(choose).getNextStartedActivity();
        assertEquals(ProjectOrderSureActivity.class.getName(), sure.getComponent().getClassName());
        // The address extra joins province, city and street with no separators.
        assertEquals("浙江杭州西湖路9号", sure.getStringExtra("address"));
    }

    private static void signIn(String user) {
        loginNew(user, "123456");
        // Login finishes asynchronously, so the flag is polled.
        assertTrue(waitFor(() -> BaseApplication.getInstance().isLogin()));
    }
}
