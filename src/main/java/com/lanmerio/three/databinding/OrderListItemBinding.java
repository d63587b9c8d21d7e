/*
 * Shows one Order as a list row by copying five of its fields into the row's TextViews. The static
 * inflate and bind methods build the binding, and the constructor maps eight slots, then clears
 * the flags through invalidateAll. setOrder or setVariable stores the Order and marks bit 0x1,
 * while invalidateAll marks 0x2. Either bit makes executeBindings reread the Order and rewrite the
 * texts on the next scheduled pass. The state view is exposed for the caller but is never written
 * here.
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

import com.lanmerio.three.R;
import com.weltato.data.entity.Order;

import weltato.framework.util.CommonUtils;

public class OrderListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only state is found by its id; the root and slots 1 to 6 are found through the binding tags
     * that mapBindings reads from the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.state, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final TextView name;
    /**
     * Public and mapped, but executeBindings never sets it, so its text is left to the caller.
     */
    @NonNull
    public final TextView state;
    /**
     * May be null; executeBindings then writes null into the four plain text views.
     */
    @Nullable
    private Order mOrder;
    /**
     * Bit 0x1 marks a new Order and bit 0x2 marks invalidateAll. The starting -1 has both set.
     */
    private long mDirtyFlags = -1L;

    public OrderListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses 8 slots: the root, the tagged views 1 to 6 and state at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used, so later getTag calls on these views return null.
        // State at slot 7 keeps its tag because it was found by id.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.state = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit, replacing any pending 0x1. That does not matter,
            // because executeBindings tests both bits together.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, the same id that setOrder passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (8 == variableId) {
            setOrder((Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable Order Order) {
        // The field is written outside the lock, but executeBindings reads it into a local only
        // after clearing the flags, so a pass started after this call sees the new Order.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 8 and then schedules a rebind, which is needed for
        // the rows to show the new Order.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock, so a setOrder that arrives
            // during this pass sets the bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderGoodsName = null;
        java.lang.String orderCreatedAtOrderCreatedAtJavaLangObjectNullOrderString = null;
        java.lang.String orderCustomMobile = null;
        long orderCreatedAt = 0;
        java.lang.String orderCustomName = null;
        // Reads mOrder once, so all five texts in one pass come from the same Order.
        Order order = mOrder;
        java.lang.String orderCommercialName = null;

        // Mask 0x3 covers both bits. For example, after setOrder the flags are 0x1, and 0x1 & 0x3
        // is nonzero, so the fields are reread.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null Order, createdAt stays 0, so the date text is whatever
                // CommonUtils.getDateStr returns for 0 rather than null.
                if (order != null) {
                    // read order.goodsName
                    orderGoodsName = order.getGoodsName();
                    // read order.customMobile
                    orderCustomMobile = order.getCustomMobile();
                    // read order.createdAt
                    orderCreatedAt = order.getCreatedAt();
                    // read order.customName
                    orderCustomName = order.getCustomName();
                    // read order.commercialName
                    orderCommercialName = order.getCommercialName();
                }


                // format order.createdAt as a date string
                orderCreatedAtOrderCreatedAtJavaLangObjectNullOrderString = CommonUtils.getDateStr(orderCreatedAt,"yyyy.MM.dd HH:mm");

        }
        // Same mask as above, so the texts are written only on the passes where the values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes commercialName, customMobile, the formatted createdAt and goodsName into
            // views 3 to 6, and customName into name.
            TextViewBindingAdapter.setText(this.mboundView3, orderCommercialName);
            TextViewBindingAdapter.setText(this.mboundView4, orderCustomMobile);
            TextViewBindingAdapter.setText(this.mboundView5, orderCreatedAtOrderCreatedAtJavaLangObjectNullOrderString);
            TextViewBindingAdapter.setText(this.mboundView6, orderGoodsName);
            TextViewBindingAdapter.setText(this.name, orderCustomName);
        }
    }
    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<OrderListItemBinding>inflate(inflater, R.layout.order_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static OrderListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root inflated from order_list_item whose marker tag is still there. A
        // second bind on the same root fails, because the constructor cleared that tag.
        if (!"layout/order_list_item_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new OrderListItemBinding(bindingComponent, view);
    }
}
