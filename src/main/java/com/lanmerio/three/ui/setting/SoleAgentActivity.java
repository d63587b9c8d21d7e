/*
 * Shows the details of the top-level agent. onCreate inflates a data-binding layout, then
 * getDetail posts an empty request. The SoleAgent parsed from the response is handed to the
 * binding, which fills the layout. The request ends with the activity's DESTROY event.
 */
package com.lanmerio.three.ui.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivitySoleagentBinding;
import com.lanmerio.three.entity.SoleAgent;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;

/**
 * 总代理商信息
 */
public class SoleAgentActivity extends BaseActivity {

    private ActivitySoleagentBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating through DataBindingUtil keeps the binding object, which getDetail needs later.
        // Its root view becomes the content.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_soleagent, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "总代理商信息", null, this);
        getDetail();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    private void getDetail() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends no parameters and asks for the body to be parsed into SoleAgent. On success, that
        // object becomes the binding's variable, and the bound views refresh from it.
        HttpClientApi.post("b/goodsCommercial/getFirstAgent", map, SoleAgent.class, false,
                new ProgressHttpObserver(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        SoleAgent soleAgent = (SoleAgent) data;
                        mBinding.setSoleAgent(soleAgent);
                    }
                }, bindUntilEvent(ActivityEvent.DESTROY));
    }

}
