/*
 * Exposes the five id-bearing children of one item_employeemanage row, an ImageView and four
 * TextViews, so the code that fills them can reach them directly. The bind factories check the
 * root's layout tag before the constructor maps the ids through sViewsWithIds. With no variables,
 * the binding's own update cycle only clears the initial dirty flag.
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
 * Binding for item_employeemanage: avatar, name, state badge, order count and phone of one employee.
 */
public class ItemEmployeemanageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order ids are put here, head at 1 through phone at 5, so mapBindings needs
     * 6 slots with the root at 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.employee_state, 3);
        sViewsWithIds.put(R.id.num, 4);
        sViewsWithIds.put(R.id.phone, 5);
    }

    @NonNull
    public final TextView employeeState;
    @NonNull
    public final ImageView head;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView num;
    @NonNull
    public final TextView phone;
    /**
     * Any nonzero value means a pass is pending; -1 holds until the constructor's invalidateAll
     * replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemEmployeemanageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below depend on the widget types in the layout; for example slot 1 must be an
        // ImageView for head.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.employeeState = (TextView) bindings[3];
        this.head = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.num = (TextView) bindings[4];
        this.phone = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for the whole binding because there are no variables to track
            // separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings take, so a long written
        // by another thread is seen whole.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // The copy and the clear happen together under the lock; the copy is not used further
            // because no view here takes a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemEmployeemanageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmployeemanageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the binding through DataBindingUtil by layout id; the cast expects that to
        // yield this class.
        return (ItemEmployeemanageBinding) DataBindingUtil.<ItemEmployeemanageBinding>inflate(inflater, R.layout.item_employeemanage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEmployeemanageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmployeemanageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_employeemanage, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEmployeemanageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmployeemanageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Stops a view inflated from another layout, whose children would not match the slots
        // above, from being bound.
        if (!"layout/item_employeemanage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEmployeemanageBinding(bindingComponent, view);
    }
}
