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
    private static StandInServer server;
    private static Object application;

    private Stage() {
    }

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
        }
        if (application != RuntimeEnvironment.getApplication()) {
            // a new test: Robolectric made a new Application and data folder, so the singletons that hold the
            // old ones start again
            application = RuntimeEnvironment.getApplication();
            clear(UserManager.class, "user");
            clear(CacheManager.class, "instance");
            clear(CacheSQLiteOpenHelper.class, "instance");
            clear(ActivityManager.class, "instance");
        }
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        return server;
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
        User user = JSON.parseObject(server().loginUser(mobile).toJSONString(), User.class);
        UserManager.setUser(user);
        CacheManager.getInstance().put(true, "sysType", sysType);
        return user;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        server();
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
        if (next == null) {
            next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Asks the server for path (form post, session of the logged-in user) and returns the answer's "data". */
    public static Object call(String path, String... kv) throws java.io.IOException {
        StringBuilder form = new StringBuilder("sessionId=" + UserManager.getUser().getSessionId());
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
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
            g.setColor(java.awt.Color.getHSBColor(i / (float) n, 0.8f, 0.9f));
            g.fillRect(0, 0, 40, 30);
            javax.imageio.ImageIO.write(im, "png", new java.io.File(dir, "p" + i + ".png"));
        }
    }

    /** In the picker (ImageGridActivity) that from started last, picks the first n pictures and hands them back. */
    public static void pick(Activity from, int n) {
        Intent req = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(com.lzy.imagepicker.ui.ImageGridActivity.class, req).setup().get();
        android.widget.GridView cells = first(picker.getWindow().getDecorView(), android.widget.GridView.class);
        for (int i = 0; i < n; i++) {
            cells.performItemClick(cells.getAdapter().getView(i, null, cells), i, i);
        }
        first(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        shadowOf(from).receiveResult(req, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Idles the main looper until done holds, for work on a library's own threads (Qiniu, images); at most 20 s. */
    public static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return done.getAsBoolean();
    }

    /** The first view of type cls under v (depth first). */
    public static <V extends View> V first(View v, Class<V> cls) {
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

    private static long lastTap;

    /**
     * Clicks v and idles. UiUtils.isFastDoubleClick drops a tap within 500 ms of wall-clock time (not the
     * looper's clock) after the previous one, so this first waits until that much real time has passed.
     */
    public static void tap(View v) {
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
}
