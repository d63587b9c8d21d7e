package com.lanmerio.three.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerio.three.R;

/**
 * Binding for the sole-agent layout: three text views filled from the name, phone and address of a
 * SoleAgent variable.
 */
public class ActivitySoleagentBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private com.lanmerio.three.entity.SoleAgent mSoleAgent;

    public ActivitySoleagentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit; 0x1 tracks the soleAgent variable, and
            // executeBindings tests both through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the binding variable id of soleAgent
        if (10 == variableId) {
            setSoleAgent((com.lanmerio.three.entity.SoleAgent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and clears all three text views on the next bind.
     */
    public void setSoleAgent(@Nullable com.lanmerio.three.entity.SoleAgent SoleAgent) {
        this.mSoleAgent = SoleAgent;
        synchronized(this) {
            // The dirty bit is set before the change notice and the rebind request, so a bind
            // started by either one sees the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.lanmerio.three.entity.SoleAgent getSoleAgent() {
        return mSoleAgent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String soleAgentName = null;
        java.lang.String soleAgentPhone = null;
        java.lang.String soleAgentAddress = null;
        // The field is read once into a local, so one pass uses a single object even if the setter
        // runs during the bind.
        com.lanmerio.three.entity.SoleAgent soleAgent = mSoleAgent;

        // If the variable or the full-rebind bit is dirty, the values are read again. For example,
        // flags 0x2 after invalidateAll give 0x2 & 0x3 = 0x2, which is nonzero, so the getters
        // run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null agent all three strings stay null, and the text views are set to
                // show nothing.
                if (soleAgent != null) {
                    // read soleAgent.address
                    soleAgentAddress = soleAgent.getAddress();
                    // read soleAgent.phone
                    soleAgentPhone = soleAgent.getPhone();
                    // read soleAgent.name
                    soleAgentName = soleAgent.getName();
                }
        }
        // This uses the same mask as the reads above, so the views are written only in a pass
        // where the values were freshly read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, soleAgentName);
            TextViewBindingAdapter.setText(this.mboundView2, soleAgentPhone);
            TextViewBindingAdapter.setText(this.mboundView3, soleAgentAddress);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Binds a new instance of ActivitySoleagentBinding to the provided View.
     * @param view The root view of the inflated layout. Cannot be null.
     * @param bindingComponent The DataBindingComponent that provides method references dynamically generated from the binding expression in XML.
     *                         This parameter may be null, in which case only auto-generated adapters will be used.
     * @return A new instance of ActivitySoleagentBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivitySoleagentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag throws here, so a view from another layout is never cast to
        // these TextView fields.
        if (!"layout/activity_soleagent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySoleagentBinding(bindingComponent, view);
    }

    /**
     * Binds a new instance of ActivitySoleagentBinding to the provided View,
     * using the default DataBindingComponent.
     * @param view The root view of the inflated layout. Cannot be null.
     * @return A new instance of ActivitySoleagentBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivitySoleagentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and binds a new instance of ActivitySoleagentBinding to it.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root Optional parent of the inflated layout.
     * @param attachToRoot Whether the inflated layout is attached to root.
     * @param bindingComponent The DataBindingComponent that provides method references dynamically generated from the binding expression in XML.
     *                         This parameter may be null, in which case only auto-generated adapters will be used.
     * @return A new instance of ActivitySoleagentBinding.
     */
    @NonNull
    public static ActivitySoleagentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySoleagentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_soleagent, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout and binds a new instance of ActivitySoleagentBinding to it,
     * using the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root Optional parent of the inflated layout.
     * @param attachToRoot Whether the inflated layout is attached to root.
     * @return A new instance of ActivitySoleagentBinding.
     */
    @NonNull
    public static ActivitySoleagentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout without a parent and binds a new instance of ActivitySoleagentBinding to it,
     * using the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of ActivitySoleagentBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivitySoleagentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent and binds a new instance of ActivitySoleagentBinding to it.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param bindingComponent The DataBindingComponent that provides method references dynamically generated from the binding expression in XML.
     *                         This parameter may be null, in which case only auto-generated adapters will be used.
     * @return A new instance of ActivitySoleagentBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivitySoleagentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_soleagent, null, false), bindingComponent);
    }
}
