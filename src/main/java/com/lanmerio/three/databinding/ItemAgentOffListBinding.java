/*
 * Binds one Agent to the off-list row, writing the agent's name into the public agentName text
 * view and leaving phone, address, image and the on_off button for callers. An instance comes from
 * inflate or bind, and the Agent arrives through setAgent or setVariable. Both mark mDirtyFlags
 * and request a rebind, and executeBindings clears the flags under the lock before updating the
 * view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.Agent;

public class ItemAgentOffListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 are found by id. Slot 0 is the root and slot 1 is agentName, which are located
     * by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.agent_phone, 2);
        sViewsWithIds.put(R.id.agent_address, 3);
        sViewsWithIds.put(R.id.img_agent_off, 4);
        sViewsWithIds.put(R.id.on_off, 5);
    }

    @NonNull
    public final TextView agentAddress;
    @NonNull
    public final TextView agentName;
    @NonNull
    public final TextView agentPhone;
    @NonNull
    public final ImageView imgAgentOff;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button onOff;
    @Nullable
    private Agent mAgent;
    /**
     * Bit 0x1 tracks the agent and bit 0x2 forces a full rebind. The constructor's invalidateAll
     * overwrites the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemAgentOffListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 6 slots in total, so the indices used below run from 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.agentAddress = (TextView) bindings[3];
        this.agentName = (TextView) bindings[1];
        // The root's and agentName's tags are cleared after mapping, since they were used only to
        // find these views.
        this.agentName.setTag(null);
        this.agentPhone = (TextView) bindings[2];
        this.imgAgentOff = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onOff = (Button) bindings[5];
        setRootTag(root);
        // Forces the first pass even with no agent, which sets agentName's text from a null name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits, because 0x2 alone already makes executeBindings rewrite
            // the name.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts. Other ids return false, and a non-Agent
        // value fails at the cast.
        if (3 == variableId) {
            setAgent((Agent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAgent(@Nullable Agent Agent) {
        // Stored before the dirty bit is set, so the pass that the bit triggers sees the new
        // agent.
        this.mAgent = Agent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Agent getAgent() {
        return mAgent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, so this always reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a concurrent setAgent leaves a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String agentName = null;
        com.lanmerio.three.entity.Agent agent = mAgent;

        // Example: setAgent on a fresh binding gives flags 0x2 | 0x1 = 0x3, the mask matches, and
        // getName is read. A null agent skips the read and writes null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (agent != null) {
                // read Agent.name
                agentName = agent.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // this. is required because the local agentName shadows the public view field of the
            // same name.
            TextViewBindingAdapter.setText(this.agentName, agentName);
        }
    }

    @NonNull
    public static ItemAgentOffListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentOffListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAgentOffListBinding) DataBindingUtil.<ItemAgentOffListBinding>inflate(inflater, com.lanmerio.three.R.layout.item_agent_off_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAgentOffListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentOffListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then relies on bind's tag check.
        return bind(inflater.inflate(com.lanmerio.three.R.layout.item_agent_off_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAgentOffListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentOffListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, including rows from the other agent
        // layout.
        if (!"layout/item_agent_off_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAgentOffListBinding(bindingComponent, view);
    }

}
