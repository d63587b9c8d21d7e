/*
 * Shows an order's status as visibility changes and a formatted auth text across four views in
 * layout_orderdetail_top. setOrder stores the order, sets dirty bit 0x1, notifies observers of
 * property 8 and requests a rebind. executeBindings then snapshots and clears the flags, reads the
 * status and custom name, and compares the status against three Order state constants. It applies
 * the resulting visibilities and text whenever bit 0x1 or 0x2 was set. The factories check the
 * layout tag before constructing, and the constructor forces a first full pass through
 * invalidateAll.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.data.entity.Order;

public class LayoutOrderdetailTopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so mapBindings finds all four child views by their binding tags, and the
     * constructor clears each tag after capturing the view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the order was set and 0x2 means a full invalidation; executeBindings acts when
     * either is present, using the mask 0x3.
     */
    private long mDirtyFlags = -1l;
    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final LinearLayout container1;
    @NonNull
    private final TextView authText;
    @NonNull
    private final LinearLayout container3;
    @NonNull
    private final LinearLayout container4;
    @Nullable
    private Order mOrder;

    public LayoutOrderdetailTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the FrameLayout root at 0 and the bound views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.container1 = (LinearLayout) bindings[1];
        this.container1.setTag(null);
        this.authText = (TextView) bindings[2];
        this.authText.setTag(null);
        this.container3 = (LinearLayout) bindings[3];
        this.container3.setTag(null);
        this.container4 = (LinearLayout) bindings[4];
        this.container4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 8 is the binding variable id of "order"
        if (8 == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        synchronized (this) {
            // ORs the bit in so that a pending full invalidation (0x2) survives alongside it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 8 hear about the change before the rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int orderOrderStatus = 0;
        boolean orderGreaterThanOrEqual = false;
        String orderCustomName = null;
        // Reads the field once so the whole pass uses one order even if setOrder runs meanwhile.
        Order order = mOrder;
        int orderStateOrderStatus = 0;
        boolean orderStatusEq0 = false;
        int orderStateOrderStatus1 = 0;
        int orderStatusGe5Visibility = 0;
        int orderStateOrderStatus2 = 0;
        boolean orderStatusEq1 = false;
        String autSuccess = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // read Order.ORDER_STATE_0
            orderStateOrderStatus = Order.ORDER_STATE_0;
            // read Order.ORDER_STATE_5
            orderStateOrderStatus1 = Order.ORDER_STATE_5;
            // read Order.ORDER_STATE_1
            orderStateOrderStatus2 = Order.ORDER_STATE_1;
            // With a null order the status stays 0 and the name stays null, and every comparison
            // below runs on those defaults.
            if (order != null) {
                // read order.orderStatus
                orderOrderStatus = order.getOrderStatus();
                // read order.customName
                orderCustomName = order.getCustomName();
            }


            // read orderStatus >= Order.ORDER_STATE_5
            orderGreaterThanOrEqual = (orderOrderStatus) >= (orderStateOrderStatus1);
            // read orderStatus == Order.ORDER_STATE_1
            orderStatusEq1 = (orderOrderStatus) == (orderStateOrderStatus2);
            // read orderStatus == Order.ORDER_STATE_0
            orderStatusEq0 = (orderOrderStatus) == (orderStateOrderStatus);
            // read authText.getResources().getString(R.string.auth_success, order.customName)
            autSuccess = authText.getResources().getString(R.string.auth_success, orderCustomName);
            // Each condition ORs one bit of a pair (0x40/0x80, 0x4/0x8, 0x10/0x20) into the local
            // copy only; the field itself stays at zero.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderGreaterThanOrEqual) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderStatusEq1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderStatusEq0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read orderStatus >= Order.ORDER_STATE_5 ? View.VISIBLE : View.GONE
                orderStatusGe5Visibility = orderGreaterThanOrEqual ? View.VISIBLE : View.GONE;
                // read orderStatus == Order.ORDER_STATE_1 ? View.VISIBLE : View.GONE
                orderStateOrderStatus = orderStatusEq1 ? View.VISIBLE : View.GONE;
                // read orderStatus == Order.ORDER_STATE_0 ? View.VISIBLE : View.GONE
                orderStateOrderStatus1 = orderStatusEq0 ? View.VISIBLE : View.GONE;
        }
        // By this point orderStateOrderStatus and orderStateOrderStatus1 no longer hold state
        // constants: they carry the visibilities of container3 (status equals ORDER_STATE_1) and
        // container4 (status equals ORDER_STATE_0). For example, a status equal to ORDER_STATE_1
        // gives container3 VISIBLE, and container4 is GONE unless the two constants are equal.
        if ((dirtyFlags & 0x3L) != 0) {

            // Hidden containers use GONE rather than INVISIBLE, so they take no space in the
            // layout.
            this.container1.setVisibility(orderStatusGe5Visibility);
            // The adapter skips the update when the new text equals the current one.
            TextViewBindingAdapter.setText(this.authText, autSuccess);
            this.container3.setVisibility(orderStateOrderStatus);
            this.container4.setVisibility(orderStateOrderStatus1);
        }
    }


    @NonNull
    public static LayoutOrderdetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns an instance of this class for it.
        return DataBindingUtil.<LayoutOrderdetailTopBinding>inflate(inflater, R.layout.layout_orderdetail_top, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutOrderdetailTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so the tag check in bind is the only gate before
        // construction.
        return bind(inflater.inflate(R.layout.layout_orderdetail_top, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutOrderdetailTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails here with a RuntimeException
        // that shows the tag it has.
        if (!"layout/layout_orderdetail_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderdetailTopBinding(bindingComponent, view);
    }
}
