/*
 * Drives profile editing, account security, ID verification and investor certification through
 * both generations of screens. Accounts come from RegisterAndPasswordJobsTest, and verification
 * codes are read with codeSentTo. The static helpers act for the user: returnTo hands a finished
 * child's result back to its parent, confirmPicker and turnWheels work the latest picker dialog,
 * picture writes a small JPEG, pickFromAlbum returns such a file as an album choice, and tapRow
 * touches a list row once it is laid out. Tests often sign in again or reopen a screen afterwards,
 * so the checked values must have come back from the server.
 */
package com.midebex.zhongchou;

import static com.midebex.zhongchou.RegisterAndPasswordJobsTest.codeSentTo;
import static com.midebex.zhongchou.RegisterAndPasswordJobsTest.expectText;
import static com.midebex.zhongchou.RegisterAndPasswordJobsTest.expectToast;
import static com.midebex.zhongchou.RegisterAndPasswordJobsTest.freshMobile;
import static com.midebex.zhongchou.RegisterAndPasswordJobsTest.newUser;
import static com.midebex.zhongchou.RegisterAndPasswordJobsTest.next;
import static com.midebex.zhongchou.RegisterAndPasswordJobsTest.signInNew;
import static com.midebex.zhongchou.RegisterAndPasswordJobsTest.signInOld;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.midebex.zhongchou.activity.VerdifyIdCardActivity;
import com.midebex.zhongchou.activity.usercenter.ChangeUserInfoActivity;
import com.midebex.zhongchou.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6 (edit profile), 7 (account security), 8 (ID verification) and 9 (investor certification). */
public class ProfileAndSecurityJobsTest extends AppTestSupport {

    /** Delivers what a screen opened for a result returned to the screen that opened it. */
    static void returnTo(Activity parent, Activity child) {
        // Polls first because a child often finishes only after an asynchronous reply. The child's
        // own intent then serves as the request, so the parent can match the result.
        assertTrue(waitFor(child::isFinishing));
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets the parent act on the result before the caller checks it.
        settle();
    }

    /** Finds the view showing this text under the root. */
    /** Confirms the choice shown in the picker dialog that is open. */
    static void confirmPicker() {
        // Only the most recently shown dialog is used, so this must follow the click that opened
        // the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        settle();
    }

    /** Turns the open picker's wheels to these positions, as a finger does. */
    static void turnWheels(int... positions) {
        // The wheels sit in the third child of the content view's first child; any other layout
        // makes these casts fail.
        android.view.ViewGroup content = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(2);
        for (int i = 0; i < positions.length; i++) {
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.getChildAt(i);
            int old = wheel.getValue();
            // setValue alone does not notify the listener, so the change is reported by hand with
            // the old and new values, as a drag would report it.
            wheel.setValue(positions[i]);
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, positions[i]);
            }
        }
    }

    static File picture(Activity activity, String name) throws Exception {
        File picture = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4x4 bitmap compressed as JPEG at quality 90 gives a tiny but valid image in the
            // screen's cache directory.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    @Test
    public void editProfileOld() throws Exception {
        String mobile = newUser("secret6");
        signInOld(mobile, "secret6");
        ChangeInfoActivity edit = start(ChangeInfoActivity.class, null);
        type(edit, R.id.act_changeinfo_et_about, "拍过三部短片");
        type(edit, R.id.et_post, "导演");
        click(edit, R.id.act_changeinfo_ll_head);
        // The avatar tap opens a popup; its camera option starts an activity whose reply is
        // supplied below.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照").performClick();
        // The camera reply carries an 8x8 bitmap in the "data" extra, the form a thumbnail capture
        // returns.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        click(edit, R.id.act_changeinfo_btn_confirm);
        expectToast("保存成功");

        // Dropping the cached user makes the next login load it again, so the values read below
        // come from the server.
        App.getApplication().clearAppsUcCenterActModel();
        signInOld(mobile, "secret6");
        ChangeInfoActivity again = start(ChangeInfoActivity.class, null);
        assertEquals("拍过三部短片", text(again, R.id.act_changeinfo_et_about));
        assertEquals("导演", text(again, R.id.et_post));
        assertEquals("", backendFirst("users", "mobile", mobile).get("province").getAsString()); // no region set: the hint is not sent
        String avatar = App.getApplication().getUcCenterActModel().getImage(); // the new picture is the avatar, served as sent
        try (java.io.InputStream in = new java.net.URL(avatar).openStream()) {
            // JPEG files begin with byte 0xFF; the URL serves as the failure message.
            assertEquals(avatar, (byte) 0xFF, in.readAllBytes()[0]); // a JPEG, not the blank PNG
        }
    }

    @Test
    public void editProfileNew() throws Exception {
        String mobile = newUser("secret7");
        signInNew(mobile, "secret7");
        ChangeUserInfoActivity edit = start(ChangeUserInfoActivity.class, null);
        assertTrue(waitFor(() -> !text(edit, R.id.tv_worker).isEmpty())); // the form is filled from the server
        click(edit, R.id.bt_savedata);
        // Saving without a nickname is refused.
        expectToast("请填写昵称！");

        // substring(7) of an eleven-digit mobile keeps its last four digits, e.g. 13912345678
        // gives 小林5678.
        type(edit, R.id.tv_user_name, "小林" + mobile.substring(7));
        click(edit, R.id.rl_user_work);
        // Accepts whatever the work picker shows first.
        confirmPicker();
        click(edit, R.id.rl_user_place);
        turnWheels(2, 1); // every province offers its own cities
        confirmPicker();
        // Right after picking, the place is shown without a space; once it is reloaded from the
        // server it reads with a space, as the last line checks.
        assertEquals("广东深圳", text(edit, R.id.tv_workplace));
        type(edit, R.id.act_changeinfo_tv_email, "lin@mail.example");
        click(edit, R.id.rl_userbase_info);
        Activity intro = next();
        type(intro, R.id.et_userinfo, "独立制片人");
        click(intro, R.id.bt_savedata);
        // The intro text comes back as a result and fills the about field.
        returnTo(edit, intro);
        assertEquals("独立制片人", text(edit, R.id.act_changeinfo_et_about));
        click(edit, R.id.bt_savedata);
        expectToast("保存成功");
        assertTrue(waitFor(edit::isFinishing));

        // Page "3" of the shell is the user page, where the saved nickname must appear.
        Intent shell = new Intent(edit, com.midebex.zhongchou.activity.MainActivity.class).putExtra("page", "3");
        Activity main = start(com.midebex.zhongchou.activity.MainActivity.class, shell);
        expectText(main, R.id.tv_user_name, "小林" + mobile.substring(7));
        expectText(start(ChangeUserInfoActivity.class, null), R.id.tv_workplace, "广东 深圳");
    }

    @Test
    public void accountSecurityOld() throws Exception {
        String mobile = newUser("secret8");
        signInOld(mobile, "secret8");
        SecurityInformationActivity security = start(SecurityInformationActivity.class, null);
        // A new account starts with no bound email and no pay password.
        expectText(security, R.id.tv_email, "未绑定");
        expectText(security, R.id.tv_pay_password, "未设置");

        click(security, R.id.tv_email_modify);
        Activity email = next();
        // Built from the mobile, so each account binds its own address.
        String address = "m" + mobile + "@mail.example";
        type(email, R.id.et_email, address);
        click(email, R.id.btn_send_email_code);
        expectToast("验证码已发送到邮箱");
        type(email, R.id.et_email_code, codeSentTo(address));
        click(email, R.id.btn_submit);
        returnTo(security, email);
        expectText(security, R.id.tv_email, "已绑定");
        click(security, R.id.tv_email_modify);
        Activity change = next();
        type(change, R.id.et_email, "new." + address);
        click(change, R.id.btn_send_email_code);
        type(change, R.id.et_email_code, codeSentTo(address)); // a bound address gets the code
        click(change, R.id.btn_submit);
        returnTo(security, change);

        click(security, R.id.tv_pay_password_modify);
        Activity pay = next();
        type(pay, R.id.et_paypassword, "654321");
        type(pay, R.id.et_paypassword_confirm, "654321");
        // This screen's send button sends the code to the mobile, so the code is read for the
        // mobile.
        click(pay, R.id.btn_send_email_code);
        expectToast("验证码已发送");
        type(pay, R.id.et_mobile_code, codeSentTo(mobile));
        click(pay, R.id.btn_submit);
        returnTo(security, pay);
        expectText(security, R.id.tv_pay_password, "已设置");

        click(security, R.id.tv_mobile_modify);
        Activity phone = next();
        String newMobile = freshMobile();
        type(phone, R.id.et_mobile, newMobile);
        click(phone, R.id.btn_send_mobile_code);
        expectToast("验证码已发送");
        // The code for a mobile change goes to the current number, not to newMobile.
        type(phone, R.id.et_mobile_code, codeSentTo(mobile));
        click(phone, R.id.btn_submit);
        assertTrue(waitFor(phone::isFinishing));

        click(security, R.id.tv_password_modify);
        Activity password = next();
        type(password, R.id.actPassword_edt_oldPassword, "secret8");
        type(password, R.id.actPassword_edt_newPassword1, "secret9");
        type(password, R.id.actPassword_edt_newPassword2, "secret9");
        click(password, R.id.actPassword_btn_submit);
        expectToast("密码修改成功");

        // Logging in with the new mobile and the new password proves both changes; the email must
        // be the second address bound.
        App.getApplication().clearAppsUcCenterActModel();
        signInOld(newMobile, "secret9");
        assertEquals("new." + address, App.getApplication().getUcCenterActModel().getEmail());
    }

    @Test
    public void changeLoginPasswordChecksOldPasswordFirst() throws Exception {
        String mobile = newUser("secret5");
        signInOld(mobile, "secret5");
        UcSavePwdActivity password = start(UcSavePwdActivity.class, null);
        // A wrong old password is refused even though the two new ones agree.
        type(password, R.id.actPassword_edt_oldPassword, "wrong55");
        type(password, R.id.actPassword_edt_newPassword1, "secret9");
        type(password, R.id.actPassword_edt_newPassword2, "secret9");
        click(password, R.id.actPassword_btn_submit);
        expectToast("旧密码输入错误");
        type(password, R.id.actPassword_edt_oldPassword, "secret5");
        // Only the confirmation changes, so the new passwords now differ: secret9 against secret0.
        type(password, R.id.actPassword_edt_newPassword2, "secret0");
        click(password, R.id.actPassword_btn_submit);
        expectToast("两次新密码不一致");
        // Both refusals leave the screen open.
        assertFalse(password.isFinishing());
    }

    @Test
    public void verifyIdCardNew() throws Exception {
        String mobile = newUser("secret4");
        signInNew(mobile, "secret4");
        // After login, the next screen started is the main shell.
        Activity main = next();
        click(main, R.id.rb_user);
        RecyclerView grid = main.findViewById(R.id.rc_useritem);
        pass();
        assertTrue(texts(grid).toString(), texts(grid).containsAll(java.util.Arrays.asList("我的消息", "实名认证", "设置"))); // every entry on the page
        // Position 1 in the grid is the verification entry.
        tapRow(grid, 1);
        VerdifyIdCardActivity verify = (VerdifyIdCardActivity) next();
        type(verify, R.id.et_name, "林小");
        type(verify, R.id.et_idnum, "11010119900307001X");
        type(verify, R.id.et_phone, mobile);
        click(verify, R.id.bt_code);
        expectToast("验证码已发送");
        // Picks a code that cannot match: if the sent code is 000000 it types 000001, otherwise
        // 000000.
        type(verify, R.id.et_code, "000000".equals(codeSentTo(mobile)) ? "000001" : "000000");
        click(verify, R.id.bt_vertify);
        expectToast("验证码错误");
        type(verify, R.id.et_code, codeSentTo(mobile));
        click(verify, R.id.bt_vertify);
        expectToast("实名认证成功");
        assertTrue(waitFor(verify::isFinishing));

        main = start(com.midebex.zhongchou.activity.MainActivity.class, new Intent(main, com.midebex.zhongchou.activity.MainActivity.class).putExtra("page", "3"));
        expectText(main, R.id.tv_user_name, mobile); // the centre has loaded the user
        // Tapping the entry again only shows the already-verified toast and opens nothing.
        tapRow(main.findViewById(R.id.rc_useritem), 1);
        expectToast("已实名认证过!");
        assertNull(followNext());
    }

    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // lets the screen lay out its rows
        // findViewByPosition returns null until the row is laid out, hence the idle just before.
        touch(list, list.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void investorCertificationOld() throws Exception {
        String mobile = newUser("secret3");
        RegisterAndPasswordJobsTest.launch(); // the review page reads the start-up configuration
        signInOld(mobile, "secret3");
        SecurityInformationActivity security = start(SecurityInformationActivity.class, null);
        click(security, R.id.tv_autonym_modify);
        YourInformationActivity info = (YourInformationActivity) next();
        type(info, R.id.act_your_information_cet_mobile, mobile);
        click(info, R.id.act_your_information_btn_send_mobile_code);
        expectToast("验证码已发送");
        type(info, R.id.act_your_information_cet_code, codeSentTo(mobile));
        // The agreement box is ticked before submitting.
        click(info, R.id.act_your_information_cb_checkbox);
        click(info, R.id.act_your_information_tv_submit);
        ApplyEntrepreneurActivity apply = (ApplyEntrepreneurActivity) next();

        // An empty form is refused, starting with the ID name.
        click(apply, R.id.frag_personal_investment_tv_submit);
        expectToast("请输入身份证姓名");
        type(apply, R.id.et_identify_name, "林小");
        type(apply, R.id.et_identify_number, "11010119900307001X");
        // Each side of the ID card gets its own small JPEG through the album.
        pickFromAlbum(apply, R.id.iv_identify_positive_image, picture(apply, "front.jpg"));
        pickFromAlbum(apply, R.id.iv_identify_nagative_image, picture(apply, "back.jpg"));
        click(apply, R.id.frag_personal_investment_tv_submit);
        FinalDecisionActivity result = (FinalDecisionActivity) next();
        // The result screen announces a one-to-three working day review and then closes itself.
        assertTrue(text(result, R.id.act_final_decision_tv_title).startsWith("系统将在1-3个工作日审核通过"));
        assertTrue(waitFor(result::isFinishing));
    }

    /** Taps an image slot, chooses the album in the bottom panel and picks the file there. */
    static void pickFromAlbum(Activity activity, int id, File file) {
        click(activity, id);
        // The latest popup is the bottom panel opened by the tap.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(panel.getContentView(), "从相册选择").performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        // The album's reply returns the file as a file URI in the result data.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }
}
