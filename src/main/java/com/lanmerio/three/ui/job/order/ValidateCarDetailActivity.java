/*
 * Shows, read-only, the results of a customer's car check saved on the order passed in the intent.
 * The order's check entries are indexed by title id. Then ids 1 to 5 are rendered in the first
 * layout and 7 to 13 in the second, with getType choosing each row's layout. A result of 0 shows
 * the unchecked icon and any other value the checked one. Photo items have their value parsed as a
 * JSON array of URLs and shown in a tappable image grid.
 */
package com.lanmerio.three.ui.job.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ValidateCarDetailLayoutBinding;
import com.lanmerio.three.databinding.ValidateCarItem0Binding;
import com.lanmerio.three.databinding.ValidateCarItem1Binding;
import com.lanmerio.three.databinding.ValidateCarItem3Binding;
import com.lanmerio.three.entity.CustomerCheckCArMsg;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.weltato.core.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;

public class ValidateCarDetailActivity extends BaseActivity{
    private ValidateCarDetailLayoutBinding mBinding;
    private OrderDetail mOrder;
    /**
     * Filled once in initView. If two entries share a title id, the later one replaces the
     * earlier.
     */
    private HashMap<Integer, CustomerCheckCArMsg> mMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.validate_car_detail_layout,null,false);
        setContentView(mBinding.getRoot());
        mOrder = (OrderDetail) getIntent().getSerializableExtra("data");
        setHeader(0,"客户验车结论",null,this);
        initView();
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    private void initView(){
        for (int i = 0; i < mOrder.getCustomerCheckCArMsg().size(); i++) {
            CustomerCheckCArMsg  customerCheckCArMsg = mOrder.getCustomerCheckCArMsg().get(i);
            mMap.put(customerCheckCArMsg.getTitleId(),customerCheckCArMsg);
        }
        addItem(1,mBinding.wrap0);
        addItem(2,mBinding.wrap0);
        addItem(3,mBinding.wrap0);
        addItem(4,mBinding.wrap0);
        addItem(5,mBinding.wrap0);
        addItem(7,mBinding.wrap1);
        addItem(8,mBinding.wrap1);
        addItem(9,mBinding.wrap1);
        addItem(10,mBinding.wrap1);
        addItem(11,mBinding.wrap1);
        addItem(12,mBinding.wrap1);
        addItem(13,mBinding.wrap1);
    }

    /**
     * An id with no saved entry is skipped. So is an id whose type is -1.
     */
    private void addItem(int id, LinearLayout wrap){
        int type = getType(id);
        CustomerCheckCArMsg customerCheckCArMsg = mMap.get(id);
        if(customerCheckCArMsg!=null){
            if(type == 0){
                ValidateCarItem0Binding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.validate_car_item0,null,false);
                binding.title.setText(customerCheckCArMsg.getTitle());
                binding.value.setText(customerCheckCArMsg.getValue());
                // Ids 7 to 12 are saved with a null title and their text as the value, so they are
                // shown through the value-only layout of type 1.
                binding.result.setImageResource(customerCheckCArMsg.getResult()==0? R.drawable.icon_check_n:R.drawable.icon_check_y);

                wrap.addView(binding.getRoot());
            }else if (type == 1){
                ValidateCarItem1Binding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.validate_car_item1,null,false);
                binding.value.setText(customerCheckCArMsg.getValue());
                binding.result.setImageResource(customerCheckCArMsg.getResult()==0? R.drawable.icon_check_n:R.drawable.icon_check_y);
                wrap.addView(binding.getRoot());
            }else if(type == 2){
                ValidateCarItem3Binding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.validate_car_item3,null,false);
                binding.title.setText(customerCheckCArMsg.getTitle());
                // Column count is how many 85dp cells fit after 30dp of padding, using integer
                // division. At density 3 on a 1080px screen that is (1080-90)/255 = 3.
                binding.recycler.setLayoutManager(new GridLayoutManager(mContext,(UiUtils.getScreenWidth()-UiUtils.dp2px(30))/UiUtils.dp2px(85)));
                binding.recycler.setHasFixedSize(true);
                final ArrayList<String> list = new ArrayList<>();
                // An empty or unparseable value leaves the list empty, so the grid shows no
                // images.
                try {
                    if (!TextUtils.isEmpty(customerCheckCArMsg.getValue())) {
                        list.addAll(JSON.parseArray(customerCheckCArMsg.getValue(), String.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageAdapter mAdapter=new ImageAdapter(list);
                mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                binding.recycler.setAdapter(mAdapter);
                // Opens the full image viewer on the tapped URL within the same list.
                mAdapter.setOnItemClickListener((adapter, view, position) -> CommonUtils.showPic(list,position));
                wrap.addView(binding.getRoot());

            }
        }

    }

    // 0: 标题+内容项, 1: 内容项, 2: 图片项, -1: 不显示
    private int getType(int id){
        // Ranges are checked in order: 1 to 6 give 0, with 3 overridden to 2; 7 to 12 give 1; only
        // 13 outside these gives 2. For example, id 9 gives 1 and id 131 gives -1.
        int type = -1;
        if(id>0 && id<=6){
            type = 0;
            if(id == 3){
                type = 2;
            }
        }else if(id>6 && id<=12){
            type = 1;
        }else {
            switch (id){
                case 13:

                    type = 2;
                    break;

            }
        }
        return type;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }
}
