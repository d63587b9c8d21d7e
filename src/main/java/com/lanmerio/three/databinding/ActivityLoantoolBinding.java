/*
 * Gives the activity_loantool screen typed, final references to its 24 views so that activity code
 * can read inputs and write results directly. A static inflate or bind call checks the root tag
 * and builds the instance. The constructor maps the tree into a 24-slot array and takes each view
 * by index. No data variables exist, so the dirty flag only ever holds bit 0x1, and
 * executeBindings just clears it without touching any view. All text is therefore set by callers,
 * not by this class.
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

public class ActivityLoantoolBinding extends ViewDataBinding {
    /**
     * Null means no included layouts are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view resource ids to slots 1–23; slot 0, the root ScrollView, is located without an
     * entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.interest_rate, 1);
        sViewsWithIds.put(R.id.select_interest_rate, 2);
        sViewsWithIds.put(R.id.tx1, 3);
        sViewsWithIds.put(R.id.info1, 4);
        sViewsWithIds.put(R.id.loanPeriod, 5);
        sViewsWithIds.put(R.id.item1, 6);
        sViewsWithIds.put(R.id.repaymentMethod, 7);
        sViewsWithIds.put(R.id.monthlyRate, 8);
        sViewsWithIds.put(R.id.item2, 9);
        sViewsWithIds.put(R.id.depositLevel, 10);
        sViewsWithIds.put(R.id.tx2, 11);
        sViewsWithIds.put(R.id.info2, 12);
        sViewsWithIds.put(R.id.tx3, 13);
        sViewsWithIds.put(R.id.count, 14);
        sViewsWithIds.put(R.id.result, 15);
        sViewsWithIds.put(R.id.info3, 16);
        sViewsWithIds.put(R.id.totalFee, 17);
        sViewsWithIds.put(R.id.monthlyPayment, 18);
        sViewsWithIds.put(R.id.finalPaymentOfFirstYear, 19);
        sViewsWithIds.put(R.id.interestAhead, 20);
        sViewsWithIds.put(R.id.insuranceFee, 21);
        sViewsWithIds.put(R.id.deposit, 22);
        sViewsWithIds.put(R.id.otherFee, 23);
    }
    /**
     * Button whose clicks are handled outside this class; the binding sets no listener.
     */
    @NonNull
    public final Button count;
    @NonNull
    public final TextView deposit;
    @NonNull
    public final TextView depositLevel;
    @NonNull
    public final TextView finalPaymentOfFirstYear;
    @NonNull
    public final TextView info1;
    @NonNull
    public final TextView info2;
    @NonNull
    public final TextView info3;
    @NonNull
    public final TextView insuranceFee;
    @NonNull
    public final TextView interestAhead;
    @NonNull
    public final TextView interestRate;
    @NonNull
    public final LinearLayout item1;
    @NonNull
    public final LinearLayout item2;
    /**
     * Inputs are DeleteEditText views, read by callers, since this class sets no text or
     * listeners.
     */
    @NonNull
    public final DeleteEditText loanPeriod;
    @NonNull
    public final TextView monthlyPayment;
    @NonNull
    public final DeleteEditText monthlyRate;
    /**
     * Public root view in slot 0; it is the only view whose tag the constructor clears.
     */
    @NonNull
    public final ScrollView myScrollView;
    @NonNull
    public final TextView otherFee;
    @NonNull
    public final TextView repaymentMethod;
    @NonNull
    public final LinearLayout result;
    @NonNull
    public final TextView selectInterestRate;
    @NonNull
    public final TextView totalFee;
    @NonNull
    public final DeleteEditText tx1;
    @NonNull
    public final DeleteEditText tx2;
    @NonNull
    public final DeleteEditText tx3;
    /**
     * Only bit 0x1 is ever set; the starting value of -1 lasts until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoantoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 slots cover indices 0–23; a new view with an id needs a higher count and a new map
        // entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.count = (Button) bindings[14];
        this.deposit = (TextView) bindings[22];
        this.depositLevel = (TextView) bindings[10];
        this.finalPaymentOfFirstYear = (TextView) bindings[19];
        this.info1 = (TextView) bindings[4];
        this.info2 = (TextView) bindings[12];
        this.info3 = (TextView) bindings[16];
        this.insuranceFee = (TextView) bindings[21];
        this.interestAhead = (TextView) bindings[20];
        this.interestRate = (TextView) bindings[1];
        this.item1 = (LinearLayout) bindings[6];
        this.item2 = (LinearLayout) bindings[9];
        this.loanPeriod = (DeleteEditText) bindings[5];
        this.monthlyPayment = (TextView) bindings[18];
        this.monthlyRate = (DeleteEditText) bindings[8];
        this.myScrollView = (ScrollView) bindings[0];
        // Clears the tag mapBindings used on the root.
        this.myScrollView.setTag(null);
        this.otherFee = (TextView) bindings[23];
        this.repaymentMethod = (TextView) bindings[7];
        this.result = (LinearLayout) bindings[15];
        this.selectInterestRate = (TextView) bindings[2];
        this.totalFee = (TextView) bindings[17];
        this.tx1 = (DeleteEditText) bindings[3];
        this.tx2 = (DeleteEditText) bindings[11];
        this.tx3 = (DeleteEditText) bindings[13];
        setRootTag(root);
        // Queues a rebind; executeBindings then only zeroes the flag, so the views keep their
        // layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices, because there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every id; nothing is stored, and no rebind
        // is requested.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; the snapshot is not used, since no view depends
            // on any value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLoantoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoantoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate and attach to root when attachToRoot is true, then casts
        // the result to this type.
        return (ActivityLoantoolBinding)DataBindingUtil.inflate(inflater, R.layout.activity_loantool, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoantoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoantoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the result is not attached; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_loantool, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoantoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoantoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a view from a different layout throws a RuntimeException naming the tag
        // found.
        if (!"layout/activity_loantool_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoantoolBinding(bindingComponent, view);
    }
}
