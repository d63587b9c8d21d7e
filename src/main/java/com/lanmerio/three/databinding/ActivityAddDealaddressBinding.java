/*
 * Data binding class for the activity_add_dealaddress layout; it puts an AgentDetail's name and
 * phone into two DeleteEditText fields. setAgentDetail stores the value and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears the flags under the lock and writes
 * the text when either bit is set. submitBtn has an id but no expression. Binding is one way only:
 * nothing here writes text typed into name or phonenum back to AgentDetail.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.lanmerio.three.BR;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.AgentDetail;

import weltato.framework.widget.DeleteEditText;

public class ActivityAddDealaddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // submit_btn is the only id-only view and takes slot 3, after the root in 0, name in 1 and
        // phonenum in 2.
        sViewsWithIds.put(R.id.submit_btn, 3);
    }

    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final DeleteEditText name;
    @NonNull
    public final DeleteEditText phonenum;
    @NonNull
    public final Button submitBtn;
    // variables
    @Nullable
    private AgentDetail mAgentDetail;

    // StateField
    private long mDirtyFlags = -1;

    public ActivityAddDealaddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the three tagged views from the layout plus submitBtn, found by its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        // Tags are cleared on the bound views only; submitBtn keeps its tag.
        this.mboundView0.setTag(null);
        this.name = (DeleteEditText) bindings[1];
        this.name.setTag(null);
        this.phonenum = (DeleteEditText) bindings[2];
        this.phonenum.setTag(null);
        this.submitBtn = (Button) bindings[3];
        setRootTag(root);
        // Queues the first bind, so both fields start from the still-null AgentDetail.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 test in executeBindings, forcing both fields to refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.agentDetail is handled; other ids return false and change nothing.
        if (BR.agentDetail == variableId) {
            setAgentDetail((AgentDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAgentDetail(@Nullable AgentDetail AgentDetail) {
        this.mAgentDetail = AgentDetail;
        synchronized (this) {
            // OR-ing keeps any pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.agentDetail);
        super.requestRebind();
    }

    @Nullable
    public AgentDetail getAgentDetail() {
        return mAgentDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset together under the lock; bits set while the text is written
        // below schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String agentDetailPhone = null;
        java.lang.String agentDetailName = null;
        com.lanmerio.three.entity.AgentDetail AgentDetail = mAgentDetail;

        // A null AgentDetail leaves both strings null, so a rebind sets null text in both fields.
        if ((dirtyFlags & 0x3L) != 0) {


            if (AgentDetail != null) {
                // read agentDetail.phone
                agentDetailPhone = AgentDetail.getPhone();
                // read agentDetail.name
                agentDetailName = AgentDetail.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Each run overwrites whatever the user typed in name and phonenum with the
            // AgentDetail values.
            TextViewBindingAdapter.setText(this.name, agentDetailName);
            TextViewBindingAdapter.setText(this.phonenum, agentDetailPhone);
        }
    }

    @NonNull
    public static ActivityAddDealaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddDealaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate picks this binding class from the layout id, so the cast
        // matches.
        return (ActivityAddDealaddressBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_dealaddress, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddDealaddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddDealaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root is not attached to any view group.
        return bind(inflater.inflate(R.layout.activity_add_dealaddress, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddDealaddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddDealaddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_add_dealaddress_0; any other view throws
        // RuntimeException before construction.
        if (!"layout/activity_add_dealaddress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddDealaddressBinding(bindingComponent, view);
    }

}
