/*
 * Robolectric tests that drive the account screens against the backend reached through TestEnv.
 * Each test first creates or logs in accounts directly with post. It then taps through the splash,
 * tab, login, bind-phone, register and forgot-password screens. Finally it checks the started
 * intents, toasts and what lands in the "hsxxapp" preferences. Server replies arrive off the main
 * thread, so outcomes are awaited with TestEnv.until, and idleFor moves the main looper's clock
 * past delays and countdowns. Each test uses its own phone number.
 */
package com.lannevan.hsinformation;

import static com.lannevan.hsinformation.testing.TestEnv.HOST;
import static com.lannevan.hsinformation.testing.TestEnv.click;
import static com.lannevan.hsinformation.testing.TestEnv.get;
import static com.lannevan.hsinformation.testing.TestEnv.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lannevan.hsinformation.testing.TestEnv;
import com.lannevan.hsinformation.ui.SplashActivity;
import com.lannevan.hsinformation.ui.TabUI;
import com.lannevan.hsinformation.ui.main.HomeUI;
import com.lannevan.hsinformation.ui.main.MineUI;
import com.lannevan.hsinformation.ui.main.PublishUI;
import com.lannevan.hsinformation.ui.main.login.BindPhoneUI;
import com.lannevan.hsinformation.ui.main.login.ForgetPwdUI;
import com.lannevan.hsinformation.ui.main.login.LoginUI;
import com.lannevan.hsinformation.ui.main.login.RegistUI;
import com.lannevan.hsinformation.ui.main.mine.WebviewUI;
import com.lannevan.hsinformation.ui.main.publish.ReleaseDemandUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** Jobs 1, 3, 4, 12-15: start, tabs, heartbeat, login, third-party login, register, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @After
    public void tearDown() {
        // The third-party login test sets this property, and clearing it keeps the openid out of
        // later tests.
        System.clearProperty("umeng.openid");
    }

    @Test
    public void savedAccountLogsInAgainAndOpensTabs() {
        // The account has to exist on the server before the splash can log in with it again.
        register("13900040001", "start1", "");
        // FIRST set to false marks the app as already run, and with that the splash is expected to
        // move on to TabUI.
        app().getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        // The stale token "old" sits next to valid credentials, so the test passes only if the
        // splash logs in anew and replaces the token.
        prefs().edit().putString("username", "13900040001").putString("password", "start1").putString("token", "old").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash stores the start image path it receives under pageimg; the test waits for
        // that path and then for the image to be drawn.
        TestEnv.until(() -> "/files/start.png".equals(prefs().getString("pageimg", "")));
        ImageView page = splash.findViewById(R.id.iv_page);
        TestEnv.until(() -> page.getDrawable() != null);
        // Moving the looper clock 3 seconds past the splash delay lets it start TabUI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(TabUI.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        TestEnv.until(() -> !"old".equals(prefs().getString("token", "old")));
        // The new token is checked against the server's heartbeat, not merely for having changed.
        assertTrue(loggedIn(prefs().getString("token", "")));
    }

    @Test
    public void tabsRegisterScreensAndGateOnToken() {
        // Before a token is saved, tapping publish or mine is expected to open LoginUI with index
        // "1" rather than switch tabs.
        TabUI tabs = Robolectric.buildActivity(TabUI.class).setup().get();
        TabHost host = tabs.getTabHost();
        Class<?>[] screens = {HomeUI.class, PublishUI.class, MineUI.class};
        for (int i = 0; i < 3; i++) {
            // Tabs tab1 to tab3 must hold intents for HomeUI, PublishUI and MineUI, in that order.
            Intent content = shadowOf(shadowOf(host).getSpecByTag("tab" + (i + 1))).getContentAsIntent();
            assertEquals(screens[i].getName(), content.getComponent().getClassName());
        }
        for (int id : new int[]{R.id.rb_main_publish, R.id.rb_main_mine}) {
            click(tabs.findViewById(id));
            Intent login = shadowOf(tabs).getNextStartedActivity();
            assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());
            assertEquals("1", login.getStringExtra("index"));
        }
        // Once any token is stored, the publish tap opens ReleaseDemandUI and the host stays on
        // tab2.
        prefs().edit().putString("token", "t").commit();
        click(tabs.findViewById(R.id.rb_main_publish));
        assertEquals(ReleaseDemandUI.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tab2", host.getCurrentTabTag());
    }

    @Test
    public void heartbeatLogsInAgainOrClearsAccount() {
        register("13900040002", "beat12", "");
        prefs().edit().putString("username", "13900040002").putString("password", "beat12").putString("token", "made-up").commit();
        // Twenty seconds of looper time lets the heartbeat timer run; the made-up token must be
        // replaced by a real login with the saved credentials.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        TestEnv.until(() -> !"made-up".equals(prefs().getString("token", "")));
        assertTrue(loggedIn(prefs().getString("token", "")));

        // With a wrong saved password the relogin fails. The null default proves that username and
        // password are stored as empty strings rather than removed.
        prefs().edit().putString("password", "wrong1").putString("token", "made-up").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        TestEnv.until(() -> prefs().getString("token", "").isEmpty());
        assertEquals("", prefs().getString("username", null));
        assertEquals("", prefs().getString("password", null));
    }

    @Test
    public void passwordLoginSavesAccountAndCloses() {
        register("13900040003", "login1", "");
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        type(login, R.id.edit_username, "13900040003");
        type(login, R.id.edit_pwd, "login1");
        click(login.findViewById(R.id.tv_finsh));
        // The screen finishing is the success signal, after which the saved token, credentials and
        // a non-empty userid are checked.
        TestEnv.until(login::isFinishing);
        assertTrue(loggedIn(prefs().getString("token", "")));
        assertEquals("13900040003", prefs().getString("username", ""));
        assertEquals("login1", prefs().getString("password", ""));
        assertFalse(prefs().getString("userid", "").isEmpty());
    }

    @Test
    public void loginHintsAndServerMessages() {
        register("13900040009", "right1", "");
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        // Empty fields are checked in order, phone first and then password, each with its own
        // toast.
        click(login.findViewById(R.id.tv_finsh));
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_username, "13900040009");
        click(login.findViewById(R.id.tv_finsh));
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        // quiet lets any stray request come back; a count of exactly 2 shows neither empty-field
        // tap sent one that toasted.
        quiet();
        assertEquals(2, ShadowToast.shownToastCount());

        type(login, R.id.edit_pwd, "wrong1");
        click(login.findViewById(R.id.tv_finsh));
        TestEnv.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // After switching to code login, a code submitted without first requesting one is refused
        // with 请先获取验证码. The screen stays open and no token is saved.
        click(login.findViewById(R.id.tv_code_login));
        type(login, R.id.edit_code, "000000");
        click(login.findViewById(R.id.tv_finsh));
        TestEnv.until(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString("token", ""));
    }

    @Test
    public void smsLoginWithPrintedCode() {
        register("13900040004", "smspw1", "");
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        TextView send = login.findViewById(R.id.tv_send_sms);
        click(login.findViewById(R.id.tv_code_login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.lin_code).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.lin_pwd).getVisibility());
        type(login, R.id.edit_username, "13900040004");
        click(send);
        // Sending a code disables the button and shows a countdown matching "5" plus a digit plus
        // "s", e.g. "59s".
        TestEnv.until(() -> !send.isEnabled());
        TestEnv.until(() -> send.getText().toString().matches("5\\ds"));
        // After 60 seconds of looper time the countdown is over and the button is usable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
        // TestEnv.smsCode supplies the code sent to this number. Each flow passes its own second
        // argument: 5 here, 0 when registering, 2 for binding and 3 for a forgotten password.
        type(login, R.id.edit_code, TestEnv.smsCode("13900040004", 5));
        click(login.findViewById(R.id.tv_finsh));
        TestEnv.until(login::isFinishing);
        assertTrue(loggedIn(prefs().getString("token", "")));
        // A code login still stores the account's password, which must be the one set at
        // registration.
        assertEquals("smspw1", prefs().getString("password", ""));
    }

    @Test
    public void thirdPartyLoginBindsPhoneThenGoesStraightThrough() {
        // The test sets the openid that the QQ login is to report. No phone is bound to it yet, so
        // LoginUI must open BindPhoneUI.
        System.setProperty("umeng.openid", "qq-13900040005");
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        click(login.findViewById(R.id.iv_qq_btn));
        Intent bind = nextStarted(login);
        assertEquals(BindPhoneUI.class.getName(), bind.getComponent().getClassName());
        // The extras keep their spelling: opendid carries the openid and dytpe the login kind, 1
        // for QQ and, further down, 0 for WeChat.
        assertEquals("qq-13900040005", bind.getStringExtra("opendid"));
        assertEquals("1", bind.getStringExtra("dytpe"));

        BindPhoneUI bindUi = Robolectric.buildActivity(BindPhoneUI.class, bind).setup().get();
        type(bindUi, R.id.edit_username, "13900040005");
        click(bindUi.findViewById(R.id.tv_send_sms));
        TestEnv.until(() -> !bindUi.findViewById(R.id.tv_send_sms).isEnabled());
        type(bindUi, R.id.edit_code, TestEnv.smsCode("13900040005", 2));
        click(bindUi.findViewById(R.id.tv_finsh));
        TestEnv.until(bindUi::isFinishing);
        // Binding closes the bind screen and also the login screen behind it.
        assertTrue(login.isFinishing());
        String bound = prefs().getString("token", "");
        assertTrue(loggedIn(bound));
        assertEquals("13900040005", prefs().getString("username", ""));

        // The openid is now bound, so a second QQ login finishes at once with a new token and
        // starts no bind screen.
        LoginUI again = Robolectric.buildActivity(LoginUI.class).setup().get();
        click(again.findViewById(R.id.iv_qq_btn));
        TestEnv.until(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertNotEquals(bound, prefs().getString("token", ""));
        assertEquals("13900040005", prefs().getString("username", ""));

        LoginUI wx = Robolectric.buildActivity(LoginUI.class).setup().get();
        click(wx.findViewById(R.id.iv_weixin_btn));
        assertEquals("0", nextStarted(wx).getStringExtra("dytpe"));
    }

    @Test
    public void registerWithInvitationCode() {
        // The inviter is registered first, and its invitation code goes into the new account's
        // form.
        String invite = register("13900040007", "invit1", "");
        RegistUI reg = Robolectric.buildActivity(RegistUI.class).setup().get();
        type(reg, R.id.edit_username, "13900040006");
        click(reg.findViewById(R.id.tv_send_sms));
        TestEnv.until(() -> !reg.findViewById(R.id.tv_send_sms).isEnabled());
        type(reg, R.id.edit_code, TestEnv.smsCode("13900040006", 0));
        type(reg, R.id.edit_pwd, "regpw1");
        type(reg, R.id.edit_recommend_code, invite);
        click(reg.findViewById(R.id.tv_finsh));
        TestEnv.until(reg::isFinishing);
        assertTrue(loggedIn(prefs().getString("token", "")));
        assertEquals("13900040006", prefs().getString("username", ""));
        assertEquals("regpw1", prefs().getString("password", ""));
        String inviterToken = post("userlogin", "mobile", "13900040007", "password", "invit1").getString("token");
        // The inviter's invited-user count must read 1 after the new registration.
        assertEquals("1", post("getuser", "token", inviterToken).getJSONObject("data").getString("count"));
    }

    @Test
    public void registerChecksPhoneAndInvitationAndOpensTerms() {
        RegistUI reg = Robolectric.buildActivity(RegistUI.class).setup().get();
        // Ten digits fail the local phone check before anything is sent.
        type(reg, R.id.edit_username, "1390004001");
        click(reg.findViewById(R.id.tv_finsh));
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.edit_username, "13900040010");
        click(reg.findViewById(R.id.tv_send_sms));
        TestEnv.until(() -> !reg.findViewById(R.id.tv_send_sms).isEnabled());
        type(reg, R.id.edit_code, TestEnv.smsCode("13900040010", 0));
        type(reg, R.id.edit_pwd, "regpw2");
        // An unknown invitation code is rejected by the server, and the form stays open.
        type(reg, R.id.edit_recommend_code, "ZZZZZZ");
        click(reg.findViewById(R.id.tv_finsh));
        TestEnv.until(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());

        click(reg.findViewById(R.id.tv_fwtk));
        Intent terms = nextStarted(reg);
        assertEquals(WebviewUI.class.getName(), terms.getComponent().getClassName());
        WebviewUI web = Robolectric.buildActivity(WebviewUI.class, terms).setup().get();
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The terms link must open WebviewUI on the single-page API with type=1.
        assertEquals(HOST + "/api/app/html/getsinglepage?type=1", url);
        get(url);
    }

    @Test
    public void forgotPasswordReplacesOldPassword() {
        register("13900040008", "oldpw1", "");
        ForgetPwdUI forget = Robolectric.buildActivity(ForgetPwdUI.class).setup().get();
        type(forget, R.id.edit_username, "13900040008");
        click(forget.findViewById(R.id.tv_send_sms));
        TestEnv.until(() -> !forget.findViewById(R.id.tv_send_sms).isEnabled());
        type(forget, R.id.edit_code, TestEnv.smsCode("13900040008", 3));
        type(forget, R.id.edit_pwd, "newpw1");
        click(forget.findViewById(R.id.tv_finsh));
        TestEnv.until(forget::isFinishing);

        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        type(login, R.id.edit_username, "13900040008");
        // The old password must now fail, and the new one must log in and be saved.
        type(login, R.id.edit_pwd, "oldpw1");
        click(login.findViewById(R.id.tv_finsh));
        TestEnv.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edit_pwd, "newpw1");
        click(login.findViewById(R.id.tv_finsh));
        TestEnv.until(login::isFinishing);
        assertEquals("newpw1", prefs().getString("password", ""));
    }

    // ---- helpers ----

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // This is the preferences file in which the app keeps the account's username, password,
        // token and userid.
        return app().getSharedPreferences("hsxxapp", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lets any request a click may have sent come back. */
    private static void quiet() {
        // Thirty rounds of draining the main looper with 10 ms sleeps give background replies
        // about 300 ms to post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Intent nextStarted(Activity a) {
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda, which cannot assign a local
        // variable directly.
        TestEnv.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static boolean loggedIn(String token) {
        // An empty token counts as logged out without a call; any other token must get code 0 from
        // delayheartbeat.
        return !token.isEmpty() && post("delayheartbeat", "token", token).getIntValue("code") == 0;
    }

    /** Registers an account straight on the server (if new) and returns its invitation code. */
    private static String register(String phone, String pwd, String invite) {
        // Registration runs only when the send call returns code 0, using the type 0 code. Either
        // way the phone is then logged in with pwd, so pwd must match an earlier registration of
        // the same number.
        if (post("smssend", "ph", phone, "smsType", "0").getIntValue("code") == 0) {
            post("userregister", "mobile", phone, "password", pwd, "invitationcode", invite,
                    "smscode", TestEnv.smsCode(phone, 0));
        }
        // The fresh token reads the account back so its invitation code can be returned.
        String token = post("userlogin", "mobile", phone, "password", pwd).getString("token");
        return post("getuser", "token", token).getJSONObject("data").getString("invitationcode");
    }
}
