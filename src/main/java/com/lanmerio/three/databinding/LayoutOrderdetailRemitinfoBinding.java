/*
 * Gives typed access to the views of layout_orderdetail_remitinfo: a ScrollView root holding two
 * LinearLayouts, a payment wrapper, a RecyclerView and two payment TextViews, with every view
 * except the root exposed as a public field. Callers reach the constructor through the inflate or
 * bind factories, which check the layout tag first. The order variable is held for getOrder, and
 * executeBindings only resets the dirty flags.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.data.entity.Order;

public class LayoutOrderdetailRemitinfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers follow the order of this map, not the order of the field declarations:
        // ll_data takes slot 1 and ll_content slot 2, so the constructor reads llContent from
        // index 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.paymentWrap, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.payment, 5);
        sViewsWithIds.put(R.id.paymentRemark, 6);
    }

    /**
     * All bits are set until invalidateAll in the constructor narrows the value to 0x2.
     */
    private long mDirtyFlags = -1l;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    public final TextView payment;
    @NonNull
    public final TextView paymentRemark;
    @NonNull
    public final LinearLayout paymentWrap;
    @NonNull
    public final RecyclerView recycler;
    @Nullable
    private Order mOrder;

    public LayoutOrderdetailRemitinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots hold the ScrollView root at 0 and the six mapped views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llContent = (LinearLayout) bindings[2];
        this.llData = (LinearLayout) bindings[1];
        this.scrollRoot = (ScrollView) bindings[0];
        // Only the root's tag is cleared, because the other views are reached by id rather than by
        // tag.
        this.scrollRoot.setTag(null);
        this.payment = (TextView) bindings[5];
        this.paymentRemark = (TextView) bindings[6];
        this.paymentWrap = (LinearLayout) bindings[3];
        this.recycler = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-rebind bit and then schedules a pass through
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until the first executeBindings, because no other
            // method zeroes the field.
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
            // The cast throws ClassCastException if id 8 arrives with an object that is not an
            // Order; null passes through.
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable Order Order) {
        // Stores the value without touching the dirty flags.
        this.mOrder = Order;
    }

    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification is ever treated as
        // needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static LayoutOrderdetailRemitinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailRemitinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root and the binding still
        // refers to the layout's own root.
        return DataBindingUtil.<LayoutOrderdetailRemitinfoBinding>inflate(inflater, R.layout.layout_orderdetail_remitinfo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutOrderdetailRemitinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailRemitinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the same tag check as any other view.
        return bind(inflater.inflate(R.layout.layout_orderdetail_remitinfo, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutOrderdetailRemitinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailRemitinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Variant 0 is the only layout variant this class accepts.
        if (!"layout/layout_orderdetail_remitinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderdetailRemitinfoBinding(bindingComponent, view);
    }
}
