/*
 * Robolectric tests drive the mine tab and its child screens against the test server behind
 * TestEnv, and check both what the screens show and what the server then holds, using direct post
 * calls. Each test registers fresh accounts with register and stores one in the "hsxxapp"
 * preferences with logIn, the way a login would. It then builds MineUI and follows clicks into
 * child screens with open, which rebuilds each started screen from its Intent. Results that depend
 * on the network are awaited through TestEnv.until. The preferences keys token, username, password
 * and userid are the state that the tests and the app code share.
 */
package com.lannevan.hsinformation;

import static com.lannevan.hsinformation.testing.TestEnv.HOST;
import static com.lannevan.hsinformation.testing.TestEnv.get;
import static com.lannevan.hsinformation.testing.TestEnv.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.Request;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.hsinformation.adapter.InviteAdapter;
import com.lannevan.hsinformation.adapter.InviteUserAdapter;
import com.lannevan.hsinformation.bean.RecommendUserBean;
import com.lannevan.hsinformation.testing.TestEnv;
import com.lannevan.hsinformation.ui.main.MineUI;
import com.lannevan.hsinformation.ui.main.home.NeedsDetailsUI;
import com.lannevan.hsinformation.ui.main.login.LoginUI;
import com.lannevan.hsinformation.ui.main.login.RegistUI;
import com.lannevan.hsinformation.ui.main.mine.FeedBackUI;
import com.lannevan.hsinformation.ui.main.mine.InviteCourtesyUI;
import com.lannevan.hsinformation.ui.main.mine.InviteRecordUI;
import com.lannevan.hsinformation.ui.main.mine.MyPublishUI;
import com.lannevan.hsinformation.ui.main.mine.UpdateNameUI;
import com.lannevan.hsinformation.ui.main.mine.WebviewUI;
import com.lannevan.hsinformation.utils.LoginUtils;
import com.lannevan.hsinformation.utils.LoopTransformer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/** Jobs 17 (the mine tab and its screens) and 18 (invite record and invite courtesy). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Source of phone suffixes for register, which takes next++ % 10000 as four digits. For
     * example, 1234 gives 13900071234. The field is static, so numbers stay distinct across tests
     * in one run until they wrap after 10000 calls. The random start keeps separate runs from
     * reusing the same phones.
     */
    private static int next = new Random().nextInt(9000);
    private Context app;

    @Before
    public void setUp() {
        TestEnv.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void mineShowsProfileAndRenames() {
        // The second account registers with this user's invitation code, so the tab must report
        // one successful invite.
        JSONObject me = register(null);
        String mobile = me.getString("mobile");
        register(me.getString("invitationcode"));
        logIn(me);
        ActivityController<MineUI> tab = Robolectric.buildActivity(MineUI.class).setup();
        MineUI mine = tab.get();
        TextView name = mine.findViewById(R.id.tv_username);
        // The profile arrives from the server, so the test waits for the phone text before
        // checking any field.
        TestEnv.until(() -> text(mine, R.id.tv_moblie).length() > 0);
        assertEquals("未设置", name.getText().toString());
        // The phone is masked as its first three and last four digits. For example, 13900071234
        // gives "电话：139****1234".
        assertEquals("电话：" + mobile.substring(0, 3) + "****" + mobile.substring(7), text(mine, R.id.tv_moblie));
        assertEquals("已成功邀请1人", text(mine, R.id.tv_invite_count));
        // The avatar counts as shown only once Glide has completed a request whose model is HOST
        // followed by the relative imgurl from the profile.
        TestEnv.until(() -> (HOST + me.getString("imgurl")).equals(loaded(mine.findViewById(R.id.iv_user_head))));

        UpdateNameUI rename = (UpdateNameUI) open(mine, R.id.tv_username, UpdateNameUI.class);
        assertEquals("确定", text(rename, R.id.tv_right));
        // An empty name must give a toast and leave the screen open; only a non-empty name
        // finishes it.
        click(rename, R.id.tv_right);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
        ((EditText) rename.findViewById(R.id.edit_username)).setText("小七");
        click(rename, R.id.tv_right);
        TestEnv.until(rename::isFinishing);
        // The new nickname is checked on the server itself, not just on screen.
        assertEquals("小七", post("getuser", "token", me.getString("token")).getJSONObject("data").getString("nickname"));

        tab.pause().resume(); // back from UpdateNameUI
        // The tab shows the new name only after it is resumed, so the wait follows the pause and
        // resume.
        TestEnv.until(() -> "小七".equals(name.getText().toString()));
    }

    @Test
    public void expiredTokenLogsInAgainWithSavedAccount() throws Exception {
        JSONObject me = register(null);
        logIn(me);
        // The token is made invalid while the saved username and password stay. MineUI's profile
        // request should then fail, and the app should log in again with the saved account,
        // writing a token the server accepts (code 0).
        prefs().edit().putString("token", "expired").apply();
        Robolectric.buildActivity(MineUI.class).setup();
        TestEnv.until(() -> !"expired".equals(prefs().getString("token", "expired")));
        assertEquals(0, post("getuser", "token", prefs().getString("token", "")).getIntValue("code"));

        // a request that cannot reach the server keeps the account
        prefs().edit().putString("token", "kept").apply();
        // With the server stopped, autoLogin's request cannot succeed. The sleep gives that
        // request time to fail before the saved token and username are checked as unchanged.
        TestEnv.stopServer();
        LoginUtils.autoLogin(app);
        Thread.sleep(1000);
        TestEnv.until(() -> true);
        assertEquals("kept", prefs().getString("token", ""));
        assertEquals(me.getString("mobile"), prefs().getString("username", ""));
        // The server is started again so the last case can have the expired token rejected.
        TestEnv.setUp();

        // no saved password: the account is dropped instead
        prefs().edit().putString("token", "expired").putString("password", "").apply();
        Robolectric.buildActivity(MineUI.class).setup();
        TestEnv.until(() -> prefs().getString("token", "").isEmpty());
        assertEquals("", prefs().getString("username", ""));
    }

    @Test
    public void myPublishPagesOwnNeedsAndOpensDetail() {
        JSONObject me = register(null);
        logIn(me);
        MineUI mine = Robolectric.buildActivity(MineUI.class).setup().get();
        MyPublishUI none = (MyPublishUI) open(mine, R.id.lin_needs, MyPublishUI.class);
        // An account with no needs shows the empty-state view.
        TestEnv.until(() -> none.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        // Twelve needs are created through the API so the list needs two loads: the first shows 10
        // rows, and a pull-up at the end adds the other 2.
        for (int i = 1; i <= 12; i++) {
            post("addneed", "token", me.getString("token"), "classid", "1", "name", "需求" + i,
                    "content", "内容" + i, "mobile", me.getString("mobile"), "cityname", "");
        }
        MyPublishUI publish = Robolectric.buildActivity(MyPublishUI.class).setup().get();
        RecyclerView list = publish.findViewById(R.id.rv_info_list);
        TestEnv.until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, publish.findViewById(R.id.tv_no_data).getVisibility());
        // The list is scrolled to its last loaded row so the drag starts at the end of the list.
        list.scrollToPosition(9);
        TestEnv.until(() -> true);
        swipe(publish.findViewById(R.id.RefreshLayout), -1);
        TestEnv.until(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        TestEnv.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(NeedsDetailsUI.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("needtype"));
        // The server's first item for this user, requested with a page size of 1, must be the last
        // need added. That is the row the click opened, so its id must match the extra.
        JSONObject first = post("getuserneedlist", "token", me.getString("token"), "page", "1", "size", "1")
                .getJSONArray("data").getJSONObject(0);
        assertEquals("需求12", first.getString("name"));
        assertEquals(first.getString("id"), detail.getStringExtra("id"));
    }

    @Test
    public void feedbackNeedsTitleAndContentThenCloses() {
        logIn(register(null));
        MineUI mine = Robolectric.buildActivity(MineUI.class).setup().get();
        FeedBackUI feedback = (FeedBackUI) open(mine, R.id.lin_feedback, FeedBackUI.class);
        // Validation checks the title before the content, so each click should show the prompt for
        // the first empty field.
        click(feedback, R.id.tv_finsh);
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edit_title)).setText("建议");
        click(feedback, R.id.tv_finsh);
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("希望增加夜间模式");
        click(feedback, R.id.tv_finsh);
        TestEnv.until(feedback::isFinishing);
    }

    @Test
    public void serverRejectionsShowItsMessageAndKeepTheScreen() {
        logIn(register(null));
        UpdateNameUI rename = Robolectric.buildActivity(UpdateNameUI.class).setup().get();
        ((EditText) rename.findViewById(R.id.edit_username)).setText("一二三四五六七八九十一二三四五六七八九十一");
        click(rename, R.id.tv_right);
        TestEnv.until(() -> "昵称不能超过20个字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rename.isFinishing());

        FeedBackUI feedback = Robolectric.buildActivity(FeedBackUI.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_title)).setText("  ");
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("内容");
        click(feedback, R.id.tv_finsh);
        TestEnv.until(() -> "请输入标题！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aboutTermsAndCallService() {
        logIn(register(null));
        MineUI mine = Robolectric.buildActivity(MineUI.class).setup().get();
        WebviewUI about = (WebviewUI) open(mine, R.id.lin_aboutus, WebviewUI.class);
        // The about page is type=2 and the terms page is type=1. Each page is also fetched
        // directly to confirm that the server serves matching content.
        String url = HOST + "/api/app/html/getsinglepage?type=2";
        assertEquals(url, shadowOf((android.webkit.WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("关于我们", text(about, R.id.title));
        assertTrue(new String(get(url), StandardCharsets.UTF_8).contains("关于我们"));
        RegistUI regist = Robolectric.buildActivity(RegistUI.class).setup().get();
        WebviewUI terms = (WebviewUI) open(regist, R.id.tv_fwtk, WebviewUI.class);
        assertEquals("服务条款", text(terms, R.id.title));
        assertTrue(new String(get(HOST + "/api/app/html/getsinglepage?type=1"), StandardCharsets.UTF_8).contains("服务条款"));

        // Without the CALL_PHONE permission, the first click only requests it and starts no call.
        // The call Intent appears only after the grant is reported back, here with request code 1.
        click(mine, R.id.lin_lxkf);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(mine).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(mine).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mine.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-400-4000", call.getDataString());
    }

    @Test
    public void clearCacheAndLogOutAskFirst() throws Exception {
        logIn(register(null));
        MineUI mine = Robolectric.buildActivity(MineUI.class).setup().get();
        // One file goes in a glide folder of the internal cache and one in the external cache,
        // with external storage marked mounted. The sum of 0 shows that clearing removed the glide
        // folder itself too, because listFiles counts directories.
        File cached = new File(app.getCacheDir(), "glide/a.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(new File(app.getExternalCacheDir(), "b.bin").createNewFile());
        click(mine, R.id.lin_clear);
        answer("确定要清除缓存吗？", DialogInterface.BUTTON_POSITIVE);
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getCacheDir().listFiles().length + app.getExternalCacheDir().listFiles().length);

        click(mine, R.id.lin_exit);
        // Declining the logout dialog must leave the token saved; only the positive button clears
        // the account.
        answer("确定退出登录吗？", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().getString("token", "").isEmpty());
        click(mine, R.id.lin_exit);
        answer("确定退出登录吗？", DialogInterface.BUTTON_POSITIVE);
        // All four account keys must be emptied. LoginUI is then started with index "1", and the
        // tab finishes.
        for (String key : new String[]{"token", "userid", "username", "password"}) {
            assertEquals(key, "", prefs().getString(key, ""));
        }
        Intent login = shadowOf(mine).getNextStartedActivity();
        assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("index"));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void inviteRecordGroupsInvitedUsers() {
        JSONObject me = register(null);
        // Two accounts register with this user's code, and the phone of the first is kept to look
        // for its masked form later.
        String friend = register(me.getString("invitationcode")).getString("mobile");
        register(me.getString("invitationcode"));
        logIn(me);
        MineUI mine = Robolectric.buildActivity(MineUI.class).setup().get();
        TestEnv.until(() -> text(mine, R.id.tv_invite_count).equals("已成功邀请2人"));
        InviteRecordUI record = (InviteRecordUI) open(mine, R.id.rl_yqjl_btn, InviteRecordUI.class);
        assertEquals("您已成功邀请2位好友注册", text(record, R.id.tv_count));
        RecyclerView days = record.findViewById(R.id.rv_record_list);
        TestEnv.until(() -> days.findViewHolderForAdapterPosition(0) != null);
        View day = days.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已邀请2人", text(day, R.id.tv_invite_count));
        RecyclerView users = day.findViewById(R.id.mrv_user_list);
        TestEnv.until(() -> users.getChildCount() == 2);
        String masked = friend.substring(0, 3) + "****" + friend.substring(7);
        // The two user rows can come in either order, so the masked phone may be on either one.
        assertTrue(masked, masked.equals(text(users.getChildAt(0), R.id.tv_moblie))
                || masked.equals(text(users.getChildAt(1), R.id.tv_moblie)));
        // The arrow toggles the day's user list between hidden and shown.
        day.findViewById(R.id.iv_down).performClick();
        assertEquals(View.GONE, users.getVisibility());
        day.findViewById(R.id.iv_down).performClick();
        assertEquals(View.VISIBLE, users.getVisibility());
        // a row bound again to a user with no phone shows none
        InviteUserAdapter<RecommendUserBean.UserlistBean> userAdapter = (InviteUserAdapter) users.getAdapter();
        userAdapter.getList().set(0, new RecommendUserBean.UserlistBean());
        userAdapter.onBindViewHolder((BaseViewHolder) users.getChildViewHolder(users.getChildAt(0)), 0);
        assertEquals("", text(users.getChildAt(0), R.id.tv_moblie));

        click(record, R.id.tv_share_btn);
        Intent share = shadowOf(record).getNextStartedActivity();
        assertEquals(InviteCourtesyUI.class.getName(), share.getComponent().getClassName());
        // The share screen receives the invitation code, the count as the string "2", and a QR
        // address ending in /files/qrcode.png.
        assertEquals(me.getString("invitationcode"), share.getStringExtra("invitecode"));
        assertEquals("2", share.getStringExtra("invitecount"));
        assertTrue(share.getStringExtra("qcode").endsWith("/files/qrcode.png"));
    }

    @Test
    public void inviteCourtesyPagesImagesSavesQrAndShares() {
        JSONObject me = register(null);
        logIn(me);
        MineUI mine = Robolectric.buildActivity(MineUI.class).setup().get();
        TestEnv.until(() -> text(mine, R.id.tv_moblie).length() > 0);
        InviteCourtesyUI invite = (InviteCourtesyUI) open(mine, R.id.rl_yqyl_btn, InviteCourtesyUI.class);
        ViewPager pager = invite.findViewById(R.id.vp_loop);
        // The test waits until the pager has its adapter and two pages built as children.
        TestEnv.until(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertTrue(pager.getAdapter() instanceof InviteAdapter);
        // There must be one page per share image returned by the server.
        assertEquals(post("getshareimg").getJSONArray("data").size(), pager.getAdapter().getCount());
        // The page transformer is read from the ViewPager field mPageTransformer by reflection.
        assertTrue(ReflectionHelpers.getField(pager, "mPageTransformer") instanceof LoopTransformer);
        View page = pager.getChildAt(0);
        assertEquals(me.getString("invitationcode"), text(page, R.id.tv_invitationcode));
        String bg = HOST + post("getshareimg").getJSONArray("data").getJSONObject(0).getString("imgurl");
        // The QR image is expected to load from the profile's qrcode value as it is, while the
        // background loads from HOST plus the first share image's imgurl.
        TestEnv.until(() -> me.getString("qrcode").equals(loaded(page.findViewById(R.id.iv_qcode)))
                && bg.equals(loaded(page.findViewById(R.id.iv_invite_bg))));
        page.findViewById(R.id.iv_qcode).performLongClick();
        String saved = ShadowToast.getTextOfLatestToast();
        // The toast is the six-character prefix "图片已保存到" followed by the saved file's path.
        // substring(6) removes that prefix, and the file must not be empty.
        assertTrue(saved, saved.startsWith("图片已保存到") && new File(saved.substring(6)).length() > 0);

        View guide = invite.findViewById(R.id.tv_yqzn);
        // Each click on the guide button toggles the guide text between shown and hidden.
        click(invite, R.id.rl_yqzn_btn);
        assertEquals(View.VISIBLE, guide.getVisibility());
        click(invite, R.id.rl_yqzn_btn);
        assertEquals(View.GONE, guide.getVisibility());

        click(invite, R.id.tv_invite_notes);
        Intent record = shadowOf(invite).getNextStartedActivity();
        assertEquals(InviteRecordUI.class.getName(), record.getComponent().getClassName());
        assertEquals(me.getString("invitationcode"), record.getStringExtra("invitecode"));

        click(invite, R.id.tv_invite_btn);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ((ViewGroup) ((ViewGroup) pop.getContentView()).getChildAt(0)).getChildAt(0).performClick();
        TestEnv.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pop.isShowing());
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** Registers a new account 1390007xxxx through the server; returns its login reply plus profile. */
    private static JSONObject register(String inviteCode) {
        // Every account gets the password "123456", which logIn saves too. The SMS code is fetched
        // from TestEnv after smssend.
        String phone = String.format("1390007%04d", next++ % 10000);
        post("smssend", "ph", phone, "smsType", "0");
        JSONObject reply = post("userregister", "mobile", phone, "password", "123456",
                "smscode", TestEnv.smsCode(phone, 0), "invitationcode", inviteCode == null ? "" : inviteCode);
        // The server's desc is the failure message if registration does not return code 0.
        assertEquals(reply.getString("desc"), 0, reply.getIntValue("code"));
        JSONObject user = post("getuser", "token", reply.getString("token")).getJSONObject("data");
        // The returned object is the getuser profile with the login token added, so later calls
        // can act as this user.
        user.put("token", reply.getString("token"));
        return user;
    }

    /** Saves the account as LoginUI does after a password login. */
    private void logIn(JSONObject user) {
        // The password saved here must match the one used at registration, or the app's automatic
        // login with the saved account could not succeed.
        prefs().edit().putString("token", user.getString("token")).putString("username", user.getString("mobile"))
                .putString("password", "123456").putString("userid", user.getString("userId")).apply();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("hsxxapp", Context.MODE_PRIVATE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The URL Glide has finished loading into the view, or null. */
    private static String loaded(ImageView v) {
        // Glide keeps its Request in the view tag under glide_custom_view_target_tag. The model is
        // read by reflection only when the request is complete, so a load in progress gives null.
        Request r = (Request) v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return r != null && r.isComplete() ? String.valueOf((Object) ReflectionHelpers.getField(r, "model")) : null;
    }

    /**
     * The click is wrapped in waits on an already-true condition, so until is called for the work
     * it runs before checking. performClick must return true, showing that a listener handled it.
     */
    private static void click(Activity a, int id) {
        TestEnv.until(() -> true);
        assertTrue(a.findViewById(id).performClick());
        TestEnv.until(() -> true);
    }

    /** Clicks the view and builds the screen it starts, from the started Intent. */
    private static Activity open(Activity from, int id, Class<? extends Activity> screen) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the started Intent itself, so its extras reach the new
        // activity.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent);
        return c.setup().get();
    }

    /**
     * The latest dialog must be showing with the given message. The test clicks the chosen button
     * and waits for the dialog to close.
     */
    private static void answer(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        TestEnv.until(() -> !dialog.isShowing());
    }

    /** Drags the view by a third of its height (direction -1: up, to load more). */
    private static void swipe(View v, int direction) {
        long t = SystemClock.uptimeMillis();
        // For height 1000 and direction -1, y starts at 1000 × 0.9 = 900 and dy is -800. The
        // finger moves up to 100 in five steps of 160, with MOVE events 10 ms apart and UP at 60
        // ms.
        float x = v.getWidth() / 2f, y = v.getHeight() * (0.5f - 0.4f * direction), dy = direction * v.getHeight() * 0.8f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
