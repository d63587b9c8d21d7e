/*
 * Binds the views of layout_submit_carinfo4s_step2 to public final fields so callers can reach
 * them without looking them up. The views are a ScrollView root holding six project rows, each a
 * LinearLayout with a TextView, plus bank detail TextViews and a submit button. Every inflate and
 * bind path ends in the constructor, which maps the view tree once and casts each array slot to
 * its field. No variables or observable fields are kept, so the dirty flags only record whether
 * the first rebind has run.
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

public class LayoutSubmitCarinfo4sStep2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id the slot index the constructor reads back. The two lists must agree. Slot
     * 0 is absent because it holds the root ScrollView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bankCardAccountName;
    @NonNull
    public final TextView bankCardNum;
    @NonNull
    public final TextView bankName;
    /**
     * Nonzero while a rebind is pending. It is read and written under synchronized (this) in
     * invalidateAll, hasPendingBindings and executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout llview;
    @NonNull
    public final ScrollView myScrollView;
    @NonNull
    public final LinearLayout project0;
    @NonNull
    public final TextView project0Tx;
    @NonNull
    public final LinearLayout project1;
    @NonNull
    public final TextView project1Tx;
    @NonNull
    public final LinearLayout project2;
    @NonNull
    public final TextView project2Tx;
    @NonNull
    public final LinearLayout project3;
    @NonNull
    public final TextView project3Tx;
    @NonNull
    public final LinearLayout project4;
    @NonNull
    public final TextView project4Tx;
    @NonNull
    public final LinearLayout project5;
    @NonNull
    public final TextView project5Tx;
    @NonNull
    public final TextView shortName;
    @NonNull
    public final Button submitBtn;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shortName, 1);
        sViewsWithIds.put(R.id.project0, 2);
        sViewsWithIds.put(R.id.project0_tx, 3);
        sViewsWithIds.put(R.id.project1, 4);
        sViewsWithIds.put(R.id.project1_tx, 5);
        sViewsWithIds.put(R.id.project2, 6);
        sViewsWithIds.put(R.id.project2_tx, 7);
        sViewsWithIds.put(R.id.project3, 8);
        sViewsWithIds.put(R.id.project3_tx, 9);
        sViewsWithIds.put(R.id.llview, 10);
        sViewsWithIds.put(R.id.bankCardAccountName, 11);
        sViewsWithIds.put(R.id.bankName, 12);
        sViewsWithIds.put(R.id.bankCardNum, 13);
        sViewsWithIds.put(R.id.project4, 14);
        sViewsWithIds.put(R.id.project4_tx, 15);
        sViewsWithIds.put(R.id.project5, 16);
        sViewsWithIds.put(R.id.project5_tx, 17);
        sViewsWithIds.put(R.id.submit_btn, 18);
    }

    public LayoutSubmitCarinfo4sStep2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are tracked, so onFieldChange is never driven by data changes.
        super(bindingComponent, root, 0);
        // Starts fully dirty. invalidateAll at the end of the constructor sets it to 1 and
        // schedules the first rebind.
        this.mDirtyFlags = -1;
        // Returns 19 slots, indices 0 to 18: the highest number in sViewsWithIds plus the root.
        // For example, R.id.project0_tx is put at 3, so bindings[3] becomes project0Tx.
        Object[] bindings = LayoutSubmitCarinfo4sStep2Binding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bankCardAccountName = (TextView) bindings[11];
        this.bankCardNum = (TextView) bindings[13];
        this.bankName = (TextView) bindings[12];
        this.llview = (LinearLayout) bindings[10];
        this.myScrollView = (ScrollView) bindings[0];
        // Removes the layout tag that bind() checked. Binding this view a second time therefore
        // throws.
        this.myScrollView.setTag(null);
        this.project0 = (LinearLayout) bindings[2];
        this.project0Tx = (TextView) bindings[3];
        this.project1 = (LinearLayout) bindings[4];
        this.project1Tx = (TextView) bindings[5];
        this.project2 = (LinearLayout) bindings[6];
        this.project2Tx = (TextView) bindings[7];
        this.project3 = (LinearLayout) bindings[8];
        this.project3Tx = (TextView) bindings[9];
        this.project4 = (LinearLayout) bindings[14];
        this.project4Tx = (TextView) bindings[15];
        this.project5 = (LinearLayout) bindings[16];
        this.project5Tx = (TextView) bindings[17];
        this.shortName = (TextView) bindings[1];
        this.submitBtn = (Button) bindings[18];
        // Stores this binding on the root so that DataBindingUtil.getBinding can return it.
        this.setRootTag(root);
        // Placed last so that any rebind it triggers sees every field already assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, and 1 is the only flag value set here.
            this.mDirtyFlags = 1;
        }
        // Requested after the lock is released.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings has cleared the flags.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores every id and value but still reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags atomically, so a later invalidateAll makes a new rebind pending. No
            // view is updated here.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return LayoutSubmitCarinfo4sStep2Binding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and builds the binding. With attachToRoot false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.layout_submit_carinfo4s_step2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return LayoutSubmitCarinfo4sStep2Binding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new root, so attaching it is up to the caller.
        return LayoutSubmitCarinfo4sStep2Binding.bind(inflater.inflate(R.layout.layout_submit_carinfo4s_step2, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep2Binding bind(@NonNull View view) {
        return LayoutSubmitCarinfo4sStep2Binding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the tag is exactly this layout's root tag. A null tag
        // fails too and prints as "null".
        if (!"layout/layout_submit_carinfo4s_step2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSubmitCarinfo4sStep2Binding(bindingComponent, view);
    }
}
