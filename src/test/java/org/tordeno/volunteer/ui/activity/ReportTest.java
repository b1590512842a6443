/*
 * Checks the report flow for a mission: opening it from the mission detail, picking a photo in the
 * picker screen, uploading it, and submitting the report. A generated noise PNG is written to the
 * Pictures folder so the picker shows it first. The happy path fetches the uploaded file back over
 * HTTP to confirm it is a smaller JPEG, and reads the server's saved report list through
 * reflection to check the stored fields. The second test shows that text and a finished upload are
 * both required before anything reaches the server.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;

import backend.BackendServer;

/** Job 6 of issue 10: report a mission with a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    /**
     * Grants location, storage and phone-state permissions up front, so the screens run without
     * permission prompts.
     */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void reportUnderRealNameWithTheCompressedPhoto() throws Exception {
        File photo = photo("evidence.png");
        App.login();
        ReportActivity report = openFromDetail(2718202);

        pickFirstPhoto(report);
        App.click(report, R.id.tvUpPhotoState);
        // The upload toast is polled with idle time in between, because the upload finishes
        // asynchronously.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传举报图片成功"));
        // what went up is the picker's smaller JPEG copy, not the original PNG
        byte[] sent = get(report.mFilePath);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the server holds a re-encoded copy and
        // not the PNG bytes.
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);
        assertTrue(sent.length < photo.length());

        // Ticking checkBox_sm is what makes the saved report carry isNick 1.
        App.click(report, R.id.checkBox_sm);
        App.type(report, R.id.et_content, "活动现场无人组织，存在安全隐患");
        App.click(report, R.id.btn_commit);
        await(() -> "举报成功，我们会尽快核实处理".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
        JsonObject saved = lastComplaint();
        assertEquals("2718202", saved.get("reportObjectId").getAsString());
        assertEquals("活动现场无人组织，存在安全隐患", saved.get("reportReason").getAsString());
        assertEquals(1, saved.get("isNick").getAsInt());
        // The report stores the server path returned by the upload, which is the same path the
        // activity kept in mFilePath.
        assertEquals(report.mFilePath, saved.get("filePath").getAsString());
    }

    @Test
    public void reportNeedsTextAndAnUploadedPhoto() throws Exception {
        photo("other.png");
        App.login();
        ReportActivity report = openFromDetail(2718201);
        // The count is taken before any taps, so the final check can show that no report was
        // stored.
        int reports = complaints().size();

        // The content check comes first. Only then is the photo checked, and a tap on upload with
        // nothing picked gives its own toast.
        App.click(report, R.id.btn_commit);
        assertEquals("举报内容描述不能为空", ShadowToast.getTextOfLatestToast());
        App.type(report, R.id.et_content, "内容");
        App.click(report, R.id.btn_commit);
        assertEquals("请上传举证图片证明", ShadowToast.getTextOfLatestToast());
        App.click(report, R.id.tvUpPhotoState);
        assertEquals("请拍照或选择图片后再上传", ShadowToast.getTextOfLatestToast());

        // a picked photo that is not uploaded yet is not enough either
        pickFirstPhoto(report);
        App.click(report, R.id.btn_commit);
        assertEquals("请上传举证图片证明", ShadowToast.getTextOfLatestToast());
        // Extra idle time lets any request that had been queued reach the server before the count
        // is compared.
        App.idleFor(500);
        assertEquals(reports, complaints().size());
        assertTrue(!report.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** A noisy PNG of some 700 KB, newest in the device's Pictures folder. */
    private static File photo(String name) throws Exception {
        // Seeded random noise compresses poorly, so the PNG is large and any JPEG re-encoding
        // comes out smaller. The fixed seed 7 makes the image the same on every run.
        BufferedImage image = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 480; x++) {
            for (int y = 0; y < 480; y++) image.setRGB(x, y, random.nextInt(0xFFFFFF));
        }
        // Writing into the public Pictures folder is what lets the picker list this file as its
        // newest photo.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Opens the mission's detail and taps "举报" there, as a user does. */
    private static ReportActivity openFromDetail(int missionId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MisstionDetailsActivity.class).putExtra("missionId", missionId);
        MisstionDetailsActivity detail = App.open(MisstionDetailsActivity.class, intent);
        // The report tap is only wired once the mission detail has loaded, so the helper waits for
        // mDetailBean before clicking.
        await(() -> detail.mDetailBean != null);
        App.click(detail, R.id.tv_jubao);
        return (ReportActivity) App.next(detail);
    }

    /** Taps the grid's add cell, then the newest photo in the picker, and hands the result back. */
    private static void pickFirstPhoto(ReportActivity report) throws Exception {
        RecyclerView grid = report.findViewById(R.id.recycler);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        // The holder for position 0 is built and bound by hand, and its item view is clicked
        // directly. This assumes position 0 is the add cell while no photo is in the grid.
        RecyclerView.ViewHolder add = adapter.createViewHolder(grid, adapter.getItemViewType(0));
        adapter.bindViewHolder(add, 0);
        add.itemView.performClick();
        // The request intent is captured now because receiveResult needs it to route the picker's
        // result back to the report screen.
        Intent request = shadowOf(report).peekNextStartedActivityForResult().intent;
        Activity picker = App.next(report);
        GridView photos = (GridView) findGrid(picker.getWindow().getDecorView());
        assertNotNull(photos);
        // Clicking child 0 picks the first photo shown, and the picker finishes right away with
        // its result set.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are replayed into the report screen as its activity
        // result. mPhtoPath is set only after that result is handled.
        shadowOf(report).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        App.idle();
        assertNotEquals(null, report.mPhtoPath);
    }

    /**
     * Depth-first search over the view tree that returns the first GridView in pre-order, or null
     * when the tree has none.
     */
    private static android.view.View findGrid(android.view.View view) {
        if (view instanceof GridView) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Each poll first lets 100 ms of idle time pass, so posted and delayed main-thread work can
     * run between checks of the condition.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        App.waitUntil(() -> {
            App.idleFor(100);
            return condition.call();
        });
    }

    /**
     * Downloads a server path completely into memory. The loop ends when read returns -1 at end of
     * stream.
     */
    private static byte[] get(String path) throws Exception {
        try (InputStream in = new URL(App.server().url() + path).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            return bytes.toByteArray();
        }
    }

    /** The reports the stand-in server has saved (it offers no endpoint that lists them). */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> complaints() throws Exception {
        // The server offers no endpoint that lists reports, so its private complaints list is read
        // through reflection.
        Field field = BackendServer.class.getDeclaredField("complaints");
        field.setAccessible(true);
        return (List<JsonObject>) field.get(App.server());
    }

    private static JsonObject lastComplaint() throws Exception {
        List<JsonObject> all = complaints();
        // Throws if no report has been saved yet, so it is only called after a successful submit.
        return all.get(all.size() - 1);
    }
}
