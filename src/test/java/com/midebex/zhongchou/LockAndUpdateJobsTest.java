/*
 * Drives the old main screen through two settings flows against the backend replacement. One sets
 * a gesture lock, demands it at launch and clears it at logout. The other is the version check,
 * which may open the update screen or install at once. Helpers dispatch touches to the lock grid
 * to draw patterns, and drop queued activity starts so each followNext sees only the next new one.
 * They also run the upgrade service by hand from the intent the settings click queued. The update
 * test edits the backend's config in place and restores it in finally blocks.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.midebex.zhongchou.activity.UpdateActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.service.AppUpgradeService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

public class LockAndUpdateJobsTest extends AppTestSupport {

    /** Draws a pattern through the given cells (0-8, row by row) of the lock grid. */
    static void draw(Activity activity, int gridId, int... cells) {
        ViewGroup grid = activity.findViewById(gridId);
        long now = SystemClock.uptimeMillis();
        // The first cell gets ACTION_DOWN and the rest ACTION_MOVE, each at the cell's centre one
        // millisecond later. For cells 0, 1, 2, 5 that is a down on cell 0 and moves through 1, 2
        // and 5.
        for (int i = 0; i < cells.length; i++) {
            View cell = grid.getChildAt(cells[i]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + i, action, (cell.getLeft() + cell.getRight()) / 2f, (cell.getTop() + cell.getBottom()) / 2f, 0));
        }
        View last = grid.getChildAt(cells[cells.length - 1]);
        // The UP lands one pixel inside the last cell's top-left corner, still within that cell,
        // ending the gesture; settle then lets the screen react.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + cells.length, MotionEvent.ACTION_UP, last.getLeft() + 1, last.getTop() + 1, 0));
        settle();
    }

    static void drainStartedActivities() {
        // Empties Robolectric's queue of started activities, so the next followNext or
        // getNextStartedActivity sees only starts made after this call.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    static MainActivity openSettings() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.frag_sliding_menu_left_item_setting);
        return main;
    }

    @Test
    public void gesturePatternAskedAtLaunchRefusedWhenWrongClearedAtLogout() {
        loginOld("demo", "123456");
        assertTrue(waitFor(() -> App.getApplication().isLoginState()));
        // Screens started around login are dropped so the followNext calls below reach the gesture
        // guide and create screens.
        drainStartedActivities();
        MainActivity main = openSettings();
        click(main, R.id.frag_more_setting_item_lock_pattern_cell);
        Activity guide = followNext();
        click(guide, R.id.gesturepwd_guide_btn);
        Activity create = followNext();
        // Drawn twice with the same cells; the toast is only asserted after the second drawing.
        draw(create, R.id.gesturepwd_create_lockview, 0, 1, 2, 5);
        draw(create, R.id.gesturepwd_create_lockview, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", lastToast());

        drainStartedActivities();
        // With a pattern set, a fresh MainActivity starts the unlock screen. A different pattern
        // (0,3,6,7) keeps it open with an error line, while the set pattern finishes it.
        MainActivity relaunched = start(MainActivity.class, null);
        Activity unlock = followNext();
        assertTrue(unlock instanceof UnlockGesturePasswordActivity);
        draw(unlock, R.id.gesturepwd_unlock_lockview, 0, 3, 6, 7);
        assertEquals("密码错误,请重新绘制", ((TextView) unlock.findViewById(R.id.gesturepwd_unlock_text)).getText().toString());
        assertFalse(unlock.isFinishing());
        draw(unlock, R.id.gesturepwd_unlock_lockview, 0, 1, 2, 5);
        assertTrue(unlock.isFinishing());

        click(relaunched, R.id.frag_sliding_menu_left_item_setting);
        click(relaunched, R.id.frag_more_item_exit_account);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Clears earlier starts so the null check below tests only the launch after logout: no
        // unlock screen means logout cleared the pattern.
        drainStartedActivities();
        start(MainActivity.class, null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Runs the upgrade check that "版本检测" in the settings starts. */
    static void checkVersion() {
        MainActivity main = openSettings();
        // Drains services already queued, including any check started at launch, so the next
        // queued service is the one the click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the launch's own check is left out
        }
        click(main, R.id.frag_more_setting_item_check_version);
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        drainStartedActivities();
        // Robolectric does not run started services by itself, so the service is built from the
        // queued intent, created and given one start command. The wait ends when it stops itself.
        AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class, check).create().startCommand(0, 1).get();
        assertTrue(waitFor(() -> shadowOf(service).isStoppedBySelf()));
    }

    @Test
    public void updateScreenOpensOnlyForNewerVersion() throws Exception {
        checkVersion();
        assertEquals("当前已是最新版本", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Reaches the backend replacement's private static config by reflection; the version
        // stored there is what the following checks are run against.
        Field field = BackendServer.class.getDeclaredField("config");
        field.setAccessible(true);
        JsonObject config = (JsonObject) field.get(null);
        String current = config.get("version").getAsString();
        config.addProperty("version", "2017030101"); // the server now offers a newer release
        try {
            checkVersion();
        } finally {
            // Restored in finally so a failing check does not leave later tests facing the raised
            // version.
            config.addProperty("version", current);
        }
        // The newer unforced version queues UpdateActivity, with a download URL ending in .apk in
        // its apkurl extra.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertTrue(update.getStringExtra("apkurl").endsWith(".apk"));

        config.addProperty("version", "2017030101");
        config.addProperty("isforced", 1); // a forced release is downloaded at once, its progress shown, then installed
        try {
            checkVersion();
        } finally {
            config.addProperty("version", current);
            config.addProperty("isforced", 0);
        }
        // So the installer intent, recognised by the package-archive MIME type, is read before the
        // progress screen that was started before it.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the latest first
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(WaveViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
