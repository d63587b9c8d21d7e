/*
 * Gives typed handles to the ten id-bearing views of an item_tasklist row, including two
 * LinearLayouts, so callers can set them directly. Factories inflate the layout or accept an
 * inflated root, bind checks its layout tag, and the constructor casts each slot of the
 * mapBindings array into its field. No variables exist, so the dirty-flag cycle carries no data
 * and executeBindings updates no view.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;

/**
 * Binding for item_tasklist: one task: name, side, state and the assignee box.
 */
public class ItemTasklistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids fill slots 1 to 10 in the order they are put here; for example R.id.name_tx1 is slot
     * 10 and is read back as bindings[10] into nameTx1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.task_ll, 1);
        sViewsWithIds.put(R.id.task_name, 2);
        sViewsWithIds.put(R.id.port, 3);
        sViewsWithIds.put(R.id.arrow, 4);
        sViewsWithIds.put(R.id.task_state, 5);
        sViewsWithIds.put(R.id.task_state1, 6);
        sViewsWithIds.put(R.id.name_ll, 7);
        sViewsWithIds.put(R.id.name_img, 8);
        sViewsWithIds.put(R.id.name_tx, 9);
        // Adding an id here means raising the 11 passed to mapBindings, or the new slot falls
        // outside the array.
        sViewsWithIds.put(R.id.name_tx1, 10);
    }

    @NonNull
    public final ImageView arrow;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView nameImg;
    @NonNull
    public final LinearLayout nameLl;
    @NonNull
    public final TextView nameTx;
    @NonNull
    public final TextView nameTx1;
    @NonNull
    public final TextView port;
    @NonNull
    public final LinearLayout taskLl;
    @NonNull
    public final TextView taskName;
    @NonNull
    public final TextView taskState;
    @NonNull
    public final TextView taskState1;
    private long mDirtyFlags = -1;

    public ItemTasklistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the ten id-bearing views plus the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameImg = (ImageView) bindings[8];
        // Fields are assigned alphabetically, not by slot, so each index must be matched against
        // sViewsWithIds rather than read in sequence.
        this.nameLl = (LinearLayout) bindings[7];
        this.nameTx = (TextView) bindings[9];
        this.nameTx1 = (TextView) bindings[10];
        this.port = (TextView) bindings[3];
        this.taskLl = (LinearLayout) bindings[1];
        this.taskName = (TextView) bindings[2];
        this.taskState = (TextView) bindings[5];
        this.taskState1 = (TextView) bindings[6];
        setRootTag(root);
        // Invalidating last means all eleven fields are set before a pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since a single bit is the only state.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero is the only test, so both -1 and 0x1 count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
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
            // After clearing, hasPendingBindings answers false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTasklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTasklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root during inflation.
        return (ItemTasklistBinding) DataBindingUtil.<ItemTasklistBinding>inflate(inflater, R.layout.item_tasklist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTasklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTasklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached; bind then validates the root.
        return bind(inflater.inflate(R.layout.item_tasklist, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTasklistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTasklistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view of any other layout before its children are cast to this layout's types.
        if (!"layout/item_tasklist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTasklistBinding(bindingComponent, view);
    }
}
