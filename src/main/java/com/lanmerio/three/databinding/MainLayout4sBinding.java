/*
 * Binds the views of main_layout4s to fields so callers can use them directly: a ScrollView root,
 * a LinearLayout without an id, and 17 views with ids. The static table gives each id a slot from
 * 2 to 18 in the array that mapBindings fills, and the constructor casts each slot into its field.
 * The factories reach the constructor only after the root's tag passes the check in bind. Nothing
 * is bound to data: the dirty flag is set, read and cleared, but no view is written.
 */
package com.lanmerio.three.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanmerio.three.R;

public class MainLayout4sBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are absent from this table because the root ScrollView and the id-less
        // LinearLayout are found through the root view and their tags. The ids fill slots 2 to 18,
        // for 19 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item7_line, 2);
        sViewsWithIds.put(R.id.item3_line, 3);
        sViewsWithIds.put(R.id.item0, 4);
        sViewsWithIds.put(R.id.item1, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.item2, 7);
        sViewsWithIds.put(R.id.myorder_manage_num, 8);
        sViewsWithIds.put(R.id.item7, 9);
        sViewsWithIds.put(R.id.item3, 10);
        sViewsWithIds.put(R.id.item5, 11);
        sViewsWithIds.put(R.id.item9, 12);
        sViewsWithIds.put(R.id.item10, 13);
        sViewsWithIds.put(R.id.item4, 14);
        sViewsWithIds.put(R.id.myorder_message_num, 15);
        sViewsWithIds.put(R.id.item6, 16);
        sViewsWithIds.put(R.id.item8, 17);
        sViewsWithIds.put(R.id.ll_tab, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout item0;
    @NonNull
    public final android.widget.LinearLayout item1;
    @NonNull
    public final android.widget.LinearLayout item10;
    @NonNull
    public final android.widget.LinearLayout item2;
    @NonNull
    public final android.widget.LinearLayout item3;
    @Nullable
    public final android.view.View item3Line;
    @NonNull
    public final android.widget.LinearLayout item4;
    @NonNull
    public final android.widget.LinearLayout item5;
    @NonNull
    public final android.widget.LinearLayout item6;
    @NonNull
    public final android.widget.LinearLayout item7;
    @Nullable
    public final android.view.View item7Line;
    @NonNull
    public final android.widget.LinearLayout item8;
    @NonNull
    public final android.widget.LinearLayout item9;
    @NonNull
    public final android.widget.LinearLayout llTab;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView myorderManageNum;
    @NonNull
    public final android.widget.TextView myorderMessageNum;
    @NonNull
    public final weltato.framework.widget.MyRecyclerView recycler;

    private long mDirtyFlags = -1;
    public MainLayout4sBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 slots: 0 and 1 for the two views without ids, and 2 to 18 from sViewsWithIds. A
        // missing id leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.item0 = (android.widget.LinearLayout) bindings[4];
        this.item1 = (android.widget.LinearLayout) bindings[5];
        this.item10 = (android.widget.LinearLayout) bindings[13];
        this.item2 = (android.widget.LinearLayout) bindings[7];
        this.item3 = (android.widget.LinearLayout) bindings[10];
        this.item3Line = (android.view.View) bindings[3];
        this.item4 = (android.widget.LinearLayout) bindings[14];
        this.item5 = (android.widget.LinearLayout) bindings[11];
        this.item6 = (android.widget.LinearLayout) bindings[16];
        this.item7 = (android.widget.LinearLayout) bindings[9];
        this.item7Line = (android.view.View) bindings[2];
        this.item8 = (android.widget.LinearLayout) bindings[17];
        this.item9 = (android.widget.LinearLayout) bindings[12];
        this.llTab = (android.widget.LinearLayout) bindings[18];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Both views found by tag have their tags cleared once they are mapped. The root's tag is
        // the one bind checked.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.myorderManageNum = (android.widget.TextView) bindings[8];
        this.myorderMessageNum = (android.widget.TextView) bindings[15];
        this.recycler = (weltato.framework.widget.MyRecyclerView) bindings[6];
        // Attaches this binding to the root for DataBindingUtil.getBinding, then schedules the
        // first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit this class uses, under the lock shared with
                // hasPendingBindings and executeBindings, before requesting a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Neither the id nor the value is checked or stored, and the method returns true for every
        // call.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false unconditionally, so observed field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag under the lock makes hasPendingBindings return false afterwards.
            // No view is written from the copied flags.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static MainLayout4sBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainLayout4sBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainLayout4sBinding>inflate(inflater, R.layout.main_layout4s, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainLayout4sBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainLayout4sBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes are not resolved against any parent,
        // and the view is returned detached.
        return bind(inflater.inflate(R.layout.main_layout4s, null, false), bindingComponent);
    }
    @NonNull
    public static MainLayout4sBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainLayout4sBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag marks it as this layout's root passes. Any other tag, including
        // null, throws a RuntimeException that includes the tag found.
        if (!"layout/main_layout4s_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainLayout4sBinding(bindingComponent, view);
    }
}
