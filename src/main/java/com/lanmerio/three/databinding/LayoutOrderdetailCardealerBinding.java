/*
 * Shows the commercial name, address and phone of an Order in three TextViews under a LinearLayout
 * root. setOrder stores the order and sets a dirty bit, and the scheduled rebind runs
 * executeBindings, which copies the three strings into the views without formatting them. Every
 * view is found through its binding tag, so there is no id map and all four view fields are
 * private.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.three.R;

public class LayoutOrderdetailCardealerBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Null because no view needs an id lookup; mapBindings resolves every slot from tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.weltato.data.entity.Order mOrder;

    public LayoutOrderdetailCardealerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three TextViews at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each captured view has its binding tag cleared. For the root this also makes a second
        // bind on the same view fail the tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit value 2 forces a full rebind and bit value 1 is set by setOrder. Either one
            // passes the 0x3 test in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 8 is the only one accepted. Other ids return false and change nothing.
            case 8 :
                setOrder((com.weltato.data.entity.Order) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOrder(@Nullable com.weltato.data.entity.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            // The dirty bit is set under the lock that executeBindings uses to snapshot and clear
            // the flags, so the change cannot be lost between the two.
            mDirtyFlags |= 1;
        }
        // Notifies observers of id 8, then schedules executeBindings instead of updating the text
        // at once.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.weltato.data.entity.Order getOrder() {
        return mOrder;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A setOrder arriving later sets bit 1
            // again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderCommercialPhone = null;
        java.lang.String orderCommercialAddress = null;
        // Read once into a local, so the three getters all see the same Order within a pass.
        com.weltato.data.entity.Order model = mOrder;
        java.lang.String orderCommercialName = null;

        // The null check is folded into the condition. With no order, all three strings stay null
        // and the texts are cleared below.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
                // read model.commercialPhone
                orderCommercialPhone = model.getCommercialPhone();
                // read model.commercialAddress
                orderCommercialAddress = model.getCommercialAddress();
                // read model.commercialName
                orderCommercialName = model.getCommercialName();
        }
        // Views are touched only when a flag in the mask is set. The first pass always writes them
        // because of bit value 2.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderCommercialName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderCommercialAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderCommercialPhone);
        }
    }

    @NonNull
    public static LayoutOrderdetailCardealerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailCardealerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the optional parent and returns this binding
        // type.
        return (LayoutOrderdetailCardealerBinding)DataBindingUtil.<LayoutOrderdetailCardealerBinding>inflate(inflater, R.layout.layout_orderdetail_cardealer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutOrderdetailCardealerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailCardealerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.layout_orderdetail_cardealer, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutOrderdetailCardealerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailCardealerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag string throws, including a root this class
        // already bound, since its tag is now null.
        if (!"layout/layout_orderdetail_cardealer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderdetailCardealerBinding(bindingComponent, view);
    }
}
