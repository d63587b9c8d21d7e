/*
 * Binds the views of the activity_upload_applycarinfo layout to typed fields. The layout has a
 * ScrollView root, two LinearLayouts, five MyRecyclerView lists, two question TextViews, a
 * DeleteEditText remark and a submit Button. Every static inflate and bind factory ends in the
 * constructor. The constructor calls mapBindings with the sViewsWithIds table to fill a 12-slot
 * array, then casts each slot into its field. No variable is stored and executeBindings sets no
 * view property, so mDirtyFlags only records whether a rebind is pending.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;

import weltato.framework.widget.DeleteEditText;
import weltato.framework.widget.MyRecyclerView;

public class ActivityUploadApplycarinfoBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings creates no child bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so ids
     * start at 1, and the highest slot, 11, is why 12 is passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llData;

    /**
     * The root ScrollView in slot 0; it is private because callers reach the root through
     * getRoot().
     */
    @NonNull
    private final ScrollView mboundView0;

    @NonNull
    public final TextView question1;

    @NonNull
    public final TextView question2;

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
    public final DeleteEditText remark;

    @NonNull
    public final Button submitBtn;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.ll_data, 1);

        sViewsWithIds.put(R.id.ll_content, 2);

        sViewsWithIds.put(R.id.recycler1, 3);

        sViewsWithIds.put(R.id.question1, 4);

        sViewsWithIds.put(R.id.recycler2, 5);

        sViewsWithIds.put(R.id.question2, 6);

        sViewsWithIds.put(R.id.recycler3, 7);

        sViewsWithIds.put(R.id.recycler4, 8);

        sViewsWithIds.put(R.id.recycler5, 9);

        sViewsWithIds.put(R.id.remark, 10);

        sViewsWithIds.put(R.id.submit_btn, 11);

    }

    public ActivityUploadApplycarinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // Walks the view tree once, putting the root in slot 0 and each view whose id is in
        // sViewsWithIds at that id's slot; every cast below depends on those slot numbers matching
        // the static table.
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);

        this.llContent = (LinearLayout) bindings[2];

        this.llData = (LinearLayout) bindings[1];

        this.mboundView0 = (ScrollView) bindings[0];

        // Clears the root's plain tag now that bind has checked it, so a second bind on the same
        // view fails the tag test.
        this.mboundView0.setTag(null);

        this.question1 = (TextView) bindings[4];

        this.question2 = (TextView) bindings[6];

        this.recycler1 = (MyRecyclerView) bindings[3];

        this.recycler2 = (MyRecyclerView) bindings[5];

        this.recycler3 = (MyRecyclerView) bindings[7];

        this.recycler4 = (MyRecyclerView) bindings[8];

        this.recycler5 = (MyRecyclerView) bindings[9];

        this.remark = (DeleteEditText) bindings[10];

        this.submitBtn = (Button) bindings[11];

        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);

        // Lowers the all-ones field initializer to the single invalidate bit and schedules the
        // first rebind.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding sets; any nonzero value means a rebind is
            // pending.
            mDirtyFlags = 1L;
        }

        // Schedules executeBindings to run later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    /**
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    /**
     * No fields are observed, so every change notification is answered with false.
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
            // Clearing the flags under the lock is what makes hasPendingBindings return false
            // afterwards; there are no view properties to assign.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones; the constructor's invalidateAll sets it to 1 before any binding can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityUploadApplycarinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadApplycarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_upload_applycarinfo, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUploadApplycarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadApplycarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation and binding creation to DataBindingUtil, which adds the root to root
        // when attachToRoot is true.
        return (ActivityUploadApplycarinfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_upload_applycarinfo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadApplycarinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadApplycarinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a view from another layout, or one
        // already bound (its tag was nulled in the constructor), throws RuntimeException.
        if (!"layout/activity_upload_applycarinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityUploadApplycarinfoBinding(bindingComponent, view);
    }
}
