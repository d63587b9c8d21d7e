/*
 * Tests photo upload on the GPS installation form. open() logs in as the installer, fetches the
 * order's detail through the API, converts it to OrderDetail and passes it to the form as "data".
 * The first test adds photos to two grids, opens one uploaded photo in the viewer and submits. It
 * then checks the URLs saved on the order and the bytes stored under them. The second test returns
 * a picked file that does not exist and expects a toast and no new cell.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.OrderDetail;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photos picked on a screen are compressed, uploaded through the Qiniu SDK and sent as their URLs; in the
 * graphics mode that the start runs the app in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoUploadTest {

    private InstallGPSActivity open(String orderId) throws Exception {
        Stage.login("13800000061", "1");
        // The form is given the same OrderDetail object the API returns, so it starts from the
        // server's current data for this order.
        OrderDetail order = ((JSONObject) Stage.call("b/goodsOrder/goodsOrderDetails", "id", orderId)).toJavaObject(OrderDetail.class);
        return Stage.start(InstallGPSActivity.class, new Intent().putExtra("data", order));
    }

    @Test
    public void twoPhotosAreUploadedStoredAndSent() throws Exception {
        Stage.pictures(3);
        InstallGPSActivity a = open("2071");
        // Two photos go to recycler1 and one to recycler4; the counts checked after submit match
        // these.
        Stage.photos(a, R.id.recycler1, 2);
        Stage.photos(a, R.id.recycler4, 1);
        // an uploaded photo opens full size from the server
        ((RecyclerView) a.findViewById(R.id.recycler1)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The first item of the dialog opened by the cell at position 1 starts the full-size
        // viewer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity viewer = Stage.follow(a);
        ViewPager pager = Stage.first(viewer.getWindow().getDecorView(), ViewPager.class);
        // The viewer opens on the tapped photo, index 1.
        assertEquals(1, pager.getCurrentItem());
        String shown = ((List<?>) viewer.getIntent().getSerializableExtra(ImagePicker.EXTRA_DISPLAY_ITEMS)).get(1).toString();
        // Removing the server's base URL from the shown URL leaves the stored key, and a file must
        // exist under it.
        assertNotNull(Stage.server().file(shown.substring(Stage.server().url().length())));
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        a.findViewById(R.id.submit_btn).performClick();
        Stage.idle();

        JSONObject gps = Stage.server().row("orders", "id", "2071").getJSONObject("gpsInstallMsg");
        JSONArray urls = gps.getJSONArray("gpsAndNameplatePhoto");
        // gpsAndNameplatePhoto comes from recycler1 (two photos) and gpsInstallPhoto from
        // recycler4 (one photo).
        assertEquals(2, urls.size());
        assertEquals(1, gps.getJSONArray("gpsInstallPhoto").size());
        for (Object url : urls) {
            String key = url.toString().substring(Stage.server().url().length());
            assertTrue(key.endsWith(".png"));
            // the stored file is the compressed picture (a JPEG)
            byte[] stored = Stage.server().file(key);
            assertNotNull(stored);
            assertEquals((byte) 0xFF, stored[0]);
            // The key ends in .png, but the bytes start with FF D8, the JPEG start marker, so what
            // was stored is the compressed picture.
            assertEquals((byte) 0xD8, stored[1]);
        }
        // A successful submit leads to the success screen.
        assertEquals(SubmitCarInfoSuccessActivity.class, Stage.follow(a).getClass());
    }

    @Test
    public void aPhotoThatCannotBeUploadedIsReportedAndNotAdded() throws Exception {
        InstallGPSActivity a = open("2072");
        RecyclerView r = a.findViewById(R.id.recycler1);
        // Clicking the only cell, position 0, starts the image picker for a result.
        r.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the picked picture is gone by the time it is uploaded
        ImageItem gone = new ImageItem();
        // The path points into the public pictures folder at a file that is never created.
        gone.path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gone.jpg").getPath();
        ArrayList<ImageItem> picked = new ArrayList<>(Collections.singletonList(gone));
        // The result is handed back to the exact request the click started, as the picker would
        // return it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        assertEquals("未找到文件", ShadowToast.getTextOfLatestToast());
        // The grid still has its single cell, so the failed photo was not added.
        assertEquals(1, r.getAdapter().getItemCount());
    }
}
