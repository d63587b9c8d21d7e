/*
 * Gives typed access to the two LinearLayout holders and the submit button inside an inflated
 * validate_car_layout. Each static inflate or bind path reaches the constructor, which maps the
 * three views by id, attaches the binding to the root and schedules a first rebind. Since no
 * variables are held, a rebind only clears mDirtyFlags; adding rows to the holders and setting a
 * click listener on submitBtn falls to the caller.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanmerio.three.R;

/**
 * Binding for validate_car_layout: car details go into wrap0, the handed-over items into wrap1; submitBtn starts signing.
 */
public class ValidateCarLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wrap0, 1);
        sViewsWithIds.put(R.id.wrap1, 2);
        // Slots are 0 root, 1 wrap0, 2 wrap1, 3 submit_btn, giving the 4 slots requested below.
        sViewsWithIds.put(R.id.submit_btn, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final LinearLayout wrap0;
    @NonNull
    public final LinearLayout wrap1;
    /**
     * All bits set from the start so hasPendingBindings is true before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ValidateCarLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 4 slots in one traversal; each cast below must match the layout's view type or
        // throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's marker tag, already checked by bind and read by mapBindings, is cleared.
        this.mboundView0.setTag(null);
        // The button comes from slot 3 even though it is assigned first; only the slot numbers in
        // sViewsWithIds decide which view lands in each field.
        this.submitBtn = (Button) bindings[3];
        this.wrap0 = (LinearLayout) bindings[1];
        this.wrap1 = (LinearLayout) bindings[2];
        // Links this binding to the root view for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the binding dirty until executeBindings resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes writes from invalidateAll on any thread visible to this check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and its value dropped, since the class keeps no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing in one locked step ensures an invalidation arriving afterwards
            // still leaves the flags set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ValidateCarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidateCarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ValidateCarLayoutBinding) DataBindingUtil.<ValidateCarLayoutBinding>inflate(inflater, R.layout.validate_car_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ValidateCarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidateCarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation through bind, so the tag check applies on this path too.
        return bind(inflater.inflate(R.layout.validate_car_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ValidateCarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidateCarLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is this layout's marker is accepted; anything else, including no
        // tag, throws a RuntimeException.
        if (!"layout/validate_car_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ValidateCarLayoutBinding(bindingComponent, view);
    }
}
