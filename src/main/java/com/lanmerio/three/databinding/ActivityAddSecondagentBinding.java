/*
 * Binds the add-second-agent screen's layout and shows one AgentDetail in it: the detail's name,
 * phone and address are copied into three text views, and the other views, including a map view
 * and a picture list, are only exposed as fields. The constructor maps the view tree into ten
 * slots and marks everything dirty. setAgentDetail, or setVariable with id 4, stores a new detail
 * and flags it. executeBindings later clears the flags and pushes the detail's strings into the
 * views. The flag word is shared by the setters and executeBindings and is guarded by the
 * binding's own lock.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.AgentDetail;

public class ActivityAddSecondagentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 4 to 9 are listed by id, and slot 0 is the root. Slots 1 to 3 are the three
        // views whose tags the constructor clears and that executeBindings writes to.
        sViewsWithIds.put(R.id.manager_phonenum, 4);
        sViewsWithIds.put(R.id.agent_type, 5);
        sViewsWithIds.put(R.id.type, 6);
        sViewsWithIds.put(R.id.mapView, 7);
        sViewsWithIds.put(R.id.ll_manager_pics_recycler, 8);
        sViewsWithIds.put(R.id.submit_btn, 9);
    }
    @NonNull
    public final TextView address;
    @NonNull
    public final LinearLayout agentType;
    @NonNull
    public final RecyclerView llManagerPicsRecycler;
    @NonNull
    public final weltato.framework.widget.DeleteEditText managerPhonenum;
    @NonNull
    public final com.baidu.mapapi.map.MapView mapView;
    @NonNull
    public final weltato.framework.widget.DeleteEditText name;
    @NonNull
    public final weltato.framework.widget.DeleteEditText phonenum;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final TextView type;
    @Nullable
    private AgentDetail mAgentDetail;
    /**
     * Bit 0 (0x1) marks a changed agentDetail and bit 1 (0x2) a full rebind. The starting value of
     * -1 has every bit set.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView mboundView0;

    public ActivityAddSecondagentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 10 is one past the highest slot, 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[3];
        // Tags on the root and on the three text views are cleared once their slots are filled;
        // setRootTag then records this binding on the root.
        this.address.setTag(null);
        this.agentType = (LinearLayout) bindings[5];
        this.llManagerPicsRecycler = (RecyclerView) bindings[8];
        this.managerPhonenum = (weltato.framework.widget.DeleteEditText) bindings[4];
        this.mapView = (com.baidu.mapapi.map.MapView) bindings[7];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (weltato.framework.widget.DeleteEditText) bindings[1];
        this.name.setTag(null);
        this.phonenum = (weltato.framework.widget.DeleteEditText) bindings[2];
        this.phonenum.setTag(null);
        this.submitBtn = (Button) bindings[9];
        this.type = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit and discards a pending 0x1. The detail is still
                // rebound because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
        @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 4 is the agentDetail variable. A value of another type throws ClassCastException,
            // and any other id returns false without storing anything.
            case 4:
                setAgentDetail((AgentDetail) variable);
                break;
            default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setAgentDetail(@Nullable AgentDetail AgentDetail) {
        // The value is stored before its flag is set, so the executeBindings that the flag
        // schedules reads the new value.
        this.mAgentDetail = AgentDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 4 before scheduling the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public AgentDetail getAgentDetail() {
        return mAgentDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String agentDetailAddress = null;
        java.lang.String agentDetailPhone = null;
        // Read once, so all three getters below use the same object even if a setter replaces the
        // field in the meantime.
        com.lanmerio.three.entity.AgentDetail agentDetail = mAgentDetail;
        java.lang.String agentDetailName = null;

        // Mask 0x3 covers both bits. After construction the word is 0x2, and after setAgentDetail
        // it becomes 0x3; in either case the detail is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail, the three strings stay null and are still written below, so
                // the views are given null instead of keeping their old text.
                if (agentDetail != null) {
                    // read agentDetail.address
                    agentDetailAddress = agentDetail.getAddress();
                    // read agentDetail.phone
                    agentDetailPhone = agentDetail.getPhone();
                    // read agentDetail.name
                    agentDetailName = agentDetail.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each rebind overwrites all three views, so any text put into name or phonenum since
            // the last rebind is replaced by the detail's values.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, agentDetailAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, agentDetailName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phonenum, agentDetailPhone);
        }
    }
    @NonNull
    public static ActivityAddSecondagentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddSecondagentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddSecondagentBinding) DataBindingUtil.<ActivityAddSecondagentBinding>inflate(inflater, R.layout.activity_add_secondagent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddSecondagentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddSecondagentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.activity_add_secondagent, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddSecondagentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddSecondagentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root freshly inflated from activity_add_secondagent carries this tag. Any other
        // view, or a root this class has already bound and re-tagged, throws with the tag it
        // found.
        if (!"layout/activity_add_secondagent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddSecondagentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): agentDetail
        flag 1 (0x2L): null
        flag mapping end*/
}
