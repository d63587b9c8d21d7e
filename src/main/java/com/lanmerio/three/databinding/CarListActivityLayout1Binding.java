/*
 * Wraps car_list_activity_layout1, a RelativeLayout root with an empty FrameLayout into which the
 * calling screen places the list. The constructor finds both views with one mapBindings pass,
 * clears the root's layout tag and stores itself on the root. Rebinding has nothing to set, so the
 * only state is a dirty flag that invalidateAll raises and executeBindings lowers. The static
 * methods either inflate a fresh view or bind an existing one after checking its tag.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanmerio.three.R;

/**
 * Binding for car_list_activity_layout1: the car list without the filter bar; the list goes into xlistWrap.
 */
public class CarListActivityLayout1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // xlistWrap is put in slot 1 of the bindings array.
        sViewsWithIds.put(R.id.xlistWrap, 1);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final FrameLayout xlistWrap;
    /**
     * Every bit stays set until the constructor resets the flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public CarListActivityLayout1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two entries: the root at 0 and xlistWrap at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The cast succeeds only while xlistWrap stays a FrameLayout, or a subclass of it, in the
        // layout.
        this.xlistWrap = (FrameLayout) bindings[1];
        setRootTag(root);
        // Leaves the binding pending and asks the framework to run executeBindings.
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
                // Stays true from construction until the first executeBindings, and again after
                // each invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the variable, since nothing in the layout can take one.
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
            // Zeroing the flag under the lock is the whole rebind for this layout.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CarListActivityLayout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarListActivityLayout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, using the given component.
        return (CarListActivityLayout1Binding) DataBindingUtil.<CarListActivityLayout1Binding>inflate(inflater, R.layout.car_list_activity_layout1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CarListActivityLayout1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarListActivityLayout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root's layout params are not applied against a container.
        return bind(inflater.inflate(R.layout.car_list_activity_layout1, null, false), bindingComponent);
    }

    @NonNull
    public static CarListActivityLayout1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarListActivityLayout1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag identifies this layout's root, so views from other layouts fail, and so does
        // this root once it is bound.
        if (!"layout/car_list_activity_layout1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CarListActivityLayout1Binding(bindingComponent, view);
    }
}
