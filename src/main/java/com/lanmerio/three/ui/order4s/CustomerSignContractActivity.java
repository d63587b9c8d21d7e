/*
 * Shows a customer-signing screen whose content depends on the signType extra: one block appears
 * for type 1 and another for any other value.
 */
package com.lanmerio.three.ui.order4s;

import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;

import weltato.framework.page.BaseActivity;

/**
 * @Description 客户签约
 */

public class CustomerSignContractActivity extends BaseActivity
{
    /**
     * Defaults to 0 when the extra is absent, which selects the second block.
     */
    private int signType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar(this);
        setContentView(R.layout.activity_customersigncontract);
        setHeader(0, "客户签约", R.drawable.icon_customersigncontract, this);

        signType = getIntent().getIntExtra("signType",0);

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
        switch (v.getId())
        {
            case R.id.banner_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
    /**
     * Only one of ll1 and ll2 is made visible; the other keeps whatever visibility the layout
     * gives it.
     */
    public void initView(){
        if(signType==1){
            findViewById(R.id.ll1).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.ll2).setVisibility(View.VISIBLE);
        }
    }
}
