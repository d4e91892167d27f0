package com.midebex.zhongchou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Runs the app's screens in Robolectric against the backend replacement, as a user would. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves and trusts the backend's certificate
public abstract class AppTestSupport {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /** Each test is a fresh install: the app's one database helper must not outlive the test's application. */
    @After
    public void forgetDatabase() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = com.midebex.zhongchou.dao.JsonDbModelDao.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((com.midebex.zhongchou.dao.JsonDbModelDao) instance.get(null)).close();
        }
        instance.set(null, null);
    }

    /** Nor may the screens a test left open hear the next test's events: each test gets a new event bus. */
    @After
    public void forgetEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Lets the main looper and the requests run until the condition holds (or 15 s pass). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Lets requests that are under way finish: returns once the main looper stayed quiet for 400 ms. Layout passes and
     * short animations (the next task due within 100 ms) run too, up to one second of the looper's clock a call;
     * longer timers (count-downs, banners) wait for the test.
     */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long budget = 1000;
        long quiet = System.currentTimeMillis();
        long end = quiet + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 400) {
            long due = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            if (!looper.isIdle()) {
                looper.idle();
                quiet = System.currentTimeMillis();
            } else if (budget > 0 && due > 0 && due <= 100) {
                looper.idleFor(Duration.ofMillis(due));
                budget -= due;
                quiet = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Starts an activity as the system would and lets its first requests finish. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Follows the next activity the app started, if any. */
    @SuppressWarnings("unchecked")
    public static Activity followNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a user sees in one view (a list row, a dialog's content). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The visible text view showing exactly this text, under root. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row or button showing the text, as a user does, once it is shown. */
    public static void tap(Activity activity, String text) {
        if (!waitFor(() -> texts(activity).contains(text))) {
            throw new AssertionError(text + " not shown on " + activity);
        }
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The search history entries laid out on a new visit to a search screen. */
    public static List<String> history(Class<? extends Activity> screen) {
        return texts(start(screen, null).findViewById(R.id.recycle_view_history));
    }

    /** Types text into a field, as a user would. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and lets what it starts finish. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        view.performClick();
        settle();
    }

    /** Logs in on the old login screen; returns that screen. */
    public static LoginActivity loginOld(String user, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.act_login_et_username, user);
        type(login, R.id.act_login_et_password, password);
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.act_login_btn_login);
        waitFor(() -> com.midebex.zhongchou.app.App.getApplication().isLoginState() || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /** Logs in on the new login screen; returns that screen. */
    public static com.midebex.zhongchou.activity.LoginActivity loginNew(String user, String password) {
        com.midebex.zhongchou.activity.LoginActivity login = start(com.midebex.zhongchou.activity.LoginActivity.class, null);
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btn_login);
        waitFor(() -> com.midebex.zhongchou.base.BaseApplication.getInstance().isLogin() || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /** Taps a list row as a finger does: down and up on its middle. */
    public static void touch(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touchAt(list, x, y);
    }

    /** A finger's down and up at x,y of the view that takes the touch; lets what it starts finish. */
    public static void touchAt(View receiver, float x, float y) {
        long now = SystemClock.uptimeMillis();
        receiver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        receiver.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The rows a list holds, headers and footers left out. */
    public static int rows(android.widget.ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The texts of a list's first row, built from its adapter whether or not it is laid out. */
    public static List<String> firstRow(android.widget.ListView list) {
        return texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
    }

    /** Pulls a list up from its end, as a finger asks for the next page, and lets the request finish. */
    public static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshListView pull) {
        pull.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setRefreshing();
        settle();
    }

    /** Taps the row of a list that shows the text (null: the first row). */
    public static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text == null ? i == 0 : texts(list.getChildAt(i)).contains(text)) {
                touch(list, list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The text a text view shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets delayed work (pull-to-refresh scrolls, dialogs) run, then the requests it starts. */
    public static void pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle();
    }

    /** Adds a row to a table of the backend replacement, as the server's own data would hold it; returns the row. */
    public static JsonObject backendInsert(String table, Object... pairs) throws Exception {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return backendStep("insert", new Class<?>[] {String.class, JsonObject.class}, table, row);
    }

    /** The first row of a table of the backend replacement holding these values (null: none). */
    public static JsonObject backendFirst(String table, Object... pairs) throws Exception {
        return backendStep("first", new Class<?>[] {String.class, Object[].class}, table, pairs);
    }

    /** Takes a row a test added back out of its table of the backend replacement. */
    public static void backendDelete(String table, JsonObject row) throws Exception {
        List<JsonObject> rows = backendStep("table", new Class<?>[] {String.class}, table);
        rows.remove(row);
    }

    /** Runs one of the backend replacement's own table steps (package-private there). */
    @SuppressWarnings("unchecked")
    private static <T> T backendStep(String name, Class<?>[] types, Object... args) throws Exception {
        java.lang.reflect.Method step = BackendServer.class.getDeclaredMethod(name, types);
        step.setAccessible(true);
        return (T) step.invoke(null, args);
    }

    /** A new user (password 123456) with these points; returns the row. */
    public static JsonObject freshUser(int score) throws Exception {
        String name = "t6u" + System.nanoTime();
        return backendInsert("users", "user_name", name, "mobile", "139" + name.substring(name.length() - 8),
                "user_pwd", "e10adc3949ba59abbe56e057f20f883e", "score", score, "nkname", name);
    }

    /** Runs the steps with each connection the app opens (the JDK's connections ask for a proxy) sent the chosen way. */
    public static <T> T throughProxy(Function<URI, Proxy> choose, Supplier<T> steps) {
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(choose.apply(uri));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            return steps.get();
        } finally {
            ProxySelector.setDefault(system);
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
