/*
 * Robolectric tests for settings and the personal centre in both app shells. The old path logs in
 * through loginOld, uses the package's own MainActivity with its side menu and checks App; the new
 * path logs in through loginNew, uses activity.MainActivity with its tabs and checks
 * BaseApplication. Each test clicks through screens, dialogs and a feedback popup, then checks
 * toasts, the login flag, the content fragment and the next started intent. confirm presses a
 * button on the latest AlertDialog and settles, so the effects of that press are visible to the
 * asserts after it.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.midebex.zhongchou.activity.usercenter.UserSettingActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.fragment.HomeFragment;
import com.midebex.zhongchou.fragment.UserCenterFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10 and 11: settings (support, feedback, log out) and the personal centre, old and new. */
public class SettingsAndCentreJobsTest extends AppTestSupport {

    @Test
    public void oldSettingsCallSupportAndLogOut() {
        start(InitActivity.class, null);
        // The old test lets InitActivity start its next activity before logging in and opening the
        // old shell.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null));
        loginOld("demo", "123456");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.frag_sliding_menu_left_item_setting);
        // The support number and the version string must both appear among the settings page
        // texts.
        assertTrue(texts(main).contains("400-000-0000"));
        assertTrue(texts(main).contains("V2017021601"));
        click(main, R.id.frag_more_setting_item_clear_cache);
        assertTrue(waitFor(() -> "清除完毕".equals(lastToast())));
        click(main, R.id.frag_more_setting_item_servic_phone);
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The dial intent carries the support number as its tel: data string.
        assertEquals("tel:400-000-0000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        assertTrue(texts(main).contains("退出账号"));
        click(main, R.id.frag_more_item_exit_account);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("成功退出帐号!", lastToast());
        // After logout three things must hold: the login flag is off, the content frame is back on
        // HomeFragment and the side menu shows the offline label.
        assertFalse(App.getApplication().isLoginState());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.act_main_frame_container_main_content) instanceof HomeFragment);
        assertEquals(main.getString(R.string.slidingmenuleftfrag_tab0_offline),
                ((TextView) main.findViewById(R.id.frag_sliding_menu_left_login_state)).getText().toString());
    }

    @Test
    public void newSettingsSendFeedbackAndLogOut() {
        loginNew("demo", "123456");
        // Login can complete later, so the test waits for the flag before going on.
        assertTrue(waitFor(() -> BaseApplication.getInstance().isLogin()));
        // Intents queued during login are dropped, so the later getNextStartedActivity returns the
        // one started by logout.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UserSettingActivity settings = start(UserSettingActivity.class, null);
        click(settings, R.id.ll_clearcache);
        assertTrue(waitFor(() -> "清除完毕".equals(lastToast())));
        click(settings, R.id.ll_feedback);
        // The feedback form is a PopupWindow, so it is found through Robolectric's record of the
        // latest popup rather than by view id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = popup.getContentView();
        // Submitting an empty form only shows a toast and leaves the popup open.
        form.findViewById(R.id.btn_addContent).performClick();
        assertTrue(waitFor(() -> "请输入内容".equals(lastToast())));
        assertTrue(popup.isShowing());
        ((EditText) form.findViewById(R.id.et_content)).setText("希望增加夜间模式, 电话13800000001");
        form.findViewById(R.id.btn_addContent).performClick();
        assertTrue(waitFor(() -> "感谢您的反馈".equals(lastToast())));
        // A successful submit closes the popup.
        assertFalse(popup.isShowing());

        click(settings, R.id.ll_logout);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("成功退出帐号!", lastToast());
        assertFalse(BaseApplication.getInstance().isLogin());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.midebex.zhongchou.activity.MainActivity.class.getName(), next.getComponent().getClassName());
        // The page extra is the string "2", not an int.
        assertEquals("2", next.getStringExtra("page"));
    }

    @Test
    public void oldUserCentreShowsTheLoggedInUser() {
        loginOld("demo", "123456");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.frag_sliding_menu_left_item_user_center);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.act_main_frame_container_main_content) instanceof UserCenterFragment);
        assertTrue(waitFor(() -> texts(main).contains("demo") && texts(main).contains("北京  北京")));
    }

    @Test
    public void newUserTabShowsTheLoggedInUserAndUnreadDot() throws Exception {
        // The nanoTime suffix gives a new user per run with no notifies yet, so the dot starts
        // hidden.
        String name = "t1c" + System.nanoTime();
        JsonObject user = backendInsert("users", "user_name", name, "user_pwd", "e10adc3949ba59abbe56e057f20f883e",
                "nkname", "小" + name, "intro", "爱看纪录片");
        loginNew(name, "123456");
        assertTrue(waitFor(() -> BaseApplication.getInstance().isLogin()));
        Intent shell = new Intent(RuntimeEnvironment.getApplication(), com.midebex.zhongchou.activity.MainActivity.class);
        // The page extra "3" opens the shell straight on the user tab.
        shell.putExtra("page", "3");
        com.midebex.zhongchou.activity.MainActivity main = start(com.midebex.zhongchou.activity.MainActivity.class, shell);
        assertTrue(waitFor(() -> texts(main).contains("小" + name) && texts(main).contains("爱看纪录片")));
        assertEquals(View.GONE, main.findViewById(R.id.iv_message_dot).getVisibility());

        // a message arrives; coming back to the "me" tab reloads it and shows the dot
        backendInsert("notifies", "user_id", user.get("id").getAsString(), "type", "1", "title", "欢迎", "content", "欢迎", "is_read", "0");
        // Switching to home and back to the user tab makes it load again and pick up the new
        // unread notify.
        click(main, R.id.rb_home);
        click(main, R.id.rb_user);
        assertTrue(waitFor(() -> main.findViewById(R.id.iv_message_dot).getVisibility() == View.VISIBLE));
    }

    /** Presses a button of the confirm dialog the app just showed. */
    private static void confirm(int button) {
        // The assert fails unless the latest dialog is an AlertDialog that is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        settle();
    }
}
