/*
 * Covers the guide pager, the home screen's loaded sections and buttons, city picking and the
 * version check with APK download, all under Robolectric. home() builds HomeUI and holds the test
 * until the needs list, safety list, banner dots and notice have all loaded, so every home test
 * starts from a filled screen. Touches are simulated by drag, which sends a down, five moves and
 * an up and then idles the main looper; pull and swipeLeft are built on it. The static names, row
 * and drag helpers are shared with BrowseTest.
 */
package com.lannevan.hsinformation;

import static com.lannevan.hsinformation.testing.TestEnv.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lannevan.hsinformation.testing.TestEnv;
import com.lannevan.hsinformation.ui.GuideUI;
import com.lannevan.hsinformation.ui.TabUI;
import com.lannevan.hsinformation.ui.main.HomeUI;
import com.lannevan.hsinformation.ui.main.SearchAct;
import com.lannevan.hsinformation.ui.main.WebDetailAct;
import com.lannevan.hsinformation.ui.main.home.ChooseCityUI;
import com.lannevan.hsinformation.ui.main.home.ContactWebUI;
import com.lannevan.hsinformation.ui.main.home.InfoTypeListUI;
import com.lannevan.hsinformation.ui.main.home.NeedsDetailsUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okio.BufferedSource;
import okio.Okio;

/** Jobs 2, 5, 6 and 7: the guide, the home screen, the version check and the city choice. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application, whose shadow grants permissions, records started activities and
     * exposes the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @Test
    public void guideShowsEnterOnLastPageAndOpensTabs() {
        GuideUI guide = Robolectric.buildActivity(GuideUI.class).setup().get();
        ViewPager vp = guide.findViewById(R.id.vp);
        View enter = guide.findViewById(R.id.re_enter);
        // The guide has three pages and its enter button stays hidden until the last page, index
        // 2, is current.
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        vp.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        click(enter);
        assertEquals(TabUI.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Entering starts TabUI and also finishes the guide, so it is not left on the back stack.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideSwipeOpensTabsOnlyPastTheLastPage() {
        GuideUI guide = Robolectric.buildActivity(GuideUI.class).setup().get();
        ViewPager vp = guide.findViewById(R.id.vp);
        // A left swipe on the first page only turns the page; the same swipe on the last page
        // opens TabUI.
        swipeLeft(vp);
        assertNull(shadowOf(guide).getNextStartedActivity());
        vp.setCurrentItem(2);
        swipeLeft(vp);
        assertEquals(TabUI.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsBannerClassesLinksNoticeAndNeeds() {
        HomeUI home = home();
        ViewGroup dots = home.findViewById(R.id.pagePoints);
        assertEquals(3, dots.getChildCount());
        // One dot is added per banner page, three here. The first dot starts active, and moving
        // the banner pager to page 1 moves the active drawable to dot 1.
        assertEquals(R.drawable.banner_dot_active, dotRes(dots, 0));
        // The banner's pager is taken as the first child of the mBanner view group.
        ViewPager bannerPager = (ViewPager) ((ViewGroup) home.findViewById(R.id.mBanner)).getChildAt(0);
        bannerPager.setCurrentItem(1);
        assertEquals(R.drawable.banner_dot_normal, dotRes(dots, 0));
        assertEquals(R.drawable.banner_dot_active, dotRes(dots, 1));
        assertEquals("平台公告：发布信息请遵守社区规范，虚假信息将被删除。",
                ((TextView) home.findViewById(R.id.tvNotice)).getText().toString());

        ViewPager grid = home.findViewById(R.id.mGridViewPager);
        assertEquals(2, grid.getAdapter().getCount());
        // The class grid has two pages; the first cell is reached as child 0 of child 0 of the
        // first page view.
        View firstCell = ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getChildAt(0);
        click(firstCell);
        Intent type = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoTypeListUI.class.getName(), type.getComponent().getClassName());
        assertEquals("1", type.getStringExtra("classid"));
        assertEquals("家政服务", type.getStringExtra("title"));
        // The cityname extra is passed as an empty string here, alongside the class id and title
        // of the tapped cell.
        assertEquals("", type.getStringExtra("cityname"));

        RecyclerView logos = home.findViewById(R.id.mGridLogoPager);
        assertEquals(5, logos.getAdapter().getItemCount());
        // The second logo opens WebDetailAct with type 1 and id 2, and its content extra already
        // carries the title 社保查询.
        click(row(logos, 1));
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(WebDetailAct.class.getName(), link.getComponent().getClassName());
        assertEquals(1, link.getIntExtra("type", 0));
        assertEquals(2, link.getIntExtra("id", 0));
        assertTrue(link.getStringExtra("content").contains("社保查询"));
        RecyclerView safe = home.findViewById(R.id.safeRecycle);
        assertEquals(4, safe.getAdapter().getItemCount());
        // Safety rows open the same detail screen but with type 2, and the row's title is passed
        // along.
        click(row(safe, 0));
        Intent safeLink = shadowOf(home).getNextStartedActivity();
        assertEquals(2, safeLink.getIntExtra("type", 0));
        assertEquals("防诈骗提醒", safeLink.getStringExtra("title"));

        RecyclerView needs = home.findViewById(R.id.mrv_info_list);
        assertEquals(10, needs.getAdapter().getItemCount());
        // Loading more from the bottom grows the list past 10 rows, and the refresh that follows
        // brings it back to exactly the first page of 10.
        pull(home, -1);
        TestEnv.until(() -> needs.getAdapter().getItemCount() > 10);
        pull(home, 1);
        TestEnv.until(() -> needs.getAdapter().getItemCount() == 10);
        click(row(needs, 0));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NeedsDetailsUI.class.getName(), detail.getComponent().getClassName());
        assertEquals("0", detail.getStringExtra("needtype"));
        // Needs on the home screen open with needtype "0" and a positive numeric id sent as a
        // string.
        assertTrue(Integer.parseInt(detail.getStringExtra("id")) > 0);
    }

    @Test
    public void homeButtonsSearchChatCallAndExit() {
        HomeUI home = home();
        click(home.findViewById(R.id.rflSearch));
        assertEquals(SearchAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.iv_chat));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactWebUI.class.getName(), chat.getComponent().getClassName());
        ContactWebUI contact = Robolectric.buildActivity(ContactWebUI.class, chat).setup().get();
        // The chat screen loads a single-page URL ending in type=3.
        assertTrue(shadowOf((android.webkit.WebView) contact.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("/api/app/html/getsinglepage?type=3"));
        // Without CALL_PHONE the first tap requests the permission instead of calling. Only after
        // the grant and a result with request code 1 does ACTION_CALL start with the service
        // number.
        click(home.findViewById(R.id.iv_call));
        assertNotEquals(Intent.ACTION_CALL, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // Keys other than back are not consumed. The first back shows a "press again to exit"
        // toast and keeps the activity; a second back sent right after finishes it.
        assertFalse(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickedCityReturnsToHomeAndReloadsItsNeeds() {
        HomeUI home = home();
        click(home.findViewById(R.id.imgLoc));
        // The city picker is started for a result, so the same Intent can later be handed back
        // through receiveResult.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCityUI.class.getName(), pick.getComponent().getClassName());
        ChooseCityUI city = Robolectric.buildActivity(ChooseCityUI.class, pick).setup().get();
        AdapterView<?> hot = city.findViewById(R.id.gv_hot_city);
        AdapterView<?> all = city.findViewById(R.id.lv_all_city);
        TestEnv.until(() -> hot.getAdapter() != null && all.getAdapter() != null);
        assertEquals("北京", hot.getAdapter().getItem(0));
        assertTrue(all.getAdapter().getCount() > hot.getAdapter().getCount());
        // Position 1 of the hot-city grid is 上海; picking it finishes the picker with that name in
        // the cityname extra.
        hot.performItemClick(null, 1, 1);
        assertTrue(city.isFinishing());
        assertEquals("上海", shadowOf(city).getResultIntent().getStringExtra("cityname"));

        // Returning the result to home updates the address label and reloads needs for the new
        // city, so a need from 北京 drops out and a Shanghai one appears.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_addr_name)).getText().toString());
        RecyclerView needs = home.findViewById(R.id.mrv_info_list);
        TestEnv.until(() -> !names(needs).contains("朝阳区两居室出租"));
        assertTrue(names(needs).contains("社区公益岗位招聘"));
    }

    @Test
    public void newerServerVersionAsksAndDownloadsTheFile() throws Exception {
        // The installed versionName is lowered before home is built, so the version check sees the
        // server's version as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        HomeUI home = home();
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The check first requests WRITE_EXTERNAL_STORAGE and shows no dialog until a granted
        // result arrives with request code 112.
        assertEquals(storage, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(app).grantPermissions(storage);
        home.onRequestPermissionsResult(112, new String[]{storage}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestEnv.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Confirming starts the download. The one-element array lets the lambda keep the last
        // started Intent, and polling continues until an ACTION_VIEW one appears.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        TestEnv.until(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        // The install Intent must carry the APK MIME type, a content URI and the read-permission
        // grant flag.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The bytes read back through the content resolver must match the stub APK file byte for
        // byte.
        try (BufferedSource apk = Okio.buffer(Okio.source(app.getContentResolver().openInputStream(install[0].getData())))) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/app-release.apk").toPath()), apk.readByteArray());
        }
    }

    @Test
    public void equalServerVersionAsksNothing() {
        // Storage is granted up front and versionName is left as installed, which this test
        // expects to equal the server's, so no dialog may appear.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private HomeUI home() {
        HomeUI home = Robolectric.buildActivity(HomeUI.class).setup().get();
        RecyclerView needs = home.findViewById(R.id.mrv_info_list);
        RecyclerView safe = home.findViewById(R.id.safeRecycle);
        ViewGroup dots = home.findViewById(R.id.pagePoints);
        TestEnv.until(() -> needs.getAdapter().getItemCount() > 0 && safe.getAdapter() != null
                && dots.getChildCount() > 0 && ((TextView) home.findViewById(R.id.tvNotice)).length() > 0);
        return home;
    }

    /**
     * Casts the adapter to BaseRecyclerAdapter and every item to NeedListBean, so it only suits
     * lists of needs and throws ClassCastException on anything else.
     */
    static java.util.List<String> names(RecyclerView rv) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : ((com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter<?>) rv.getAdapter()).getList()) {
            out.add(((com.lannevan.hsinformation.bean.NeedListBean) o).getName());
        }
        return out;
    }

    private static int dotRes(ViewGroup dots, int i) {
        return shadowOf(dots.getChildAt(i).findViewById(R.id.vDot).getBackground()).getCreatedFromResId();
    }

    static View row(RecyclerView rv, int pos) {
        // The RecyclerView is measured at an exact 1080 px width with unbounded height and then
        // laid out at its full measured height, so rows below the normal screen also get view
        // holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A finger drag on the home's refresh layout: down (1) pulls to refresh, up (-1) loads more at the bottom. */
    private static void pull(HomeUI home, int direction) {
        ViewGroup layout = home.findViewById(R.id.RefreshLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Scrolling a ScrollView child to 1 << 20 (1,048,576 px) clamps it to its bottom for a
            // load-more, while 0 puts it at the top for a refresh. The drag then ends at y 500 +
            // direction * 1500, that is -1000 for up and 2000 for down.
            if (layout.getChildAt(i) instanceof ScrollView) layout.getChildAt(i).scrollTo(0, direction < 0 ? 1 << 20 : 0);
        }
        drag(layout, 500, 500, 500, 500 + direction * 1500);
    }

    private static void swipeLeft(View v) {
        // An 800 px leftward drag from x 900 to x 100 at a fixed y of 500.
        drag(v, 900, 500, 100, 500);
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        // All events share down time t and are spaced 10 ms apart, with the up at t + 60. Moves
        // advance by a fifth each, so x goes 900, 740, 580, 420, 260, 100 for swipeLeft. Idling
        // the main looper afterwards runs any work the gesture posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
