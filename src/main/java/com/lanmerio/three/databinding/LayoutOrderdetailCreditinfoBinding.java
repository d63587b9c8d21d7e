/*
 * Binds an Order to the credit-info layout, writing the manual audit remark to one text view and
 * the manual audit time to another. The time is formatted by CommonUtils.getDateStr with the
 * pattern yyyy.MM.dd; authState is exposed but not written here. setOrder stores the order, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the lock before writing both views. The static inflate and bind methods
 * all end in the constructor, which runs a first full pass.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.data.entity.Order;

import weltato.framework.util.CommonUtils;

public class LayoutOrderdetailCreditinfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // authState is the only view found by id, and it takes slot 3. Slots 0 to 2 hold the root
        // and the two bound text views, which are found by their tags.
        sViewsWithIds.put(R.id.authState, 3);
    }
    // views
    @NonNull
    public final TextView authState;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private Order mOrder;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // status bit map
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOrderdetailCreditinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3, one for each cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.authState = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass runs even without an order, so both text views are set once right after
        // construction.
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
        // Variable id 8 is the only id accepted and is cast to Order. Any other id returns false
        // and leaves the binding unchanged.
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
            // OR-ed so an earlier pending bit survives; for example, 0x2 becomes 0x3 and the next
            // pass still sees both.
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
            // The snapshot is taken and the flags are cleared under one lock, so a change made
            // while views are being written sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderManualAuditRemark = null;
        java.lang.String commonUtilsGetDateStrOrderManualAuditTimeJavaLangStringYyyyMMDd = null;
        // Stays 0 when the order is null, and that 0 is still passed to getDateStr below. The date
        // view therefore shows whatever getDateStr returns for time 0, while the remark view gets
        // null text.
        long orderManualAuditTime = 0;
        com.weltato.data.entity.Order order = mOrder;

        if ((dirtyFlags & 0x3L) != 0) {

                if (order != null) {
                    // read order.manualAuditRemark
                    orderManualAuditRemark = order.getManualAuditRemark();
                    // read order.manualAuditTime
                    orderManualAuditTime = order.getManualAuditTime();
                }


                // read CommonUtils.getDateStr(order.manualAuditTime, "yyyy.MM.dd")
                commonUtilsGetDateStrOrderManualAuditTimeJavaLangStringYyyyMMDd = CommonUtils.getDateStr(orderManualAuditTime, "yyyy.MM.dd");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderManualAuditRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, commonUtilsGetDateStrOrderManualAuditTimeJavaLangStringYyyyMMDd);
        }
    }

    @NonNull
    public static LayoutOrderdetailCreditinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailCreditinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutOrderdetailCreditinfoBinding)DataBindingUtil.<LayoutOrderdetailCreditinfoBinding>inflate(inflater, com.lanmerio.three.R.layout.layout_orderdetail_creditinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutOrderdetailCreditinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailCreditinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the root directly; the four-argument overload instead
        // passes the parent and attach flag through DataBindingUtil.
        return bind(inflater.inflate(com.lanmerio.three.R.layout.layout_orderdetail_creditinfo, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutOrderdetailCreditinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailCreditinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries this layout's exact tag, so a view
        // from another layout is refused before any cast.
        if (!"layout/layout_orderdetail_creditinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderdetailCreditinfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
