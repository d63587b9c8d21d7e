/*
 * Main screen for a logged-in merchant account. onCreate checks the stored user's merchant info,
 * shows or hides tiles by merchant type and agent level, fills a three-column grid of business
 * projects, builds the header, starts update and permission requests and follows push extras to a
 * detail screen. onResume refreshes two order counters from the server. Tapping the header title
 * loads the merchants this account can switch to into the llTab dropdown. Picking one fetches a
 * new user for that merchant, stores it in UserManager and reruns the grid, counter and visibility
 * steps.
 */
package com.lanmerio.three.ui.main;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.lanmerio.three.MyApplication;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.MainLayout4sBinding;
import com.lanmerio.three.entity.CarBusiness;
import com.lanmerio.three.ui.adapter.Main4sProjectAdapter;
import com.lanmerio.three.ui.car.CarMainActivity;
import com.lanmerio.three.ui.job.agent.EmployeeManageActivity;
import com.lanmerio.three.ui.login.SelectSysActivity;
import com.lanmerio.three.ui.order4s.OrderList4sActivity;
import com.lanmerio.three.ui.order4s.SignedVideoActivity;
import com.lanmerio.three.ui.order4s.SubmitCarInfo4sActivity;
import com.lanmerio.three.ui.order4s.TaskListActivity;
import com.lanmerio.three.ui.order4s.aftersale.AfterSaleActivity;
import com.lanmerio.three.ui.order4s.merchant.MerchatListActivity;
import com.lanmerio.three.ui.setting.LoanToolActivity;
import com.lanmerio.three.ui.setting.QianKunNoticeActivity;
import com.lanmerio.three.ui.setting.SettingActivity;
import com.weltato.core.permission.MPermission;
import com.weltato.core.permission.OnMPermissionGranted;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.UserManager;
import com.weltato.data.entity.Brand;
import com.weltato.data.entity.BusinessProject;
import com.weltato.data.entity.User;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebView4sActivity;
import weltato.framework.widget.SelectProjectDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity_4s extends BaseActivity {
    @Override
    public boolean hasExtendView() {
        return true;
    }
    /**
     * Time of the previous back press; null until the first press, which is why the first press
     * can never exit.
     */
    private Date mLastCloseTime;
    private MainLayout4sBinding mBinding;
    /**
     * Assigned in onCreate after initView, so getInstance returns null before any instance has
     * been created.
     */
    private static MainActivity_4s instance;
    /**
     * Written by the parser in getOrderStatistic and read in that request's onSuccess; the two
     * fields carry the parsed values between those callbacks.
     */
    private String myTaskOrderCount;
    private String unReadAmount;
    /**
     * Replaced wholesale on each successful getEmpMerchants, then turned into one dropdown row per
     * entry.
     */
    public ArrayList<CarBusiness> carBusinessList = new ArrayList<>();
    private TextView titleTx;
    /**
     * Both arrow drawables are created in setHeader only when the title is non-empty; otherwise
     * they stay null and the arrow swaps clear the icon.
     */
    private Drawable drawable_up;
    private Drawable drawable_down;

    //获取当前实例
    public static MainActivity_4s getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_layout4s, null, false);
        setContentView(mBinding.getRoot());
        if (UserManager.isLogin()) {
            // checkUser only acts when merchant info is null; the isLogin check on the next line
            // then decides whether the rest of setup runs.
            checkUser();
            if (!UserManager.isLogin()) return;
            //根据商家类型显示员工管理
            if (UserManager.getUser().getMerchantMsg().getType() == 1) {
                // Only type 1 switches the employee tile and its divider on; other types keep
                // whatever visibility the layout gives them.
                mBinding.item3Line.setVisibility(View.VISIBLE);
                mBinding.item3.setVisibility(View.VISIBLE);
            }
            //根据代理级别显示“其他商家线索”
            if (UserManager.getUser().getMerchantMsg().getAgentLevel() == 2) {
                mBinding.item7Line.setVisibility(View.GONE);
                mBinding.item7.setVisibility(View.GONE);
            } else {
                mBinding.item7Line.setVisibility(View.VISIBLE);
                mBinding.item7.setVisibility(View.VISIBLE);
            }
        }

        // initView reads getUser().getMerchantMsg() without a null check. onCreate returns above
        // when checkUser starts a logout.
        initView();
        instance = this;
        // -1 hides the back button. A null user gives an empty title, which hides the title view.
        // Passing this as listener routes banner_right_image taps to onClick's banner_right_image
        // case.
        setHeader(-1,
                UserManager.getUser() == null ? "" : UserManager.getUser().getMerchantMsg().getShortName()
                , R.drawable.img_tab_sys, this);
        ShareSDK.initSDK(this);
        mSystemBarTintManager.setStatusBarTintResource(R.color.transparent);
        // Uses request code 2, the same code as the @OnMPermissionGranted(2) handler at the end of
        // the class.
        requestBasicPermission();

        //1.初始化
        UpdateHelper.getInstance().init(getApplicationContext(), Color.parseColor("#EF3E31"));
        //2.自动升级
        UpdateHelper.getInstance().autoUpdate(getPackageName(),true,3600*1000);//安装提示的时间间隔毫秒

        //跳转
        Bundle bundle=getIntent().getExtras();
        // A missing key reads as 0 from getInt and null from getString, so extras without isSkip=1
        // cause no navigation.
        if (bundle!=null){
            int isSkip=bundle.getInt("isSkip");
            int type = bundle.getInt("type");//消息类型
            String id= bundle.getString("id");//信息Id
            int orderType=bundle.getInt("orderType");//订单类型
            String merchantId=bundle.getString("merchantId");//商家Id
            if (isSkip==1){
                Bundle bundle1=new Bundle();
                // For an invite notice, the pushed id is passed on as orderId together with
                // orderType and merchantId, and isPush is set to 1.
                if (type==10){//邀约通知
                    bundle1.putString("orderId",id);
                    bundle1.putInt("orderType",orderType);
                    bundle1.putString("merchantId",merchantId);
                    bundle1.putInt("isPush",1);//推送传1
                    ActivityUtil.next(MainActivity_4s.this,TaskListActivity.class,bundle1,-1);
                }else if (type==5){//电销分配通知跳转
                    bundle1.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/b-follow-up-detail?id=" + id +"&token="+UserManager.getUser().getMerchantMsg().getToken());
                    ActivityUtil.next(MainActivity_4s.this, WebView4sActivity.class,bundle1,-1);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after the first onCreate, so the
        // counters are refreshed each time the screen is shown.
        getOrderStatistic();
    }

    /**
     * Builds a new adapter and layout manager on each call; it is called from onCreate and again
     * after a merchant switch, so the grid always reflects the current user.
     */
    public void initView() {
        if (UserManager.getUser() == null) return;
        //创建item
        ArrayList<BusinessProject> list = new ArrayList<>();
        // addAll copies the element references into a fresh list, so the adapter does not hold the
        // list returned by the user object.
        list.addAll(UserManager.getUser().getMerchantMsg().getMerchantBusiness());
        Main4sProjectAdapter adapter = new Main4sProjectAdapter(this, list);
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mBinding.recycler.setLayoutManager(layoutManager);
        //设置adapter
        mBinding.recycler.setAdapter(adapter);
    }


    /**
     * Receives the eleven tile clicks through the view binder and the header clicks passed as
     * listener in setHeader. Any ID without a case does nothing here beyond super.onClick.
     */
    @Override
    @OnClick({R.id.item2, R.id.item3, R.id.item0, R.id.item1, R.id.item4,
            R.id.item5, R.id.item6, R.id.item7, R.id.item8, R.id.item9,R.id.item10})
    public void onClick(View v) {
        // A fresh bundle per click; only some cases add extras before passing it on.
        Bundle bundle = new Bundle();
        super.onClick(v);

        switch (v.getId()) {
            case R.id.item0://我要销售
                // Scans the merchant's businesses for businessId 7. IDs [3, 7] open the project
                // picker dialog, while [3, 5] or an empty list go straight to the car-info form.
                boolean temp=false;
                for (int i=0;i<UserManager.getUser().getMerchantMsg().getMerchantBusiness().size();i++){
                    if (UserManager.getUser().getMerchantMsg().getMerchantBusiness().get(i).getBusinessId()==7){
                        temp=true;
                        break;
                    }
                }
                if (temp){
                    SelectProjectDialog selectProjectDialog=new SelectProjectDialog(mContext);
                    selectProjectDialog.show();
                }else {
                    ActivityUtil.next(mContext, SubmitCarInfo4sActivity.class);
                }
                break;

            case R.id.item1://我的销售
                // The sales and purchase tiles open the same list screen; only item2 adds
                // searchType=1 to tell them apart.
                ActivityUtil.next(mContext, OrderList4sActivity.class, bundle, 1);
                break;

            case R.id.item2://我的求购
                bundle.putInt("searchType", 1);
                ActivityUtil.next(mContext, OrderList4sActivity.class, bundle, 1);
                break;
            case R.id.item3://员工管理
                ActivityUtil.next(mContext, EmployeeManageActivity.class, bundle, 1);
                break;
            case R.id.item4://低价策略
                bundle.putInt("type", 1);
                ActivityUtil.next(mContext, QianKunNoticeActivity.class, bundle, 1);
                break;
            case R.id.item5://贷款工具
                ActivityUtil.next(mContext, LoanToolActivity.class);
                break;
            case R.id.item6://系统设置
                ActivityUtil.next(mContext, SettingActivity.class);
                break;
            case R.id.item7://其他商家线索
                ActivityUtil.next(mContext, MerchatListActivity.class);
                break;
            case R.id.item8://找新车
                // jumpType 1 is passed with request code -1, unlike the list screens above, which
                // use 1.
                bundle.putInt("jumpType", 1);
                ActivityUtil.next(mContext, CarMainActivity.class, bundle, -1);
                break;
            case R.id.item9://售后订单
                ActivityUtil.next(mContext, AfterSaleActivity.class);
                break;
            case R.id.item10://签约视频
                ActivityUtil.next(mContext, SignedVideoActivity.class);
                break;
            case R.id.banner_right_image:
                // The right header image opens system selection with type 1.
                bundle.putInt("type", 1);
                ActivityUtil.next(MainActivity_4s.this, SelectSysActivity.class, bundle, 1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Date now = new Date();
        // Two presses within 2000 ms exit. A press at t=0 shows the toast; a second at t=1500
        // gives 1500 < 2000 and exits; a second at t=2500 shows the toast again and starts a new
        // window.
        if (null != mLastCloseTime && now.getTime() - mLastCloseTime.getTime() < 2000) {
            MyApplication.getInstance().exit();
        } else {
            showToastMsg("再按一次退出程序");
        }
        // Updated after every press, so each toast restarts the 2000 ms window.
        mLastCloseTime = new Date();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    //获取订单统计
    public void getOrderStatistic() {
        HashMap<String, String> params = new HashMap<>();
        // Sends no parameters; the server response alone decides both counters.
        HttpClientApi.post("b4s/usedCar/order/orderStatistic", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                // getString throws JSONException when data or myTaskOrderCount is missing, while
                // optString falls back to "0" for unReadAmount. The parser returns null and passes
                // its values through the fields instead.
                myTaskOrderCount = json.getJSONObject("data").getString("myTaskOrderCount");
                unReadAmount = json.getJSONObject("data").optString("unReadAmount", "0");
                return null;
            }
        }, new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
                mBinding.myorderManageNum.setText(myTaskOrderCount);
                mBinding.myorderMessageNum.setText(unReadAmount);
            }
        }, null);
    }

    @Override
    public void setHeader(int backImage, String title, int operate1Image, View.OnClickListener listener) {
        // backImage -1 hides the back button, 0 shows the default back icon, and any other value
        // is used as a drawable resource ID.
        if (backImage == -1) findViewById(R.id.banner_back).setVisibility(View.GONE);
        else if (backImage == 0) {
            ((ImageView) findViewById(R.id.banner_back)).setImageResource(R.drawable.back_icon);
            findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
            findViewById(R.id.banner_back).setOnClickListener(listener);
        } else {
            ((ImageView) findViewById(R.id.banner_back)).setImageResource(backImage);
            findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
            findViewById(R.id.banner_back).setOnClickListener(listener);

        }
        titleTx = (TextView) findViewById(R.id.banner_title);
        // The title acts as a toggle: an open dropdown is closed with the down arrow, and a closed
        // one triggers a fresh merchant fetch, which opens it only if the result is non-empty.
        titleTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.llTab.getVisibility()==View.VISIBLE){
                    titleTx.setCompoundDrawables(null, null, drawable_down, null);
                    mBinding.llTab.setVisibility(View.GONE);
                }else {
                    getEmpMerchants();
                }

            }
        });

        if (!TextUtils.isEmpty(title)) {
            titleTx.setVisibility(View.VISIBLE);
            titleTx.setText(title);
             drawable_down = getResources().getDrawable(R.drawable.img_tab_business);
            // setBounds is required because setCompoundDrawables draws with the drawable's
            // existing bounds; without it the arrow would have zero size.
            drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
             drawable_up = getResources().getDrawable(R.drawable.img_tab_business1);
            drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
            titleTx.setCompoundDrawables(null, null, drawable_down, null);
            // The padding is in pixels, not dp.
            titleTx.setCompoundDrawablePadding(6);

        } else {
            titleTx.setVisibility(View.GONE);
        }

        // -1 hides the right image; any other value is a drawable ID, and the image is then shown
        // and gets the listener.
        if (operate1Image != -1) {
            findViewById(R.id.banner_right_image).setVisibility(View.VISIBLE);
            findViewById(R.id.banner_right_image).setOnClickListener(listener);
            ((ImageView) findViewById(R.id.banner_right_image)).setImageResource(operate1Image);
        } else {
            findViewById(R.id.banner_right_image).setVisibility(View.GONE);
        }

    }


    //商家信息为空时退出登录
    private void checkUser() {
        // Expects getUser() to be non-null; onCreate calls this only after isLogin is true.
        if (UserManager.getUser().getMerchantMsg() == null)
            MyApplication.getInstance().logout(this);
    }

    private void getEmpMerchants(){
            HashMap<String, String> params = new HashMap<>();
            HttpClientApi.post("b4s/merchant/empMerchants", params,
                    CarBusiness.class, true, new DefaultHttpObserver<ArrayList<CarBusiness>>(mContext) {
                        @Override
                        public void onSuccess(ArrayList<CarBusiness> carBusinesses) {
                            // Clearing first makes each fetch replace the list instead of
                            // appending to it.
                            carBusinessList.clear();
                            carBusinessList.addAll(carBusinesses);
                            initCarBusinesslistView();
                        }
                    }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    //初始化切换商家
    private void initCarBusinesslistView() {
        // Old rows are removed first so reopening the dropdown does not duplicate them. With an
        // empty list the container is left cleared but unchanged in visibility and arrow.
        mBinding.llTab.removeAllViews();
        if (carBusinessList!=null&&carBusinessList.size()>0){
            for (int i = 0; i < carBusinessList.size(); i++) {
                View view = mContext.getLayoutInflater().inflate(R.layout.item_tab_bussness, null, false);
                TextView name = (TextView) view.findViewById(R.id.name);
                // item is final so each row's listener switches to its own merchant, not the last
                // one in the loop.
                final CarBusiness item = carBusinessList.get(i);

                name.setText(item.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //切换商家
                        upDateSessionId(item);
                    }
                });
                mBinding.llTab.addView(view);
            }

            //点空白处隐藏
            mBinding.llTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBinding.llTab.setVisibility(View.GONE);
                    titleTx.setCompoundDrawables(null, null, drawable_down, null);
                }
            });

            mBinding.llTab.setVisibility(View.VISIBLE);
            titleTx.setCompoundDrawables(null, null, drawable_up, null);
        }

    }

    //切换商家，更新用户信息
    private void upDateSessionId(final CarBusiness carBusiness) {
        HashMap<String, String> params = new HashMap<>();
        // The current session plus the chosen merchant ID are sent; the response is a complete
        // User for that merchant.
        params.put("sessionId", UserManager.getUser().getSessionId());
        params.put("merchantId", carBusiness.getId());
        HttpClientApi.post("b/common/getBySessionId", params,
                User.class, false, new DefaultHttpObserver<User>(mContext) {
                    @Override
                    public void onSuccess(User user) {
                        // This reads the old user before setUser replaces it, so the brand list is
                        // carried over; swapping these lines would copy the new user's own list
                        // instead.
                        ArrayList<Brand> carBrandList = UserManager.getUser().getBrandList();
                        user.setBrandList(carBrandList);
                        UserManager.setUser(user);
                        titleTx.setText(carBusiness.getName());
                        mBinding.llTab.setVisibility(View.GONE);
                        titleTx.setCompoundDrawables(null, null, drawable_down, null);
                        initView();
                        getOrderStatistic();
                        // Unlike onCreate, non-type-1 merchants hide the employee tile explicitly,
                        // because the previous merchant may have shown it.
                        if (UserManager.getUser().getMerchantMsg().getType() == 1) {
                            mBinding.item3Line.setVisibility(View.VISIBLE);
                            mBinding.item3.setVisibility(View.VISIBLE);
                        }else {
                            mBinding.item3Line.setVisibility(View.GONE);
                            mBinding.item3.setVisibility(View.GONE);
                        }
                        //根据代理级别显示“其他商家线索”
                        if (UserManager.getUser().getMerchantMsg().getAgentLevel() == 2) {
                            mBinding.item7Line.setVisibility(View.GONE);
                            mBinding.item7.setVisibility(View.GONE);
                        } else {
                            mBinding.item7Line.setVisibility(View.VISIBLE);
                            mBinding.item7.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e, boolean isLocalError) {
                        super.onError(e, isLocalError);
                        // Only server-side errors log the user out; local errors get just the
                        // default handling from super.
                        if (!isLocalError) MyApplication.getInstance().logout(MainActivity_4s.this);
                    }
                }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    /*
     * 请求基本权限
     */
    private void requestBasicPermission() {
        // The request code 2 matches the @OnMPermissionGranted(2) method below.
        MPermission.with(mContext).addRequestCode(2)
                .permissions(

                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE
                )
                .request();
    }

    /**
     * Requesting multiple permissions(MRequetPermission) and handling the result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands system permission results to MPermission so the code-2 request from
        // requestBasicPermission gets its result.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(2)
    public void onBasicPermissionSuccess() {

    }
}
