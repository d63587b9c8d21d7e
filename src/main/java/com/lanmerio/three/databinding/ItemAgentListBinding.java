/*
 * Binds one Agent to the agent list row, writing only the agent's name into an internal text view
 * and exposing the row's other views (progress bar, name, phone, address, two buttons) for callers
 * to fill or wire up. A caller gets an instance from inflate or bind and then passes an Agent
 * through setAgent or setVariable. The setter sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock and pushes the name to the view.
 * mDirtyFlags is the only state shared between the setter and the binding pass.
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
import com.lanmerio.three.widget.RoundProgressBar;

public class ItemAgentListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array from mapBindings. Slots 0 and 1 are missing
     * because the root and the name text view are found by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bg, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.agent_phone, 5);
        sViewsWithIds.put(R.id.agent_phone_img, 6);
        sViewsWithIds.put(R.id.agent_address, 7);
        sViewsWithIds.put(R.id.edit_btn, 8);
        sViewsWithIds.put(R.id.look_btn, 9);
    }

    @NonNull
    public final TextView agentAddress;
    @NonNull
    public final TextView agentPhone;
    @NonNull
    public final ImageView agentPhoneImg;
    @NonNull
    public final Button editBtn;
    @NonNull
    public final Button lookBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView name;
    @NonNull
    public final RoundProgressBar progress;
    @NonNull
    public final LinearLayout progressBg;
    @Nullable
    private Agent mAgent;
    /**
     * Bit 0x1 means the agent changed and bit 0x2 means rebind everything. The -1 start value is
     * replaced by 0x2 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemAgentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 10 slots: 0 is the root, 1 is the bound name view, and 2 to 9 are the ids
        // above. Each cast below must match the view type at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.agentAddress = (TextView) bindings[7];
        this.agentPhone = (TextView) bindings[5];
        this.agentPhoneImg = (ImageView) bindings[6];
        this.editBtn = (Button) bindings[8];
        this.lookBtn = (Button) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags on the root and the name view only served to locate them, so they are cleared
        // once mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.name = (TextView) bindings[4];
        this.progress = (RoundProgressBar) bindings[3];
        this.progressBg = (LinearLayout) bindings[2];
        setRootTag(root);
        // Marks all bindings dirty, so the first pass runs even with no agent set and leaves the
        // name text empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing because 0x2 already covers everything, and
            // executeBindings tests both bits together.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed. This returns false only after
            // executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is handled. Any other id returns false so the caller knows the variable does
        // not belong to this layout. A value of the wrong type fails at the cast.
        if (3 == variableId) {
            setAgent((Agent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAgent(@Nullable Agent Agent) {
        // The field is written outside the lock. The dirty bit set next is what makes the
        // following pass re-read it.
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
        // No observable fields are tracked, so every change report is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setAgent that arrives during the pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String agentName = null;
        com.lanmerio.three.entity.Agent agent = mAgent;

        // Example: after construction the flags are 0x2, and setAgent makes them 0x3. 0x3 & 0x3 is
        // nonzero, so the name is read, and the flags were already reset to 0 above. A null agent
        // leaves agentName null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (agent != null) {
                // read Agent.name
                agentName = agent.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes into mboundView1, not into the public name field, which is a separate view
            // this class never updates.
            TextViewBindingAdapter.setText(this.mboundView1, agentName);
        }
    }

    @NonNull
    public static ItemAgentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAgentListBinding) DataBindingUtil.<ItemAgentListBinding>inflate(inflater, com.lanmerio.three.R.layout.item_agent_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAgentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(com.lanmerio.three.R.layout.item_agent_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAgentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view is rejected with a
        // RuntimeException.
        if (!"layout/item_agent_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAgentListBinding(bindingComponent, view);
    }

}
