/*
 * Exercises the search, needs-by-class, need detail and link detail screens under Robolectric.
 * Each test builds an activity from an Intent carrying the extras that screen reads. It then uses
 * TestEnv.until to hold its checks until asynchronously loaded content shows up in views, started
 * Intents, toasts or popups. TestEnv.setUp runs before every test. The typeList and detail helpers
 * build the screens, while row and drag come from HomeTest. The expected names, ids and row counts
 * assume the fixed data the screens load in this environment.
 */
package com.lannevan.hsinformation;

import static com.lannevan.hsinformation.testing.TestEnv.click;
import static com.lannevan.hsinformation.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.hsinformation.testing.TestEnv;
import com.lannevan.hsinformation.ui.main.SearchAct;
import com.lannevan.hsinformation.ui.main.WebDetailAct;
import com.lannevan.hsinformation.ui.main.home.ContactWebUI;
import com.lannevan.hsinformation.ui.main.home.InfoTypeListUI;
import com.lannevan.hsinformation.ui.main.home.NeedsDetailsUI;
import com.lannevan.hsinformation.utils.ImgLoadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8, 9, 10 and 11: search, needs by class, need detail and link detail. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The Robolectric application, used to build Intents, read the host string resources and reach
     * the shadow that records popups and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @Test
    public void searchListsMatchingNeedsAndLoadsMore() {
        SearchAct search = Robolectric.buildActivity(SearchAct.class).setup().get();
        EditText et = search.findViewById(R.id.etSearch);
        RecyclerView list = search.findViewById(R.id.mrv_info_list);
        // A single full-width comma is the query; the test expects it to match more than one page,
        // so the first page fills exactly 10 rows and a load-more yields more.
        et.setText("，");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.until(() -> list.getAdapter().getItemCount() == 10);
        // The last row of the first page is brought into view and the main looper idled before the
        // drag. The drag from y 600 to y -900 moves the finger 1500 px upward on the refresh
        // layout, which should fetch the next page.
        list.scrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        HomeTest.drag(search.findViewById(R.id.RefreshLayout), 300, 600, 300, -900);
        TestEnv.until(() -> list.getAdapter().getItemCount() > 10);

        // A narrower term expected to match exactly one need, whose row must open NeedsDetailsUI
        // with id "6" as a string extra.
        et.setText("洗衣机");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.until(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NeedsDetailsUI.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("id"));

        // An empty query must not search; the screen answers with a "please enter content" toast
        // instead.
        et.setText("");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.until(() -> "请输入内容！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void needsByClassListsThemOrShowsNoData() {
        // Class "1" in city 北京 must list that class's needs only, so a need known to belong
        // elsewhere is absent, and the no-data text stays hidden.
        InfoTypeListUI list = typeList("1", "北京");
        RecyclerView rv = list.findViewById(R.id.rv_info_list);
        TestEnv.until(() -> rv.getAdapter().getItemCount() > 0);
        assertTrue(HomeTest.names(rv).contains("社区家政服务补贴申请"));
        assertFalse(HomeTest.names(rv).contains("招聘住家保姆"));
        assertEquals("家政服务", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_data).getVisibility());

        // A class id with no needs flips the screen: the no-data text becomes visible and the list
        // itself is hidden.
        InfoTypeListUI empty = typeList("99", "");
        TestEnv.until(() -> empty.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.rv_info_list).getVisibility());
    }

    @Test
    public void officialNeedShowsAttachmentsSharesAndChats() {
        NeedsDetailsUI detail = detail("1", "0");
        TestEnv.until(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("居住证办理指南", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-05-01 09:30", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        // The need's body reaches the WebView through loadDataWithBaseURL; it must keep its text,
        // an img tag and the image's file path.
        String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("办理居住证需要准备") && html.contains("<img") && html.contains("/files/need_1.png"));

        RecyclerView files = detail.findViewById(R.id.mrv_file_list);
        assertEquals(2, files.getAdapter().getItemCount());
        // Attachment icons are picked by file kind, so the first row shows the txt icon and the
        // second the word icon.
        assertEquals(R.mipmap.file_txt, icon(row(files, 0)));
        assertEquals(R.mipmap.file_word, icon(row(files, 1)));
        // Opening a document attachment starts ACTION_VIEW on an online viewer URL whose src is
        // the host string plus the attachment path.
        click(row(files, 1));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + app.getString(R.string.host)
                + "/files/annex/form.doc", view.getDataString());

        // iv_right opens a share popup; the first child of the popup content's first child is the
        // share target, and tapping it leads to a success toast.
        click(detail.findViewById(R.id.iv_right));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(((ViewGroup) ((ViewGroup) pop.getContentView()).getChildAt(0)).getChildAt(0));
        TestEnv.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        click(detail.findViewById(R.id.tv_chat));
        assertEquals(ContactWebUI.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingNeedHasNothingToShare() {
        // An id with no need shows a "need does not exist" toast. After that, iv_right opens no
        // popup because there is nothing to share.
        NeedsDetailsUI detail = detail("999", "0");
        TestEnv.until(() -> "需求不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(detail.findViewById(R.id.iv_right));
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void roundImageIsCroppedToFillTheView() {
        // The 100x50 layout params give the target size. The wait ends once the drawable no longer
        // comes from the placeholder resource, meaning the remote image has replaced it.
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        ImgLoadUtils.loadRoundImage(app, view, app.getString(R.string.host_img) + "/files/avatar.png", 8, R.mipmap.ic_mine_head);
        TestEnv.until(() -> shadowOf(view.getDrawable()).getCreatedFromResId() != R.mipmap.ic_mine_head);
        Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The bitmap must match the view's 100x50 box, not the source image's own size, which
        // shows the image was cropped to fill.
        assertEquals("100x50", image.getWidth() + "x" + image.getHeight());
    }

    @Test
    public void userNeedHasNoAttachmentsAndCallsItsPhone() {
        // Granting CALL_PHONE before the screen is built lets iv_call start ACTION_CALL at once,
        // with no permission request in between.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        NeedsDetailsUI detail = detail("4", "1");
        TestEnv.until(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("朝阳区两居室出租", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // With needtype "1" both the attachment list and its label are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.mrv_file_list).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_file).getVisibility());
        click(detail.findViewById(R.id.iv_call));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number must be "tel:" followed by 1 and ten more digits, eleven digits in
        // all.
        assertTrue(call.getDataString().matches("tel:1\\d{10}"));
    }

    @Test
    public void linkDetailShowsExtrasThenServerContent() {
        // The screen first shows the content extra prefixed with MyConfig.WEB, then fetches by
        // type and id and replaces it with the loaded body.
        Intent in = new Intent(app, WebDetailAct.class).putExtra("content", "<p>先显示</p>")
                .putExtra("title", "社保查询").putExtra("type", 1).putExtra("id", 2);
        // Only create() runs, so the first assertion sees what onCreate alone loaded, before any
        // fetch result arrives.
        WebDetailAct web = Robolectric.buildActivity(WebDetailAct.class, in).create().get();
        WebView wv = web.findViewById(R.id.webview);
        assertEquals(MyConfig.WEB + "<p>先显示</p>", shadowOf(wv).getLastLoadDataWithBaseURL().data);
        assertEquals("社保查询", ((TextView) web.findViewById(R.id.title)).getText().toString());
        TestEnv.until(() -> shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("个人社保缴纳记录"));

        // A copy of the same Intent with id 999 makes the fetch fail with a "content does not
        // exist" toast, and the WebView keeps the extras content.
        WebDetailAct missing = Robolectric.buildActivity(WebDetailAct.class,
                new Intent(in).putExtra("id", 999)).create().get();
        TestEnv.until(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyConfig.WEB + "<p>先显示</p>",
                shadowOf((WebView) missing.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }

    /**
     * The title extra is always 家政服务 and classid and cityname are passed as strings; setup() takes
     * the activity through creation to a resumed, visible state.
     */
    private InfoTypeListUI typeList(String classid, String city) {
        Intent in = new Intent(app, InfoTypeListUI.class).putExtra("classid", classid)
                .putExtra("title", "家政服务").putExtra("cityname", city);
        return Robolectric.buildActivity(InfoTypeListUI.class, in).setup().get();
    }

    private NeedsDetailsUI detail(String id, String needtype) {
        Intent in = new Intent(app, NeedsDetailsUI.class).putExtra("id", id).putExtra("needtype", needtype);
        return Robolectric.buildActivity(NeedsDetailsUI.class, in).setup().get();
    }

    /**
     * Returns the resource id the attachment row's icon drawable was created from, so tests can
     * compare it with R.mipmap ids.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_file)).getDrawable()).getCreatedFromResId();
    }
}
