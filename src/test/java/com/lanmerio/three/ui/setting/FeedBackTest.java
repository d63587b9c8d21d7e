/*
 * Drives the feedback screen under Robolectric. A whitespace-only entry must raise a prompt toast
 * and add nothing to the server's feedbacks table. A picked picture plus text must then show a
 * success toast, close the screen and add one row. That row's content, fromType and single image
 * URL are checked, and the server must hold the file behind that URL.
 */
package com.lanmerio.three.ui.setting;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Feedback with a photo is uploaded and stored; blank feedback is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void blankRefusedThenTextWithPhotoSent() throws Exception {
        Stage.login("13800000002", "1");
        Stage.pictures(1);
        FeedBackActivity a = Stage.start(FeedBackActivity.class, null);
        // Row count before any submit: the blank submit must leave it unchanged, and the later
        // successful submit is read back at this index as the new row.
        int before = Stage.server().table("feedbacks").size();
        ((EditText) a.findViewById(R.id.content)).setText("  \n ");
        a.findViewById(R.id.submit).performClick();
        Stage.idle();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Stage.server().table("feedbacks").size());

        a.findViewById(R.id.back_img).performClick();
        Stage.pick(a, 1);
        // Waits until the picked picture's URL lands in backImgUrl; the stored row's image list is
        // compared with it below.
        assertTrue(Stage.await(() -> !a.backImgUrl.isEmpty()));
        ((EditText) a.findViewById(R.id.content)).setText("列表加载慢");
        a.findViewById(R.id.submit).performClick();
        Stage.idle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JSONObject fb = (JSONObject) Stage.server().table("feedbacks").get(before);
        assertEquals("列表加载慢", fb.getString("content"));
        assertEquals(3, fb.getIntValue("fromType"));
        JSONArray image = fb.getJSONArray("image");
        assertEquals(1, image.size());
        assertEquals(a.backImgUrl, image.getString(0));
        // Cutting the server's base URL off the image URL gives the path the file is stored under
        // on the server.
        assertNotNull(Stage.server().file(a.backImgUrl.substring(Stage.server().url().length())));
    }
}
