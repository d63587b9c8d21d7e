/*
 * Binds an Order to the car-info layout, but only the car-name text view follows the order,
 * showing its goods name; the image and payment views are exposed as fields and never written
 * here. setOrder stores the order, sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings later takes and clears those bits under the lock and copies the
 * name into the view. Every static inflate and bind method ends in the constructor, which runs a
 * first full pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.data.entity.Order;

public class LayoutOrderdetailCarinfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with these ids get fixed slots 2 to 5 in the array from mapBindings. Slot 0 (the
        // root) and slot 1 (the name view) are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.car_img, 2);
        sViewsWithIds.put(R.id.downPayment, 3);
        sViewsWithIds.put(R.id.monthlyPayment, 4);
        sViewsWithIds.put(R.id.price, 5);
    }
    // views
    @NonNull
    public final ImageView carImg;
    @NonNull
    public final TextView carnameTx;
    @NonNull
    public final TextView downPayment;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView monthlyPayment;
    @NonNull
    public final TextView price;
    // variables
    @Nullable
    private Order mOrder;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // status bit map
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOrderdetailCarinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5, one for each index cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.carImg = (ImageView) bindings[2];
        this.carnameTx = (TextView) bindings[1];
        // Only the views located by tag get their tag cleared after lookup; the views found by id
        // are left as they are.
        this.carnameTx.setTag(null);
        this.downPayment = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthlyPayment = (TextView) bindings[4];
        this.price = (TextView) bindings[5];
        setRootTag(root);
        // Forces a first pass so the name view is filled even if setOrder is never called; with no
        // order it receives null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, and it is cast to Order. Any other id returns false and
        // changes nothing. A non-Order value passed with id 8 fails the cast.
        if (8 == variableId) {
            setOrder((Order) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            // OR-ed in rather than assigned so a pending 0x2 refresh is kept; for example, flags
            // 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setOrder that arrives during this pass
            // sets a fresh bit and triggers another pass, so its change is still applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderGoodsName = null;
        com.weltato.data.entity.Order order = mOrder;

        // Mask 0x3 covers both bits, so a new order (0x1) or a full refresh (0x2) reloads the
        // name. With a null order the name stays null and the view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (order != null) {
                    // read order.goodsName
                    orderGoodsName = order.getGoodsName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.carnameTx, orderGoodsName);
        }
    }

    @NonNull
    public static LayoutOrderdetailCarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailCarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutOrderdetailCarinfoBinding)DataBindingUtil.<LayoutOrderdetailCarinfoBinding>inflate(inflater, com.lanmerio.three.R.layout.layout_orderdetail_carinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutOrderdetailCarinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailCarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new root directly, whereas the four-argument
        // overload goes through DataBindingUtil with a parent and an attach flag.
        return bind(inflater.inflate(com.lanmerio.three.R.layout.layout_orderdetail_carinfo, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutOrderdetailCarinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailCarinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, for example one inflated from a different
        // layout, is rejected with a RuntimeException before any view is cast.
        if (!"layout/layout_orderdetail_carinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderdetailCarinfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
