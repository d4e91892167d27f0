package com.midebex.zhongchou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.midebex.zhongchou.activity.FindPSDActivity;
import com.midebex.zhongchou.activity.RegistActivity;
import com.midebex.zhongchou.activity.RegistActivity2;
import com.midebex.zhongchou.activity.RegistActivity3;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4 (register) and 5 (reset a forgotten password), old and new screens. */
public class RegisterAndPasswordJobsTest extends AppTestSupport {

    /** The SMS (or e-mail) code the backend's gateway stand-in last "sent" to this address. */
    @SuppressWarnings("unchecked")
    static String codeSentTo(String to) {
        try {
            // The field is static, so it is read with a null receiver; the map is keyed by the
            // mobile number or e-mail address that the code went to.
            java.lang.reflect.Field codes = Class.forName("backend.BackendServer").getDeclaredField("SMS_CODES");
            codes.setAccessible(true);
            Map<String, String> sent = (Map<String, String>) codes.get(null);
            // A code appears only once the app's request has reached the backend, so the map is
            // polled until it holds an entry for this address.
            waitFor(() -> sent.get(to) != null);
            return sent.get(to);
        } catch (ReflectiveOperationException e) {
            // A missing class or field becomes an unchecked exception, so callers need not declare
            // it.
            throw new IllegalStateException(e);
        }
    }

    static String freshMobile() {
        // Builds an 11-digit number from 139 and nanoTime mod 10^8, padded to eight digits: a
        // nanoTime of 123456789012 gives 56789012 and so "13956789012".
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** A user of one's own (registered over the REST API) whose state a test may change. */
    static String newUser(String password) throws Exception {
        String mobile = freshMobile();
        // The reg-type code is requested first because registration takes the code, which
        // codeSentTo then reads back for this mobile.
        post("/smscode/index/mobile/" + mobile + "?type=reg");
        // The mobile goes in the email parameter, and the same password goes in both pwd and
        // two_pwd so that the two agree.
        post("/register/index?email=" + mobile + "&pwd=" + password + "&two_pwd=" + password + "&mobile_code=" + codeSentTo(mobile));
        return mobile;
    }

    private static void post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1" + path).openConnection();
        connection.setRequestMethod("POST");
        // getInputStream throws an IOException on an HTTP error status, so a refused request fails
        // the test; reading the whole body waits until the response has completed.
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
    }

    /** Follows the next screen the app opens, waiting for the request that opens it. */
    static Activity next() {
        // peek leaves the intent in the queue, so followNext still receives it after the wait.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return followNext();
    }

    static void expectToast(String text) {
        // If waitFor reports false, the failure message shows the last toast that was actually
        // seen.
        assertTrue("toast: " + lastToast(), waitFor(() -> text.equals(lastToast())));
    }

    /** Logs in on the old login screen and waits until this user is the signed-in one. */
    static void signInOld(String user, String password) {
        loginOld(user, password);
        // Either the user name or the mobile number is accepted, because the reset test signs in
        // with a mobile number.
        assertTrue(waitFor(() -> App.getApplication().getUcCenterActModel() != null
                && (user.equals(App.getApplication().getUcCenterActModel().getUser_name()) || user.equals(App.getApplication().getUcCenterActModel().getMobile()))));
    }

    /** Logs in on the new login screen and waits until this user is the signed-in one. */
    static void signInNew(String user, String password) {
        loginNew(user, password);
        assertTrue(waitFor(() -> user.equals(BaseApplication.getInstance().getLoginUser().getName())));
    }

    /** Waits until the view shows the text, then checks it. */
    static void expectText(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        // The outcome of the wait is ignored, and assertEquals below reports the actual text if it
        // never matched.
        waitFor(() -> text.equals(view.getText().toString()));
        assertEquals(text, view.getText().toString());
    }

    /** Starts the app from its launcher, which caches the start-up configuration (the old sign-up form follows it). */
    static void launch() {
        start(InitActivity.class, null);
        // getNextStartedActivity removes the screen that the launcher starts, so later calls to
        // next do not follow it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    /**
     * Old sign-up: a mismatched confirmation is refused first, then the e-mail code is requested
     * and entered, and the form finishes with the new user held as signed in.
     */
    @Test
    public void registerOld() {
        launch();
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.act_login_tv_reg);
        RegisterActivity register = (RegisterActivity) next();
        String name = "u" + System.nanoTime();
        String email = name + "@mail.example";
        type(register, R.id.act_register_et_username, name);
        type(register, R.id.act_register_et_user_pwd, "secret1");
        type(register, R.id.act_register_et_user_pwd_confirm, "secret0");
        type(register, R.id.et_email, email);
        click(register, R.id.act_register_btn_register);
        expectToast("两次输入密码不一致");
        type(register, R.id.act_register_et_user_pwd_confirm, "secret1");
        click(register, R.id.btn_sendEmailCode);
        expectToast("验证码已发送");
        type(register, R.id.et_emailCode, codeSentTo(email));
        click(register, R.id.act_register_btn_register);
        assertTrue(waitFor(register::isFinishing));
        assertEquals(name, App.getApplication().getUcCenterActModel().getUser_name());

        // Clearing the cached user means that signInOld can succeed only through a new login with
        // the chosen password.
        App.getApplication().clearAppsUcCenterActModel();
        signInOld(name, "secret1");
        MainActivity main = start(MainActivity.class, null);
        // The side menu of the main screen shows the user name followed by the online label.
        expectText(main, R.id.frag_sliding_menu_left_login_state, name + "在线");
    }

    /**
     * New sign-up runs in three steps: mobile number and code, the password twice, then avatar,
     * nickname and the left radio button, after which the app goes back to login.
     */
    @Test
    public void registerNew() throws Exception {
        com.midebex.zhongchou.activity.LoginActivity login = start(com.midebex.zhongchou.activity.LoginActivity.class, null);
        click(login, R.id.btn_register);
        RegistActivity step1 = (RegistActivity) next();
        String mobile = freshMobile();
        type(step1, R.id.et_username, mobile);
        click(step1, R.id.bt_code);
        expectToast("验证码已发送");
        type(step1, R.id.et_yanzhengma, codeSentTo(mobile));
        click(step1, R.id.cb_xieyi);
        click(step1, R.id.bt_register);
        RegistActivity2 step2 = (RegistActivity2) next();
        type(step2, R.id.et_psd, "secret2");
        type(step2, R.id.et_psd2, "secret2");
        click(step2, R.id.bt_register2);
        RegistActivity3 step3 = (RegistActivity3) next();
        pickPicture(step3, R.id.fr_userhead);
        // substring(7) keeps the last four digits, so "13956789012" gives Nick9012, which the user
        // tab must show after login.
        type(step3, R.id.et_nickname, "Nick" + mobile.substring(7));
        click(step3, R.id.act_changeinfo_rb_left);
        click(step3, R.id.bt_register3);
        expectToast("注册成功");
        Activity again = next();
        assertTrue(again instanceof com.midebex.zhongchou.activity.LoginActivity);
        type(again, R.id.et_username, mobile);
        type(again, R.id.et_password, "secret2");
        click(again, R.id.btn_login);
        Activity main = next();
        click(main, R.id.rb_user);
        expectText(main, R.id.tv_user_name, "Nick" + mobile.substring(7));
    }

    /** Taps the view that opens the picture picker and picks a small picture in the system picker. */
    static void pickPicture(Activity activity, int id) throws Exception {
        click(activity, id);
        // The file is written after the tap but before the result is delivered, so the picker's
        // answer points at a PNG that exists.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The started intent must be an ACTION_GET_CONTENT request, and it is answered with
        // RESULT_OK and the file's Uri.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    @Test
    public void registerNewRefusesWrongCodeAndMismatchedPasswords() {
        RegistActivity step1 = start(RegistActivity.class, null);
        String mobile = freshMobile();
        type(step1, R.id.et_username, mobile);
        click(step1, R.id.bt_code);
        expectToast("验证码已发送");
        // Chooses a code that differs from the one sent (000001 if 000000 was sent, 000000
        // otherwise), so the refusal is certain.
        type(step1, R.id.et_yanzhengma, "000000".equals(codeSentTo(mobile)) ? "000001" : "000000");
        click(step1, R.id.cb_xieyi);
        click(step1, R.id.bt_register);
        expectToast("验证码错误");
        // After a refusal, no next screen may have been started.
        assertNull(followNext());

        // Step two is started directly with the userphone extra, since a refused first step never
        // reaches it.
        Intent intent = new Intent(step1, RegistActivity2.class).putExtra("userphone", mobile);
        RegistActivity2 step2 = start(RegistActivity2.class, intent);
        type(step2, R.id.et_psd, "secret2");
        type(step2, R.id.et_psd2, "secret3");
        click(step2, R.id.bt_register2);
        expectToast("两次密码输入不一致");
        assertNull(followNext());
    }

    @Test
    public void resetPasswordOld() throws Exception {
        // The user is made over the API, so this test owns the password it changes.
        String mobile = newUser("oldpass1");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.act_login_tv_forget);
        SaveResetPwdActivity reset = (SaveResetPwdActivity) next();
        type(reset, R.id.act_save_reset_pwd_et_mobile, mobile);
        click(reset, R.id.act_save_reset_pwd_btn_send_mobile_code);
        expectToast("验证码已发送");
        type(reset, R.id.act_save_reset_pwd_et_mobile_code, codeSentTo(mobile));
        type(reset, R.id.act_save_reset_pwd_et_user_pwd, "newpass1");
        type(reset, R.id.act_save_reset_pwd_et_user_pwd_confirm, "newpass1");
        click(reset, R.id.act_save_reset_pwd_btn_submit);
        assertTrue(waitFor(reset::isFinishing));

        // The old password must be refused before the new one is used to sign in.
        loginOld(mobile, "oldpass1");
        expectToast("用户名或密码错误");
        signInOld(mobile, "newpass1");
    }

    @Test
    public void resetPasswordNew() throws Exception {
        String mobile = newUser("oldpass2");
        com.midebex.zhongchou.activity.LoginActivity login = start(com.midebex.zhongchou.activity.LoginActivity.class, null);
        click(login, R.id.findpassword);
        FindPSDActivity reset = (FindPSDActivity) next();
        type(reset, R.id.et_username, mobile);
        click(reset, R.id.bt_code);
        expectToast("验证码已发送");
        // A three-digit code goes in first and must be refused without the screen finishing.
        type(reset, R.id.et_code, "123");
        type(reset, R.id.et_password, "newpass2");
        click(reset, R.id.btn_findpadcommit);
        expectToast("验证码错误");
        assertFalse(reset.isFinishing());

        // The real code is then typed into the same form, and the password typed earlier stays as
        // it was.
        type(reset, R.id.et_code, codeSentTo(mobile));
        click(reset, R.id.btn_findpadcommit);
        expectToast("密码已重置");
        assertTrue(waitFor(reset::isFinishing));
        signInNew(mobile, "newpass2");
    }
}
