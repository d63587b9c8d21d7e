/*
 * Exposes the views of activity_uploaded_applycarinfo: a ScrollView root holding five
 * MyRecyclerView grids and a remark TextView. The constructor looks up all seven views in one
 * mapBindings pass, and the slot numbers in the static map decide where each one lands. Filling
 * the grids and the text is left to the caller. No data is bound, so executeBindings just clears
 * again the dirty flag that invalidateAll sets. All inflate and bind overloads end in the
 * constructor.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;
import weltato.framework.widget.MyRecyclerView;

/**
 * Binding for activity_uploaded_applycarinfo: read-only photo grids and remark of the uploaded car-pickup papers.
 */
public class ActivityUploadedApplycarinfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler1, 1);
        sViewsWithIds.put(R.id.recycler2, 2);
        sViewsWithIds.put(R.id.recycler3, 3);
        sViewsWithIds.put(R.id.recycler4, 4);
        sViewsWithIds.put(R.id.recycler5, 5);
        // Slots 1 to 5 go to the grids in order and slot 6 to the remark. The constructor reads
        // the array by these same indices, so changing only one side puts the wrong view in a
        // field.
        sViewsWithIds.put(R.id.remark, 6);
    }

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final MyRecyclerView recycler1;
    @NonNull
    public final MyRecyclerView recycler2;
    @NonNull
    public final MyRecyclerView recycler3;
    @NonNull
    public final MyRecyclerView recycler4;
    @NonNull
    public final MyRecyclerView recycler5;
    @NonNull
    public final TextView remark;
    /**
     * Starting at -1 makes the binding pending from the moment it exists.
     */
    private long mDirtyFlags = -1;

    public ActivityUploadedApplycarinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 covers the root plus six mapped views, so any slot of 7 or more would fall
        // outside this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        // With the root's tag cleared, a later bind on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.recycler1 = (MyRecyclerView) bindings[1];
        this.recycler2 = (MyRecyclerView) bindings[2];
        this.recycler3 = (MyRecyclerView) bindings[3];
        this.recycler4 = (MyRecyclerView) bindings[4];
        this.recycler5 = (MyRecyclerView) bindings[5];
        this.remark = (TextView) bindings[6];
        setRootTag(root);
        // Sets the flag to 0x1 and asks for a rebind, which runs executeBindings later.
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
                // True until executeBindings has reset the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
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
            // Resetting the flag is the whole rebind for this layout.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityUploadedApplycarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadedApplycarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation and binding to DataBindingUtil, which attaches the view to root only
        // when attachToRoot is true.
        return (ActivityUploadedApplycarinfoBinding) DataBindingUtil.<ActivityUploadedApplycarinfoBinding>inflate(inflater, R.layout.activity_uploaded_applycarinfo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadedApplycarinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadedApplycarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new view at once.
        return bind(inflater.inflate(R.layout.activity_uploaded_applycarinfo, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUploadedApplycarinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadedApplycarinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor, because a view from another layout would not have
        // these views at the expected slots.
        if (!"layout/activity_uploaded_applycarinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUploadedApplycarinfoBinding(bindingComponent, view);
    }
}
