/*
 * Binds the activity_thetaxregistration_info layout to typed public fields. The layout shares many
 * view ids with ActivityThetaxregistrationBinding, but licenseNum, purchaseTax and remark are
 * plain TextViews, and there is no question1 or submit button. inflate and bind produce or check
 * the view, and the constructor casts 14 mapped slots. invalidateAll then marks bit 0x1 and
 * requests a rebind, which executeBindings clears under the lock that hasPendingBindings reads. No
 * layout variable is stored.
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

public class ActivityThetaxregistrationInfoBinding extends ViewDataBinding {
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
        sViewsWithIds.put(R.id.recycler3, 11);
        sViewsWithIds.put(R.id.recycler4, 12);
        sViewsWithIds.put(R.id.remark, 13);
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
    public final TextView licenseNum;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView modleName;
    @NonNull
    public final TextView purchaseTax;
    @NonNull
    public final MyRecyclerView recycler1;
    @NonNull
    public final MyRecyclerView recycler2;
    @NonNull
    public final MyRecyclerView recycler3;
    @NonNull
    public final MyRecyclerView recycler4;
    @NonNull
    public final TextView remark;
    @NonNull
    public final TextView remark1;
    /**
     * Holds -1 until the constructor's invalidateAll narrows it to 0x1; it is accessed only under
     * synchronized (this).
     */
    private long mDirtyFlags = -1;

    public ActivityThetaxregistrationInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are registered, which leaves onFieldChange with nothing to track.
        super(bindingComponent, root, 0);
        // 14 is the highest slot, 13 for remark, plus one. The casts below must agree with
        // sViewsWithIds, since a wrong type at a slot throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.carVin = (TextView) bindings[3];
        this.customIDCardNum = (TextView) bindings[4];
        this.customMobile = (TextView) bindings[5];
        this.customName = (TextView) bindings[2];
        this.licenseNum = (TextView) bindings[7];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root tag after mapping; bind tests that tag, so this view cannot be bound
        // through it again.
        this.mboundView0.setTag(null);
        this.modleName = (TextView) bindings[1];
        this.purchaseTax = (TextView) bindings[9];
        this.recycler1 = (MyRecyclerView) bindings[8];
        this.recycler2 = (MyRecyclerView) bindings[10];
        this.recycler3 = (MyRecyclerView) bindings[11];
        this.recycler4 = (MyRecyclerView) bindings[12];
        this.remark = (TextView) bindings[13];
        this.remark1 = (TextView) bindings[6];
        // Records this binding on the root view for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x1 under the lock and asks for the rebind after releasing it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the object.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags atomically with respect to invalidateAll; afterwards
            // hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityThetaxregistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThetaxregistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil handles inflation into root, attaching only if attachToRoot is true.
        return (ActivityThetaxregistrationInfoBinding) DataBindingUtil.<ActivityThetaxregistrationInfoBinding>inflate(inflater, R.layout.activity_thetaxregistration_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThetaxregistrationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThetaxregistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then passes the view through bind for the
        // tag test.
        return bind(inflater.inflate(R.layout.activity_thetaxregistration_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThetaxregistrationInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThetaxregistrationInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root is rejected, including one with a null tag.
        if (!"layout/activity_thetaxregistration_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThetaxregistrationInfoBinding(bindingComponent, view);
    }
}
