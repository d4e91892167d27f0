/*
 * Drives supporting projects end to end against the backend replacement on two sets of screens.
 * The old flow runs from a reward on a deal detail through the pay cart and address picker to a
 * balance or web payment. The new flow runs from a project detail through the reward list to an
 * order confirmation. Both are then checked in the order lists. Tests seed users, addresses and
 * orders straight into backend tables, log in, and compare what the screens show before and after.
 * Equity tests create certified investors, kept in a shared list that an after-test step retires.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.activity.usercenter.UserInvestActivity;
import com.midebex.zhongchou.activity.usercenter.UserOrderAllActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Jobs 23 to 27: supporting a project and paying, my supported orders, investment coupons. */
public class BackingJobsTest extends AppTestSupport {

    /** Launches the app (its start-up caches the site configuration) and logs in on the old screen. */
    static void launchAndLogin(String user) {
        // The launch screen runs first so the site configuration is cached before logging in; the
        // screens it starts stay as queued intents and are not run.
        start(InitActivity.class, null);
        // Each getNextStartedActivity call takes one intent off the queue, so the empty loop
        // drains it; otherwise a later followNext would open a start-up screen instead of the one
        // the test expects.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start-up screens are not followed
        }
        loginOld(user, "123456");
        // Drained again so the screens the login starts are not taken for the next one followed.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // nor the screens the login opens
        }
    }

    /** Opens the old pay cart of reward project 1's first reward (110 with delivery). */
    static PayCartActivity openCart() {
        // Reward project 1 is opened by its id through the extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class).putExtra(DealDetailActivity.EXTRA_ID, "1");
        DealDetailActivity detail = start(DealDetailActivity.class, intent);
        // Waiting for the reward's title shows the detail request came back before its row is
        // searched.
        assertTrue(waitFor(() -> texts(detail).contains("电影票两张+海报")));
        // The text view's parent is taken as the reward row that holds the supporter button.
        View row = (View) withText(detail.getWindow().getDecorView(), "电影票两张+海报").getParent();
        row.findViewById(R.id.item_project_detail_supporter_ll).performClick();
        settle();
        // The cast fails at once if the support click started some other screen.
        PayCartActivity cart = (PayCartActivity) followNext();
        // The cart needs a shipping address, so the address picker is opened for a result.
        click(cart, R.id.act_paycart_iv_address);
        Activity addresses = followNext();
        ListView list = addresses.findViewById(R.id.act_consigness_list);
        // waitFor lets the address list load; a user seeded with one address gets it as row 0.
        assertTrue(waitFor(() -> list.getCount() > 0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code is handed back to the cart here, with no data intent.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, shadowOf(addresses).getResultCode(), null);
        settle();
        return cart;
    }

    /** A new user with a pay password (123456), a balance of 500 and one shipping address spends 110; compares before/after. */
    @Test
    public void oldSupportPaidFromBalance() throws Exception {
        // Score 0; the pay password and balance are set on the row backendInsert returned, after
        // the insert.
        JsonObject user = freshUser(0);
        user.addProperty("paypassword", "e14fcd72fc01736928c70c08a0328de5");
        user.addProperty("money", 500);
        backendInsert("consignees", "user_id", user.get("id").getAsString(), "consignee", "李四", "mobile", "13900000009",
                "province", "上海", "city", "上海", "address", "徐汇路2号", "zip", "200000");
        launchAndLogin(user.get("user_name").getAsString());
        PayCartActivity cart = openCart();
        // Everything but digits and dots is stripped from the balance label, so a label such as
        // 余额:500.00元 parses as 500.00.
        double before = Double.parseDouble(text(cart, R.id.act_paycart_tv_cbalance).replaceAll("[^0-9.]", ""));
        // A wrong pay password goes first: it must be refused with a toast and leave no order.
        type(cart, R.id.cet_password, "654321");
        click(cart, R.id.act_paycart_btn_submit);
        assertEquals("支付密码错误", lastToast());
        Activity orders = start(UcAccountListActivity.class, null);
        assertFalse("a refused payment leaves no order", texts(orders).contains("城南旧梦"));
        type(cart, R.id.cet_password, "123456");
        click(cart, R.id.act_paycart_btn_submit);
        // followNext takes the screen the payment starts off the queue and runs it; the success
        // alert is read after that.
        followNext();
        AlertDialog paid = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付成功", shadowOf(paid).getMessage().toString());
        // Confirming the alert opens the order list checked next.
        paid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(followNext() instanceof UcAccountListActivity);
        // A second cart visit reads the balance again from the backend; with the 110 order the
        // seeded 500 becomes 390.
        PayCartActivity again = openCart();
        double after = Double.parseDouble(text(again, R.id.act_paycart_tv_cbalance).replaceAll("[^0-9.]", ""));
        assertEquals(before - 110, after, 0.001);
    }

    /** Places an unpaid order for reward 1 through the cart's web payment; returns the pay-order screen. */
    static Activity placeUnpaidOrder() {
        PayCartActivity cart = openCart();
        // Clicking the balance box takes the payment off the balance, so the order is placed
        // without spending it and stays unpaid.
        click(cart, R.id.act_paycart_cb_balance);
        cart.findViewById(1).performClick();
        type(cart, R.id.cet_password, "123456");
        click(cart, R.id.act_paycart_btn_submit);
        return followNext();
    }

    @Test
    public void oldSupportThroughWebPayStaysUnpaid() {
        launchAndLogin("demo");
        Activity order = placeUnpaidOrder();
        // The toast confirms the order exists before any payment.
        assertEquals("订单已提交", lastToast());
        click(order, R.id.act_payorder_btn_pay);
        Activity web = followNext();
        // The web screen gets the payment page address in extra_url; only its path part is
        // checked.
        assertTrue(web.getIntent().getStringExtra("extra_url").contains("/pay/order-"));
        // Closing the web screen without paying must leave the pay-order screen showing the same
        // amount due.
        web.finish();
        settle();
        // contains matches whole list items, so the expected label keeps the screen's exact
        // full-width bracket and spacing.
        assertTrue(texts(order).contains("确定支付（￥110 )"));
    }

    @Test
    public void oldOrdersContinuePayAndDelete() {
        launchAndLogin("demo");
        placeUnpaidOrder();
        UcAccountListActivity orders = start(UcAccountListActivity.class, null);
        orders.refreshData(); // what pulling the list down runs (the start-up pull waits for a header scroll that never runs here)
        settle();
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.list)).getRefreshableView();
        // getCount includes header and footer rows; the later check only compares counts, so these
        // cancel out.
        int rows = list.getCount();
        // The row right after the headers is taken as the order just placed.
        View newest = list.getChildAt(list.getHeaderViewsCount());
        // Continue-pay on the row must open a screen saying payment is not finished.
        newest.findViewById(R.id.item_uc_account_tv_continuspay).performClick();
        settle();
        assertTrue(texts(followNext()).contains("支付未完成"));
        newest.findViewById(R.id.item_uc_account_tv_delete).performClick();
        settle();
        // Deleting asks for confirmation; the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", lastToast());
        // The same ListView is kept, so its count after settle shows the row removed in place.
        assertEquals(rows - 1, list.getCount());
    }

    /** "My supported projects" shows ten orders a page; pulling up adds the next page, then says there is no more. */
    @Test
    public void oldOrdersPageByPullingUp() throws Exception {
        JsonObject user = freshUser(0);
        // Eleven unpaid orders for deal 1, each with its own create_time one second apart; a page
        // holds ten, so the list shows 10, one pull-up adds the eleventh, and a second pull-up
        // finds nothing.
        for (int i = 0; i < 11; i++) {
            backendInsert("orders", "user_id", user.get("id").getAsString(), "deal_id", 1, "deal_item_id", 1, "num", 1,
                    "total_price", 100, "pay_status", 0, "create_time", 1786000000 + i);
        }
        launchAndLogin(user.get("user_name").getAsString());
        UcAccountListActivity orders = start(UcAccountListActivity.class, null);
        orders.refreshData();
        settle();
        PullToRefreshListView pull = (PullToRefreshListView) orders.findViewById(R.id.list);
        ListView list = pull.getRefreshableView();
        // rows leaves headers and footers out, so only orders are counted.
        assertEquals(10, rows(list));
        pullUp(pull);
        assertEquals(11, rows(list));
        pullUp(pull);
        // The empty third request is answered with this toast and no change to the list.
        assertEquals("亲!没有更多数据了!", lastToast());
        assertEquals(11, rows(list));
    }

    /** An order the project owner has sent the return of: the supporter confirms receipt from the order's detail. */
    @Test
    public void oldOrderReceiptConfirmed() throws Exception {
        JsonObject user = freshUser(0);
        // pay_status 1 with repay_time and repay_memo set is the sent-return state in which the
        // detail must offer the confirm-receipt button.
        backendInsert("orders", "user_id", user.get("id").getAsString(), "deal_id", 1, "deal_item_id", 1, "num", 1,
                "total_price", 100, "pay_status", 1, "pay_time", 1785000000, "repay_time", 1786000000, "repay_memo", "海报已寄出", "create_time", 1785000000);
        launchAndLogin(user.get("user_name").getAsString());
        UcAccountListActivity orders = start(UcAccountListActivity.class, null);
        orders.refreshData();
        settle();
        // tap waits for the 订单详情 text, then clicks its nearest ancestor that has a click listener.
        tap(orders, "订单详情");
        Activity detail = followNext();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_submit).getVisibility());
        click(detail, R.id.btn_submit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // After confirming, the detail closes itself.
        assertTrue(detail.isFinishing());
        // The list is reloaded here, as a pull would, so the detail opened next shows the
        // confirmed order, whose button must be gone.
        orders.refreshData();
        settle();
        tap(orders, "订单详情");
        assertEquals(View.GONE, followNext().findViewById(R.id.btn_submit).getVisibility());
    }

    /** A fresh user with one shipping address supports reward 1 of project 1 on the new screens; the pay SDK answers unpaid. */
    static Activity placeNewOrder() throws Exception {
        // Each call makes its own user, so orders from other tests never appear in this user's
        // list.
        JsonObject user = freshUser(0);
        backendInsert("consignees", "user_id", user.get("id").getAsString(), "consignee", "李四", "mobile", "13900000009",
                "province", "上海", "city", "上海", "address", "徐汇路2号", "zip", "200000");
        // Logs in on the new screen only; launchAndLogin is not used here.
        loginNew(user.get("user_name").getAsString(), "123456");
        Activity detail = start(ProJectDetailNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProJectDetailNewActivity.class).putExtra("ids", "1"));
        click(detail, R.id.btn_support);
        Activity rewards = followNext();
        // tap takes the first visible 我要支持 that withText finds, which is the first reward's.
        tap(rewards, "我要支持");
        Activity sure = followNext();
        // The confirmation shows the seeded consignee and mobile, so the address is picked up
        // without the picker.
        assertTrue(texts(sure).contains("收货人:李四(13900000009)"));
        // Buying goes through the pay SDK, which answers unpaid here; the screen is returned still
        // open.
        click(sure, R.id.btn_buy);
        return sure;
    }

    @Test
    public void newSupportThroughPaySdkStaysUnpaid() throws Exception {
        Activity sure = placeNewOrder();
        // The SDK's refusal shows as this toast and the confirmation screen stays open, so the
        // user can buy again.
        assertEquals("取消失败或支付失败", lastToast());
        assertFalse(sure.isFinishing());
        Activity orders = start(UserOrderAllActivity.class, null);
        // The order is listed as unpaid; tapping the project title opens its detail.
        assertTrue(waitFor(() -> texts(orders).contains("未支付")));
        tap(orders, "城南旧梦");
        Activity detail = followNext();
        assertTrue(texts(detail).contains("未支付"));
        assertFalse("the order's price is shown", text(detail, R.id.tv_price).isEmpty());
    }

    @Test
    public void newOrderCancelledThenDeleted() throws Exception {
        // gone keeps the inserted row so its id can be checked against the order paid later.
        Activity sure = placeNewOrder();
        // a newer unpaid order, listed first, is the one cancelled and deleted
        JsonObject gone = backendInsert("orders", "user_id", com.midebex.zhongchou.base.BaseApplication.getInstance().getLoginUser().getId(),
                "deal_id", 1, "deal_item_id", 1, "num", 1, "total_price", 110, "pay_status", 0);
        Activity orders = start(UserOrderAllActivity.class, null);
        // tap hits the first 取消订单 shown, which the test takes to be gone's row.
        tap(orders, "取消订单");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the cancelled state, then deletes the same row.
        assertTrue(waitFor(() -> texts(orders).contains("已取消")));
        tap(orders, "删除");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting for 已取消 to vanish shows the deleted row left the list.
        assertTrue(waitFor(() -> !texts(orders).contains("已取消")));
        // 支付 on the order left pays that order, not the deleted one
        tap(orders, "支付");
        // getNextStartedActivity reads the intent the tap started without running the screen; its
        // order_id must name a surviving order.
        String paid = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("order_id");
        assertNotNull(paid);
        assertNotEquals(gone.get("id").getAsString(), paid);
        // buying again (the next request, no query of its own) places a new order, not the deleted one the delete named
        click(sure, R.id.btn_buy);
        // A new list screen loads afresh from the backend.
        Activity again = start(UserOrderAllActivity.class, null);
        // Two unpaid orders are expected, the one from placeNewOrder and the one just bought; the
        // failure message is the list's texts before the wait starts.
        assertTrue(texts(again).toString(), waitFor(() -> java.util.Collections.frequency(texts(again), "未支付") == 2));
        // a cancel on the 待支付 tab reloads that tab's unpaid orders, not all of them
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.vp_store)).setCurrentItem(1);
        settle();
        // settle above lets the pager create the unpaid-orders fragment; get() throws if none
        // exists.
        View unpaid = ((android.support.v4.app.FragmentActivity) again).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.midebex.zhongchou.fragment.order.NotPayOrderFragment).findFirst().get().getView();
        // withText searches only that fragment's view, so the cancel hits a row on the unpaid tab.
        withText(unpaid, "取消订单").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The tab must reload only unpaid orders, so no cancelled row may show in it after the
        // cancel.
        assertFalse(texts(unpaid).toString(), texts(unpaid).contains("已取消"));
    }

    @Test
    public void couponsListedAndChosen() {
        loginNew("demo", "123456");
        // loginNew also returns on a toast, so the login itself is awaited here.
        assertTrue(waitFor(() -> com.midebex.zhongchou.base.BaseApplication.getInstance().isLogin()));
        // Drains the queued intents, as launchAndLogin does.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the shell the login opens is not followed
        }
        UserInvestActivity coupons = start(UserInvestActivity.class, null);
        ListView list = (ListView) coupons.findViewById(R.id.lv_investticket);
        // Coupons load asynchronously, so rows are awaited before the texts are read.
        assertTrue(waitFor(() -> list.getCount() > 0));
        assertTrue(texts(coupons).contains("50元投资券"));
        // Expired coupons open as another screen, which lists the 20 coupon.
        click(coupons, R.id.tv_disinvest);
        Activity expired = followNext();
        assertTrue(waitFor(() -> texts(expired).contains("20元投资券")));
        // Picking the first row returns it to the caller: result code 10, and a ticket extra
        // holding 50 from 50元投资券.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(10, shadowOf(coupons).getResultCode());
        assertEquals("50", shadowOf(coupons).getResultIntent().getStringExtra("ticket"));
    }

    /**
     * Shared by the tests of this class; each fresh investor's row is kept so the after-test step
     * can retire it.
     */
    static final List<JsonObject> INVESTORS = new ArrayList<>();

    /** A new certified investor (passwords 123456, balance 1000); returns the user name. */
    static String freshInvestor() throws Exception {
        String name = "t8i" + System.nanoTime();
        String md5 = "e14fcd72fc01736928c70c08a0328de5";
        // The mobile is 137 plus the name's last eight characters, digits of nanoTime: a name
        // ending in 89012345 gives 13789012345.
        INVESTORS.add(backendInsert("users", "user_name", name, "mobile", "137" + name.substring(name.length() - 8), "user_pwd", md5,
                "paypassword", md5, "nkname", name, "money", 1000, "is_identity", 1, "is_investor", 1, "user_investor_status", 1));
        return name;
    }

    /** Takes the fresh investors out of the public angel-investor list again, which other tests read. */
    static void retireInvestors() {
        // Sets user_investor_status to 0 on each kept row, then empties the list so the next test
        // starts with none.
        INVESTORS.forEach(user -> user.addProperty("user_investor_status", 0));
        INVESTORS.clear();
    }

    /**
     * Runs after every test; where no investor was made the list is just empty.
     */
    @After
    public void retireFreshInvestors() {
        retireInvestors();
    }

    /** The old detail page of equity project 3 (studio's). */
    static EquityDetailActivity openEquity() {
        EquityDetailActivity detail = start(EquityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EquityDetailActivity.class).putExtra(EquityDetailActivity.EXTRA_ID, "3"));
        // pass runs a second of looper time, then settles, so the detail's delayed parts and
        // requests finish.
        pass();
        return detail;
    }

    /** Logged in as a fresh investor: taps the button, which asks for the sincerity deposit first, and pays it from the balance. */
    static void payDeposit(EquityDetailActivity detail, int button) {
        click(detail, button);
        // The latest dialog must be the AlertDialog asking for the deposit; the cast fails
        // otherwise.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先支付诚意金", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Activity deposit = followNext();
        // The label text is the failure message, so a wrong deposit description shows in the
        // report.
        assertTrue(text(deposit, R.id.act_mortgate_pay_tv_content), text(deposit, R.id.act_mortgate_pay_tv_content).contains("每个项目2次询价的机会"));
        type(deposit, R.id.cet_password, "123456");
        click(deposit, R.id.act_mortgate_pay_btn_submit);
        // Paying with the right pay password closes the deposit screen.
        assertTrue(deposit.isFinishing());
    }

    /** Logged in as a fresh investor: taps "follow", pays the deposit it asks for, then enquires with a valuation. */
    static void depositAndEnquire(EquityDetailActivity detail) {
        payDeposit(detail, R.id.frag_equity_detail_up_btn_to_vote_for);
        // The second tap, with the deposit paid, leads past a confirmation dialog to the enquiry
        // form.
        click(detail, R.id.frag_equity_detail_up_btn_to_vote_for);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_continue_investor_application_tv_confirm).performClick();
        settle();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.dialog_project_enquiry_et_project_appraisement)).setText("1000000");
        ((TextView) form.findViewById(R.id.dialog_project_enquiry_et_invest_money)).setText("20000");
        ((TextView) form.findViewById(R.id.dialog_project_enquiry_et_invest_reason)).setText("看好团队");
        ((TextView) form.findViewById(R.id.dialog_project_enquiry_et_helpreason)).setText("渠道资源");
        // Submits a valuation of 1000000 and an investment of 20000 with both reasons filled.
        form.findViewById(R.id.dialog_project_enquiry_tv_confirm).performClick();
        settle();
    }

    @Test
    public void equityEnquiryAfterDeposit() throws Exception {
        launchAndLogin(freshInvestor());
        EquityDetailActivity detail = openEquity();
        // Reads the count as shown before enquiring; a label that is not a number makes parseInt
        // throw.
        int enquiries = Integer.parseInt(text(detail, R.id.frag_equity_detail_up_tv_enquiry_number));
        depositAndEnquire(detail);
        assertEquals("询价已提交", lastToast());
        // A new detail visit reads the count again from the backend; 4 before must become 5.
        assertEquals(String.valueOf(enquiries + 1), text(openEquity(), R.id.frag_equity_detail_up_tv_enquiry_number));
    }

    /** A fresh investor applies to lead project 3, then edits the application from "my investments". */
    @Test
    public void leadApplicationEditedFromMyInvestments() throws Exception {
        launchAndLogin(freshInvestor());
        EquityDetailActivity detail = openEquity();
        payDeposit(detail, R.id.frag_equity_detail_up_btn_lead_investor);
        click(detail, R.id.frag_equity_detail_up_btn_lead_investor);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Activity apply = followNext();
        ((ViewGroup) apply.findViewById(R.id.act_apply_headmost_fl_type)).getChildAt(0).performClick();
        // 13 characters repeated 9 times give 117, above the 100-character minimum the refusal
        // toast names; 短简介 has 3 and is refused.
        String resume = "十年消费电子行业投资经验。".repeat(9);
        type(apply, R.id.act_apply_headmost_et_individual_resume, resume);
        click(apply, R.id.act_apply_headmost_btn_confirm);
        // A valid application closes the apply screen.
        assertTrue(apply.isFinishing());
        // My investments opens as a new screen, so the lead tab is read afresh.
        InvestmentProjectsActivity mine = start(InvestmentProjectsActivity.class, null);
        click(mine, R.id.act_investment_projects_tab_lead_investor);
        ProjectOwnerJobsTest.row(mine, "智能台灯股权众筹").findViewById(R.id.tv_edit).performClick();
        settle();
        Activity edit = followNext();
        // The edit screen must start with the resume exactly as submitted.
        assertEquals(resume, text(edit, R.id.et_introduction));
        type(edit, R.id.et_introduction, "短简介");
        click(edit, R.id.btn_submit);
        assertEquals("个人简介，不少于100字", lastToast());
        // 117 characters plus the added sentence stay above the minimum, so this one is accepted.
        type(edit, R.id.et_introduction, resume + "另有智能硬件渠道资源。");
        click(edit, R.id.btn_submit);
        assertTrue(edit.isFinishing());
        // Opened once more to show the edit was stored, not only shown.
        mine = start(InvestmentProjectsActivity.class, null);
        click(mine, R.id.act_investment_projects_tab_lead_investor);
        ProjectOwnerJobsTest.row(mine, "智能台灯股权众筹").findViewById(R.id.tv_edit).performClick();
        settle();
        assertEquals(resume + "另有智能硬件渠道资源。", text(followNext(), R.id.et_introduction));
        launchAndLogin("studio"); // the owner's lead-qualification tab names the chosen category
        UcAccountProjectListActivity projects = start(UcAccountProjectListActivity.class, null);
        click(projects, R.id.tab_right);
        ProjectOwnerJobsTest.row(projects, "智能台灯股权众筹").findViewById(R.id.tv_one).performClick();
        settle();
        Activity applications = followNext();
        click(applications, R.id.tab_four);
        // 院线电影 is awaited as the name of the first category, chosen above; the message is the
        // tab's texts before the wait.
        assertTrue(texts(applications).toString(), waitFor(() -> texts(applications).contains("院线电影")));
    }
}
