/*
 * Logs in through both login screens against the backend and checks each one's own state holder:
 * the old screen's App login state and user model, and the new screen's BaseApplication login
 * user. Refusals are checked for a wrong password on both screens and for an empty user name on
 * the new one.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.base.BaseApplication;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job 3: log in on the old and the new login screen, and the refusals both screens show. */
public class AccountLoginJobsTest extends AppTestSupport {

    @Test
    public void oldLoginStoresTheUserAndClosesTheScreen() {
        LoginActivity login = loginOld("demo", "123456");
        // Success is judged by the screen finishing, which waitFor allows up to 15 seconds.
        assertTrue(waitFor(login::isFinishing));
        assertTrue(App.getApplication().isLoginState());
        assertEquals("demo", App.getApplication().getUcCenterActModel().getUser_name());
    }

    @Test
    public void newLoginSavesTheUserAndOpensTheMainTabs() {
        List<URI> addresses = new ArrayList<>(); // every address the app connects to
        // Every connection's URI is recorded and sent directly; throughProxy restores the system
        // selector once the login returns.
        com.midebex.zhongchou.activity.LoginActivity login = throughProxy(uri -> {
            addresses.add(uri);
            return Proxy.NO_PROXY;
        }, () -> loginNew("13800000001", "123456"));
        // The login address must be among those recorded and the password must appear in none of
        // them, so it never travels in an address.
        assertTrue(addresses.toString(), addresses.toString().contains("/login/login") && !addresses.toString().contains("123456"));
        assertTrue(waitFor(login::isFinishing));
        assertEquals("登录成功", lastToast());
        assertTrue(BaseApplication.getInstance().isLogin());
        assertEquals("demo", BaseApplication.getInstance().getLoginUser().getName());
        // Takes the screen the successful login started and runs it.
        Activity next = followNext();
        assertTrue(next instanceof com.midebex.zhongchou.activity.MainActivity);
    }

    @Test
    public void wrongPasswordOrEmptyFieldsAreRefused() {
        LoginActivity old = loginOld("demo", "wrong-password");
        assertTrue(waitFor(() -> "用户名或密码错误".equals(lastToast())));
        assertFalse(old.isFinishing());
        assertFalse(App.getApplication().isLoginState());

        com.midebex.zhongchou.activity.LoginActivity login = loginNew("demo", "wrong-password");
        // The new screen's refusal ends with a space, and equals needs that exact text.
        assertTrue(waitFor(() -> "用户名或密码错误 ".equals(lastToast())));
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.getInstance().isLogin());

        // With an empty user name the field shows an error; String.valueOf turns a missing error
        // into "null", which fails the comparison.
        type(login, R.id.et_username, "");
        click(login, R.id.btn_login);
        assertEquals("请输入用户名", String.valueOf(((EditText) login.findViewById(R.id.et_username)).getError()));
    }
}
