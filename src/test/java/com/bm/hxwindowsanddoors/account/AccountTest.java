/*
 * Drives the account screens through Robolectric against a stub server: it types into fields,
 * clicks views, then checks the started intents, toasts, CommonDialog messages, the values
 * PersonHelper keeps and the member record the server answers with. Work that finishes later, such
 * as requests and screen starts, is awaited with Host.idleUntil on a condition instead of a fixed
 * sleep. Screens that hand results back are chained by hand: the test reads the result code from
 * one screen and feeds it to the caller with receiveResult. The helpers at the end wrap login,
 * intent capture, dialog reading and server lookups through the member/getMemberDetail path.
 */
package com.bm.hxwindowsanddoors.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.Host;
import com.bm.hxwindowsanddoors.MainActivity;
import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.EventBusBean;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.login.ForgetActivity;
import com.bm.hxwindowsanddoors.views.login.ForgetNextActivity;
import com.bm.hxwindowsanddoors.views.login.LoginActivity;
import com.bm.hxwindowsanddoors.views.login.RegisterActivity;
import com.bm.hxwindowsanddoors.views.login.RegisterNextActivity;
import com.bm.hxwindowsanddoors.views.mine.AlterPasswordActivity;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import server.StubServer;

import static com.bm.hxwindowsanddoors.Host.click;
import static com.bm.hxwindowsanddoors.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs (login, guest, register, passwords, profile, avatar, logout) through their screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Stub server handle taken in setUp; tests read lastCode from it to get the verification code
     * the app asked it to send for a phone.
     */
    private StubServer server;

    @Before
    public void setUp() {
        Host.reset();
        server = Host.server();
        // Clears Robolectric's toast record so getTextOfLatestToast can only return a toast shown
        // by the current test.
        ShadowToast.reset();
    }

    @Test
    public void loginOpensMainAndRemembersMember() throws Exception {
        // The member has to exist on the server before the login screen posts, or the login would
        // be refused.
        Host.member("13910000001", "abc123");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13910000001");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        // started waits for the app to request a screen; Host.open builds that screen, which must
        // be the main one, while the login screen finishes.
        assertEquals(MainActivity.class, Host.open(started()).getClass());
        assertTrue(login.isFinishing());
        PersonHelper helper = PersonHelper.getInstance(login);
        // Login status is "1" for a member here; the guest test expects "0" and the logout test
        // expects "" once cleared.
        assertEquals("1", helper.getLoginStatue());
        assertEquals("13910000001", helper.getUserPhone());
        // The stored id must match the id the server's detail path returns for the same phone.
        assertEquals(memberId("13910000001"), helper.getUserId());

        // A fresh login screen prefills both fields from the stored credentials, because
        // remembering was left on.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13910000001", text(again, R.id.et_phone));
        assertEquals("abc123", text(again, R.id.et_password));
    }

    @Test
    public void loginRefusesBadInputAndForgetsWhenAsked() throws Exception {
        Host.member("13910000011", "abc123");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone left empty, the refusal comes as a dialog and is read without idling, so
        // it is decided before any request.
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        assertEquals("账号输入不正确", dialogMessage());
        type(login, R.id.et_phone, "13910000011");
        // A five-character password is refused locally with a toast.
        type(login, R.id.et_password, "abc12");
        click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.login_password_invalid), ShadowToast.getTextOfLatestToast());
        // A six-character wrong password reaches the server, so its toast is awaited; afterwards
        // no screen is started and no user id is stored.
        type(login, R.id.et_password, "abc124");
        click(login, R.id.tv_login);
        assertTrue(Host.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Host.nextStarted());
        assertEquals("", PersonHelper.getInstance(login).getUserId());

        // Clicking the remember row switches remembering off; after the next successful login the
        // stored password is "", and a new screen shows an empty password and an unticked box.
        click(login, R.id.ll_remember);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        assertTrue(Host.idleUntil(login::isFinishing));
        assertEquals("", PersonHelper.getInstance(login).getUserPassword());
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", text(again, R.id.et_password));
        assertFalse(((CheckBox) again.findViewById(R.id.btn_remember_password)).isChecked());
    }

    @Test
    public void guestEntersWithoutAccount() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Guest entry needs no member on the server and stores status "0".
        click(login, R.id.tv_passenger_login);
        Activity main = Host.open(Host.nextStarted());
        assertEquals("0", PersonHelper.getInstance(main).getLoginStatue());
        // On the user tab a guest sees placeholder text in both fields, and password change and
        // feedback are refused with toasts that start nothing.
        click(main, R.id.tv_tab_mine);
        assertEquals("游客登录", text(main, R.id.tv_nick_name));
        assertEquals("游客登录", text(main, R.id.tv_phone));
        click(main, R.id.rl_alter_password);
        assertEquals("游客状态不能修改密码", ShadowToast.getTextOfLatestToast());
        click(main, R.id.rl_check_feed);
        assertEquals("注册用户才能查看留言", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());

        // a member logs in while the user tab lives: the refresh shows the member and the edit icon
        Host.member("13910000008", "abc123");
        // Simulates a login while the tab is alive by writing PersonHelper directly and then
        // posting the refresh event; the tab reloads later, so the test waits for the phone text
        // before checking the edit icon.
        PersonHelper.getInstance(main).setLoginStatue("1");
        PersonHelper.getInstance(main).setUserPhone("13910000008");
        EventBusBean fresh = new EventBusBean();
        fresh.isFreshUser = true;
        EventBus.getDefault().post(fresh);
        assertTrue(Host.idleUntil(() -> "13910000008".equals(text(main, R.id.tv_phone))));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_alter).getVisibility());
    }

    @Test
    public void registerMakesMemberWhoCanLogIn() throws Exception {
        String phone = "13910000002";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Activity reg = Host.open(Host.nextStarted());
        type(reg, R.id.et_phone, phone);
        // performClick is called directly so the countdown label is read right after the click:
        // "59 秒" and not clickable. Two seconds of main-looper time then bring it to "58 秒".
        reg.findViewById(R.id.tv_get_code).performClick();
        assertEquals("59 秒", text(reg, R.id.tv_get_code));
        assertFalse(reg.findViewById(R.id.tv_get_code).isClickable());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("58 秒", text(reg, R.id.tv_get_code));
        // The code reaches the stub server only after the request runs, so the test waits for it
        // before typing it in.
        assertTrue(Host.idleUntil(() -> server.lastCode(phone) != null));
        type(reg, R.id.et_code, server.lastCode(phone));
        // The agreement must be ticked, or the next step is refused (see registerRefusesBadInput).
        click(reg, R.id.rb_agree);
        click(reg, R.id.tv_next);
        // The intent is kept so the registration result can later be delivered to the first screen
        // with receiveResult.
        Intent nextIntent = started();
        Activity next = Host.open(nextIntent);
        type(next, R.id.et_password, "pass123");
        type(next, R.id.et_password_again, "pass123");
        type(next, R.id.et_shop_name, "华鑫门窗");
        type(next, R.id.et_shop_lincence, "420111000999");
        click(next, R.id.tv_register);
        // Registration is a server round trip; its success dialog appears only when the answer
        // arrives.
        assertTrue(Host.idleUntil(() -> dialogMessage() != null));
        assertEquals("注册成功，等待审核", dialogMessage());
        clickDialogOk();
        assertTrue(next.isFinishing());
        // Confirming the dialog finishes the second screen with result code 50; delivering 50 to
        // the first screen makes that screen finish as well.
        assertEquals(50, shadowOf(next).getResultCode());
        shadowOf(reg).receiveResult(nextIntent, 50, null);
        assertTrue(reg.isFinishing());

        // Back on the original login screen the new password logs in, and the server keeps the
        // shop name typed at registration.
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "pass123");
        click(login, R.id.tv_login);
        assertTrue(Host.idleUntil(login::isFinishing));
        assertEquals("华鑫门窗", detail(phone).get("shopName").getAsString());
    }

    @Test
    public void registerRefusesBadInput() throws Exception {
        String phone = "13910000012";
        // The controller is kept so the screen can be destroyed while its countdown is still
        // running.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        Activity reg = controller.get();
        // A seven-digit phone is refused with the register_hint toast before any code request is
        // made.
        type(reg, R.id.et_phone, "1391000");
        click(reg, R.id.tv_get_code);
        assertEquals(reg.getString(R.string.register_hint), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_phone, phone);
        click(reg, R.id.tv_get_code);
        assertTrue(Host.idleUntil(() -> server.lastCode(phone) != null));
        type(reg, R.id.et_code, server.lastCode(phone));
        // A correct code with the agreement unticked is refused by a toast.
        click(reg, R.id.tv_next);
        assertEquals("请勾选注册协议", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.rb_agree);
        // Prefixing "1" makes the code wrong; the server's refusal is awaited and no next screen
        // starts.
        type(reg, R.id.et_code, "1" + server.lastCode(phone));
        click(reg, R.id.tv_next);
        assertTrue(Host.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Host.nextStarted());

        // The second step is opened straight from its launcher so its local checks can be run
        // without passing the first step.
        Activity next = Host.open(RegisterNextActivity.getLauncher(reg, phone));
        type(next, R.id.et_password, "pass123");
        type(next, R.id.et_password_again, "pass124");
        type(next, R.id.et_shop_name, "华鑫门窗");
        type(next, R.id.et_shop_lincence, "420111");
        click(next, R.id.tv_register);
        assertEquals("两次密码输入不一致", dialogMessage());
        type(next, R.id.et_password_again, "pass123");
        // A shop name made of letters and digits is refused with the input_shop_name message.
        type(next, R.id.et_shop_name, "abc123");
        click(next, R.id.tv_register);
        assertEquals(next.getString(R.string.input_shop_name), dialogMessage());
        type(next, R.id.et_shop_name, "华鑫门窗");
        // A licence number containing letters is refused.
        type(next, R.id.et_shop_lincence, "4201ab");
        click(next, R.id.tv_register);
        assertEquals("请输入正确营业执照注册号", dialogMessage());
        // Status 1 from the detail path, unlike the 0 a successful login gets in this class, shows
        // that none of the refused submissions created the member.
        assertEquals(1, Host.post("member/getMemberDetail", "phone", phone).get("status").getAsInt());
        // leaving while the code countdown runs stops it with the screen
        controller.destroy();
        // Advancing 61 seconds runs past the whole countdown; nothing is asserted afterwards, so
        // the test fails only if a tick after destruction throws.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
    }

    @Test
    public void forgotPasswordSetsNewOne() throws Exception {
        String phone = "13910000003";
        Host.member(phone, "old111");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        Activity forget = Host.open(Host.nextStarted());
        type(forget, R.id.et_phone, phone);
        // The code held before the request is saved so the wait can tell a newly sent code from an
        // earlier one.
        String old = server.lastCode(phone);
        click(forget, R.id.tv_get_code);
        assertTrue(Host.idleUntil(() -> !server.lastCode(phone).equals(old)));
        type(forget, R.id.et_code, server.lastCode(phone));
        click(forget, R.id.tv_next);
        Intent nextIntent = started();
        Activity next = Host.open(nextIntent);
        type(next, R.id.et_new_password, "new222");
        type(next, R.id.et_new_password_again, "new222");
        click(next, R.id.tv_confirm);
        assertTrue(Host.idleUntil(() -> dialogMessage() != null));
        assertEquals("密码修改成功", dialogMessage());
        clickDialogOk();
        // The confirmed dialog leaves result code 50; delivering it to the forget screen makes
        // that screen finish.
        assertEquals(50, shadowOf(next).getResultCode());
        shadowOf(forget).receiveResult(nextIntent, 50, null);
        assertTrue(forget.isFinishing());

        // The original login screen accepts the new password, which shows the change reached the
        // server.
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "new222");
        click(login, R.id.tv_login);
        assertTrue(Host.idleUntil(login::isFinishing));
    }

    @Test
    public void forgotPasswordRefusesUnknownPhoneAndMismatch() throws Exception {
        Activity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.et_phone, "13910000013");
        click(forget, R.id.tv_get_code);
        // For an unregistered phone the server answers with a toast, no code is recorded, and the
        // latest dialog is no longer showing.
        assertTrue(Host.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.lastCode("13910000013"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The second step is opened directly, and a mismatched pair is refused locally with a
        // dialog.
        Activity next = Host.open(ForgetNextActivity.getLauncher(forget, "13910000013"));
        type(next, R.id.et_new_password, "new222");
        type(next, R.id.et_new_password_again, "new223");
        click(next, R.id.tv_confirm);
        assertEquals("两次密码输入不一致", dialogMessage());
    }

    @Test
    public void changePasswordFromUserTab() throws Exception {
        Host.member("13910000004", "old111");
        // loginAs leaves the main screen on the user tab, where the password row lives.
        Activity main = loginAs("13910000004", "old111");
        click(main, R.id.rl_alter_password);
        Activity alter = Host.open(Host.nextStarted());
        type(alter, R.id.et_old_password, "old111");
        type(alter, R.id.et_new_password, "new333");
        type(alter, R.id.et_confirm_password, "new333");
        click(alter, R.id.tv_confirm);
        assertTrue(Host.idleUntil(() -> dialogMessage() != null));
        assertEquals("密码修改成功", dialogMessage());
        clickDialogOk();
        assertTrue(alter.isFinishing());
        // Status 0 from a direct login with the new password confirms the change was stored on the
        // server.
        assertEquals(0, Host.post("member/login", "phone", "13910000004", "password", "new333").get("status").getAsInt());
    }

    @Test
    public void changePasswordRefusals() throws Exception {
        Host.member("13910000014", "old111");
        Activity main = loginAs("13910000014", "old111");
        Activity alter = Host.open(AlterPasswordActivity.getLauncher(main));
        type(alter, R.id.et_old_password, "old111");
        // A new password equal to the old one is refused locally with a toast.
        type(alter, R.id.et_new_password, "old111");
        type(alter, R.id.et_confirm_password, "old111");
        click(alter, R.id.tv_confirm);
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        // A wrong old password reaches the server: a toast appears, no success dialog is shown,
        // and the old password still logs in.
        type(alter, R.id.et_old_password, "old112");
        type(alter, R.id.et_new_password, "new333");
        type(alter, R.id.et_confirm_password, "new333");
        click(alter, R.id.tv_confirm);
        assertTrue(Host.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(dialogMessage());
        assertEquals(0, Host.post("member/login", "phone", "13910000014", "password", "old111").get("status").getAsInt());
    }

    @Test
    public void profileShownAndEdited() throws Exception {
        Host.member("13910000005", "abc123");
        // The nickname is set on the server before login, so the tab shows it once the member
        // detail loads.
        Host.post("member/updateMember", "nickName", "小李", "id", memberId("13910000005"));
        Activity main = loginAs("13910000005", "abc123");
        assertTrue(Host.idleUntil(() -> "小李".equals(text(main, R.id.tv_nick_name))));
        assertEquals("13910000005", text(main, R.id.tv_phone));
        click(main, R.id.iv_alter);
        // The edit intent is kept so result code 50 can be delivered back to the main screen at
        // the end.
        Intent edit = started();
        Activity alter = Host.open(edit);
        assertEquals("小李", text(alter, R.id.et_nick_name));
        type(alter, R.id.et_nick_name, "老李");
        type(alter, R.id.et_shop_name, "李记门窗");
        type(alter, R.id.et_corporate_name, "李记建材");
        type(alter, R.id.et_shop_intro, "断桥铝窗");
        click(alter, R.id.tv_save);
        assertTrue(Host.idleUntil(alter::isFinishing));
        assertEquals(50, shadowOf(alter).getResultCode());
        JsonObject detail = detail("13910000005");
        assertEquals("老李", detail.get("nickName").getAsString());
        assertEquals("李记门窗", detail.get("shopName").getAsString());
        assertEquals("李记建材", detail.get("corporateName").getAsString());
        assertEquals("断桥铝窗", detail.get("shopIntro").getAsString());
        // The saved profile is also written to PersonHelper, and the tab shows the new nickname
        // after it receives result 50.
        PersonHelper helper = PersonHelper.getInstance(main);
        assertEquals("老李", helper.getNickName());
        assertEquals("李记门窗", helper.getShopName());
        assertEquals("李记建材", helper.getCorporateName());
        assertEquals("断桥铝窗", helper.getShopInro());
        shadowOf(main).receiveResult(edit, 50, null);
        assertEquals("老李", text(main, R.id.tv_nick_name));
    }

    @Test
    public void avatarCropIsUploaded() throws Exception {
        Host.member("13910000006", "abc123");
        Activity main = loginAs("13910000006", "abc123");
        click(main, R.id.iv_user_icon);
        // Clicking the avatar shows a dialog; its gallery button starts the pick request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent pick = started();
        // Answering the pick with an image URI makes the app start a crop request, checked by its
        // action.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = started();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 250 by 250 red bitmap under the "data" extra stands in for the crop result; the upload
        // runs later, so the test waits until a stored icon appears and then checks that it equals
        // the server's icon.
        Bitmap bitmap = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        PersonHelper helper = PersonHelper.getInstance(main);
        assertTrue(Host.idleUntil(() -> !helper.getUserIcon().isEmpty()));
        assertEquals(helper.getUserIcon(), detail("13910000006").get("icon").getAsString());
    }

    @Test
    public void logoutClearsMemberAndOpensLogin() throws Exception {
        Host.member("13910000007", "abc123");
        Activity main = loginAs("13910000007", "abc123");
        // Logging out from the settings screen starts the login screen and clears the stored id,
        // status and nickname to "".
        click(main, R.id.rl_setting);
        Activity setting = Host.open(Host.nextStarted());
        click(setting, R.id.tv_logout_1);
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        PersonHelper helper = PersonHelper.getInstance(setting);
        assertEquals("", helper.getUserId());
        assertEquals("", helper.getLoginStatue());
        assertEquals("", helper.getNickName());
    }

    // ---------- helpers ----------

    /** Logs in through the login screen and opens the user tab. */
    private Activity loginAs(String phone, String password) throws Exception {
        // The result of the final wait is not asserted, so the main screen is returned even if the
        // phone never showed; later assertions catch that.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        Activity main = Host.open(started());
        click(main, R.id.tv_tab_mine);
        Host.idleUntil(() -> phone.equals(text(main, R.id.tv_phone)));
        return main;
    }

    /** The member the server has for a phone, as its detail path answers. */
    private static JsonObject detail(String phone) throws Exception {
        // The detail answer nests the member record under data then object.
        return Host.post("member/getMemberDetail", "phone", phone).getAsJsonObject("data").getAsJsonObject("object");
    }

    private static String memberId(String phone) throws Exception {
        return detail(phone).get("id").getAsString();
    }

    /** Idles until the app asks to start an activity and returns its intent. */
    private static Intent started() {
        // A one-element array lets the lambda store the intent, because a lambda cannot assign a
        // local variable; the assertion fails if nothing was started before idleUntil gives up.
        Intent[] next = new Intent[1];
        assertTrue(Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null));
        return next[0];
    }

    /**
     * Clicks OK on the first CommonDialog still showing, in the order Robolectric recorded them,
     * and idles once so the click's effects run; it does nothing if no such dialog is showing.
     */
    private static void clickDialogOk() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CommonDialog && d.isShowing()) {
                d.findViewById(R.id.tv_dialog_ok).performClick();
                Host.idleUntil(() -> true);
                return;
            }
        }
    }

    /**
     * Sets the text directly with no key events; it fails with a cast or null error if the id is
     * not an EditText on that screen.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The message of the latest CommonDialog shown, or null. */
    private static String dialogMessage() {
        // Each showing CommonDialog overwrites the message, so the last one in the shown order
        // wins; null means none is showing.
        String message = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CommonDialog && d.isShowing()) {
                message = ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString();
            }
        }
        return message;
    }
}
