/*
 * Binds the activity_thetaxregistration layout to typed public fields. That layout is a ScrollView
 * of TextViews, DeleteEditText inputs, four MyRecyclerView lists and a Button. inflate and bind
 * create or check the view, and the constructor maps 16 slots through sViewsWithIds and casts each
 * one. invalidateAll then sets dirty bit 0x1 and requests a rebind. No layout variable is kept:
 * setVariable stores nothing, and executeBindings only clears the dirty bits that
 * hasPendingBindings reports.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;

import weltato.framework.widget.DeleteEditText;
import weltato.framework.widget.MyRecyclerView;

public class ActivityThetaxregistrationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.modleName, 1);
        sViewsWithIds.put(R.id.customName, 2);
        sViewsWithIds.put(R.id.carVin, 3);
        sViewsWithIds.put(R.id.customIDCardNum, 4);
        sViewsWithIds.put(R.id.customMobile, 5);
        sViewsWithIds.put(R.id.remark1, 6);
        sViewsWithIds.put(R.id.licenseNum, 7);
        sViewsWithIds.put(R.id.recycler1, 8);
        sViewsWithIds.put(R.id.purchaseTax, 9);
        sViewsWithIds.put(R.id.recycler2, 10);
        sViewsWithIds.put(R.id.question1, 11);
        sViewsWithIds.put(R.id.recycler3, 12);
        sViewsWithIds.put(R.id.recycler4, 13);
        sViewsWithIds.put(R.id.remark, 14);
        sViewsWithIds.put(R.id.submit_btn, 15);
    }

    @NonNull
    public final TextView carVin;
    @NonNull
    public final TextView customIDCardNum;
    @NonNull
    public final TextView customMobile;
    @NonNull
    public final TextView customName;
    @NonNull
    public final DeleteEditText licenseNum;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView modleName;
    @NonNull
    public final DeleteEditText purchaseTax;
    @NonNull
    public final TextView question1;
    @NonNull
    public final MyRecyclerView recycler1;
    @NonNull
    public final MyRecyclerView recycler2;
    @NonNull
    public final MyRecyclerView recycler3;
    @NonNull
    public final MyRecyclerView recycler4;
    @NonNull
    public final DeleteEditText remark;
    @NonNull
    public final TextView remark1;
    @NonNull
    public final Button submitBtn;
    /**
     * Stays -1, all bits set, until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityThetaxregistrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 registers no observed fields, so onFieldChange never has a change to
        // react to.
        super(bindingComponent, root, 0);
        // The 16 must equal the highest slot index plus one. A count of 15 would leave index 15
        // outside the array, and the submitBtn read would throw ArrayIndexOutOfBoundsException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.carVin = (TextView) bindings[3];
        this.customIDCardNum = (TextView) bindings[4];
        this.customMobile = (TextView) bindings[5];
        this.customName = (TextView) bindings[2];
        this.licenseNum = (DeleteEditText) bindings[7];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's tag after mapping, so a later bind call with this same view fails its
        // tag test.
        this.mboundView0.setTag(null);
        this.modleName = (TextView) bindings[1];
        this.purchaseTax = (DeleteEditText) bindings[9];
        this.question1 = (TextView) bindings[11];
        this.recycler1 = (MyRecyclerView) bindings[8];
        this.recycler2 = (MyRecyclerView) bindings[10];
        this.recycler3 = (MyRecyclerView) bindings[12];
        this.recycler4 = (MyRecyclerView) bindings[13];
        this.remark = (DeleteEditText) bindings[14];
        this.remark1 = (TextView) bindings[6];
        this.submitBtn = (Button) bindings[15];
        // Stores this binding on the root view for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 0x1 under the lock, then requests the rebind outside it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value, such as 0x1 after invalidateAll, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for every id and keeps nothing, so whatever object is passed in is dropped.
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
            // Copies and zeroes the flags in one locked step, so hasPendingBindings turns false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityThetaxregistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThetaxregistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and builds
        // the binding that is cast here.
        return (ActivityThetaxregistrationBinding) DataBindingUtil.<ActivityThetaxregistrationBinding>inflate(inflater, R.layout.activity_thetaxregistration, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThetaxregistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThetaxregistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so LayoutInflater ignores the root's layout parameters, then
        // reuses bind for the tag test.
        return bind(inflater.inflate(R.layout.activity_thetaxregistration, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThetaxregistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThetaxregistrationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as this layout's root; a view with no tag yields a
        // message ending in "null".
        if (!"layout/activity_thetaxregistration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThetaxregistrationBinding(bindingComponent, view);
    }
}
