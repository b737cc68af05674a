/*
 * Robolectric tests publish a need through ReleaseDemandUI, opened by clicking the publish tab of
 * TabUI. They check the form's behaviour on screen, then the server's data through post. login
 * stores a token in the "hsxxapp" preferences, registering the phone first if login fails. Picking
 * pictures goes through a storage permission request, answered by answerStorageRequest, and then a
 * PictureSelector result built from temporary PNG files. After a valid submit the screen finishes
 * with the tab host on tab1, and the server's lists, detail, search and stored image bytes are
 * compared with what was entered.
 */
package com.lannevan.hsinformation;

import static com.lannevan.hsinformation.testing.TestEnv.HOST;
import static com.lannevan.hsinformation.testing.TestEnv.get;
import static com.lannevan.hsinformation.testing.TestEnv.post;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannevan.hsinformation.adapter.PicAdapter;
import com.lannevan.hsinformation.testing.TestEnv;
import com.lannevan.hsinformation.ui.TabUI;
import com.lannevan.hsinformation.ui.main.publish.ReleaseDemandUI;
import com.lannevan.hsinformation.utils.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Publishing a need from the publish tab. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Bytes written to every picked file, later compared byte for byte with each image the server
     * stores.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Holds the picked image files for one test and removes them afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @Test
    public void publishWithPicturesListsTheNeedOnHomeSearchAndMyPublish() throws Exception {
        // A fixed phone is used; login registers it only if logging in fails.
        String token = login("13900060001");
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        ReleaseDemandUI ui = Robolectric.buildActivity(ReleaseDemandUI.class, openPublishTab(tab)).setup().get();

        JSONArray classes = post("getneedclass").getJSONArray("data");
        RecyclerView types = ui.findViewById(R.id.mrv_type_list);
        // There is one type row per class from getneedclass. The first row is selected by default
        // in tab_color, and clicking the second moves the highlight, turning the first gray666.
        TestEnv.until(() -> types.getChildCount() == classes.size());
        assertEquals(classes.getJSONObject(0).getString("name"), typeName(types, 0).getText().toString());
        assertEquals(color(R.color.tab_color), typeName(types, 0).getCurrentTextColor());
        types.getChildAt(1).performClick();
        TestEnv.until(() -> typeName(types, 1).getCurrentTextColor() == color(R.color.tab_color));
        assertEquals(color(R.color.gray666), typeName(types, 0).getCurrentTextColor());

        RecyclerView pics = ui.findViewById(R.id.imgRecycle);
        // Before any picture is added, the list holds only the add tile.
        TestEnv.until(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.imgAdd).performClick();
        answerStorageRequest(ui, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult gallery = shadowOf(ui).getNextStartedActivityForResult();
        // The gallery must be started for a result with request code 188, and its activity must
        // resolve and build from that Intent.
        assertEquals(188, gallery.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertNotNull(gallery.intent.resolveActivityInfo(ui.getPackageManager(), 0));
        Robolectric.buildActivity(PictureSelectorActivity.class, gallery.intent).setup();

        List<LocalMedia> picked = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // Four media entries are built, each with its compressed path equal to its own path.
        for (int i = 0; i < 4; i++) {
            File f = tmp.newFile("p" + i + ".png");
            Files.write(f.toPath(), PNG);
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            m.setMimeType("image/png");
            picked.add(m);
            paths.add(f.getPath());
        }
        shadowOf(ui).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        PicAdapter picAdapter = (PicAdapter) pics.getAdapter();
        List<String> expected = new ArrayList<>(paths);
        // The adapter data holds the picked paths followed by a "-1" entry. Four paths give five
        // entries.
        expected.add("-1");
        assertEquals(expected, picAdapter.getData());
        // Only four rows are shown for the five entries, and the fourth row's add button is
        // hidden.
        TestEnv.until(() -> pics.getChildCount() == 4);
        assertEquals(View.GONE, pics.getChildAt(3).findViewById(R.id.imgAdd).getVisibility());

        // Deleting the first picture leaves three paths and "-1", and the add button shows again
        // on the row at position 3.
        pics.getChildAt(0).findViewById(R.id.imgDel).performClick();
        expected.remove(0);
        assertEquals(expected, picAdapter.getData());
        TestEnv.until(() -> pics.findViewHolderForAdapterPosition(3) != null && pics.findViewHolderForAdapterPosition(3)
                .itemView.findViewById(R.id.imgAdd).getVisibility() == View.VISIBLE);

        String title = "六号发布测试带图";
        ((EditText) ui.findViewById(R.id.edit_title)).setText(title);
        ((EditText) ui.findViewById(R.id.edit_content)).setText("三张图片的需求");
        ((EditText) ui.findViewById(R.id.edit_phone)).setText("13900060001");
        ui.findViewById(R.id.tv_submit).performClick();
        TestEnv.until(ui::isFinishing);
        // After a successful submit the tab host must be back on tab1 with the home button
        // checked.
        assertEquals("tab1", tab.getTabHost().getCurrentTabTag());
        assertTrue(((RadioButton) tab.findViewById(R.id.rb_main_home)).isChecked());

        JSONObject mine = post("getuserneedlist", "token", token, "page", "1", "size", "10")
                .getJSONArray("data").getJSONObject(0);
        assertEquals(title, mine.getString("name"));
        // The stored class must be the second one, the one clicked above.
        assertEquals(classes.getJSONObject(1).getIntValue("id"), mine.getIntValue("classid"));
        JSONObject detail = post("getuserneeddetail", "token", token, "id", mine.getString("id")).getJSONObject("data");
        assertEquals("13900060001", detail.getString("phone"));
        // imgPaths holds the three remaining uploads, comma-separated, in order. Because p0 was
        // deleted, their names end in _p1, _p2 and _p3, and each download must equal PNG.
        String[] imgs = detail.getString("imgPaths").split(",");
        assertEquals(3, imgs.length);
        for (int i = 0; i < 3; i++) {
            assertTrue(imgs[i], imgs[i].endsWith("_p" + (i + 1) + ".png"));
            assertArrayEquals(PNG, get(HOST + imgs[i]));
        }
        // The need must appear in the public list, and a search for its title must return exactly
        // it.
        assertTrue(post("getneedlist", "page", "1", "size", "10").getJSONArray("data").toString().contains(title));
        JSONArray found = post("searchneedlist", "searchKey", title, "page", "1", "size", "10").getJSONArray("data");
        assertEquals(1, found.size());
        assertEquals(mine.getString("id"), found.getJSONObject(0).getString("id"));
    }

    @Test
    public void submitNamesFirstMissingFieldAndNeedsPermissionThenPublishesWithoutPictures() throws Exception {
        String token = login("13900060002");
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        // Only create is run, so submit is clicked before any class has loaded and must give the
        // choose-a-class prompt.
        ActivityController<ReleaseDemandUI> controller =
                Robolectric.buildActivity(ReleaseDemandUI.class, openPublishTab(tab)).create();
        ReleaseDemandUI ui = controller.get();
        // Before the classes arrive no class is chosen.
        ui.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        controller.start().postCreate(null).resume().visible();
        RecyclerView types = ui.findViewById(R.id.mrv_type_list);
        TestEnv.until(() -> types.getChildCount() > 0);

        EditText[] fields = {ui.findViewById(R.id.edit_title), ui.findViewById(R.id.edit_content),
                ui.findViewById(R.id.edit_phone)};
        String[] hints = {"请输入标题！", "请输入内容！", "请输入联系方式！"};
        String[] values = {"六号发布测试无图", "没有图片的需求", "13900060002"};
        // Each submit names the first empty field, in the order title, content, phone. The field
        // is then filled, so the next click reaches the next prompt. The main looper is idled so
        // the toast is in place.
        for (int i = 0; i < 3; i++) {
            ui.findViewById(R.id.tv_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(hints[i], ShadowToast.getTextOfLatestToast());
            fields[i].setText(values[i]);
        }

        RecyclerView pics = ui.findViewById(R.id.imgRecycle);
        TestEnv.until(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.imgAdd).performClick();
        // A denied permission must give a toast and start no gallery. The permission request
        // itself was already taken by answerStorageRequest.
        answerStorageRequest(ui, PackageManager.PERMISSION_DENIED);
        assertEquals("请先开启权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ui).getNextStartedActivity());

        ui.findViewById(R.id.tv_submit).performClick();
        TestEnv.until(ui::isFinishing);
        assertEquals("tab1", tab.getTabHost().getCurrentTabTag());
        JSONObject mine = post("getuserneedlist", "token", token, "page", "1", "size", "10")
                .getJSONArray("data").getJSONObject(0);
        assertEquals(values[0], mine.getString("name"));
        // With no click on a type, the first class is stored. With no pictures, imgPaths is empty.
        assertEquals(post("getneedclass").getJSONArray("data").getJSONObject(0).getIntValue("id"),
                mine.getIntValue("classid"));
        assertEquals("", mine.getString("imgPaths"));
    }

    /** Saves a token for the phone as a login does, registering the phone on first use. */
    private static String login(String phone) {
        // A nonzero login code leads to sending an SMS and registering. The register reply also
        // carries a token, which is then saved.
        JSONObject r = post("userlogin", "mobile", phone, "password", "123456");
        if (r.getIntValue("code") != 0) {
            post("smssend", "ph", phone, "smsType", "0");
            r = post("userregister", "mobile", phone, "password", "123456", "smscode", TestEnv.smsCode(phone, 0));
        }
        SPUtils.setStringData(RuntimeEnvironment.getApplication(), "hsxxapp", "token", r.getString("token"));
        return r.getString("token");
    }

    /** Checks that the screen asked the system for the storage permission, and gives the person's answer. */
    private static void answerStorageRequest(Activity ui, int answer) {
        // Robolectric records the permission request as a started Intent with
        // ACTION_REQUEST_PERMISSIONS. A grant updates the app's permission state before the result
        // is delivered, so later permission checks also see it.
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        Intent ask = shadowOf(ui).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertArrayEquals(new String[]{storage}, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        }
        shadowOf(ui).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{storage})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
    }

    /** Clicks the publish tab and returns the screen it starts. */
    private static Intent openPublishTab(TabUI tab) {
        // The publish button starts ReleaseDemandUI as a separate activity; its Intent is returned
        // for the caller to build.
        tab.findViewById(R.id.rb_main_publish).performClick();
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(ReleaseDemandUI.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static TextView typeName(RecyclerView types, int i) {
        return types.getChildAt(i).findViewById(R.id.tv_type_name);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }
}
