/*
 * Hosts a JS-bridge web view that loads the URL passed in the intent extras and serves the page's
 * requests for native pickers, camera scans, OCR and location. The page sends a JSON object to the
 * "callLocalApp" handler, and its "func" field picks an action. Most actions start another
 * activity with a request code. onActivityResult turns the returned data, or a later OCR result,
 * into a JSON event of the form {nameSpace, value} and passes it back by calling
 * LocalAppTriggerEvent in the page. The "selectCar" and "selectQKCar" events sent by the page are
 * kept in fields so the chosen item can be merged into them on return. The chosen merchant is kept
 * so a later "selectsales" request can pass its id. File-chooser callbacks are held in fields from
 * the chooser launch until its result arrives. The location client is created lazily and stopped
 * in onDestroy.
 */
package weltato.framework.page;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.CarBusiness;
import com.lanmerio.three.entity.CarH5;
import com.lanmerio.three.entity.CarH5Event;
import com.lanmerio.three.entity.CarModel;
import com.lanmerio.three.entity.CarModelH5;
import com.lanmerio.three.entity.CarModelH5Event;
import com.lanmerio.three.entity.SubmitPeople;
import com.lanmerio.three.ui.car.CarListActivity;
import com.lanmerio.three.ui.order4s.CarBrandActivity;
import com.lanmerio.three.ui.order4s.SelectCarBusinessActivity;
import com.lanmerio.three.ui.order4s.SelectSubmitPeopleActivity;
import com.lzy.imagepicker.ImagePicker;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.FileUtils;
import com.weltato.data.entity.HotCar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import weltato.framework.util.CommonUtils;
import weltato.framework.util.RecognizeService;

import org.json.JSONException;
import org.json.JSONObject;

public class WebView4sActivity extends BaseActivity {
    private static final String TAG = "test";
    /**
     * Extra keys read in onCreate. When the TITLE_KEY extra is empty, the page's own title is
     * shown instead.
     */
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String URL_KEY = "URL_KEY";
    /**
     * Title taken from the intent. When it is empty, onReceivedTitle fills the banner with the
     * page title.
     */
    private String mTitleText;
    private String URL;
    private BridgeWebView mBridgeWebView;

    /**
     * Request codes that route chooser results in onActivityResult. Their values differ from the
     * native request codes 10 to 16 used below, so the two groups cannot clash.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    /**
     * Callback from the older openFileChooser path. It is held until the FILECHOOSER_RESULTCODE
     * result arrives, then answered and cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser. A pending one is answered with null before a new one
     * replaces it.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * Created on the first "resetLocation" request, reused on later ones, and stopped in
     * onDestroy.
     */
    private LocationClient mLocClient;
    /**
     * Event object the page sent with "selectQKCar". Result 11 fills its value and sends it back,
     * so it must already be set when that result arrives.
     */
    private CarH5Event carH5Event;
    /**
     * Event object the page sent with "selectCar". Result 10 merges the chosen model into it.
     */
    private CarModelH5Event carModelH5Event;
    /**
     * Merchant chosen through request 13. "selectsales" refuses to open until it is set, because
     * it needs the merchant's id.
     */
    private CarBusiness carBusiness;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar(this);
        mContext = this;
        setContentView(R.layout.activity_web_view4s);
        // getExtras() returns null for an intent without extras, and the next line would then
        // throw. Callers must always pass a bundle.
        Bundle bd = getIntent().getExtras();
        mTitleText = bd.getString(TITLE_KEY);
        // Shows an empty title when none was passed, so the page title can be filled in later.
        setHeader(0, TextUtils.isEmpty(mTitleText) ? "" : mTitleText, null, this);
        URL = bd.getString(URL_KEY);
        // The web view is set up and loaded last, after the header exists.
        initWebView();
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    private void initWebView() {
        mBridgeWebView = (BridgeWebView) findViewById(R.id.webView);
        WebSettings webSettings = mBridgeWebView.getSettings();
        // Viewport and overview mode scale the page to the screen width. JavaScript must be on for
        // the bridge and for the javascript: calls below.
        webSettings.setUseWideViewPort(true);// 设置可以使用viewport
        webSettings.setLoadWithOverviewMode(true);//设置页面自适应屏幕大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge library's client is kept as the base because it handles bridge messages. The
        // subclass adds the comment-icon query after each page load.
        mBridgeWebView.setWebViewClient(new CustomWebViewClient(mBridgeWebView));

        mBridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Banner views are not touched once the activity is finishing. The page title is
                // used only when the intent gave none.
                if (!isFinishing() && TextUtils.isEmpty(mTitleText)) {
                    findViewById(R.id.banner_title).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.banner_title)).setText(title);
                }
            }

            // Hidden file chooser callbacks used by older WebView versions
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // The one-argument and two-argument forms delegate to the three-argument form.
                // That form ignores acceptType and capture and always asks for images.
                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Stored so onActivityResult can deliver the picked Uri to the page.
                mUploadMessage = uploadMsg;
                Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                chooserIntent.setType("image/*");
                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
            }

            //For Android 5.0+
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Answers the earlier request with null so it is not left open when a new chooser
                // starts.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }

                mUploadMessage5 = filePathCallback;
                // The intent is built from the accept types and options the page supplied.
                Intent intent = fileChooserParams.createIntent();

                // If no app can handle the intent, the callback is dropped and false tells the
                // WebView that no chooser was shown.
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }
        });

        // Handles bridge messages sent without a handler name. It only logs the data and replies
        // with a fixed string.
        mBridgeWebView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG, "DefaultHandler接收全部来自web的数据：" + data);
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }
        });

        // Dispatches on the "func" field. For example, {"func":"displayCommentIcon","param":0}
        // hides the comment icon, and {"func":"goTaskList"} closes this screen.
        mBridgeWebView.registerHandler("callLocalApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG, "指定Handler接收来自web的数据：" + data);
                try {
                    // A parse error, a missing key or a wrong type throws. The catch below only
                    // logs it, so the reply at the end is still sent.
                    JSONObject jsonObject = new JSONObject(data);
                    String func = jsonObject.getString("func");
                    if ("goTaskList".equals(func)) {
                        finish();
                    } else if ("showImg".equals(func)) {
                        // "param" must be an object. "imgUrls" is read as text and parsed by
                        // fastjson as a list of strings, and "position" defaults to 0 when it is
                        // absent.
                        JSONObject json = jsonObject.getJSONObject("param");
                        int position = json.optInt("position");
                        List<String> urls = JSON.parseArray(json.optString("imgUrls"), String.class);
                        ImagePicker.getInstance().startDisplay(mContext, (ArrayList<String>) urls, null, position);
                    } else if ("newBrowser".equals(func)) {
                        // For "newBrowser", "param" is the URL string. It is handed to
                        // WebViewActivity under the same URL_KEY name this activity reads.
                        String url = jsonObject.getString("param");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("URL_KEY", url);
                        ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                    } else if ("displayCommentIcon".equals(func)) {
                        // 0 hides the icon. Any other number shows it and routes taps to onClick,
                        // which opens the page's comment dialog. onPageFinished applies the same
                        // rule.
                        int display = jsonObject.getInt("param");
                        if (display == 0) {
                            findViewById(R.id.banner_right_image).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.banner_right_image).setVisibility(View.VISIBLE);
                            findViewById(R.id.banner_right_image).setOnClickListener(WebView4sActivity.this);
                            ((ImageView) findViewById(R.id.banner_right_image)).setImageResource(R.drawable.icon_comment_right);
                        }
                    } else if ("selectCar".equals(func)) {
                        String event = jsonObject.getString("event");
                        // Saved before the brand picker opens so that result 10 can fill in its
                        // value.
                        carModelH5Event = JSON.parseObject(event, CarModelH5Event.class);
                        ActivityUtil.next(mContext, CarBrandActivity.class, null, 10);
                    } else if ("selectQKCar".equals(func)) {
                        String event = jsonObject.getString("event");
                        // Saved for result 11. The list is opened with a fixed businessType
                        // argument.
                        carH5Event = JSON.parseObject(event, CarH5Event.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("businessType", 3);
                        ActivityUtil.next(mContext, CarListActivity.class, bundle, 11);
                    } else if ("scanCarVin".equals(func)) {
                        // The camera writes its photo to the FileUtils.getSaveFile path. Result 12
                        // reads the same path for recognition.
                        Intent intent = new Intent(mContext, CameraActivity.class);
                        intent.putExtra("outputFilePath",
                                FileUtils.getSaveFile(mContext.getApplicationContext()).getAbsolutePath());
                        intent.putExtra("contentType",
                                "general");
                        startActivityForResult(intent, 12);
                    } else if ("selectmerchant".equals(func)) {
                        ActivityUtil.next(mContext, SelectCarBusinessActivity.class, null, 13);
                    } else if ("selectsales".equals(func)) {
                        // A merchant must be chosen before salespeople can be listed. Without one,
                        // a toast is shown and nothing opens.
                        if (carBusiness == null) {
                            showToastMsg("请选择进件商户");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", carBusiness.getId());
                            ActivityUtil.next(mContext, SelectSubmitPeopleActivity.class, bundle, 14);
                        }
                    }else if("scanID".equals(func)){
                        // The camera is told to capture the front of an ID card. Result 15 checks
                        // the contentType that comes back.
                        Bundle bundle = new Bundle();
                        bundle.putString("outputFilePath",
                                FileUtils.getSaveFile(mContext).getAbsolutePath());
                        bundle.putString("contentType",
                                "IDCardFront");
                        ActivityUtil.next(mContext, CameraActivity.class, bundle, 15);
                    }else if("scanBankCard".equals(func)){
                        // Bank card capture goes to the same save file. Result 16 runs bank card
                        // OCR on it.
                        Bundle bundle = new Bundle();
                        bundle.putString("outputFilePath",
                                FileUtils.getSaveFile(mContext).getAbsolutePath());
                        bundle.putString("contentType",
                                "bankCard");
                        ActivityUtil.next(mContext, CameraActivity.class, bundle, 16);
                    } else if ("resetLocation".equals(func)) {
                        // Starts location, creating the client on first use. The position arrives
                        // later as a RESETLOCATION event.
                        beiLoc();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent for every call, including an unknown func or a parse failure.
                function.onCallBack("回传数据给js");
            }
        });
        // Loaded only after every handler is registered.
        mBridgeWebView.loadUrl(URL);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                this.onBackPressed();
                break;
            case R.id.banner_right_image:
                // Calls the page's ShowCommentDialog function. This runs only after the icon was
                // shown and given this listener.
                mBridgeWebView.loadUrl("javascript:ShowCommentDialog()");
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chooser results are handled first. Both paths clear their callback after answering, so
        // the next chooser can store a new one.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            // A cancelled pick or missing data sends null, which tells the page no file was
            // chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5) {
                return;
            }
            // parseResult turns the result code and intent into the Uri array the page expects. It
            // gives null when the pick was cancelled.
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mUploadMessage5 = null;
        }

        // Native results are used only on RESULT_OK with data. A cancel sends no event to the
        // page.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 10) {
                CarModel carModel = (CarModel) data.getSerializableExtra("data");
                if (carModel != null) {
                    // Keeps the page's own value and only overwrites the model id and name. A new
                    // value is created when the page sent none.
                    CarModelH5 carModelH5 = carModelH5Event.getValue();
                    if (carModelH5 == null) {
                        carModelH5 = new CarModelH5();
                    }
                    carModelH5.setCarModelId(carModel.getModleId());
                    carModelH5.setCarModelName(carModel.getModleName());
                    carModelH5Event.setValue(carModelH5);
                    String message = JSON.toJSONString(carModelH5Event);
                    // The JSON text is placed directly into the script as an object literal
                    // argument to LocalAppTriggerEvent.
                    mBridgeWebView.loadUrl("javascript:LocalAppTriggerEvent(" + message + ")");
                }
            } else if (requestCode == 11) {
                HotCar hotCar = (HotCar) data.getSerializableExtra("data");
                if (hotCar != null) {
                    // Maps the HotCar onto the page's value: goodsName becomes carModelName,
                    // salePrice becomes guidePrice, and the car colors are copied.
                    CarH5 carH5 = carH5Event.getValue();
                    if (carH5 == null) {
                        carH5 = new CarH5();
                    }
                    carH5.setId(hotCar.getId());
                    carH5.setCarModelName(hotCar.getGoodsName());
                    carH5.setGuidePrice(hotCar.getSalePrice());
                    carH5.setColors(hotCar.getCarColors());
                    carH5Event.setValue(carH5);
                    String message = JSON.toJSONString(carH5Event);
                    mBridgeWebView.loadUrl("javascript:LocalAppTriggerEvent(" + message + ")");
                }
            }else if(requestCode == 12){
                // The dialog stays up until onResult dismisses it.
                showWaitingDialog(null);
                // Recognizes the same file the camera wrote for request 12.
                RecognizeService.recGeneral(FileUtils.getSaveFile(mContext.getApplicationContext()).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                dismissWaitingDialog();
                                // Extracts a VIN from the raw OCR text. An empty result means no
                                // VIN was found, and the user is asked to rescan or type it.
                                String vin = CommonUtils.getStringVin(result);
                                if(!TextUtils.isEmpty(vin)){
                                    JSONObject jsonObject = new JSONObject();
                                    JSONObject subJsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("nameSpace","SCANCARVIN");
                                        subJsonObject.put("vin",vin);
                                        jsonObject.put("value",subJsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String message = jsonObject.toString();
                                    mBridgeWebView.loadUrl("javascript:LocalAppTriggerEvent(" + message + ")");
                                }else {
                                    showToastMsg("扫描车架号失败,请重新扫描或手动输入");
                                }
                            }
                        });
            }else if(requestCode == 13){
                // Stored for later "selectsales" requests. The page receives
                // {"nameSpace":"SELECTMERCHANT","value":{"id":…,"name":…}}.
                carBusiness = (CarBusiness) data.getSerializableExtra("data");
                JSONObject jsonObject = new JSONObject();
                JSONObject subJsonObject = new JSONObject();
                try {
                    jsonObject.put("nameSpace","SELECTMERCHANT");
                    subJsonObject.put("id",carBusiness.getId());
                    subJsonObject.put("name",carBusiness.getName());
                    jsonObject.put("value",subJsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String message = jsonObject.toString();
                mBridgeWebView.loadUrl("javascript:LocalAppTriggerEvent(" + message + ")");
            }else if(requestCode == 14){
                // The chosen salesperson's user id and name are sent under SELECTSALES.
                SubmitPeople submitPeople = (SubmitPeople) data.getSerializableExtra("data");
                JSONObject jsonObject = new JSONObject();
                JSONObject subJsonObject = new JSONObject();
                try {
                    jsonObject.put("nameSpace","SELECTSALES");
                    subJsonObject.put("id",submitPeople.getUserId());
                    subJsonObject.put("name",submitPeople.getUserName());
                    jsonObject.put("value",subJsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String message = jsonObject.toString();
                mBridgeWebView.loadUrl("javascript:LocalAppTriggerEvent(" + message + ")");
            }else if(requestCode == 15){
                // OCR runs only when the camera reports a front ID card capture. Any other
                // contentType is ignored.
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtils.getSaveFile(mContext).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                    IDCardParams param = new IDCardParams();
                    param.setImageFile(new File(filePath));
                    // 设置身份证正反面
                    param.setIdCardSide("front");
                    // 设置方向检测
                    param.setDetectDirection(true);
                   // On success the name and ID number words are sent as a SCANID event. On error
                   // the user is asked to rescan.
                   OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                            @Override
                            public void onResult(IDCardResult result) {
                                if (result != null) {
                                    JSONObject jsonObject = new JSONObject();
                                    JSONObject subJsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("nameSpace","SCANID");
                                        subJsonObject.put("customerName",result.getName().getWords());
                                        subJsonObject.put("customerIdCardNum",result.getIdNumber().getWords());
                                        jsonObject.put("value",subJsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String message = jsonObject.toString();
                                    mBridgeWebView.loadUrl("javascript:LocalAppTriggerEvent(" + message + ")");
                                }
                            }
                            @Override
                            public void onError(OCRError error) {
                                showToastMsg("扫描身份证失败，请重新扫描");
                            }
                        });
                }
            }else if(requestCode == 16){
                // The recognized card number is sent as SCANBANKCARD. On failure the OCR error
                // message is shown as a toast.
                BankCardParams param = new BankCardParams();
                param.setImageFile(new File(FileUtils.getSaveFile(mContext).getAbsolutePath()));
                OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                    @Override
                    public void onResult(BankCardResult result) {
                        if (result != null) {
                            JSONObject jsonObject = new JSONObject();
                            JSONObject subJsonObject = new JSONObject();
                            try {
                                jsonObject.put("nameSpace","SCANBANKCARD");
                                subJsonObject.put("customerBankCardNum",result.getBankCardNumber());
                                jsonObject.put("value",subJsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String message = jsonObject.toString();
                            mBridgeWebView.loadUrl("javascript:LocalAppTriggerEvent(" + message + ")");
                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        showToastMsg(error.getMessage());
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The web view's cache is cleared before the base teardown. The location client is stopped
        // only if a "resetLocation" request created it.
        mBridgeWebView.clearCache(true);
        super.onDestroy();
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * Builds the client and its listener only once, then calls start on every request. Repeated
     * resets reuse the same client.
     */
    private void beiLoc() {
        if (mLocClient == null) {
            // 声明LocationClient类
            mLocClient = new LocationClient(getApplicationContext());
            // 注册监听函数
            mLocClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (bdLocation != null) {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject subJsonObject = new JSONObject();
                        try {
                            jsonObject.put("nameSpace", "RESETLOCATION");
                            // The address text is filled because setIsNeedAddress(true) is set
                            // below.
                            subJsonObject.put("address", bdLocation.getAddress().address);
                            subJsonObject.put("longitude", bdLocation.getLongitude());
                            subJsonObject.put("latitude", bdLocation.getLatitude());
                            jsonObject.put("value", subJsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        final String message = jsonObject.toString();
                        // Posting to the web view runs loadUrl on the UI thread, where WebView
                        // methods must be called.
                        mBridgeWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mBridgeWebView.loadUrl("javascript:LocalAppTriggerEvent(" + message + ")");
                            }
                        });
                    }
                }
            });
            // High accuracy mode with GPS on. The coordinate type string is passed through as
            // given.
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setIsNeedLocationDescribe(true);
            //定位模式：
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            mLocClient.setLocOption(option);
        }
        // Runs on every call, including the first, so a new fix is requested each time the page
        // asks.
        mLocClient.start();

    }

    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache() {

        //清理Webview缓存数据库
        try {
            // deleteDatabase returns false when a database is absent. Any exception is caught and
            // logged, so the directory cleanup still runs.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e("path===", "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            // Each directory is removed only if it exists, through the recursive delete below.
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     */
    public void deleteFile(File file) {

        // Deletes depth-first. Each entry of a directory is deleted in listing order before the
        // directory itself. For example, dir holding a.txt and sub/b is deleted as a.txt, b, sub,
        // dir, or with sub and b before a.txt, depending on the listing.
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // A directory can only be deleted once it is empty, so this runs after the loop has
            // removed its contents.
            file.delete();
        } else {
            // A missing path is only logged. It is not treated as an error.
            Log.e("delete===", "delete file no exists " + file.getAbsolutePath());
        }
    }

    public class CustomWebViewClient extends BridgeWebViewClient {

        public CustomWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // evaluateJavascript gives the JSON encoding of the page function's result. A number 0
            // arrives as "0", and a string "1" arrives as "\"1\"". A missing or undefined result
            // gives "null" and leaves the icon unchanged.
            mBridgeWebView.evaluateJavascript("javascript:showCommentIcon()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        if ("0".equals(value)) {
                            // Same show and hide rule as the "displayCommentIcon" bridge call.
                            findViewById(R.id.banner_right_image).setVisibility(View.GONE);
                        } else if ("1".equals(value)) {
                            findViewById(R.id.banner_right_image).setVisibility(View.VISIBLE);
                            findViewById(R.id.banner_right_image).setOnClickListener(WebView4sActivity.this);
                            ((ImageView) findViewById(R.id.banner_right_image)).setImageResource(R.drawable.icon_comment_right);
                        }
                    }
                }
            });
            // Called after the query so the bridge client still does its own page-finished work.
            super.onPageFinished(view, url);
        }
    }


}
