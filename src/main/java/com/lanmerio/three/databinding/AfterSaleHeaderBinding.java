/*
 * Binds the after_sale_header layout, a LinearLayout with one TextView, to typed fields so the
 * caller can set the count text directly. The constructor maps both views in one pass, tags the
 * root with the binding and marks it dirty. With no layout variables, executeBindings only clears
 * that mark. The inflate and bind overloads differ in whether a parent and a binding component are
 * given, but all of them build the binding the same way.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;

/**
 * Binding for after_sale_header: the follow-up count shown above the after-sale list.
 */
public class AfterSaleHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The count view gets slot 1, and slot 0 holds the root.
        sViewsWithIds.put(R.id.count, 1);
    }

    @NonNull
    public final TextView count;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 marks everything dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AfterSaleHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots, one for each bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.count = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // A second bind on this root would throw, because the tag that bind checks is gone.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Reports pending work whenever any dirty bit is set.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so the id is ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind for field changes, because no observables are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing happen together under the lock, so an invalidateAll that runs in
            // between is not lost.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AfterSaleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSaleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AfterSaleHeaderBinding) DataBindingUtil.<AfterSaleHeaderBinding>inflate(inflater, R.layout.after_sale_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AfterSaleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSaleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root view is created without a parent container.
        return bind(inflater.inflate(R.layout.after_sale_header, null, false), bindingComponent);
    }

    @NonNull
    public static AfterSaleHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSaleHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not the one placed on this layout's root.
        if (!"layout/after_sale_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AfterSaleHeaderBinding(bindingComponent, view);
    }
}
