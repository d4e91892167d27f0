/*
 * Exercises the money screens end to end under Robolectric: recharging and the recharge log,
 * adding a bank card and withdrawing to it, and the deposit, credit and points ledgers. Each test
 * logs in through the support base class, drives screens by view ids or visible text, and checks
 * the screens they lead to. The static helpers below find list rows by the text they show. layout
 * forces adapter views to create their child rows, and row polls until a matching row appears.
 * clickRow, clickText, find and confirm then act on what was found, and list waits out a screen's
 * initial load before the test reads it.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 31-33: recharge and its log, withdraw to a bank card, the account ledgers. */
public class MoneyJobsTest extends AppTestSupport {

    @Test
    public void rechargeIsLoggedAndStaysUnpaid() {
        loginOld("demo", "123456");
        UcInchargeActivity incharge = start(UcInchargeActivity.class, null);
        click(incharge, R.id.tab_left); // 线上支付
        // The amount varies per run so this recharge's row can be told apart from earlier ones;
        // with a non-negative nanoTime it falls in 100..899, e.g. remainder 345 gives "445".
        String amount = String.valueOf(100 + System.nanoTime() % 800);
        type(incharge, R.id.et_money_recharge, amount);
        click(incharge, R.id.btn_recharge);
        Activity web = followNext();
        // lastToast is the failure message, so a validation toast explains why no web page opened.
        assertTrue(lastToast(), web instanceof ProjectDetailWebviewActivity);
        assertTrue(web.getIntent().getStringExtra("extra_url").contains("/pay/recharge-"));

        RechargeRecordActivity log = list(RechargeRecordActivity.class); // opens on 在线支付, the only tab shown
        // Rows are matched by prefix, so "￥445" also finds a row showing "￥445.00".
        View row = row(log, "￥" + amount);
        assertTrue(texts(row).contains("类型:未支付"));
        row.performClick();
        // Tapping an unpaid row leads to the pay screen; the first radio button found there is
        // chosen as the payment method.
        RecordPayActivity pay = (RecordPayActivity) followNext();
        ((RadioButton) find(pay, RadioButton.class)).performClick();
        click(pay, R.id.act_record_pay_btn_submit);
        assertTrue(followNext() instanceof ProjectDetailWebviewActivity);
        // the gateway stand-in answers unpaid: the recharge stays unpaid in the log
        log = list(RechargeRecordActivity.class);
        click(log, R.id.tab_left);
        // The row is looked up again in the new log screen rather than reusing row, which belongs
        // to the first one.
        assertTrue(texts(row(log, "￥" + amount)).contains("类型:未支付"));
    }

    @Test
    public void rechargeLogPagesByPullingUp() throws Exception {
        com.google.gson.JsonObject user = freshUser(0);
        // Eleven recharges with distinct amounts 101..111 for a fresh user; the assertions below
        // expect ten rows on the first page, so exactly one more should arrive after pulling up.
        for (int i = 0; i < 11; i++) {
            backendInsert("recharges", "user_id", user.get("id").getAsString(), "money", 101 + i, "payment", 1, "is_paid", 0);
        }
        loginOld(user.get("user_name").getAsString(), "123456");
        RechargeRecordActivity log = list(RechargeRecordActivity.class);
        com.handmark.pulltorefresh.library.PullToRefreshListView pull = (com.handmark.pulltorefresh.library.PullToRefreshListView) log.findViewById(R.id.list);
        assertEquals(10, rows(pull.getRefreshableView()));
        pullUp(pull);
        assertEquals(11, rows(pull.getRefreshableView())); // the second page's one row, not the first page again
    }

    @Test
    public void withdrawToAddedCardIsLogged() {
        loginOld("demo", "123456");
        WithdrawActivity withdraw = start(WithdrawActivity.class, null);
        click(withdraw, R.id.tab_left); // 普通提现 (bank cards)
        click(withdraw, R.id.rl_add_bankcard);
        AddBankCardActivity add = (AddBankCardActivity) followNext();
        // A fresh card number per run, "6222" plus up to eight digits of the clock, e.g. remainder
        // 12345678 gives "622212345678", so the row lookup finds only this card.
        String card = "6222" + System.nanoTime() % 100000000L;
        // Submitting with every field empty must fail on the account-holder name first.
        click(add, R.id.tv_submit);
        assertEquals("请输入开户名", lastToast());
        type(add, R.id.et_real_name, "张三");
        type(add, R.id.et_bank_name, "工商银行");
        type(add, R.id.et_bankcard, card);
        click(add, R.id.tv_submit);
        assertTrue(add.isFinishing());
        // back on the card list, which reloads on the added card's result
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        settle();
        clickRow(row(withdraw, card));
        ApplyWithdrawActivity apply = (ApplyWithdrawActivity) followNext();
        click(apply, R.id.btn_apply_withdraw);
        assertEquals("请输入金额!", lastToast());
        // An amount far above any balance must be rejected even with the right pay password.
        type(apply, R.id.cet_money, "99999999");
        type(apply, R.id.cet_pay_password, "123456");
        click(apply, R.id.btn_apply_withdraw);
        assertEquals("提现金额错误或余额不足", lastToast());
        // E.g. remainder 4 gives "0.15", small enough for the balance.
        String amount = "0.1" + (1 + System.nanoTime() % 9); // no trailing zero, which the log drops
        type(apply, R.id.cet_money, amount);
        type(apply, R.id.cet_pay_password, "654321");
        click(apply, R.id.btn_apply_withdraw);
        assertEquals("支付密码错误", lastToast());
        // A wrong pay password keeps the screen open so the user can retry.
        assertFalse(apply.isFinishing());
        type(apply, R.id.cet_pay_password, "123456");
        click(apply, R.id.btn_apply_withdraw);
        assertTrue(apply.isFinishing());

        PresentRecordActivity log = list(PresentRecordActivity.class);
        assertTrue(texts(row(log, amount)).contains("审核中"));

        // the card can be deleted again in edit mode
        WithdrawActivity cards = start(WithdrawActivity.class, null);
        click(cards, R.id.tab_left);
        // Edit mode shows the check box on each card row, which the delete button acts on.
        clickText(cards, "编辑");
        row(cards, card).findViewById(R.id.item_lsv_withdraw_bank_check_state).performClick();
        click(cards, R.id.tv_delete);
        // The deletion completes asynchronously, so the screen is laid out again on each poll
        // until the card's text is gone.
        assertTrue(waitFor(() -> {
            layout(cards);
            return !texts(cards).contains(card);
        }));
    }

    @Test
    public void ledgersListTheAccountsEntries() throws Exception {
        loginOld("studio", "123456");
        row(list(RechargeLogActivity.class), "项目支持款");
        JinMingxiActivity deposit = list(JinMingxiActivity.class);
        // Each status change below is checked on this project's deposit row.
        View row = row(deposit, "城南旧梦");
        assertTrue(texts(row).contains("诚意金已冻结"));
        // apply to unfreeze, then withdraw the application: the row follows each step
        row.findViewById(R.id.tv_jinmingxi_apply).performClick();
        confirm();
        assertTrue(waitFor(() -> texts(row(deposit, "城南旧梦")).contains("申请解冻审核中")));
        // The row is found afresh because the list reloads after each change and may have replaced
        // the earlier row view.
        row(deposit, "城南旧梦").findViewById(R.id.tv_jinmingxi_cancle).performClick();
        confirm();
        assertTrue(waitFor(() -> texts(row(deposit, "城南旧梦")).contains("诚意金已冻结")));

        loginOld("demo", "123456");
        row(list(CreditDetailsActivity.class), "注册赠送");

        // each ledger lists its own kind: a points entry shows in the points log, not in the credit log
        com.google.gson.JsonObject user = freshUser(0);
        // A points entry for a fresh user; it must appear in the points log and not in the credit
        // log.
        backendInsert("score_logs", "user_id", user.get("id").getAsString(), "score", 30, "point", 0, "log_info", "签到积分");
        loginOld(user.get("user_name").getAsString(), "123456");
        row(list(IntegralDetailsActivity.class), "签到积分");
        assertFalse(texts(list(CreditDetailsActivity.class)).contains("签到积分"));
    }

    /** Starts a screen whose list loads by the pull-to-refresh it sets refreshing on start. */
    static <T extends Activity> T list(Class<T> type) {
        T activity = start(type, null);
        // Robolectric's main looper runs posted work only as its clock advances; two seconds lets
        // delayed tasks posted at start, such as the refresh, run, and settle then lets the load
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        return activity;
    }

    private static void confirm() {
        // Takes the latest dialog shown, which must be an AlertDialog, and presses its positive
        // button as a tap on OK would.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Lays the screen out, so list rows that arrived are on it. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Adapter views create their row views only during layout, so without this measure and
        // layout at a fixed 720 by 1280 screen no rows exist to search; rows beyond that height
        // stay uncreated.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    /** The list row showing the text (a text starting with it), once the list has it. */
    static View row(Activity activity, String text) {
        // The poll result is ignored here; the assertion below fails with the screen's texts when
        // the row never appears.
        waitFor(() -> {
            layout(activity);
            return rowIn(activity.getWindow().getDecorView(), text) != null;
        });
        View row = rowIn(activity.getWindow().getDecorView(), text);
        assertNotNull("no row with " + text + " in " + texts(activity), row);
        return row;
    }

    private static View rowIn(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only visible direct children of an AdapterView count as rows, and a row matches
                // when any text in it starts with the given text; otherwise the search descends
                // into the child, depth first, returning the first match.
                if (view instanceof AdapterView && child.getVisibility() == View.VISIBLE
                        && texts(child).stream().anyMatch(shown -> shown.startsWith(text))) {
                    return child;
                }
                View found = rowIn(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a list row as a user would. */
    @SuppressWarnings("rawtypes")
    static void clickRow(View row) {
        // The row's parent is the adapter view, as rowIn returns only its direct children; the
        // position from getPositionForView goes with the adapter's item id to the item-click
        // listener, as a real tap would.
        AdapterView list = (AdapterView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    static View find(Activity activity, Class<? extends View> type) {
        // Breadth first, so the match nearest the window's root wins; null when no view of the
        // type exists.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (type.isInstance(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** Taps the control showing the text (e.g. a title bar button). */
    static void clickText(Activity activity, String text) {
        layout(activity);
        View view = withText(activity.getWindow().getDecorView(), text);
        // The text is often shown by a child of the clickable control, so the search climbs to the
        // nearest ancestor with a click listener.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertNotNull("no button " + text, view);
        view.performClick();
        settle();
    }

}
