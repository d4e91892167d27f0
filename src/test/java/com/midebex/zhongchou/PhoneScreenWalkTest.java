/*
 * One walk, on a 360x740dp phone with native graphics, from the launch screen through the ads
 * screen, the old main screen's menu and login, then the new login, the main shell's tabs and the
 * add screen. Each step presses a control by a real touch at its middle and then follows the
 * activity it started. press first scrolls the control into view, then checks that it has a size,
 * lies within the window, and that the touch reaches its click listener or checks it.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.Checkable;

import com.midebex.zhongchou.activity.MainAddActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ways in from the launcher on a phone of 360x740dp, drawn natively: every control the walk taps is laid out with
 * room, lies on the screen (once scrolled to) and is reached by a finger's touch.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenWalkTest extends AppTestSupport {

    @Test
    public void walkFromTheLauncherByTouch() {
        start(InitActivity.class, null);
        InitAdvListActivity ads = (InitAdvListActivity) followNext();
        press(ads, ads.findViewById(R.id.act_init_adv_list_btn_start));
        MainActivity main = (MainActivity) followNext();
        // Dismisses the notice by its 知道了 button before the menu can be used.
        press(main, withText(main.getWindow().getDecorView(), "知道了"));
        press(main, main.findViewById(R.id.frag_sliding_menu_left_item_user_center));
        LoginActivity login = (LoginActivity) followNext();
        type(login, R.id.act_login_et_username, "demo");
        type(login, R.id.act_login_et_password, "123456");
        press(login, login.findViewById(R.id.act_login_btn_login));
        // Login must be recorded before the user centre item is pressed again, so that it leads on
        // to ll_call_for.
        assertTrue(waitFor(() -> com.midebex.zhongchou.app.App.getApplication().isLoginState()));
        press(main, main.findViewById(R.id.frag_sliding_menu_left_item_user_center));
        press(main, main.findViewById(R.id.ll_call_for));
        assertNotNull(followNext());

        loginNew("demo", "123456");
        com.midebex.zhongchou.activity.MainActivity shell = (com.midebex.zhongchou.activity.MainActivity) followNext();
        // Each tab is pressed in turn; a tab without a click listener must end up checked.
        for (int tab : new int[] {R.id.rb_project, R.id.rb_juben, R.id.rb_user, R.id.rb_home}) {
            press(shell, shell.findViewById(tab));
        }
        press(shell, shell.findViewById(R.id.iv_add));
        MainAddActivity add = (MainAddActivity) followNext();
        press(add, add.findViewById(R.id.ll_hezuoneed));
    }

    /** Scrolls the view into sight as a user would, checks it has room on the screen, and touches its middle. */
    private static void press(Activity screen, View view) {
        assertNotNull("no control on " + screen, view);
        View root = screen.getWindow().getDecorView();
        // With immediate set, scrolling parents bring the view's whole rectangle into sight;
        // settle then lets the layout pass run.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        String name = view + " on " + screen.getClass().getSimpleName();
        // isShown also requires every ancestor to be visible.
        assertTrue(name + " has no room", view.getWidth() > 0 && view.getHeight() > 0 && view.isShown());
        int[] at = new int[2];
        // Window coordinates are compared with the decor view's size, so a control partly off the
        // screen fails.
        view.getLocationInWindow(at);
        assertTrue(name + " is off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        boolean[] reached = {false};
        // View has no getter for its listener, so it is read through the shadow and wrapped to
        // record that the touch arrived.
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener != null) {
            view.setOnClickListener(v -> {
                reached[0] = true;
                listener.onClick(v);
            });
        }
        // The touch is sent to the root, so a view lying on top of the control would take it
        // instead, and the check below fails.
        touchAt(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        // Views without a click listener must be Checkable, and count as reached only if the touch
        // checked them.
        assertTrue(name + " is not reached by a touch", listener != null ? reached[0] : ((Checkable) view).isChecked());
    }
}
