/*
 * Add or edit form for a second-level agent. In edit mode, getDetail fills mAgent, mType and
 * mManagerPhone inside the parser, and the observer's onSuccess then binds them to the views. The
 * type comes from GlobalSelectActivity under request code 1. Submit runs checkInput, which copies
 * the form into mAgent, then save posts it to one endpoint for both modes, adding "id" only when
 * editing.
 */
package com.lanmerio.three.ui.job.agent;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityAddSecondagentBinding;
import com.lanmerio.three.entity.AgentDetail;
import com.lanmerio.three.ui.order4s.merchant.GlobalSelectActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.widget.CustomEditDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/修改二级代理商. With "isUpdateAgent" the agent "id" is loaded first; saving returns
 * RESULT_OK with the saved agent under "data".
 */
public class AddSecondAgentActivity extends BaseActivity {
    /**
     * Agent (dealer account) types, index = type, as AccountInfoActivity labels them.
     */
    private static final String[] TYPES = {"新车车商", "二手车商", "金融机构", "中介（个人）", "员工", "其他"};

    private ActivityAddSecondagentBinding mBinding;
    private boolean isUpdate;
    /**
     * Starts empty for a new agent. getDetail replaces it, and checkInput overwrites the name,
     * phone and address before save.
     */
    private AgentDetail mAgent = new AgentDetail();
    /**
     * -1 means no type has been picked, and checkInput refuses to save until the picker sets one.
     */
    private int mType = -1;
    /**
     * Read from the raw response rather than from mAgent and shown in its own field; save reads
     * that field, not this value.
     */
    private String mManagerPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_add_secondagent, null, false);
        setContentView(mBinding.getRoot());
        isUpdate = getIntent().getBooleanExtra("isUpdateAgent", false);
        setHeader(0, isUpdate ? "修改代理商" : "添加代理商", null, this);
        mBinding.submitBtn.setText(isUpdate ? "确认修改" : "确认添加");
        mBinding.submitBtn.setOnClickListener(this);
        mBinding.agentType.setOnClickListener(this);
        mBinding.address.setOnClickListener(this);
        if (isUpdate) {
            getDetail(getIntent().getStringExtra("id"));
        }
    }

    private void getDetail(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpClientApi.post("b/goodsCommercial/getTwoAgentDetail", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject jo) throws JSONException {
                // The parser stores its results in fields and returns null, while onSuccess
                // ignores its argument and reads those fields.
                JSONObject data = jo.getJSONObject("data");
                mAgent = JSON.parseObject(data.toString(), AgentDetail.class);
                // The defaults keep a response without type or managerPhone from failing: the type
                // stays unset at -1 and the phone field stays blank.
                mType = data.optInt("type", -1);
                mManagerPhone = data.optString("managerPhone", "");
                return null;
            }
        }, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                mBinding.setAgentDetail(mAgent);
                mBinding.managerPhonenum.setText(mManagerPhone);
                showType();
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    private void showType() {
        mBinding.type.setText(typeName(mType));
    }

    /** The label of an agent type (0 to 5), as the account screen shows it too; "" for any other. */
    public static String typeName(int type) {
        // For example, typeName(1) returns TYPES[1], while typeName(-1), the unset value, returns
        // "" so the field stays empty.
        return type >= 0 && type < TYPES.length ? TYPES[type] : "";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The address is a bound view and carries no id.
        if (v == mBinding.address) {
            CustomEditDialog.editInto(mContext, "代理商地址", mBinding.address);
            return;
        }
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.agent_type:
                // Passes the current type as the preselection; request code 1 is the one
                // onActivityResult accepts.
                GlobalSelectActivity.start(this, "代理商类型", true, TYPES, new Integer[]{mType}, 1);
                break;
            case R.id.submit_btn:
                if (checkInput()) {
                    save();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns its chosen indices as an ArrayList<Integer> under "data", and the
            // first one is taken as the type.
            mType = ((ArrayList<Integer>) data.getSerializableExtra("data")).get(0);
            showType();
        }
    }

    private boolean checkInput() {
        // Checks run in this order and stop at the first failure with its toast: name, an
        // 11-character phone after trimming, address, then type.
        if (TextUtils.isEmpty(mBinding.name.getText().toString().trim())) {
            showToastMsg("请输入代理商名称");
            return false;
        } else if (mBinding.phonenum.getText().toString().trim().length() != 11) {
            showToastMsg("请输入11位联系电话");
            return false;
        } else if (TextUtils.isEmpty(mBinding.address.getText().toString().trim())) {
            showToastMsg("请输入代理商地址");
            return false;
        } else if (mType < 0) {
            showToastMsg("请选择代理商类型");
            return false;
        }
        // mAgent is written only once every check passes, so a rejected submit leaves it
        // untouched.
        mAgent.setName(mBinding.name.getText().toString().trim());
        mAgent.setPhone(mBinding.phonenum.getText().toString().trim());
        mAgent.setAddress(mBinding.address.getText().toString().trim());
        return true;
    }

    private void save() {
        HashMap<String, Object> params = new HashMap<>();
        if (isUpdate) {
            // The same URL serves both modes; only editing sends the loaded agent's id.
            params.put("id", mAgent.getId());
        }
        params.put("name", mAgent.getName());
        params.put("phone", mAgent.getPhone());
        params.put("address", mAgent.getAddress());
        // Taken from its field as typed, with no check.
        params.put("managerPhone", mBinding.managerPhonenum.getText().toString().trim());
        params.put("type", mType);
        HttpClientApi.post("b/goodsCommercial/newTwoAgent", params, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                Bundle bundle = new Bundle();
                // The returned agent carries the form's name, phone and address.
                bundle.putSerializable("data", mAgent);
                ActivityUtil.goBackWithResult(AddSecondAgentActivity.this, Activity.RESULT_OK, bundle);
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }
}
