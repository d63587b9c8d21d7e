package weltato.framework.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.CarModel;
import com.lanmerio.three.ui.order4s.CarBrandActivity;
import com.lanmerio.three.ui.order4s.TaskListActivity;
import com.lanmerio.three.ui.order4s.TaskListTest;
import com.lzy.imagepicker.ImagePicker;
import com.weltato.data.entity.HotCar;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task pages in the bridged web view: the page's yy:// messages reach their handlers and get answered. */
@RunWith(RobolectricTestRunner.class)
public class WebView4sTest {

    /**
     * Bridge callback id counter; each send takes the next value so its reply can be matched to
     * it.
     */
    private int calls;

    private static ShadowWebView web(Activity a) {
        return shadowOf((BridgeWebView) a.findViewById(R.id.webView));
    }

    /** Sends what the page's call(func, param, event) sends, as the yy:// URL its bridge loads; returns the answer. */
    private String send(Activity a, String message) throws Exception {
        BridgeWebView w = (BridgeWebView) a.findViewById(R.id.webView);
        String id = String.valueOf(++calls);
        // URLEncoder writes spaces as + (form encoding); they are turned into %20 so the query is
        // plain percent-encoding.
        web(a).getWebViewClient().shouldOverrideUrlLoading(w, "yy://call/" + id + "/callLocalApp?"
                + URLEncoder.encode(message, "UTF-8").replace("+", "%20"));
        Stage.idle();
        // Every handler must answer with the fixed string 回传数据给js under the call's id, so a
        // handler that gives no reply fails here.
        assertEquals("WebViewJavascriptBridge._reply(\"" + id + "\",\"回传数据给js\")", web(a).getLastEvaluatedJavascript());
        return id;
    }

    /** The event the app last fired on the page with LocalAppTriggerEvent(...). */
    private static JSONObject event(Activity a) {
        String js = web(a).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:LocalAppTriggerEvent("));
        // Drops the call prefix and the closing parenthesis, leaving the JSON argument.
        return JSON.parseObject(js.substring("javascript:LocalAppTriggerEvent(".length(), js.length() - 1));
    }

    private static WebView4sActivity page(String path) {
        Stage.login("13800000051", "2");
        // Logs in as one fixed user and opens the page at the given server path through the
        // URL_KEY extra.
        return Stage.start(WebView4sActivity.class, new Intent().putExtra("URL_KEY", Stage.server().url() + path));
    }

    /** Hands the result of the screen that a started for a result back to a. */
    private static void back(Activity a, Activity done) {
        shadowOf(a).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Stage.idle();
    }

    @After
    public void reopenTask() {
        // Sets the second entry of order 751's tasks array back to status 1 and removes its
        // userId.
        JSONObject task = (JSONObject) Stage.server().row("orders4s", "id", "751").getJSONArray("tasks").get(1);
        task.put("status", 1);
        task.remove("userId");
    }

    @Test
    public void aTaskPageIsDoneAndClosesThroughTheBridge() throws Exception {
        TaskListActivity board = TaskListTest.open("751", 1);
        TaskListTest.row(board, "7512").performClick(); // 上传提车资料: the server names its page
        Activity page = Stage.follow(board);
        String url = web(page).getLastLoadedUrl();
        // The server names the task page; its URL carries the order, the task and a token.
        assertTrue(url, url.startsWith(Stage.server().url() + "app/task?orderId=751&taskId=7512&token="));

        // the page: its button asks the server to finish the task, then calls goTaskList
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), "UTF-8");
        }
        // Finds the endpoint the page's button fetches and calls it here, since Robolectric runs
        // no page script.
        Matcher done = Pattern.compile("fetch\\('/([^']+)'\\)").matcher(html);
        assertTrue(html, done.find() && html.contains("call('goTaskList')"));
        try (InputStream in = new URL(Stage.server().url() + done.group(1)).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"code\":\"200\""));
        }
        // Robolectric loads no page, so onPageFinished is called by hand; that is when the
        // bridge's page-side script is evaluated.
        web(page).getWebViewClient().onPageFinished((BridgeWebView) page.findViewById(R.id.webView), url); // page loaded: the bridge's page side goes in
        assertTrue(web(page).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={"));
        send(page, "{\"func\":\"goTaskList\"}");
        assertTrue(page.isFinishing());

        // Resuming the board by hand stands for coming back to it; the task row is then expected
        // to show it done and by whom.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(board); // back on the board
        Stage.idle();
        assertTrue(Stage.texts(TaskListTest.row(board, "7512")).containsAll(List.of("已完成", "孙店长")));
    }

    @Test
    public void pickersAnswerThePageWithTheChoice() throws Exception {
        WebView4sActivity a = page("app/consumer/edit-order?token=t");
        send(a, "{\"func\":\"selectsales\"}");
        // Asking for a salesperson before any merchant is chosen only gives a toast.
        assertEquals("请选择进件商户", ShadowToast.getTextOfLatestToast());

        send(a, "{\"func\":\"selectmerchant\"}");
        Activity merchants = Stage.follow(a);
        ((ListView) merchants.findViewById(R.id.list)).performItemClick(null, 0, 0);
        back(a, merchants);
        // SortField fixes the key order, so the whole event can be compared as one string.
        assertEquals("{\"nameSpace\":\"SELECTMERCHANT\",\"value\":{\"name\":\"宁波乾坤汽车服务有限公司\",\"id\":\"151\"}}",
                JSON.toJSONString(event(a), com.alibaba.fastjson.serializer.SerializerFeature.SortField));

        send(a, "{\"func\":\"selectsales\"}");
        Activity sales = Stage.follow(a);
        // The salesperson picker is opened with the chosen merchant's id, 151.
        assertEquals("151", sales.getIntent().getStringExtra("id"));
        ((ListView) sales.findViewById(R.id.list)).performItemClick(null, 1, 1);
        back(a, sales);
        assertEquals("SELECTSALES", event(a).getString("nameSpace"));
        assertEquals("钱专员", event(a).getJSONObject("value").getString("name"));

        // the car picker echoes the page's own event with the model filled in
        send(a, "{\"func\":\"selectCar\",\"event\":{\"nameSpace\":\"SELECTCAR\",\"value\":{}}}");
        // The car picker starts at the brand list; the test skips the brand and model screens and
        // delivers a CarModel as the result directly.
        Intent brand = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CarBrandActivity.class.getName(), brand.getComponent().getClassName());
        CarModel model = new CarModel();
        model.setModleId("111");
        model.setModleName("2018款 朗逸 1.5L 自动舒适版");
        shadowOf(a).receiveResult(brand, Activity.RESULT_OK, new Intent().putExtra("data", model));
        assertEquals("SELECTCAR", event(a).getString("nameSpace"));
        assertEquals("111", event(a).getJSONObject("value").getString("carModelId"));

        // and the special-sale car picker with the car's id, name and price
        send(a, "{\"func\":\"selectQKCar\",\"event\":{\"nameSpace\":\"SELECTQKCAR\",\"value\":{}}}");
        Intent cars = shadowOf(a).getNextStartedActivityForResult().intent;
        // The special-sale picker is opened with businessType 3.
        assertEquals(3, cars.getIntExtra("businessType", 0));
        HotCar car = new HotCar();
        car.setId("501");
        car.setGoodsName("乾坤特卖 朗逸");
        car.setSalePrice(99900);
        shadowOf(a).receiveResult(cars, Activity.RESULT_OK, new Intent().putExtra("data", car));
        assertEquals("SELECTQKCAR", event(a).getString("nameSpace"));
        // The HotCar's sale price comes back under guidePrice.
        assertEquals(99900, event(a).getJSONObject("value").getIntValue("guidePrice"));
    }

    /** A picture in the device's pictures folder, with the words the OCR stand-in reads beside it. */
    private static void photo(String name, String words, long time) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File pic = new File(dir, name + ".png");
        // Writes only four bytes, the start of the PNG signature.
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Files.write(new File(dir, name + ".txt").toPath(), words.getBytes("UTF-8"));
        // Times of 1000000, 2000000 and 3000000 ms make each new photo the newest, which is the
        // one the camera screen takes.
        pic.setLastModified(time);
    }

    /** The camera screen a started: take the newest picture and hand it back. */
    private static void shoot(Activity a) {
        Activity camera = Stage.follow(a);
        Stage.first(camera.getWindow().getDecorView(), Button.class).performClick();
        back(a, camera);
    }

    @Test
    public void cameraHandlersAnswerWhatOcrRead() throws Exception {
        WebView4sActivity a = page("app/consumer/edit-order?token=t");
        photo("id", "name=吴先生\nidNumber=330102198808080051", 1000000L);
        send(a, "{\"func\":\"scanID\"}");
        shoot(a);
        assertEquals("SCANID", event(a).getString("nameSpace"));
        // Of the OCR lines, only idNumber is checked, returned as customerIdCardNum.
        assertEquals("330102198808080051", event(a).getJSONObject("value").getString("customerIdCardNum"));

        photo("card", "bankCardNumber=6222021202000000051", 2000000L);
        send(a, "{\"func\":\"scanBankCard\"}");
        shoot(a);
        assertEquals("{\"customerBankCardNum\":\"6222021202000000051\"}", event(a).getString("value"));

        // A line without = comes first; only the vin line is expected in the result.
        photo("vin", "车辆识别代号\nvin=LSVAU2180N2183294", 3000000L);
        send(a, "{\"func\":\"scanCarVin\"}");
        shoot(a);
        assertEquals("{\"vin\":\"LSVAU2180N2183294\"}", event(a).getString("value"));
    }

    @Test
    public void locationPhotosBrowserAndCommentIcon() throws Exception {
        WebView4sActivity a = page("app/b-follow-up-detail?id=1&token=t");
        send(a, "{\"func\":\"resetLocation\"}");
        JSONObject here = event(a);
        assertEquals("RESETLOCATION", here.getString("nameSpace"));
        assertEquals("北京市东城区天安门广场", here.getJSONObject("value").getString("address"));

        send(a, "{\"func\":\"showImg\",\"param\":{\"position\":1,\"imgUrls\":[\"http://a/1.png\",\"http://a/2.png\"]}}");
        Intent shown = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), shown.getComponent().getClassName());
        // The page's position 1 is passed on unchanged as the preview's display position.
        assertEquals(1, shown.getIntExtra(ImagePicker.EXTRA_DISPLAY_POSITION, -1));

        send(a, "{\"func\":\"newBrowser\",\"param\":\"http://example.org/doc\"}");
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://example.org/doc", browser.getStringExtra("URL_KEY"));

        View icon = a.findViewById(R.id.banner_right_image);
        send(a, "{\"func\":\"displayCommentIcon\",\"param\":1}");
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // A click on the icon asks the page to open its comment dialog.
        assertEquals("javascript:ShowCommentDialog()", web(a).getLastLoadedUrl());
        send(a, "{\"func\":\"displayCommentIcon\",\"param\":0}");
        // param 0 hides the icon with GONE, not INVISIBLE.
        assertEquals(View.GONE, icon.getVisibility());
    }
}
