/*
 * Shows an order list fragment under a search box, three drop-down filter panels (business
 * project, entry date, colleague) and two toggle buttons that change searchType, and keeps count
 * badges on those toggles. The project and colleague panels edit "Temp" copies of the selection,
 * and only their confirm clicks copy them into the live fields. The date panel writes mTimeIndex,
 * startTime and endTime as items are picked, and its confirm commits only the preset index and
 * title. beginSearch closes the panels, asks getPageListStatistic for fresh counts unless
 * searchType is 1, then pushes keyword, searchType, orderType and the time range into the fragment
 * and reloads it. searchType 1 hides every filter control.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityOrderlist4sBinding;
import com.lanmerio.three.entity.EmpsBaseMsg;
import com.lanmerio.three.ui.adapter.BelongsAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.UserManager;
import com.weltato.data.entity.BusinessProject;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.TimeDialog1;
import weltato.framework.widget.picker.OnMyClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderList4sActivity extends BaseActivity {

    @Bind(R.id.search)
    EditText mSearch;
    /**
     * Found by tag or created in initView; every list query and reload goes through it, so it must
     * exist before setQueryString or clearAndRefresh is called.
     */
    private OrderList4sFragment mFragment;
    //商家业务项目
    private ArrayList<BusinessProject> merchantBusiness = new ArrayList<>();
    /**
     * Inflated in onCreate and used for every filter view except mSearch, which is bound through
     * the Bind annotation.
     */
    private ActivityOrderlist4sBinding mBinding;
    /**
     * Business id of the confirmed project; 0 is the "全部项目" entry that initFilter puts first, and
     * the count request then omits orderType.
     */
    private int orderType;//传项目ID

    /**
     * Written by the response parser in getPageListStatistic and read afterwards by its success
     * observer to fill the two badges.
     */
    private int assignNoOrderCount;
    private int assignedOrderCount;

    //业务项目Index
    private int orderTypeIndex;
    /**
     * Chip highlighted in the open project panel; orderTypeIndex holds the confirmed one, and
     * reopening the panel resets this back to it.
     */
    private int orderTypeIndexTemp;

    //进件日期
    private ArrayList<View> mFirstPriceViews = new ArrayList<>();
    //时间筛选Index
    private int mFirstPriceIndex = 0;

    /**
     * Preset highlighted in the open date panel, or -1 once a custom start or end date has been
     * picked.
     */
    private int mFirstPriceIndexTemp = 0;

    //进件时间
    private long startTime = 0;
    /**
     * Epoch milliseconds of the custom range; 0 means not chosen, and choosing a preset resets
     * both to 0.
     */
    private long endTime = 0;

    //时间筛选序号，自选日期时为-1
    public int mTimeIndex = 0;

    //弹出框中待确认的标题
    private String leftTitle = "全部";
    /**
     * Pending label copied to orderDate when the date panel is confirmed.
     */
    private String rightTitle = "进件时间";
    //记录上次选择的开始时间和结束日期
    private String startTimeStr = "";
    /**
     * Kept so the date fields can be refilled when the panel is reopened while a custom range is
     * confirmed.
     */
    private String endTimeStr = "";

    private TimeDialog1 timeDialog;
    /**
     * Each dialog is created on first use and reused afterwards, so its listener is attached only
     * once.
     */
    private TimeDialog1 timeDialog1;

    private BelongsAdapter belongsAdapter;
    /**
     * After a successful load, index 0 holds a synthetic "全部" entry with id "-1", followed by the
     * server's list.
     */
    private ArrayList<EmpsBaseMsg> empsBaseMsgList = new ArrayList<>();

    /**
     * Read from the intent; 1 is search mode with no filters or counts, and the two toggles switch
     * it between 0, 2 and 3.
     */
    private int searchType;

    /**
     * "-1" means all colleagues; getPageListStatistic sends orderOwnerId only for any other
     * non-empty value.
     */
    public String userId = "-1";
    private String userName = "全部";

    //记录上次选择的同事
    private String userIdTemp = userId;
    /**
     * Pending colleague choice, committed to userId and userName only by sure_belong.
     */
    private String userNameTemp = userName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and set as the content view, so the binding and the activity
        // share one view tree.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_orderlist4s, null, false);
        setContentView(mBinding.getRoot());
        searchType = getIntent().getIntExtra("searchType", 0);

        // Read before initFilter, which uses it to preselect the matching project chip.
        orderType = getIntent().getIntExtra("orderType", 0);

        // Creates mFragment, which the setQueryString call at the end of onCreate relies on.
        initView();


        initFilter();
        // Loaded eagerly so the colleague panel is ready; opening that panel retries while the
        // list is empty.
        getEmpsBaseMsgs();

        /**
         * 带搜索的没有筛选项目，就隐藏
         */
        if (searchType == 1) {
            mBinding.filtrate.setVisibility(View.GONE);
            mBinding.filtrateTop.setVisibility(View.GONE);
        } else {
            mBinding.filtrate.setVisibility(View.VISIBLE);
            mBinding.filtrateTop.setVisibility(View.VISIBLE);
            getPageListStatistic();
        }

        // First query has an empty keyword and startTime and endTime of 0; onResume then reloads
        // it through clearAndRefresh.
        mFragment.setQueryString("", searchType, orderType, startTime, endTime);
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 带搜索的不需要统计数量
         */
        if (searchType != 1) {
            getPageListStatistic();
        }
        // A request code of 10 makes this resume skip one reload and clears the flag, so the next
        // resume refreshes again.
        if (mFragment.getRequestCode() == 10) {
            mFragment.setRequestCode(0);
        } else {
            mFragment.clearAndRefresh();
        }
    }

    private void initFilter() {
        // The synthetic "全部项目" entry with id 0 comes first, so a chip's position in stateWrap
        // equals its index in merchantBusiness.
        BusinessProject businessProject = new BusinessProject();
        businessProject.setBusinessId(0);
        businessProject.setBusinessName("全部项目");
        merchantBusiness.add(businessProject);
        if (UserManager.getUser().getMerchantMsg().getMerchantBusiness().size() > 0) {
            merchantBusiness.addAll(UserManager.getUser().getMerchantMsg().getMerchantBusiness());
        }
        for (int i = 0; i < merchantBusiness.size(); i++) {
            View view = mContext.getLayoutInflater().inflate(R.layout.item_fileter_project, null);
            TextView tx = (TextView) view.findViewById(R.id.text);
            // If no business id equals orderType, orderTypeIndex stays 0, no chip is highlighted
            // and allprject keeps its layout text.
            if (orderType == merchantBusiness.get(i).getBusinessId()) {
                orderTypeIndex = i;
                orderTypeIndexTemp = i;
                tx.setSelected(true);
                mBinding.allprject.setText(merchantBusiness.get(i).getBusinessName());
            } else {
                tx.setSelected(false);
            }
            // The tag carries the list index; the click handler and onClick use it with
            // getChildAt, which works because chips are added in list order.
            tx.setTag(i);
            tx.setText(merchantBusiness.get(i).getBusinessName());

            ViewGroup.LayoutParams lp = tx.getLayoutParams();
            // Three chips per row; for example a 1080 px screen with dp2px(60) = 180 gives (1080 -
            // 180) / 3 = 300 px each.
            lp.width = (UiUtils.getScreenWidth() - UiUtils.dp2px(60)) / 3;
            tx.setLayoutParams(lp);

            tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Tapping the chip that is already highlighted does nothing; otherwise only
                    // the highlight, orderTypeIndexTemp and leftTitle change until surePrice1 is
                    // clicked.
                    if (orderTypeIndexTemp != index) {
                        leftTitle = merchantBusiness.get(index).getBusinessName();
                        View old = mBinding.layoutProject.stateWrap.getChildAt(orderTypeIndexTemp);
                        TextView oldTx = (TextView) old.findViewById(R.id.text);
                        oldTx.setSelected(false);

                        v.setSelected(true);
                        orderTypeIndexTemp = index;
                    }
                }
            });
            mBinding.layoutProject.stateWrap.addView(view);
        }

        // Both toggle buttons route to onClick, which flips searchType and starts a search.
        mBinding.llFiltrate1.setOnClickListener(this);
        mBinding.llFiltrate2.setOnClickListener(this);
        /**
         * 进件日期筛选
         */
        mFirstPriceViews.add(mBinding.layoutOrderDate.firstPrice0);
        mFirstPriceViews.add(mBinding.layoutOrderDate.firstPrice1);
        mFirstPriceViews.add(mBinding.layoutOrderDate.firstPrice2);
        mFirstPriceViews.add(mBinding.layoutOrderDate.firstPrice3);
        // mFirstPriceIndex starts at 0, so the first preset ("进件时间", no time limit) is
        // highlighted.
        mFirstPriceViews.get(mFirstPriceIndex).setSelected(true);

        // Tags 0 to 3 are the preset numbers that getPageListStatistic reads from mTimeIndex.
        for (int i = 0; i < 4; i++) {
            View item = mFirstPriceViews.get(i);
            item.setTag(i);
            item.setOnClickListener(mFirstPriceClickListener);
        }
    }

    private View.OnClickListener mFirstPriceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            // Skipped when a custom date is active, because then no preset view is highlighted.
            if (mFirstPriceIndexTemp != -1) {
                mFirstPriceViews.get(mFirstPriceIndexTemp).setSelected(false);
            }
            mFirstPriceIndexTemp = index;
            mFirstPriceViews.get(mFirstPriceIndexTemp).setSelected(true);
            //点击了过滤按钮
            mTimeIndex = index;
            switch (index) {
                case 0:
                    rightTitle = "进件时间";
                    break;
                case 1:
                    rightTitle = "今天";
                    break;
                case 2:
                    rightTitle = "本周";
                    break;
                case 3:
                    rightTitle = "本月";
                    break;
                default:
                    break;
            }
            // Choosing a preset drops any custom range, so the fragment then receives 0 and 0 and
            // the count request follows the preset branch.
            startTime = 0;
            endTime = 0;

            mBinding.layoutOrderDate.startDate.setText("");
            mBinding.layoutOrderDate.endDate.setText("");
        }
    };


    private void initView() {
        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);
        String tag = getClass().getSimpleName();
        // Looking the fragment up by tag reuses one the FragmentManager restored after recreation
        // instead of adding a second copy; a new one gets the intent extras as arguments.
        mFragment = (OrderList4sFragment) getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new OrderList4sFragment();
            mFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, mFragment, tag).commit();
        }
        // Returning true consumes every editor action, including ones that do not start a search.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_SEARCH:
                        beginSearch();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Hardware Enter on key-down also starts a search; returning false lets the key
                // event continue to other handlers.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    beginSearch();
                }
                return false;
            }
        });
        mSearch.setHint("搜索任务");
        // Taps on a panel's background reach onClick, where switchTab toggles that open panel
        // shut.
        mBinding.layoutProject.getRoot().setOnClickListener(this);
        mBinding.layoutOrderDate.getRoot().setOnClickListener(this);
        mBinding.layoutBelong.getRoot().setOnClickListener(this);
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public int getFrameWorkLayout() {
        return R.layout.activity_framework_search;
    }

    @Override
    @OnClick({R.id.banner_back, R.id.ll_order_date, R.id.ll_project, R.id.ll_belong, R.id.start_date})
    public void onClick(View view) {
        // The base class sees the click first, then the cases below handle this screen's views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
            case R.id.ll_project:
            case R.id.layout_project:
                // switchTab(0) opens or closes the panel, and in both cases the pending chip is
                // reset to the confirmed one, so unconfirmed picks are dropped.
                switchTab(0);
                TextView old = (TextView) mBinding.layoutProject.stateWrap.getChildAt(orderTypeIndexTemp).findViewById(R.id.text);
                old.setSelected(false);
                TextView tx = (TextView) mBinding.layoutProject.stateWrap.getChildAt(orderTypeIndex).findViewById(R.id.text);
                tx.setSelected(true);
                orderTypeIndexTemp = orderTypeIndex;
                leftTitle = merchantBusiness.get(orderTypeIndex).getBusinessName();
                break;
            case R.id.ll_belong:
            case R.id.layout_belong:
                switchTab(2);
                /**
                 * 加载同事
                 */
                if (empsBaseMsgList.size() == 0) {
                    getEmpsBaseMsgs();
                }

                userIdTemp = userId;
                userNameTemp = userName;
                // Re-marks the rows against the confirmed userId so the panel opens showing the
                // committed choice; with an empty list the loop does nothing.
                for (EmpsBaseMsg empsBaseMsg : empsBaseMsgList) {
                    if (userId.equals(empsBaseMsg.getUserId())) {
                        empsBaseMsg.setSelect(true);
                    } else {
                        empsBaseMsg.setSelect(false);
                    }
                }
                //同事列表尚未加载成功时没有适配器
                if (belongsAdapter != null) {
                    belongsAdapter.notifyDataSetChanged();
                }
                break;

            // Tapping the active toggle sets searchType back to 0; tapping the other one switches
            // to it. For example, with searchType 2, tapping filtrate1 resets button 2, sets
            // searchType to 3 and highlights button 1.
            case R.id.ll_filtrate1:
                /**
                 * 重置另一个筛选按钮
                 */
                mBinding.llFiltrate2.setBackground(null);
                mBinding.iconFiltrateSelect2.setImageResource(R.drawable.icon_filtrate_up_bg);
                mBinding.filtrateTx2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                if (searchType == 3) {
                    searchType = 0;

                    mBinding.llFiltrate1.setBackground(null);
                    mBinding.iconFiltrateSelect1.setImageResource(R.drawable.icon_filtrate_up_bg);
                    mBinding.filtrateTx1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                } else {
                    searchType = 3;
                    mBinding.llFiltrate1.setBackgroundResource(R.drawable.ll_filtrate_down_bg);
                    mBinding.iconFiltrateSelect1.setImageResource(R.drawable.icon_filtrate_down_bg);
                    mBinding.filtrateTx1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }

                beginSearch();
                break;
            case R.id.ll_filtrate2:
                /**
                 * 重置另一个筛选按钮
                 */
                mBinding.llFiltrate1.setBackground(null);
                mBinding.iconFiltrateSelect1.setImageResource(R.drawable.icon_filtrate_up_bg);
                mBinding.filtrateTx1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                if (searchType == 2) {
                    searchType = 0;

                    mBinding.llFiltrate2.setBackground(null);
                    mBinding.iconFiltrateSelect2.setImageResource(R.drawable.icon_filtrate_up_bg);
                    mBinding.filtrateTx2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                } else {
                    searchType = 2;
                    mBinding.llFiltrate2.setBackgroundResource(R.drawable.ll_filtrate_down_bg);
                    mBinding.iconFiltrateSelect2.setImageResource(R.drawable.icon_filtrate_down_bg);
                    mBinding.filtrateTx2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }

                beginSearch();
                break;
            case R.id.ll_order_date:
            case R.id.layout_order_date:
                switchTab(1);
                // Highlights only the confirmed preset and makes it pending again; with a
                // confirmed custom range (-1) nothing is highlighted and the saved date strings
                // are shown instead.
                for (int i = 0; i < 4; i++) {
                    if (mFirstPriceIndex == i) {
                        mFirstPriceIndexTemp = mFirstPriceIndex;
                        mFirstPriceViews.get(mFirstPriceIndex).setSelected(true);
                    } else {
                        mFirstPriceViews.get(i).setSelected(false);
                    }
                }
                if (mFirstPriceIndex == -1) {
                    mBinding.layoutOrderDate.startDate.setText(startTimeStr);
                    mBinding.layoutOrderDate.endDate.setText(endTimeStr);
                } else {
                    mBinding.layoutOrderDate.startDate.setText("");
                    mBinding.layoutOrderDate.endDate.setText("");
                }
                break;

            case R.id.start_date:
                if (timeDialog == null) {
                    timeDialog = new TimeDialog1(this, new OnMyClickListener() {
                        @Override
                        public void onMyClick(Dialog dialog, String dateStr, String dateNStr) {
                            dialog.dismiss();
                            // dateStr is parsed with the yyyyMMdd pattern, while dateNStr is the
                            // text shown in the field and the title.
                            Date startDate = DateUtil.strToDate(dateStr, "yyyyMMdd");
                            // A start date is accepted when no end date is set or when compareDate
                            // reports no conflict with endTime; otherwise a toast is shown and
                            // nothing changes.
                            if (endTime == 0 || !CommonUtils.compareDate(startDate.getTime(), endTime)) {
                                startTime = startDate.getTime();
                                mBinding.layoutOrderDate.startDate.setText(dateNStr);
                                startTimeStr = dateNStr;
                                if (TextUtils.isEmpty(endTimeStr)) {
                                    // The pending title is the start date alone, or "start~end"
                                    // once an end date exists.
                                    rightTitle = startTimeStr;

                                } else {
                                    rightTitle = startTimeStr + "~" + endTimeStr;

                                }
                                //自选日期时取消预设时间段的选中
                                if (mFirstPriceIndexTemp != -1) {
                                    mFirstPriceViews.get(mFirstPriceIndexTemp).setSelected(false);
                                    /**
                                     *  -1 表示自选日期
                                     */
                                    mFirstPriceIndexTemp = -1;
                                    mTimeIndex = -1;

                                }
                            } else if (CommonUtils.compareDate(startDate.getTime(), endTime)) {
                                showToastMsg("开始时间不能在结束时间之后");
                            }

                        }
                    }, -1);

                }

                timeDialog.show();
                break;
            case R.id.end_date:
                if (timeDialog1 == null) {
                    timeDialog1 = new TimeDialog1(this, new OnMyClickListener() {
                        @Override
                        public void onMyClick(Dialog dialog, String dateStr, String dateNStr) {
                            dialog.dismiss();
                            Date endDate = DateUtil.strToDate(dateStr, "yyyyMMdd");
                            // An end date needs a start date first, because startTime is compared
                            // against it below.
                            if (startTime == 0) {
                                showToastMsg("请选择开始时间");
                            } else {
                                if (CommonUtils.compareDate(startTime, endDate.getTime())) {
                                    showToastMsg("结束时间不能在开始时间之前");
                                } else {
                                    endTime = endDate.getTime();
                                    mBinding.layoutOrderDate.endDate.setText(dateNStr);

                                    endTimeStr = dateNStr;

                                    if (TextUtils.isEmpty(startTimeStr)) {
                                        rightTitle = endTimeStr;

                                    } else {

                                        rightTitle = startTimeStr + "~" + endTimeStr;
                                    }
                                    //自选日期时取消预设时间段的选中
                                    if (mFirstPriceIndexTemp != -1) {
                                        mFirstPriceViews.get(mFirstPriceIndexTemp).setSelected(false);
                                        /**
                                         *  -1 表示自选日期
                                         */
                                        mFirstPriceIndexTemp = -1;
                                        mTimeIndex = -1;

                                    }
                                }
                            }
                        }

                    }, -1);

                }

                timeDialog1.show();
                break;

            case R.id.surePrice:
                // Commits the preset index (or -1) and the title; startTime and endTime were
                // already written when they were picked.
                mFirstPriceIndex = mFirstPriceIndexTemp;

                mBinding.orderDate.setText(rightTitle);

                beginSearch();
                break;
            case R.id.surePrice1:
                orderTypeIndex = orderTypeIndexTemp;
                // The business id comes from the confirmed index; index 0 gives id 0, so the count
                // request then omits orderType.
                orderType = merchantBusiness.get(orderTypeIndex).getBusinessId();

                mBinding.allprject.setText(leftTitle);
                beginSearch();
                break;

            case R.id.sure_belong:
                userId = userIdTemp;
                userName = userNameTemp;
                mBinding.belong.setText(userName);
                beginSearch();
                break;
        }
    }

    private void beginSearch() {
        // Any index other than 0, 1 or 2 closes all three panels.
        switchTab(3);
        /**
         * 带搜索的不需要统计数量
         */
        if (searchType != 1) {
            getPageListStatistic();
        }

        // The keyword is read from the box on every search, so filter confirms also apply whatever
        // text is typed.
        mFragment.setQueryString(mSearch.getText().toString(), searchType, orderType, startTime, endTime);
        mFragment.clearAndRefresh();
    }

    /**
     * 获取各个状态总数量
     */
    public void getPageListStatistic() {
        HashMap<String, Object> params = new HashMap<>();
        // signType is always sent, and orderType is added only for a specific project.
        params.put("signType", orderType);
        if (orderType != 0) {
            //0 为全部项目，不传
            params.put("orderType", orderType);
        }

        // mContext is this activity, so mTimeIndex is read from the same instance.
        OrderList4sActivity activity = (OrderList4sActivity) mContext;
        Calendar calendar = Calendar.getInstance();

        // For a custom range both bounds are sent once either is set; with only a start date
        // chosen, endTime goes as 0.
        if (activity.mTimeIndex == -1) {

            if (startTime != 0 || endTime != 0) {
                params.put("startTime", startTime);
                params.put("endTime", endTime);

            }
        } else if (activity.mTimeIndex == 1) {
            // "Today" sends local midnight of the current day as startTime, with no endTime.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            params.put("startTime", calendar.getTime().getTime());
        } else if (activity.mTimeIndex == 2) {
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            // Monday is set as the first day of the week before moving to it, so "this week"
            // starts on Monday at midnight.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            params.put("startTime", calendar.getTime().getTime());

        } else if (activity.mTimeIndex == 3) {
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            // "This month" starts on day 1 at midnight; preset 0 adds no time parameter at all.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            params.put("startTime", calendar.getTime().getTime());
        }
        if (!TextUtils.isEmpty(userId) && !"-1".equals(userId)) {
            params.put("orderOwnerId", userId);
        }

        HttpClientApi.post("b4s/usedCar/order/pageListStatistic", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                // The parser stores both counts in fields and returns null, so onSuccess reads the
                // fields and not its argument.
                assignedOrderCount = json.getJSONObject("data").getInt("assignedOrderCount");
                assignNoOrderCount = json.getJSONObject("data").getInt("assignNoOrderCount");
                return null;
            }
        }, new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object data) {
                // The badge is capped at "99+"; for example 150 shows "99+" and 99 shows "99".
                if (assignNoOrderCount > 99) {
                    mBinding.filtrateTx1Num.setText("99+");

                } else {
                    mBinding.filtrateTx1Num.setText(String.valueOf(assignNoOrderCount));

                }
                if (assignedOrderCount > 99) {
                    mBinding.filtrateTx2Num.setText("99+");

                } else {
                    mBinding.filtrateTx2Num.setText(String.valueOf(assignedOrderCount));

                }
            }
        }, null);
    }

    /**
     * @param index 显示那个
     */
    public void switchTab(int index) {
        // Index 0, 1 or 2 toggles that panel and closes the other two when opening it, so at most
        // one panel is open through this method; any other index closes all.
        if (index == 0) {
            if (mBinding.layoutProject.getRoot().getVisibility() == View.GONE) {
                mBinding.llProject.setSelected(true);
                mBinding.layoutProject.getRoot().setVisibility(View.VISIBLE);

                mBinding.llOrderDate.setSelected(false);
                mBinding.layoutOrderDate.getRoot().setVisibility(View.GONE);

                mBinding.llBelong.setSelected(false);
                mBinding.layoutBelong.getRoot().setVisibility(View.GONE);
            } else {
                mBinding.llProject.setSelected(false);
                mBinding.layoutProject.getRoot().setVisibility(View.GONE);
            }
        } else if (index == 1) {
            if (mBinding.layoutOrderDate.getRoot().getVisibility() == View.GONE) {
                mBinding.llOrderDate.setSelected(true);
                mBinding.layoutOrderDate.getRoot().setVisibility(View.VISIBLE);

                mBinding.llProject.setSelected(false);
                mBinding.layoutProject.getRoot().setVisibility(View.GONE);
                mBinding.llBelong.setSelected(false);
                mBinding.layoutBelong.getRoot().setVisibility(View.GONE);
            } else {
                mBinding.llOrderDate.setSelected(false);
                mBinding.layoutOrderDate.getRoot().setVisibility(View.GONE);
            }
        } else if (index == 2) {
            if (mBinding.layoutBelong.getRoot().getVisibility() == View.GONE) {
                mBinding.llBelong.setSelected(true);
                mBinding.layoutBelong.getRoot().setVisibility(View.VISIBLE);

                mBinding.llProject.setSelected(false);
                mBinding.layoutProject.getRoot().setVisibility(View.GONE);
                mBinding.llOrderDate.setSelected(false);
                mBinding.layoutOrderDate.getRoot().setVisibility(View.GONE);
            } else {
                mBinding.llBelong.setSelected(false);
                mBinding.layoutBelong.getRoot().setVisibility(View.GONE);
            }
        } else {
            mBinding.llProject.setSelected(false);
            mBinding.layoutProject.getRoot().setVisibility(View.GONE);
            mBinding.llOrderDate.setSelected(false);
            mBinding.layoutOrderDate.getRoot().setVisibility(View.GONE);
            mBinding.llBelong.setSelected(false);
            mBinding.layoutBelong.getRoot().setVisibility(View.GONE);
        }
    }

    private void getEmpsBaseMsgs() {
        HashMap<String, Object> params = new HashMap<>();
        // The response is parsed as a list of EmpsBaseMsg, and the observer is dropped once the
        // activity is destroyed.
        HttpClientApi.post("b4s/merchantEmp/getEmpsBaseMsg", params, EmpsBaseMsg.class, true, new DefaultHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                // Clearing first keeps a repeated load from duplicating rows.
                empsBaseMsgList.clear();
                ArrayList<EmpsBaseMsg> data = (ArrayList<EmpsBaseMsg>) o;
                empsBaseMsgList.addAll(data);
                initEmpsBaseMsglist();
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    private void initEmpsBaseMsglist() {
        /**
         * 默认选择全部
         */
        EmpsBaseMsg item = new EmpsBaseMsg();
        item.setUserName("全部");
        item.setUserId("-1");
        item.setSelect(true);

        // Inserted at 0 so "全部" is always the first row and starts selected.
        empsBaseMsgList.add(0, item);

        mBinding.belong.setText("全部");

        // A new adapter is built on every successful load and bound to the same list.
        belongsAdapter = new BelongsAdapter(this, empsBaseMsgList);
        mBinding.layoutBelong.list.setAdapter(belongsAdapter);

        mBinding.layoutBelong.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Single choice: only the tapped row is marked, and its name and id become the
                // pending selection until sure_belong.
                for (int i = 0; i < empsBaseMsgList.size(); i++) {
                    empsBaseMsgList.get(i).setSelect(position == i);
                    if (position == i) {
                        userNameTemp = empsBaseMsgList.get(i).getUserName();
                        userIdTemp = empsBaseMsgList.get(i).getUserId();
                    }
                }
                belongsAdapter.notifyDataSetChanged();
            }
        });
    }

}
