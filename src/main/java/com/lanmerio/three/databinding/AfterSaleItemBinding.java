/*
 * Binds the after_sale_item layout, a LinearLayout root holding a flag TextView and five info
 * TextViews, to public fields. The inflate and bind factories check the root tag and then call the
 * constructor. The constructor fills a 7-slot array through mapBindings and casts each slot by its
 * index. No values are ever set on the views, so invalidateAll, hasPendingBindings and
 * executeBindings only raise, test and clear one dirty bit.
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

public class AfterSaleItemBinding extends ViewDataBinding {

    /**
     * Null, so no included-layout bindings are created during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Each id gets slots 1 to 6, leaving slot 0 for the root, which is why mapBindings is asked
     * for 7 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView flag;

    @NonNull
    public final TextView info0;

    @NonNull
    public final TextView info1;

    @NonNull
    public final TextView info2;

    @NonNull
    public final TextView info3;

    @NonNull
    public final TextView info4;

    /**
     * The root LinearLayout in slot 0, kept private; callers use getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.info0, 1);

        sViewsWithIds.put(R.id.flag, 2);

        sViewsWithIds.put(R.id.info1, 3);

        sViewsWithIds.put(R.id.info2, 4);

        sViewsWithIds.put(R.id.info3, 5);

        sViewsWithIds.put(R.id.info4, 6);

    }

    public AfterSaleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // Fills the array by walking the inflated tree once; for example, the view with id info2
        // lands in slot 4, which the assignment to info2 below reads back.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);

        this.flag = (TextView) bindings[2];

        this.info0 = (TextView) bindings[1];

        this.info1 = (TextView) bindings[3];

        this.info2 = (TextView) bindings[4];

        this.info3 = (TextView) bindings[5];

        this.info4 = (TextView) bindings[6];

        this.mboundView0 = (LinearLayout) bindings[0];

        // Nulls the root's plain tag after the bind check, so binding this view again throws.
        this.mboundView0.setTag(null);

        // Records this binding on the root view so the view can later yield its binding.
        setRootTag(view);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single invalidate bit, replacing whatever flags were set before.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }

    }

    /**
     * Holds no variables; every id is accepted without being stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    /**
     * Answers every field change with false because nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the flags under the same lock that invalidateAll and hasPendingBindings use;
            // no view is updated.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static AfterSaleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.after_sale_item, null, false), bindingComponent);
    }

    @NonNull
    public static AfterSaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and builds the binding, optionally attaching the root
        // to root.
        return (AfterSaleItemBinding) DataBindingUtil.inflate(inflater, R.layout.after_sale_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AfterSaleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSaleItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, including one already bound, with a
        // RuntimeException naming the tag found.
        if (!"layout/after_sale_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new AfterSaleItemBinding(bindingComponent, view);
    }
}
