package com.lanmerio.three.ui.job.book;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.job.qrcode.CustomerQRcodeActivity;
import com.weltato.data.entity.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import cn.sharesdk.share.demo.ShareMainActivity;
import weltato.framework.util.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bookings listed, searched and deleted; a booking's order code is drawn as a QR code and shared. */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {

    /**
     * The text of the QR code that the screen draws on its own thread. The main looper is left alone until that
     * thread posts the picture, so the drawing doesn't share the graphics with the main thread's.
     */
    public static String decode(ImageView v) throws Exception {
        Stage.idle();
        // Waits up to 400 × 50 ms = 20 s for the picture. The main looper is drained only when it
        // has work queued.
        for (int i = 0; i < 400 && !(v.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                Stage.idle();
            }
        }
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // Copies the ARGB pixels row by row (stride = width), the layout RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Shares from a QR screen (its clicks are refused within 2 s of the last one anywhere). */
    public static ShareMainActivity.Share share(CustomerQRcodeActivity qr) throws Exception {
        // lastClickTime is static and shared by every screen. Setting it to 0 keeps the 2 s guard
        // from swallowing this click.
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        // Each share appends one entry to SHARED, so the new one sits at the old size.
        int before = ShareMainActivity.SHARED.size();
        qr.findViewById(R.id.share).performClick();
        assertEquals(before + 1, ShareMainActivity.SHARED.size());
        return ShareMainActivity.SHARED.get(before);
    }

    private static long books() {
        return Stage.server().table("books").stream().filter(b -> "1001".equals(((JSONObject) b).getString("commercialId"))).count();
    }

    @Test
    public void listSearchQrCodeShareAndDelete() throws Exception {
        Stage.login("13800000002", "1");
        BookListActivity a = Stage.start(BookListActivity.class, null);
        BookListFragment f = (BookListFragment) a.getFragmentManager().findFragmentByTag("BookListActivity");
        assertEquals(books(), f.mList.size());

        // Searching by the customer's phone must leave exactly one booking.
        a.mSearch.setText("13900000022");
        a.mSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();
        assertEquals(1, f.mList.size());
        Book book = (Book) f.mList.get(0);
        assertEquals("朱女士", book.getCustomName());

        // order code: confirm, the server makes the code, the QR screen draws its URL
        View row = f.mAdapter.getView(0, null, f.mListView);
        Stage.tap(row.findViewById(R.id.bookqrcode));
        Stage.confirm();
        CustomerQRcodeActivity qr = (CustomerQRcodeActivity) Stage.follow(a);
        // The order code exists only after the confirm, so the row is read after it.
        String url = Stage.server().url() + "app/order-code?code=" + Stage.server().row("books", "id", book.getId()).getString("orderCode");
        assertEquals(url, qr.getIntent().getStringExtra("url"));
        assertTrue(Stage.texts(qr.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("好车商行", "朱女士", "13900000022")));
        assertEquals(url, decode((ImageView) qr.findViewById(R.id.qrcodeImg)));
        ShareMainActivity.Share s = share(qr);
        assertEquals(url, s.url);
        assertTrue(s.text.contains("朱女士"));

        // delete it (and put it back after: the server is shared by the tests of this run)
        JSONObject stored = Stage.server().row("books", "id", book.getId());
        Stage.tap(row.findViewById(R.id.bookdelete));
        Stage.confirm();
        assertNull(Stage.server().row("books", "id", book.getId()));
        // The list held only the search hit, so it is empty after the delete.
        assertEquals(0, f.mList.size());
        Stage.server().table("books").add(stored);
    }
}
