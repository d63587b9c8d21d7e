package com.lanmerio.three;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysaza.zqsignlibrary.http.ZqHttpManager;
import com.weltato.data.UserManager;
import com.weltato.core.util.ActivityManager;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.cache.CacheSQLiteOpenHelper;
import com.weltato.data.entity.User;
import com.weltato.data.http.DataConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the stand-in server (one per class loader) with every host of
 * DataConfig pointed at it, RxJava run in place so a request answers before the looper idles, and small
 * helpers to drive screens.
 */
public final class Stage {
    /**
     * Static, so one server serves every test in this class loader.
     */
    private static StandInServer server;
    private static Object application;

    private Stage() {
    }

    /**
     * The first call starts the server and points the hosts at it. Every call redoes the per-test
     * setup and the schedulers.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            String url = server.url();
            DataConfig.BASE_HTTP_URL = url;
            DataConfig.BASE_WEB_URL = url;
            DataConfig.BASE_HTTP_URL_UPLOAD = url;
            DataConfig.URL_IMAGE = url;
            ZqHttpManager.BASE_URL = url;
            System.setProperty("qiniu.upload.host", url);
            // The value is set only when absent, so a value set elsewhere stays.
            if (System.getProperty(cn.jpush.android.api.JPushInterface.KEY_REGISTRATION_ID) == null) {
                System.setProperty(cn.jpush.android.api.JPushInterface.KEY_REGISTRATION_ID, "stand-in-device");
            }
            // This comes after server is assigned, because signKeys reads server.url().
            signKeys();
        }
        if (application != RuntimeEnvironment.getApplication()) {
            // a new test: Robolectric made a new Application and data folder, so the singletons that hold the
            // old ones start again
            application = RuntimeEnvironment.getApplication();
            // Fields are looked up by name. A renamed field throws IllegalStateException.
            clear(UserManager.class, "user");
            clear(CacheManager.class, "instance");
            clear(CacheSQLiteOpenHelper.class, "instance");
            clear(ActivityManager.class, "instance");
            // Glide keeps one instance, so it is torn down before init. One direct executor serves
            // source, disk-cache and animation work, all on the calling thread.
            com.bumptech.glide.Glide.tearDown();
            com.bumptech.glide.load.engine.executor.GlideExecutor inPlace = com.bumptech.glide.load.engine.executor.InPlace.executor();
            com.bumptech.glide.Glide.init(RuntimeEnvironment.getApplication(), new com.bumptech.glide.GlideBuilder()
                    .setSourceExecutor(inPlace).setDiskCacheExecutor(inPlace).setAnimationExecutor(inPlace));
            // the double-tap guards of the screens start afresh too (their time is the wall clock's)
            zero(com.weltato.core.util.UiUtils.class);
            zero(weltato.framework.util.CommonUtils.class);
            // butterknife's click guard waits for a post that the last test's looper dropped
            try {
                Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
                f.setAccessible(true);
                f.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // This runs on every call. Trampoline runs scheduled work on the calling thread, so a
        // request on io finishes inside the call.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    /**
     * The zqsign account: a new RSA pair; the app signs with the private key (GlobalConfig's placeholders are
     * replaced at run time only) and the server checks sign_val with the public one.
     */
    private static void signKeys() {
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            // A 1024-bit RSA pair.
            g.initialize(1024);
            java.security.KeyPair pair = g.generateKeyPair();
            java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
            weltato.framework.GlobalConfig.SIGN_PRIVATE_KEY = b64.encodeToString(pair.getPrivate().getEncoded());
            // The id follows the server's URL, and the server learns the public key under it.
            weltato.framework.GlobalConfig.SIGN_ZQID = "ZQ" + server.url().hashCode();
            server.setSignKey(weltato.framework.GlobalConfig.SIGN_ZQID, b64.encodeToString(pair.getPublic().getEncoded()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the class's static lastClickTime to 0, so the next tap is not taken for a double tap.
     */
    private static void zero(Class<?> cls) {
        try {
            Field f = cls.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> cls, String field) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seeded user with this mobile in (a new session) and stores the side chosen ("1" or "2"). */
    public static User login(String mobile, String sysType) {
        // server() runs first, so logging in also does the per-test setup. The JSON round trip
        // turns the server's record into the app's User.
        User user = JSON.parseObject(server().loginUser(mobile).toJSONString(), User.class);
        UserManager.setUser(user);
        CacheManager.getInstance().put(true, "sysType", sysType);
        return user;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        server();
        // server() comes first, so the hosts and schedulers are set before the screen's onCreate
        // sends requests.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    /** Runs what the main looper has due now, and what comes due within ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that a screen started, created and resumed as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // An activity started from a non-activity context is recorded on the application.
        if (next == null) {
            next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            // Returns null when nothing was started.
            return null;
        }
        try {
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // once.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the confirm (right) button of the BookDialog shown last, and idles. */
    public static void confirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Throws NullPointerException when no dialog has been shown.
        d.findViewById(com.weltato.R.id.right).performClick();
        idle();
    }

    /** Asks the server for path (form post, session of the logged-in user) and returns the answer's "data". */
    public static Object call(String path, String... kv) throws java.io.IOException {
        // Needs a logged-in user.
        StringBuilder form = new StringBuilder("sessionId=" + UserManager.getUser().getSessionId());
        for (int i = 0; i < kv.length; i += 2) {
            // kv alternates keys and values, and an odd count throws. Only the values are
            // URL-encoded.
            form.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing a body makes the request a POST.
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            // Returns null when the answer has no "data".
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).get("data");
        }
    }

    /** Writes n small pictures (each its own colour) into the pictures folder that the picker stand-in lists. */
    public static void pictures(int n) throws java.io.IOException {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = im.createGraphics();
            // Hues are spread evenly. For example, n 4 gives hues 0, 0.25, 0.5 and 0.75.
            g.setColor(java.awt.Color.getHSBColor(i / (float) n, 0.8f, 0.9f));
            g.fillRect(0, 0, 40, 30);
            javax.imageio.ImageIO.write(im, "png", new java.io.File(dir, "p" + i + ".png"));
        }
    }

    /** In the picker (ImageGridActivity) that from started last, picks the first n pictures and hands them back. */
    public static void pick(Activity from, int n) {
        // Takes the request out of the queue, so a later pick sees the next one.
        Intent req = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(com.lzy.imagepicker.ui.ImageGridActivity.class, req).setup().get();
        android.widget.GridView cells = first(picker.getWindow().getDecorView(), android.widget.GridView.class);
        for (int i = 0; i < n; i++) {
            cells.performItemClick(cells.getAdapter().getView(i, null, cells), i, i);
        }
        // The first Button in the picker is taken as its done button.
        first(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        shadowOf(from).receiveResult(req, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // The picked pictures are compressed and uploaded off the main thread, so this waits for
        // that work.
        uploaded();
    }

    /** Taps the add cell (the last) of the photo grid (a RecyclerView), picks n pictures, and waits until they are in it. */
    public static void photos(Activity a, int grid, int n) throws InterruptedException {
        // Expects the current count plus n. For example, 1 add cell plus 3 picks gives 4.
        photos(a, grid, n, ((android.support.v7.widget.RecyclerView) a.findViewById(grid)).getAdapter().getItemCount() + n);
    }

    /** As photos(a, grid, n), for a grid that holds cells cells afterwards (one whose add cell goes once it is full). */
    public static void photos(Activity a, int grid, int n, int cells) throws InterruptedException {
        android.support.v7.widget.RecyclerView r = a.findViewById(grid);
        // The add cell is the last adapter position.
        r.findViewHolderForAdapterPosition(r.getAdapter().getItemCount() - 1).itemView.performClick();
        pick(a, n);
        if (!await(() -> r.getAdapter().getItemCount() == cells)) {
            throw new AssertionError("the grid holds " + r.getAdapter().getItemCount() + " cells, not " + cells);
        }
    }

    /**
     * Waits until the uploads under way are done and their answers handled: the compressions (AsyncTask's pool),
     * the Qiniu SDK's requests (its OkHttp client) and what they post to the main looper.
     */
    public static void uploaded() {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        try {
            Field manager = com.lanmerio.three.controller.QiNiuUploadTask.class.getDeclaredField("uploadManager");
            Field client = com.qiniu.android.storage.UploadManager.class.getDeclaredField("client");
            Field http = com.qiniu.android.http.Client.class.getDeclaredField("httpClient");
            manager.setAccessible(true);
            client.setAccessible(true);
            http.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) http.get(client.get(manager.get(null)))).dispatcher();
            // Done after three checks in a row find nothing busy, about 60 ms of quiet. It gives
            // up silently after 1000 rounds.
            for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
                Thread.sleep(20);
                idle();
                // idle() above can queue more work, so the looper is checked too.
                boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || calls.runningCallsCount() > 0
                        || calls.queuedCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
                quiet = busy ? 0 : quiet + 1;
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Follows the list screens (BaseListActivity) that from started, one after another, tapping row rows[i] in the
     * i-th, then hands each screen's result back to the one that started it, as Android would.
     */
    public static void choose(Activity from, int... rows) {
        Activity[] chain = new Activity[rows.length];
        for (int i = 0; i < rows.length; i++) {
            chain[i] = follow(i == 0 ? from : chain[i - 1]);
            android.widget.ListView list = chain[i].findViewById(com.lanmerio.three.R.id.list);
            // Header rows come before adapter position 0 in the ListView's positions.
            int p = list.getHeaderViewsCount() + rows[i];
            list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
            idle();
        }
        // Results go back in reverse, deepest screen first, as when each screen finishes in turn.
        for (int i = rows.length - 1; i >= 0; i--) {
            shadowOf(i == 0 ? from : chain[i - 1]).receiveResult(chain[i].getIntent(), shadowOf(chain[i]).getResultCode(), shadowOf(chain[i]).getResultIntent());
            idle();
        }
    }

    /** Idles the main looper until done holds, for work on a library's own threads (Qiniu, images); at most 20 s. */
    public static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 50 ms. The final check is returned, so the caller decides whether
        // that is a failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return done.getAsBoolean();
    }

    /** The first view of type cls under v (depth first). */
    public static <V extends View> V first(View v, Class<V> cls) {
        // v itself counts.
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = first(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Wall-clock time of the last tap made through tap.
     */
    private static long lastTap;

    /**
     * Clicks v and idles. UiUtils.isFastDoubleClick drops a tap within 500 ms of wall-clock time (not the
     * looper's clock) after the previous one, so this first waits until that much real time has passed.
     */
    public static void tap(View v) {
        // The 10 ms over 500 is a margin. For example, with the last tap 200 ms ago, this sleeps
        // 310 ms.
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        lastTap = System.currentTimeMillis();
        v.performClick();
        idle();
    }

    /** The texts of the visible TextViews under v, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Views that are not visible are skipped, along with everything under them. Empty texts
        // are skipped too.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A keyboard as on a device: hiding it answers true only when it was showing (SmsInputActivity asks so). */
    @org.robolectric.annotation.Implements(android.view.inputmethod.InputMethodManager.class)
    public static class Keyboard extends org.robolectric.shadows.ShadowInputMethodManager {
        @org.robolectric.annotation.Implementation
        @Override
        protected boolean hideSoftInputFromWindow(android.os.IBinder token, int flags, android.os.ResultReceiver r) {
            // Read before hiding, because hiding clears it.
            boolean shown = isSoftInputVisible();
            super.hideSoftInputFromWindow(token, flags, r);
            return shown;
        }
    }

    /**
     * Signs in the zqsign screen that from started for a result, as the customer does: draws a signature, places
     * it, submits, asks for the SMS code and enters it; hands the result back to from and returns its code.
     * The test class needs @Config(qualifiers = "w360dp-h740dp", shadows = Stage.Keyboard.class): submitting
     * needs a whole contract page on screen, as on a phone.
     */
    public static int sign(Activity from) throws InterruptedException {
        Activity sign = answer(from);
        final android.support.v7.widget.RecyclerView pages = sign.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_recycler);
        if (!await(() -> pages.getAdapter().getItemCount() > 0)) {
            // The latest toast goes into the failure message, since it usually says why.
            throw new AssertionError("no contract pages: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        sign.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_fab_signing).performClick();
        Activity pad = answer(sign);
        View board = ((ViewGroup) pad.findViewById(com.sysaza.zqsignlibrary.R.id.handwriting_container_zq)).getChildAt(0);
        // Each row is action, x, y: DOWN at (40, 80), two MOVEs, then UP at (200, 110).
        int[][] stroke = {{0, 40, 80}, {2, 90, 120}, {2, 150, 70}, {1, 200, 110}};
        for (int[] e : stroke) {
            board.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, e[0], e[1], e[2], 0));
        }
        pad.findViewById(com.sysaza.zqsignlibrary.R.id.tv_handwriting_uses_zq).performClick();
        // Hands the pad's result back to the signing screen.
        back(sign, pad);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // the pages grow when Glide's images arrive after the placing scroll; submit (again after the SMS code)
        // needs a page wholly in view, as the customer scrolls to the signed (last) page once the pages on screen
        // show their images
        for (int i = 0; i < 5; i++) {
            pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
            idle();
            if (shown(pages)) {
                break;
            }
            // Each of the five rounds waits up to 20 s.
            await(() -> shown(pages));
        }
        sign.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_tv_contract_info_submit).performClick();
        Activity sms = answer(sign);
        org.robolectric.shadows.ShadowToast.reset(); // a toast of an earlier signing must not pass for this code's
        sms.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_bt_sms_get_sysaza).performClick();
        // The phone shown on screen is the key for the code the server issued.
        String phone = ((TextView) sms.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_tv_sms_input_phone_sysaza)).getText().toString();
        // Waits for the sent toast, so the server has issued the code before it is read.
        await(() -> "验证码已发送".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((TextView) sms.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_et_sms_input_sysaza)).setText(server().lastCode(phone));
        sms.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_bt_sms_submit_sysaza).performClick();
        await(sms::isFinishing);
        back(sign, sms);
        await(sign::isFinishing);
        back(from, sign);
        // The signing screen's result code, as handed to from.
        return shadowOf(sign).getResultCode();
    }

    /** Whether every page on screen shows its image (Glide's bitmap, not the placeholder shape). */
    private static boolean shown(ViewGroup pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (!(first(pages.getChildAt(i), android.widget.ImageView.class).getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
                return false;
            }
        }
        return true;
    }

    /** The activity started for a result last (by from or any other), created and resumed. */
    public static Activity answer(Activity from) {
        // peek leaves the request queued, so calls see the same one until something removes it.
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result of done (started by from for a result) back to from. */
    public static void back(Activity from, Activity done) {
        // done's own intent stands for the request.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }
}
