/*
 * Exercises script search and purchase, the list of bought scripts, the points shop, points orders
 * and discount stores. Each test signs in through login, which waits for a new session token and
 * then empties Robolectric's queue of started activities. Later calls to followNext and
 * getNextStartedActivity therefore see only screens opened after sign-in. Goods pages are opened
 * through their storeid extra, and pointsPopup and popupView reach the points balance and the
 * kinds of goods through the latest popup window. freshUser supplies users with a given points
 * balance, and backendInsert seeds an order.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.midebex.zhongchou.activity.ScenarioDetailActivity;
import com.midebex.zhongchou.activity.ScenarioOrderSureActivity;
import com.midebex.zhongchou.activity.ScenarioSearchActivity;
import com.midebex.zhongchou.activity.StoreDetailInfoActivity;
import com.midebex.zhongchou.activity.disstore.Discount_storesActivity;
import com.midebex.zhongchou.activity.usercenter.UserScoreOrderActivity;
import com.midebex.zhongchou.activity.usercenter.UserBuyJuBenActivity;
import com.midebex.zhongchou.base.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 38-43: scripts (browse, buy, my bought scripts) and the shop. */
public class ScriptsAndShopJobsTest extends AppTestSupport {

    /** Logs in on the new login screen and waits until the app holds the session. */
    static void login(String user) {
        BaseApplication app = BaseApplication.getInstance();
        // The current token is remembered so that the wait ends only when a new session replaces
        // it, even if the same user was already signed in.
        String before = app.isLogin() ? app.getLoginUser().getToken() : "";
        loginNew(user, "123456");
        assertTrue(waitFor(() -> app.isLogin() && !before.equals(app.getLoginUser().getToken())));
        // Each call in the condition removes one intent, so the loop drains the queue without
        // needing a body.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the login opened are left behind
        }
    }

    /** Opens the goods page and its points popup; returns the page. */
    private static StoreDetailInfoActivity pointsPopup(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailInfoActivity.class);
        intent.putExtra("storeid", goodsId);
        StoreDetailInfoActivity goods = start(StoreDetailInfoActivity.class, intent);
        // The points area opens a popup over the page, and popupView then finds views inside that
        // popup.
        click(goods, R.id.rl_jifen);
        return goods;
    }

    private static View popupView(int id) {
        // Reads the popup shown most recently, so it must follow the tap that opened the one
        // wanted.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Runs on a 360 by 640 dp screen; a term with no match shows the empty-result text, and both
     * searched terms end up in the search history.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void job38SearchScripts() {
        login("demo");
        ScenarioSearchActivity search = start(ScenarioSearchActivity.class, null);
        type(search, R.id.et_search, "雾港");
        click(search, R.id.bt_search);
        assertTrue(texts(search).toString(), texts(search).contains("雾港"));
        assertFalse(texts(search).contains("春日来信"));
        type(search, R.id.et_search, "没有这个剧本");
        click(search, R.id.bt_search);
        assertTrue(texts(search).toString(), texts(search).contains("无搜索结果"));
        assertTrue(history(ScenarioSearchActivity.class).containsAll(java.util.Arrays.asList("雾港", "没有这个剧本")));
    }

    @Test
    public void job39BuyScriptStaysUnpaid() throws Exception {
        login("demo");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenarioDetailActivity.class);
        intent.putExtra("scenario_id", "3");
        ScenarioDetailActivity detail = start(ScenarioDetailActivity.class, intent);
        assertTrue(texts(detail).toString(), texts(detail).contains("夏至"));
        click(detail, R.id.btn_buy);
        PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        agreement.getContentView().findViewById(R.id.bt_read).performClick();
        ScenarioOrderSureActivity sure = (ScenarioOrderSureActivity) followNext();
        assertTrue(texts(sure).toString(), texts(sure).contains("夏至"));
        // The permission is granted in the shadow application and the grant is handed to the
        // screen directly, so the purchase goes on to payment, which fails here and leaves the
        // order unpaid.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(sure, R.id.btn_buy);
        sure.onRequestPermissionsResult(110, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals("取消失败或支付失败", lastToast());
        assertFalse(sure.isFinishing());
        // The unpaid script must not appear among the bought scripts.
        UserBuyJuBenActivity bought = start(UserBuyJuBenActivity.class, null);
        assertFalse(texts(bought).toString(), texts(bought).contains("夏至"));
        login(freshUser(0).get("user_name").getAsString()); // no address yet: the order asks for one
        // The order screen is reopened with the same intent for the new user, who must first add a
        // delivery address.
        ScenarioOrderSureActivity bare = start(ScenarioOrderSureActivity.class, sure.getIntent());
        assertTrue(texts(bare).toString(), texts(bare).contains("添加收货地址"));
        click(bare, R.id.btn_buy);
        assertEquals("请填写收货地址", lastToast());
    }

    @Test
    public void job40BoughtScriptOrderDetail() {
        login("lily");
        UserBuyJuBenActivity bought = start(UserBuyJuBenActivity.class, null);
        // lily's bought list holds this script; its row opens the order detail, and the same
        // script appears under the script tab of all orders.
        tapRow((RecyclerView) bought.findViewById(R.id.recyclerView), "雾港");
        Activity detail = followNext();
        assertTrue(texts(detail).toString(), texts(detail).contains("雾港"));
        Activity orders = start(com.midebex.zhongchou.activity.usercenter.UserOrderAllActivity.class, null);
        click(orders, R.id.rb_juben);
        assertTrue(waitFor(() -> texts(orders).contains("雾港")));
    }

    @Test
    public void job41ShopBuyWithPointsAndCash() throws Exception {
        login(freshUser(1000).get("user_name").getAsString());
        // The store opens with page set to 4, and the list tested is that of its WJStoreFragment,
        // read through AllStoreFragment's mRecyclerView.
        com.midebex.zhongchou.activity.StoreActivity store = start(com.midebex.zhongchou.activity.StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.midebex.zhongchou.activity.StoreActivity.class).putExtra("page", 4));
        RecyclerView toys = ((com.midebex.zhongchou.fragment.storefragment.AllStoreFragment) store.getSupportFragmentManager().getFragments()
                .stream().filter(page -> page instanceof com.midebex.zhongchou.fragment.storefragment.WJStoreFragment).findFirst().get()).mRecyclerView;
        tapRow(toys, "观影券");
        // getNextStartedActivity consumes the goods intent, so pointsPopup then opens the page
        // itself with the same storeid 2.
        assertEquals("2", shadowOf(store).getNextStartedActivity().getStringExtra("storeid"));
        pointsPopup("2");
        assertEquals("1000积分", ((TextView) popupView(R.id.tv_userjf)).getText().toString());
        GridView kinds = (GridView) popupView(R.id.gv_cate);
        // The first kind in the grid is chosen before exchanging for points.
        kinds.performItemClick(null, 0, 0);
        popupView(R.id.btn_jifen).performClick();
        Activity order = followNext();
        click(order, R.id.btn_buy);
        assertEquals("兑换成功", lastToast());
        pointsPopup("2");
        // The balance falls from 1000 to 700, so this kind costs 300 points.
        assertEquals("700积分", ((TextView) popupView(R.id.tv_userjf)).getText().toString());

        // The cash path buys the same kind and confirms the order, which ends in a payment
        // failure; showedToast accepts any toast shown, not only the last.
        StoreDetailInfoActivity goods = pointsPopup("2");
        click(goods, R.id.btn_buy);
        ((GridView) popupView(R.id.gv_cate)).performItemClick(null, 0, 0);
        popupView(R.id.bt_buy).performClick();
        click(followNext(), R.id.btn_buy);
        assertTrue(ShadowToast.showedToast("支付失败"));
    }

    @Test
    public void job42PointsOrdersByShipping() throws Exception {
        JsonObject user = freshUser(0);
        // Seeds a points order of goods 2 worth 300 points, with pay_status and delivery_status
        // set to 1, for a user holding no points; the list must show it as shipped.
        backendInsert("goods_orders", "user_id", user.get("id").getAsString(), "goods_id", 2, "store_id", 3, "num", 1, "is_score", 1,
                "total_price", 0, "total_score", 300, "pay_status", 1, "delivery_status", 1);
        login(user.get("user_name").getAsString());
        UserScoreOrderActivity orders = start(UserScoreOrderActivity.class, null);
        // The first fragment of the orders screen is the list of all points orders.
        RecyclerView all = ((com.midebex.zhongchou.fragment.order.AllScoreOrderFragment) orders.getSupportFragmentManager()
                .getFragments().get(0)).mRecyclerView;
        assertTrue(texts(all).toString(), texts(all).containsAll(java.util.Arrays.asList("观影券", "已发货", "300积分")));
        tapRow(all, "观影券");
        // Tapping the row opens a page whose title view must show the goods name.
        assertEquals("观影券", ((TextView) followNext().findViewById(R.id.tv_shop_title)).getText().toString());
    }

    @Test
    public void job43DiscountStores() {
        login("demo");
        Discount_storesActivity stores = start(Discount_storesActivity.class, null);
        RecyclerView all = ((com.midebex.zhongchou.fragment.discountstore.AllDisStoreFragment) stores.getSupportFragmentManager()
                .getFragments().get(0)).mRecyclerView;
        tapRow(all, "老城咖啡");
        Intent page = followNext().getIntent();
        // The tapped store's page receives its address in the hdids extra.
        assertEquals("http://www.crowdfund.example/page/shop/1", page.getStringExtra("hdids"));
    }

    @Test
    public void boughtScriptAndShortPointsAreRefused() throws Exception {
        // lily already owns script 2, so buying it again is refused with a toast.
        login("lily");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenarioDetailActivity.class);
        intent.putExtra("scenario_id", "2");
        click(start(ScenarioDetailActivity.class, intent), R.id.btn_buy);
        assertEquals("你已购买！", lastToast());

        // A user with 100 points has fewer than the 300 the exchange took in job41, so the
        // exchange is refused and no screen is started.
        login(freshUser(100).get("user_name").getAsString());
        pointsPopup("2");
        ((GridView) popupView(R.id.gv_cate)).performItemClick(null, 0, 0);
        popupView(R.id.btn_jifen).performClick();
        assertEquals("积分不足！！！", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
