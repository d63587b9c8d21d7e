/*
 * Binds the activity_installgps_info layout. It shows an OrderDetail's goodsName and customName,
 * plus the remark of its nested GpsInstallMsg, in three TextViews. The constructor maps the tree
 * into a 10-slot array and calls invalidateAll to queue a first rebind. setOrderdetail stores the
 * order, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the
 * instance lock, walks order → GpsInstallMsg → remark with a null check at each step, and then
 * writes all three texts.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.lanmerio.three.entity.GpsInstallMsg;
import com.lanmerio.three.entity.OrderDetail;

public class ActivityInstallgpsInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps resource ids to slots 4–9; slots 0–3 (the root, the two private TextViews and remark)
     * are found by mapBindings without an entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.carVin, 6);
        sViewsWithIds.put(R.id.recycler1, 7);
        sViewsWithIds.put(R.id.recycler4, 8);
        sViewsWithIds.put(R.id.recycler5, 9);
    }
    @NonNull
    public final TextView carVin;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llData;
    /**
     * Private because only executeBindings writes to them.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final RecyclerView recycler1;
    @NonNull
    public final RecyclerView recycler4;
    @NonNull
    public final RecyclerView recycler5;
    /**
     * Public yet also bound: executeBindings overwrites whatever text a caller sets here on every
     * rebind.
     */
    @NonNull
    public final TextView remark;
    /**
     * May be null before the first setOrderdetail or after a null is passed.
     */
    private OrderDetail mOrderdetail;
    /**
     * Bit 0x1 means the order changed and 0x2 means full invalidation, guarded by
     * synchronized(this). The starting value of -1 lasts only until the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityInstallgpsInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots cover indices 0–9; adding a mapped view requires raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.carVin = (TextView) bindings[6];
        this.llContent = (LinearLayout) bindings[5];
        this.llData = (LinearLayout) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler1 = (RecyclerView) bindings[7];
        this.recycler4 = (RecyclerView) bindings[8];
        this.recycler5 = (RecyclerView) bindings[9];
        this.remark = (TextView) bindings[3];
        // Cleared like the other bound views, since remark is located in slot 3 rather than by id.
        this.remark.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings, so all three texts are set, to null if no order exists
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, but 0x2 alone still satisfies the 0x3 test, so a pending
            // order change is not skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings next clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9, the id setOrderdetail notifies, is accepted; other ids return false. A wrong
        // type for id 9 throws ClassCastException.
        if (9 == variableId) {
            setOrderdetail((OrderDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderdetail(@Nullable OrderDetail Orderdetail) {
        this.mOrderdetail = Orderdetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public OrderDetail getOrderdetail() {
        return mOrderdetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing inside OrderDetail or GpsInstallMsg
        // triggers a rebind; only a new setOrderdetail or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags inside the lock lets a concurrent setter raise a new bit and
            // schedule a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderdetailGoodsName = null;
        java.lang.String orderdetailCustomName = null;
        com.lanmerio.three.entity.OrderDetail orderdetail = mOrderdetail;
        java.lang.String orderdetailGpsInstallMsgRemark = null;
        com.lanmerio.three.entity.GpsInstallMsg orderdetailGpsInstallMsg = null;

        // A set bit always leads to a refresh of all three views; for example, 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null order leaves all three locals null, including the nested message.
                if (orderdetail != null) {
                    // read orderdetail.goodsName
                    orderdetailGoodsName = orderdetail.getGoodsName();
                    // read orderdetail.customName
                    orderdetailCustomName = orderdetail.getCustomName();
                    // read com.lanmerio.three.entity.GpsInstallMsg
                    orderdetailGpsInstallMsg = orderdetail.getGpsInstallMsg();
                }


                // Reached even when the order is null; the message is then null, so remark becomes
                // null. The same happens when the order has no GpsInstallMsg.
                if (orderdetailGpsInstallMsg != null) {
                    // read com.lanmerio.three.entity.GpsInstallMsg.remark
                    orderdetailGpsInstallMsgRemark = orderdetailGpsInstallMsg.getRemark();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, orderdetailGoodsName);
            TextViewBindingAdapter.setText(this.mboundView2, orderdetailCustomName);
            // Remark shows null text whenever the order or its message is missing.
            TextViewBindingAdapter.setText(this.remark, orderdetailGpsInstallMsgRemark);
        }
    }
    @NonNull
    public static ActivityInstallgpsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInstallgpsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityInstallgpsInfoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_installgps_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInstallgpsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInstallgpsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_installgps_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInstallgpsInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInstallgpsInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a view from another layout throws before any mapping happens.
        if (!"layout/activity_installgps_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInstallgpsInfoBinding(bindingComponent, view);
    }
}
