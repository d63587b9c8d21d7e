/*
 * Robolectric tests of the customer list screen, driven through the Stage helper against its test
 * server. One test walks the whole flow: a refused empty submit, adding a customer, checking the
 * server row and the list, and decoding the row's QR code. It then swipes the row open with
 * synthetic touches and deletes the customer. The other tests check that a SwipeItem closed after
 * leaving the window ends closed at once, and that the add form refuses a missing name and a short
 * number without storing anything.
 */
package com.lanmerio.three.ui.job.qrcode;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.job.book.BookListTest;
import com.weltato.core.widget.swipe.SwipeItem;
import com.weltato.data.entity.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Intent customers listed, added (with its order-code QR) and cancelled by swiping the row open. */
@RunWith(RobolectricTestRunner.class)
public class CustomerManageTest {

    /**
     * Counts the server's customer rows whose commercialId is "1001"; the list is expected to show
     * this many.
     */
    private static long stored() {
        return Stage.server().table("customers").stream().filter(c -> "1001".equals(((JSONObject) c).getString("commercialId"))).count();
    }

    /** Drags v's top view leftwards by dx pixels. */
    private static void swipeLeft(View v, int dx) {
        // One time base for the whole gesture, so the event times rise evenly, 10 ms apart.
        long t = SystemClock.uptimeMillis();
        // Starts 10 pixels in from the right edge at mid height, over the top view.
        float x = v.getWidth() - 10, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten even moves: with dx 200 the pointer goes to x-20, x-40, and so on to x-200, so the
        // drag helper sees a gradual leftward drag past its touch slop.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - dx * i / 10f, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - dx, y, 0));
        // Gives the release's settle animation time to finish before the caller checks the state.
        Stage.idle(1000);
    }

    @Test
    public void addShowQrCodeThenSwipeAndCancel() throws Exception {
        Stage.login("13800000002", "1");
        CustomerManageActivity a = Stage.start(CustomerManageActivity.class, null);
        CustomerManageFragment f = (CustomerManageFragment) a.getFragmentManager().findFragmentByTag("CustomerManageActivity");
        // Taken before adding, so later checks compare against it instead of a fixed count.
        long before = stored();
        assertEquals(before, f.mList.size());

        a.findViewById(R.id.banner_right_text).performClick();
        AddCustomerActivity add = (AddCustomerActivity) Stage.follow(a);
        add.findViewById(R.id.submit_btn).performClick();
        // Submitting the empty form must be refused with a toast before anything is sent.
        assertEquals("请输入客户本人实名认证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phonenum)).setText("13900000077");
        ((EditText) add.findViewById(R.id.name)).setText("褚女士");
        ((EditText) add.findViewById(R.id.remark)).setText("看过卡罗拉");
        add.findViewById(R.id.submit_btn).performClick();
        // Lets the request finish; on success the screen closes.
        Stage.idle();
        assertTrue(add.isFinishing());
        JSONObject c = Stage.server().row("customers", "customMobile", "13900000077");
        assertEquals("褚女士", c.getString("customName"));
        assertEquals("看过卡罗拉", c.getString("remark"));
        Stage.back(a, add);
        // Going back to the list reloads it, with the new customer first.
        assertEquals(before + 1, f.mList.size());
        assertEquals("褚女士", ((Customer) f.mList.get(0)).getCustomName());

        // the row (newest first) is the first child after the list's header
        ListView list = f.mListView;
        Stage.idle(100);
        // Adapter item 0 sits after the header views, and child indexes count from the first
        // visible position, hence the subtraction.
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        Stage.tap(row.findViewById(R.id.qr_code));
        CustomerQRcodeActivity qr = (CustomerQRcodeActivity) Stage.follow(a);
        ImageView img = qr.findViewById(R.id.qrcodeImg);
        // The QR code must decode to the server's intent page for the new row's id.
        assertEquals(Stage.server().url() + "app/intent?id=" + c.getString("id"), BookListTest.decode(img));
        assertTrue(BookListTest.share(qr).text.contains("褚女士"));

        // swipe the row open, delete, confirm
        SwipeItem swipe = row.findViewById(R.id.swipe_item);
        assertFalse(swipe.isOpen());
        // Drags by the width of the area to be tapped; the next assertion requires the release to
        // settle open.
        swipeLeft(swipe, row.findViewById(R.id.caritem_right).getWidth());
        assertTrue(swipe.isOpen());
        Stage.tap(row.findViewById(R.id.caritem_right));
        // The deletion happens only once the confirmation dialog is accepted.
        Stage.confirm();
        assertNull(Stage.server().row("customers", "customMobile", "13900000077"));
        assertEquals(before, f.mList.size());
    }

    @Test
    public void aRowClosedAfterLeavingTheListMidSlideEndsClosed() {
        Stage.login("13800000002", "1");
        CustomerManageActivity a = Stage.start(CustomerManageActivity.class, null);
        ViewGroup root = a.findViewById(android.R.id.content);
        // Added to the content view directly, so removing it below detaches the SwipeItem at once.
        View row = LayoutInflater.from(a).inflate(R.layout.item_customer_swipe, root, false);
        root.addView(row);
        Stage.idle(100);
        SwipeItem swipe = row.findViewById(R.id.swipe_item);
        swipe.open(); // still sliding open when the row leaves
        root.removeView(row);
        // The row is now detached, so close skips the animation and sets the offset to 0 directly;
        // isOpen is false with no idle needed.
        swipe.close();
        assertFalse(swipe.isOpen());
    }

    @Test
    public void missingNameAndWrongMobileAreRefused() {
        Stage.login("13800000002", "1");
        AddCustomerActivity add = Stage.start(AddCustomerActivity.class, null);
        int before = Stage.server().table("customers").size();
        ((EditText) add.findViewById(R.id.phonenum)).setText("1390000");
        add.findViewById(R.id.submit_btn).performClick();
        // The missing name is reported first, before any request is made.
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("褚女士");
        add.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        // the server checks the number
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // After the server's refusal the form stays open and the table size is unchanged.
        assertFalse(add.isFinishing());
        assertEquals(before, Stage.server().table("customers").size());
    }
}
