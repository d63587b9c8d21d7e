/*
 * Shows the user's own signing history as a list of dated rows, each of which opens
 * TaskListActivity for its order. onCreate builds the empty and error placeholder views before
 * initView sends the first request, because the reply handlers swap those views into the
 * pull-to-refresh scroll view. Each successful reply replaces mlist and builds a fresh row
 * container. An empty reply shows the empty view and a failure shows the error view; tapping
 * either one requests the list again.
 */
package com.lanmerio.three.ui.order4s;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivitySignvideoBinding;
import com.lanmerio.three.databinding.ItemSignvideoBinding;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.core.widget.xlist.IXListListener;
import com.weltato.data.UserManager;
import com.weltato.data.entity.SignVideo;
import com.weltato.data.http.HttpClientApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.list.xlist.WhiteXListHeader;
import weltato.framework.page.BaseActivity;

public class SignedVideoActivity extends BaseActivity implements IXListListener
{
    private ActivitySignvideoBinding mBinding;
    /**
     * Rows from the last successful reply; cleared before each refill.
     */
    private ArrayList<SignVideo> mlist = new ArrayList<>();
    /**
     * Placeholders swapped in by getMySignList; built once in initViewAnimator, so they must exist
     * before the first reply arrives.
     */
    private View emptyView, errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_signvideo, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "我的签约", null, this);

        initViewAnimator();
        initView();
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
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.banner_back:
                onBackPressed();
                        break;

                    default:
                        break;
        }
    }

    public void initView() {
        mBinding.scrollView.addXListHeaderView(new WhiteXListHeader(mContext));
        mBinding.scrollView.setPullLoadEnable(false);//是否支持加载下一页
        mBinding.scrollView.setAutoLoadEnable(false);//是否支持滑动到底部自动加载下一页
        mBinding.scrollView.setIXScrollViewListener(this);

        getMySignList();
    }

    @Override
    public void onRefresh()
    {
        getMySignList();
    }

    @Override
    public void onLoadMore()
    {

    }

    /**
     * The reply is cast straight to ArrayList<SignVideo>, so this call must return that list.
     */
    private void getMySignList() {
        HashMap<String, Object> params = new HashMap<>();
        HttpClientApi.post("b4s/onlineSign/history", params,SignVideo.class,true, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object data) {
                mBinding.scrollView.onRefreshSuccess();
                mlist.clear();
                ArrayList<SignVideo> te = (ArrayList<SignVideo>) data;
                mlist.addAll(te);

                // No rows means the empty view replaces the content, and tapping it retries.
                if(mlist.size() == 0)
                {
                    mBinding.scrollView.setContentView(emptyView);
                }else
                {
                    initSignVideolistView();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isNetWorkError) {
                // On failure this stops the spinner and replaces any earlier rows with the error
                // view.
                super.onComplete();
                mBinding.scrollView.stopRefresh();
                mBinding.scrollView.setContentView(errorView);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mBinding.scrollView.stopRefresh();
            }
        }, null);
    }

    /**
     * Builds a new vertical white container each time, so earlier rows are dropped rather than
     * reused. The default image and text color are set before the switch: status 0 replaces them,
     * statuses 1 to 3 change only the state icon, and any other status keeps the item layout's
     * icon.
     */
    private void initSignVideolistView()
    {
        LinearLayout linearLayout=new LinearLayout(this);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(UiUtils.dp2px(20),UiUtils.dp2px(10),UiUtils.dp2px(20),UiUtils.dp2px(10));
        linearLayout.setBackgroundColor(getResources().getColor(R.color.white));

        for (int i = 0; i < mlist.size(); i++) {
            final ItemSignvideoBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_signvideo, null, false);
            final SignVideo data = mlist.get(i);

            binding.signDate.setText("计划签约时间："+DateUtil.dateToStr(new Date(data.getSignTime()),"yyyy.MM.dd HH:mm"));
            binding.img.setImageResource(R.drawable.icon_singvideo_g);
            binding.signDate.setTextColor(0xFF999999);
            switch (data.getSignStatus()) {
                case 0:
                    binding.img.setImageResource(R.drawable.icon_singvideo_b);
                    binding.signDate.setTextColor(0xFF333333);
                    binding.signState.setImageResource(R.drawable.icon_sign_state1);
                    break;
                case 1:
                    binding.signState.setImageResource(R.drawable.icon_sign_state2);
                    break;
                case 2:
                    binding.signState.setImageResource(R.drawable.icon_sign_state3);
                    break;
                case 3:
                    binding.signState.setImageResource(R.drawable.icon_sign_state4);
                    break;
            }

            // data is final so the listener captures this row's order. The tap opens
            // TaskListActivity with that orderId, orderType 7 and the current user's merchant id,
            // using request code 1.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", data.getOrderId());
                    bundle.putInt("orderType", 7);
                    bundle.putString("merchantId", UserManager.getUser().getMerchantMsg().getId());
                    ActivityUtil.next(SignedVideoActivity.this, TaskListActivity.class, bundle,1);
                }
            });

            linearLayout.addView(binding.getRoot());
        }

        mBinding.scrollView.setContentView(linearLayout);
    }

    //切换显示
    protected void initViewAnimator() {

        // 创建空View
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.global_empty, null, false);
        // One LayoutParams object, matching the parent with a 100dp top margin, is shared by both
        // placeholders.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, UiUtils.dp2px(100), 0, 0);
        emptyView.setLayoutParams(lp);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        errorView = LayoutInflater.from(mContext).inflate(R.layout.global_error, null, false);
        errorView.setLayoutParams(lp);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }

}
