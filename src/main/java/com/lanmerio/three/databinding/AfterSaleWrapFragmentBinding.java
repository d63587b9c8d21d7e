/*
 * Binds the after_sale_wrap_fragment layout to fields. The layout is a LinearLayout root
 * containing a tabWrap LinearLayout with three tab LinearLayouts, plus a ViewPager. Each factory
 * inflates or receives the root, checks its layout tag in bind, and builds the binding. The
 * constructor maps the tree into six slots and casts each slot into its field. There are no
 * variables or expressions, so the dirty flag only tells hasPendingBindings whether
 * executeBindings still has to run.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanmerio.three.R;

public class AfterSaleWrapFragmentBinding extends ViewDataBinding {

    /**
     * Null, so mapping creates no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots 1 to 5 hold the id-bearing views, and slot 0 holds the root, giving the size 6 used in
     * the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root LinearLayout from slot 0, private because getRoot() exposes it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final LinearLayout tab0;

    @NonNull
    public final LinearLayout tab1;

    @NonNull
    public final LinearLayout tab2;

    @NonNull
    public final LinearLayout tabWrap;

    @NonNull
    public final ViewPager viewPager1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.tabWrap, 1);

        sViewsWithIds.put(R.id.tab0, 2);

        sViewsWithIds.put(R.id.tab1, 3);

        sViewsWithIds.put(R.id.tab2, 4);

        sViewsWithIds.put(R.id.viewPager1, 5);

    }

    public AfterSaleWrapFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // One pass over the view tree fills the array; tab1, for example, carries slot 3 in
        // sViewsWithIds and is read from bindings[3] below.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);

        this.mboundView0 = (LinearLayout) bindings[0];

        // Nulling the root's plain tag after bind checked it means this view cannot be bound a
        // second time.
        this.mboundView0.setTag(null);

        this.tab0 = (LinearLayout) bindings[2];

        this.tab1 = (LinearLayout) bindings[3];

        this.tab2 = (LinearLayout) bindings[4];

        this.tabWrap = (LinearLayout) bindings[1];

        this.viewPager1 = (ViewPager) bindings[5];

        // Attaches this binding to the root view so it can be found from that view.
        setRootTag(view);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used; setting it marks a rebind as pending.
            mDirtyFlags = 1L;
        }

        // Queues executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true whenever any flag bit remains set.
            return mDirtyFlags != 0;
        }

    }

    /**
     * Nothing is stored, and true is returned for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    /**
     * With no observed fields, every change notification returns false.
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
            // Clearing the flags under the lock ends the pending state; no view properties change.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * All ones at construction until invalidateAll in the constructor narrows it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static AfterSaleWrapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSaleWrapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent container, then validated and bound through bind.
        return bind(inflater.inflate(R.layout.after_sale_wrap_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static AfterSaleWrapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSaleWrapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs inflation and binding creation, attaching to root when
        // attachToRoot is true.
        return (AfterSaleWrapFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.after_sale_wrap_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AfterSaleWrapFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSaleWrapFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag passes; any other tag, including null after an
        // earlier bind, throws RuntimeException.
        if (!"layout/after_sale_wrap_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new AfterSaleWrapFragmentBinding(bindingComponent, view);
    }
}
