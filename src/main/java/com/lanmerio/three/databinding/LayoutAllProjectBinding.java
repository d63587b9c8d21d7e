/*
 * Gives typed access to the id'd views of layout_all_project, a GridLayout and a Button under a
 * LinearLayout root. inflate and bind produce or check the root view and pass it to the
 * constructor, which looks up the views by slot and marks the binding dirty. The layout has no
 * variables or expressions, so the dirty-flag cycle only sets and clears one bit.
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
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.lanmerio.three.R;

/**
 * Binding for layout_all_project: the project filter panel; project rows are added to stateWrap, three to a row.
 */
public class LayoutAllProjectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so R.id.state_wrap maps to slot 1 and ends up in stateWrap; the slot
        // count passed to mapBindings must stay one more than the number of entries here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_wrap, 1);
        sViewsWithIds.put(R.id.surePrice1, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final GridLayout stateWrap;
    @NonNull
    public final Button surePrice1;
    /**
     * Starts as -1, all bits set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;

    public LayoutAllProjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once into 3 slots; a cast below throws ClassCastException if the layout
        // puts another view type under that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stateWrap = (GridLayout) bindings[1];
        this.surePrice1 = (Button) bindings[2];
        // Attaches this binding to the root only after every field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever used, meaning rebind everything.
            mDirtyFlags = 0x1L;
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
            // Read and reset under the same lock as the writers; nothing else runs since no
            // expressions are bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutAllProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAllProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutAllProjectBinding) DataBindingUtil.<LayoutAllProjectBinding>inflate(inflater, R.layout.layout_all_project, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutAllProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAllProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_all_project, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutAllProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAllProjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A child view or the root of another layout lacks this tag and fails here before any
        // cast.
        if (!"layout/layout_all_project_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutAllProjectBinding(bindingComponent, view);
    }
}
