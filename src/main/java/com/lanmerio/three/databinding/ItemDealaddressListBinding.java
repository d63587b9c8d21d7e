/*
 * Binds one Address to a row: its address and mobile strings are written into two TextViews held
 * in slots 1 and 2. setAddress, or setVariable with BR.address, stores the object, raises bit 0x1
 * and schedules a rebind, while invalidateAll raises 0x2 instead. executeBindings takes and clears
 * the flags under the lock, then writes both texts if either bit is set. Changes made inside the
 * Address later are not observed; the row updates only when setAddress is called again or the
 * binding is invalidated.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.BR;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.Address;

/**
 * Binding for item_dealaddress_list: the address text (slot 1) and the contact phone (slot 2) are
 * filled from the Address variable.
 */
public class ItemDealaddressListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the two TextViews are located by their binding tags rather than by id, giving 3
     * slots: the root plus those two views.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private Address mAddress;
    private long mDirtyFlags = -1;

    public ItemDealaddressListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Each bound view's tag is cleared once it has been mapped.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means rebind all; 0x1 is the address.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false so a caller setting variables generically can tell this
        // layout has no such variable; a value with this id that is not an Address throws
        // ClassCastException in the cast.
        if (BR.address == variableId) {
            setAddress((Address) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddress(@Nullable Address Address) {
        this.mAddress = Address;
        synchronized (this) {
            // ORed rather than assigned, so a pending 0x2 from invalidateAll survives; for example
            // 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding, not of the Address, that the variable changed.
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Nullable
    public Address getAddress() {
        return mAddress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with updateRegistration here, so every field id falls to the
        // default and no rebind follows.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressAddress = null;
        java.lang.String addressMobile = null;
        // Read once into a local so the whole pass uses one object even if setAddress runs on
        // another thread meanwhile.
        com.lanmerio.three.entity.Address address = mAddress;

        // 0x3 covers both bits: after setAddress the flags are 0x1, after invalidateAll 0x2, and
        // either gives a nonzero result here.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null Address leaves both strings null, so the two views are passed null text
            // instead of a getter being called on null.
            if (address != null) {
                // read address.address
                addressAddress = address.getAddress();
                // read address.mobile
                addressMobile = address.getMobile();
            }
            TextViewBindingAdapter.setText(this.mboundView1, addressAddress);
            TextViewBindingAdapter.setText(this.mboundView2, addressMobile);
        }
    }

    @NonNull
    public static ItemDealaddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDealaddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemDealaddressListBinding) DataBindingUtil.<ItemDealaddressListBinding>inflate(inflater, R.layout.item_dealaddress_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDealaddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDealaddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_dealaddress_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDealaddressListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDealaddressListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_dealaddress_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDealaddressListBinding(bindingComponent, view);
    }
}
