/*
 * Runs a contract-signing screen. It checks the launch extras, fetches the contract through an
 * RSA-signed request and shows each page image in a snapping vertical list of zoomable views. It
 * then lays a movable signature view over the page and posts that view's placement back to the
 * server. Control runs from onCreate through startRefresh into requestViewContract. The sign
 * button either opens HandWritingActivity, whose result comes back through onActivityResult into
 * autoLocateSign, or reuses the server's signature image. Submitting goes straight to
 * requestSubmitContract or first through SmsInputActivity, while mHasSigned, mSignView,
 * mContractSignature and the page bounds kept by the adapter are shared across these paths.
 */
package com.sysaza.zqsignlibrary.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sysaza.zqsignlibrary.R;
import com.sysaza.zqsignlibrary.RSAutil.Base64;
import com.sysaza.zqsignlibrary.RSAutil.RsaSign;
import com.sysaza.zqsignlibrary.entity.SubmitContractEntity;
import com.sysaza.zqsignlibrary.entity.ViewContractEntity;
import com.sysaza.zqsignlibrary.http.ZqHttpManager;
import com.sysaza.zqsignlibrary.http.ZqHttpService;
import com.sysaza.zqsignlibrary.util.Base64Utils;
import com.sysaza.zqsignlibrary.util.Constants;
import com.sysaza.zqsignlibrary.util.ValidateUtil;
import com.sysaza.zqsignlibrary.widget.LoadingDialog;
import com.sysaza.zqsignlibrary.widget.SignatureView;
import com.sysaza.zqsignlibrary.widget.photoview.OnMatrixChangedListener;
import com.sysaza.zqsignlibrary.widget.photoview.OnPhotoTapListener;
import com.sysaza.zqsignlibrary.widget.photoview.PhotoView;
import com.sysaza.zqsignlibrary.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The result codes below are passed to setResult just before finish, so the caller reads them in
 * its own onActivityResult: onCreate's validation reports 1004 to 1009, and the submit reply
 * reports 1002 or 1003.
 */
public class SignLibraryActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Returns code
     */
    public static final int RESULT_SIGN_SUCCESS = 1002;//签名成功
    /**
     * Set when the submit reply carries a non-zero code; a failed connection sets no result and
     * leaves the screen open instead.
     */
    public static final int RESULT_SIGN_FAIL = 1003;//签名失败
    public static final int RESULT_SIGN_TYPE_ERROR = 1004;//签名类型错误
    public static final int RESULT_AUTHENTICATE_TYPE_ERROR = 1005;//认证方式类型错误
    public static final int RESULT_PRIVATE_KEY_NULL = 1006;//密钥为null
    public static final int RESULT_SIGN_ZQID_NULL = 1007;//ZQID为null
    public static final int RESULT_SIGN_NO_NULL = 1008;//编号为null
    public static final int RESULT_SIGN_USER_CODE_NULL = 1009;//签名者账户为null
    /**
     * Invoke other code
     */
    private static final int REQUSET_HAND_WRITING_CODE = 101;//手写签名
    /**
     * Request codes given to startActivityForResult; onActivityResult compares against them to
     * route what each child screen returns.
     */
    private static final int REQUSET_GET_SMS_CODE = 102;//短信验证码

    /**
     * Read with a default of 0 when the extra is absent; isSignTypeCorrect must accept it or
     * onCreate finishes with RESULT_SIGN_TYPE_ERROR.
     */
    private int mSignType;//签名类型 1.手写签名 2:签名预定位
    /**
     * Decides at submit time whether the request is sent at once or only after the SMS screen
     * returns RESULT_OK.
     */
    private int mAuthenticateType;//认证方式 1.直接签名 2.短信验证码
    /**
     * Each must pass ValidateUtil.isEmpty as non-empty or onCreate finishes with its own code;
     * mPrivateKey signs every request body.
     */
    private String mPrivateKey, mZqid, mNo, mUserCode;//保密密钥,ZQID,编号,签名者账户

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * Draws pages from mDatas, which refreshViewContract replaces after each successful contract
     * fetch.
     */
    private ContractViewAdapter mAdapter;
    /**
     * Reassigned on every bind, so it refers to the attacher of the most recently bound page.
     */
    private PhotoViewAttacher mAttacher;
    private List<String> mDatas = new ArrayList<String>();
    private TextView tvBack, tvinfo, tvSubmit;
    /**
     * Kept as a field so the submit paths can ask which page is fully on screen; that position
     * plus one becomes the submitted page number.
     */
    LinearLayoutManager linearLayoutManager;
    private ImageButton mSignButton;//签字按钮
    private FrameLayout containerLayout;
    /**
     * Null until a signature is placed; setSignView inflates it into containerLayout and
     * removeSignView takes it out again.
     */
    private SignatureView mSignView;//签名view
    /**
     * Decoded from the signature bytes and recycled in removeSignView before any replacement is
     * decoded.
     */
    private Bitmap mSignBitmap;//签名图片bitmap
    /**
     * Filled from the server reply, then overwritten by setSignView, so after hand-writing it
     * holds the drawn image that is sent as sign_image.
     */
    private String mContractSignature;//用作提交sign_image
    /**
     * Holds the server's keyword page after a fetch, but requestSubmitContract overwrites it with
     * the 1-based index of the fully visible page, e.g. position 2 becomes "3".
     */
    private String mKeywordPage;//当前合同页码,关键词页码
    private String mKeywordX;//关键词位置x
    private String mKeywordY;//关键词位置y
    /**
     * True only while a signature view holds an image; the view's delete listener and
     * removeSignView reset it, and both the sign and submit buttons check it.
     */
    private boolean mHasSigned = false;//是否签名

    /**
     * Contract information
     */
    private String mInfoContractName;//合同名称
    /**
     * Filled by a successful fetch and shown by showInfoDialog; mInfoPhone is handed to the SMS
     * screen instead. All stay null until the first fetch succeeds.
     */
    private String mInfoUserCode;//签名者账户
    private String mInfoGenerator;//发起方
    private String mInfoGeneratorTime;//发起时间
    private String mInfoPhone;//手机号码

    /**
     * Contract image bounds (left, top, width, height)
     */
    private float mBgLeft, mBgTop, mBgWidth, mBgHeight;


    /**
     * Reads the extras, wires the views and listeners, then validates the extras in a fixed order;
     * the first failing check sets its code and finishes, and only when all pass does the contract
     * load start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing the layout when a keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_library_sysaza);

        mSignType = getIntent().getIntExtra("signType", 0);
        mAuthenticateType = getIntent().getIntExtra("authenticateType", 0);
        mPrivateKey = getIntent().getStringExtra("privatekey");
        mZqid = getIntent().getStringExtra("zqid");
        mNo = getIntent().getStringExtra("no");
        mUserCode = getIntent().getStringExtra("user_code");

        containerLayout = (FrameLayout) findViewById(R.id.id_sysaza_frl_container);
        tvBack = (TextView) findViewById(R.id.id_sysaza_tv_contract_info_back);
        tvinfo = (TextView) findViewById(R.id.id_sysaza_tv_contract_info);
        tvSubmit = (TextView) findViewById(R.id.id_sysaza_tv_contract_info_submit);

        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.id_sysaza_swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeColors(Color.parseColor("#0470b8"));
        mSwipeRefreshWidget.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.id_sysaza_recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // Snapping lets one page settle in place, which is what
        // findFirstCompletelyVisibleItemPosition relies on when choosing the page to submit.
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first child's top is 0 or more only at the start of the list (or when it is
                // empty, which yields 0), so pull-to-refresh works only there and a downward drag
                // elsewhere scrolls pages instead of reloading.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mSwipeRefreshWidget.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        mAdapter = new ContractViewAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mSignButton = (ImageButton) findViewById(R.id.id_sysaza_fab_signing);
        mSignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one signature at a time; the user must delete the current signature view
                // before placing another.
                if (mHasSigned) {
                    Toast.makeText(SignLibraryActivity.this, "已存在签名", Toast.LENGTH_SHORT).show();
                } else {
                    if (mSignType == Constants.SIGN_TYPE_HAND) {
                        //跳到手写签名
                        gotoHandWritingActivity();
                    } else if (mSignType == Constants.SIGN_TYPE_SIGNATURE) {
                        // In seal mode the image comes from mContractSignature, filled by the
                        // contract fetch; when it is empty nothing is placed.
                        if (!ValidateUtil.isEmpty(mContractSignature)) {
                            setSignView(Base64Utils.decode(mContractSignature));
                        } else {
                            Toast.makeText(SignLibraryActivity.this, "获取签章图片失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means no page is completely visible, for instance mid-scroll or before any
                // page has loaded, and the tap then does nothing.
                int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItem != -1) {
                    //进行判断是否可直接提交，还是需输入验证码
                    if (mSignView == null) {
                        Toast.makeText(SignLibraryActivity.this, "请先进行签署", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!mHasSigned) {
                            Toast.makeText(SignLibraryActivity.this, "请先进行签署", Toast.LENGTH_SHORT).show();
                        } else {
                            // onCreate already rejected any other value, so one of these two
                            // branches always runs.
                            switch (mAuthenticateType) {
                                case Constants.AUTHENTICATE_TYPE_WITHOUT:
                                    Toast.makeText(SignLibraryActivity.this, "直接提交", Toast.LENGTH_SHORT).show();
                                    requestSubmitContract(mPrivateKey);
                                    break;
                                case Constants.AUTHENTICATE_TYPE_SMS:
                                    // Submission waits for this screen to return RESULT_OK, which
                                    // onActivityResult turns into requestSubmitContract.
                                    gotoSmsInputActivity();
                                    break;
                            }
                        }
                    }
                }
            }
        });

        //start to validate
        if (!isSignTypeCorrect(mSignType)) {
            // The order of these checks decides which code is reported when several extras are
            // bad: sign type, then authentication type, key, ZQID, number, user code.
            setResult(RESULT_SIGN_TYPE_ERROR);
            finish();
        } else if (!isAuthenticateCorrect(mAuthenticateType)) {
            setResult(RESULT_AUTHENTICATE_TYPE_ERROR);
            finish();
        } else if (isPrivateKeyNull(mPrivateKey)) {
            setResult(RESULT_PRIVATE_KEY_NULL);
            finish();
        } else if (isZqidNull(mZqid)) {
            setResult(RESULT_SIGN_ZQID_NULL);
            finish();
        } else if (isSignNoNull(mNo)) {
            setResult(RESULT_SIGN_NO_NULL);
            finish();
        } else if (isSignUserCodeNull(mUserCode)) {
            setResult(RESULT_SIGN_USER_CODE_NULL);
            finish();
        } else {
            //validate sucessfully after that request viewContract
            startRefresh();
        }

    }


    /**
     * Both child screens report back here; any result other than RESULT_OK is ignored, so
     * cancelling either leaves the current signature state as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUSET_HAND_WRITING_CODE) {
            if (resultCode == RESULT_OK) {
                byte[] signatureBytes = data.getByteArrayExtra("signatureBitmap");
                // The handwritten bytes are Base64-encoded so autoLocateSign takes the same input
                // as the server-image path, where the string is decoded back to bytes.
                String signatureBase64 = Base64Utils.encode(signatureBytes);
                // Reuses the keyword position saved by the last fetch, so a drawn signature is
                // offered the same spot as a server seal.
                autoLocateSign(signatureBase64, mKeywordPage, mKeywordX, mKeywordY);
            }
        } else if (requestCode == REQUSET_GET_SMS_CODE) {
            if (resultCode == RESULT_OK) {
                requestSubmitContract(mPrivateKey);
            }
        }
    }

    /**
     * 添加签名view
     */
    private void setSignView(byte[] signatureBytes) {
        // With a null array a toast is shown and any signature already placed stays untouched,
        // because the clearing step below is never reached.
        if (signatureBytes == null) {
            Toast.makeText(SignLibraryActivity.this, "签名失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // Clearing first keeps at most one SignatureView in containerLayout and recycles the old
        // bitmap before a new one is decoded.
        removeSignView();//先清理
        // attachToRoot is true, so the inflated layout joins containerLayout and the view is then
        // looked up by id inside that container.
        LayoutInflater.from(this).inflate(R.layout.layout_single_touch_view, containerLayout, true);
        mSignView = (SignatureView) containerLayout.findViewById(R.id.single_touch_view);
        if (mSignView != null) {
            // Deleting through the view's own control only clears mHasSigned; mSignView stays
            // non-null, which is why the submit paths check both.
            mSignView.setOnSignatureViewDeleteListener(new SignatureView.OnSignatureViewDeleteListener() {
                @Override
                public void onSignatureViewDelete() {
                    mHasSigned = false;
                }
            });
        }
        mSignBitmap = BitmapFactory.decodeByteArray(signatureBytes, 0, signatureBytes.length);
        mSignView.setImageBitamp(mSignBitmap);
        // Re-encoding keeps mContractSignature matching the image on screen, so submit sends the
        // handwritten image when that path placed it.
        mContractSignature = Base64.encode(signatureBytes);
        mHasSigned = true;//已签名
    }

    /**
     * 清理签名内容
     */
    private void removeSignView() {
        // Cleared even when no view exists, so callers can use this as an unconditional reset.
        mHasSigned = false;//有没有签名了
        if (mSignView != null) {
            containerLayout.removeView(mSignView);
            mSignView = null;
        }
        if (mSignBitmap != null && !mSignBitmap.isRecycled()) {
            mSignBitmap.recycle();
            mSignBitmap = null;
            System.gc();
        }
    }

    /**
     * 请求合同详情
     */
    private void requestViewContract(String contract_no, String zqid, String user_code, String privatekey) {
        // createLinkString builds the text to sign from no, zqid and user_code; sign_val is added
        // only after signing, so it is not part of its own input.
        Map<String, String> map = new HashMap<String, String>();
        map.put("no", contract_no);
        map.put("zqid", zqid);
        map.put("user_code", user_code);
        String content = RsaSign.createLinkString(map);
        String sign_val = RsaSign.sign(content, privatekey);
        map.put("sign_val", sign_val);

        ZqHttpService service = ZqHttpManager.getService();
        Call<ViewContractEntity> call = service.requestViewContract(map);
        // Runs asynchronously; on Android Retrofit delivers these callbacks on the main thread, so
        // views are touched directly.
        call.enqueue(new Callback<ViewContractEntity>() {
            @Override
            public void onResponse(Call<ViewContractEntity> call, Response<ViewContractEntity> response) {
                //线上不能出现null，否则客户端直接闪退
                if (response.body() == null) {
                    // An empty body is handled like a network failure: the spinner stops and the
                    // same toast appears.
                    onFailure(call, null);
                } else if (Integer.valueOf(response.body().getCode()) != 0) {
                    // A non-zero code means the server refused; its message is shown and the
                    // current pages and signature stay as they were.
                    closeRefresh();
                    Toast.makeText(SignLibraryActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // On success any placed signature is cleared before the new data is recorded,
                    // so each refresh resets the signature.
                    closeRefresh();
                    //1.添加签名图片
                    removeSignView();
                    //记录合同详情
                    mInfoContractName = response.body().getContract_name();
                    mInfoUserCode = response.body().getUser_code();
                    mInfoGenerator = response.body().getGenerator();
                    mInfoGeneratorTime = response.body().getGenerator_time();
                    mInfoPhone = response.body().getMobile();
                    //2.判断签明类型
                    mContractSignature = response.body().getSignature_img();
                    String signatureBase64 = response.body().getSignature_img();//签章图片
                    String keywordPage = response.body().getKeyword_page();//当前合同页码
                    String keywordX = response.body().getKeyword_x();//关键词位置X
                    String keywordY = response.body().getKeyword_y();//关键词位置Y
                    // Saved so a later handwritten signature can be auto-positioned at the same
                    // keyword.
                    mKeywordPage = keywordPage;
                    mKeywordX = keywordX;
                    mKeywordY = keywordY;
                    // Only seal mode places the server image right after loading; hand mode waits
                    // for the user to draw.
                    if (mSignType == Constants.SIGN_TYPE_SIGNATURE) {
                        if (signatureBase64 != null) {
                            autoLocateSign(signatureBase64, keywordPage, keywordX, keywordY);
                        }
                    }

                    //3.刷新合同
                    if (response.body().getContract_img_path() != null) {
                        // Pages are replaced only when the reply has a list, so a reply without
                        // one keeps the pages already shown.
                        refreshViewContract(response.body().getContract_img_path());
                    }
                }
            }

            @Override
            public void onFailure(Call<ViewContractEntity> call, Throwable t) {
                // Also reached from onResponse with a null Throwable when the body is empty.
                closeRefresh();
                Toast.makeText(SignLibraryActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * request submit system
     */
    private void requestSubmitContract(String privatekey) {
        // The submit button's checks are repeated because the SMS path arrives later through
        // onActivityResult, after the user may have scrolled or deleted the signature.
        int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItem == -1) {
            Toast.makeText(this, "显示合同文件出错", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mSignView == null) {
            Toast.makeText(this, "请先进行签署", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mHasSigned) {
            Toast.makeText(this, "请先进行签署", Toast.LENGTH_SHORT).show();
            return;
        }

        // Dismissed in both callbacks; being final lets the anonymous callback reach it.
        final LoadingDialog loading = new LoadingDialog(this, R.style.LoadingDialog);
        loading.show();
        // The page sent is the one fully visible now, not the keyword page; e.g. first fully
        // visible position 0 sends "1".
        mKeywordPage = String.valueOf(firstVisibleItem + 1);
        Map<String, String> map = new HashMap<String, String>();
        map.put("no", mNo);
        map.put("zqid", mZqid);
        map.put("user_code", mUserCode);
        map.put("signature_page", mKeywordPage);
        // Coordinates are offsets inside the displayed page image, and mobile_width and
        // mobile_height give that image's on-screen size; e.g. a view at x 300 over an image whose
        // left edge is 40 sends 260.
        map.put("signature_x", String.valueOf(getSignViewLeftTopX()));
        map.put("signature_y", String.valueOf(getSignViewLeftTopY()));
        map.put("mobile_height", String.valueOf(mBgHeight));
        map.put("mobile_width", String.valueOf(mBgWidth));
        map.put("sign_img_height", String.valueOf(getSignViewHeight()));
        map.put("sign_img_width", String.valueOf(getSignViewWidth()));
        map.put("sign_image", mContractSignature);
        String content = RsaSign.createLinkString(map);
        String sign_val = RsaSign.sign(content, privatekey);
        // The signature covers every field above, including sign_image, and is appended last.
        map.put("sign_val", sign_val);

        ZqHttpService service = ZqHttpManager.getService();
        Call<SubmitContractEntity> call = service.requestSubmitContract(map);
        call.enqueue(new Callback<SubmitContractEntity>() {
            @Override
            public void onResponse(Call<SubmitContractEntity> call, Response<SubmitContractEntity> response) {
                // A null body goes to onFailure, which dismisses the dialog and keeps the screen
                // open so submit can be tried again.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                if (loading != null) {
                    loading.dismiss();
                }

                String msg = response.body().getMsg();
                Toast.makeText(SignLibraryActivity.this, msg, Toast.LENGTH_SHORT).show();
                // Any reply with a body ends the screen after its message is shown: code 0 maps to
                // RESULT_SIGN_SUCCESS and any other code to RESULT_SIGN_FAIL.
                if (Integer.valueOf(response.body().getCode()) == 0) {
                    setResult(RESULT_SIGN_SUCCESS);
                    finish();
                } else {
                    setResult(RESULT_SIGN_FAIL);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SubmitContractEntity> call, Throwable t) {
                // The screen stays open with its signature in place, so the user can submit again.
                if (loading != null) {
                    loading.dismiss();
                }
                Toast.makeText(SignLibraryActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 签名自动定位
     */
    private void autoLocateSign(String signatureBase64, String keywordPage, String keywordX, String keywordY) {
        // Stored before the empty check below, so an empty page stays empty in mKeywordPage even
        // though "0" is used for scrolling.
        mKeywordPage = keywordPage;
        byte[] signatureByte = Base64Utils.decode(signatureBase64);
        //添加签名图片
        setSignView(signatureByte);

        //跳转到合同定位
        if (ValidateUtil.isEmpty(keywordPage)) {
            // Missing values fall back to "0", which leads to the first page, the left edge and,
            // since y is flipped below, a top at the container height minus half the view height.
            keywordPage = "0";
        }
        if (ValidateUtil.isEmpty(keywordX)) {
            keywordX = "0";
        }
        if (ValidateUtil.isEmpty(keywordY)) {
            keywordY = "0";
        }
        int pageNum;
        // Server pages start at 1, so one is subtracted for the adapter index and the result is
        // clamped at 0: "3" gives position 2 and "0" gives 0.
        pageNum = Integer.valueOf(keywordPage) - 1 < 0 ? 0 : Integer.valueOf(keywordPage) - 1;
        mRecyclerView.scrollToPosition(pageNum);

        //mSignView定位
        float percentX = Float.valueOf(keywordX);
        // The code treats y as counted from the bottom and flips it for view coordinates, which
        // grow downward; e.g. 0.25 becomes 0.75 of the container height.
        float percentY = 1.0f - Float.valueOf(keywordY);
        // setSignView leaves mSignView null when it received no bytes, so there is nothing to
        // position.
        if (mSignView == null) {
            return;
        }
        // Fractions apply to the container, not the page image: in a 1000 by 1600 container, x 0.3
        // and y 0.25 give left 300 and top 1200 minus half the view height, so the view is centred
        // vertically on that line.
        Float leftTopX = ((ViewGroup) mSignView.getParent()).getWidth() * percentX;
        Float leftTopY = ((ViewGroup) mSignView.getParent()).getHeight() * percentY - mSignView.getViewHeight() / 2.0f;
        // The computed spot is only applied if the user confirms in the dialog.
        showSetAutoLocateDialog(leftTopX, leftTopY);
    }

    /**
     * 签名view左上角x相对合同图片的位置
     */
    private float getSignViewLeftTopX() {
        // Subtracting the image's on-screen left gives the offset inside the page as displayed;
        // mBgLeft holds whatever the last matrix change reported, 0 before any.
        return mSignView.getViewLeftTopX() - mBgLeft;
    }

    /**
     * 签名view左上角y相对合同图片的位置
     */
    private float getSignViewLeftTopY() {
        return mSignView.getViewLeftTopY() - mBgTop;
    }

    /**
     * The view's drawn size is sent so the server can scale the signature against mobile_width and
     * mobile_height.
     */
    private float getSignViewWidth() {
        return mSignView.getViewWith();
    }

    private float getSignViewHeight() {
        return mSignView.getViewHeight();
    }

    /**
     * refresh viewContract
     */
    private void refreshViewContract(List<String> imgPath) {
        // Clearing and copying keeps the same list object the adapter reads from.
        if (mDatas != null) {
            mDatas.clear();
        }
        for (int i = 0; i < imgPath.size(); i++) {
            mDatas.add(imgPath.get(i));
        }
        // A full rebind gives every visible holder a fresh attacher and image load.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 跳到手写签名
     * onActivityResult中处理
     */
    private void gotoHandWritingActivity() {
        Intent intent = new Intent(SignLibraryActivity.this, HandWritingActivity.class);
        startActivityForResult(intent, REQUSET_HAND_WRITING_CODE);
    }

    /**
     * 跳到短信页面
     */
    private void gotoSmsInputActivity() {
        Intent smsIntent = new Intent(this, SmsInputActivity.class);
        // The phone number comes from the last fetch and is null if no fetch has succeeded.
        smsIntent.putExtra("contractPhoneNum", mInfoPhone);
        smsIntent.putExtra("no", mNo);
        smsIntent.putExtra("zqid", mZqid);
        smsIntent.putExtra("user_code", mUserCode);
        startActivityForResult(smsIntent, REQUSET_GET_SMS_CODE);
    }

    /**
     * 合同信息
     */
    private void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("合同详情");
        // Every field prints as "null" until a contract fetch succeeds.
        String info = "合同名称：《" + mInfoContractName + "》\n签署人：" + mInfoUserCode + "\n"
                + "发起方：" + mInfoGenerator + "\n" + "发起时间：" + mInfoGeneratorTime;
        builder.setMessage(info);
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    /**
     * 自动定位签名位置提示框
     */
    private void showSetAutoLocateDialog(final float x, final float y) {
        // The fetch callback can arrive after finishing has begun; no dialog is shown on a
        // finishing activity.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("自动定位签章位置");
        builder.setMessage("检测到有可用的签章位置，是否自动定位到该位置");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mSignView != null) {
                    // x and y were computed when the dialog opened, so they reflect the container
                    // size at that moment.
                    mSignView.setImageMoveTo(x, y);
                }
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // The user must pick yes or no; "no" leaves the view where setSignView placed it.
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * 验证数据的合法性
     */

    private boolean isSignTypeCorrect(int signType) {
        // Accepts exactly the two sign-type constants; any other value fails.
        if (signType == Constants.SIGN_TYPE_HAND
                || signType == Constants.SIGN_TYPE_SIGNATURE) {
            return true;
        }
        return false;
    }

    private boolean isAuthenticateCorrect(int authenticateType) {
        if (authenticateType == Constants.AUTHENTICATE_TYPE_WITHOUT
                || authenticateType == Constants.AUTHENTICATE_TYPE_SMS) {
            return true;
        }
        return false;
    }

    /**
     * These checks use ValidateUtil.isEmpty, so each one fails on whatever that helper treats as
     * empty, not only on null.
     */
    private boolean isPrivateKeyNull(String privatekey) {
        return ValidateUtil.isEmpty(privatekey);
    }

    private boolean isZqidNull(String zqid) {
        return ValidateUtil.isEmpty(zqid);
    }

    private boolean isSignNoNull(String no) {
        return ValidateUtil.isEmpty(no);
    }

    private boolean isSignUserCodeNull(String user_code) {
        return ValidateUtil.isEmpty(user_code);
    }

    /**
     * SwipeRefreshLayout add event listener
     */
    @Override
    public void onRefresh() {
        // Called by the swipe gesture and by startRefresh; each call sends a new signed request
        // built from the launch values.
        requestViewContract(mNo, mZqid, mUserCode, mPrivateKey);
    }

    /**
     * start to refresh the data
     */
    public void startRefresh() {
        // The spinner is turned on through post so it runs once the layout is ready, while the
        // request itself starts right away.
        mSwipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshWidget.setRefreshing(true);
            }
        });
        onRefresh();
    }

    /**
     * cancel the refreshing state
     */
    private void closeRefresh() {
        // Posted like the start in startRefresh, so queued on the same handler the stop runs after
        // a pending start.
        mSwipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshWidget.setRefreshing(false);
            }
        });
    }

    /**
     * 显示合同
     */
    class ContractViewAdapter extends RecyclerView.Adapter<ContractViewAdapter.MyViewHolder> {
        private OnItemClickListener mOnItemClickListener;

        /**
         * item click
         */
        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(SignLibraryActivity.this).inflate(R.layout.recycler_item_sysaza, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // position is captured at bind time and reused by the tap listener below to reload the
            // same page.
            String url = mDatas.get(position);
            Glide.with(SignLibraryActivity.this)
                    .load(url)
                    .apply(RequestOptions.errorOf(R.drawable.placeholder_error))
                    .apply(RequestOptions.placeholderOf(R.drawable.placeholder))
                    .apply(RequestOptions.noAnimation())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.iv);

            // Each bind makes a new attacher that writes the same activity fields, so the mBg
            // values follow whichever page image last changed its matrix.
            mAttacher = new PhotoViewAttacher(holder.iv);
            mAttacher.setOnMatrixChangeListener(new OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rect) {
                    // rect is the displayed image rectangle in view coordinates after zoom and
                    // pan; e.g. left 40 and right 1040 give a width of 1000.
                    mBgLeft = rect.left;
                    mBgTop = rect.top;
                    mBgWidth = rect.right - rect.left;
                    mBgHeight = rect.bottom - rect.top;
                }
            });
            mAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // A tap reloads the same page URL into the view.
                    Glide.with(SignLibraryActivity.this)
                            .load(mDatas.get(position))
                            .apply(RequestOptions.errorOf(R.drawable.placeholder_error))
                            .apply(RequestOptions.placeholderOf(R.drawable.placeholder))
                            .apply(RequestOptions.noAnimation())
                            .into(holder.iv);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows mDatas, so the list stays empty until the first successful fetch.
            return mDatas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            PhotoView iv;

            public MyViewHolder(View view) {
                super(view);
                // The item layout must contain a PhotoView with this id, since the view is cast to
                // that type.
                iv = (PhotoView) view.findViewById(R.id.id_sysaza_iv_item);
            }
        }
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
