/*
 * Holds typed references to the views of the activity_installgps layout and copies two strings
 * from an OrderDetail into two private TextViews. A static inflate or bind call builds the
 * instance; the constructor maps the view tree into a 13-slot array, takes each view by index and
 * calls invalidateAll to queue a first rebind. setOrderdetail stores the order, sets bit 0x1 in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * instance lock and writes goodsName and customName into the views.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.OrderDetail;

import weltato.framework.widget.DeleteEditText;
import weltato.framework.widget.MyRecyclerView;

public class ActivityInstallgpsBinding extends ViewDataBinding {
    /**
     * Null means no included layouts, so mapBindings looks only at views in this layout's own
     * tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view resource ids to slots 3–12 of the bindings array; slots 0–2 (the root ScrollView
     * and the two bound TextViews) are located by mapBindings without an entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.carVin, 5);
        sViewsWithIds.put(R.id.recycler1, 6);
        sViewsWithIds.put(R.id.recycler4, 7);
        sViewsWithIds.put(R.id.remark, 8);
        sViewsWithIds.put(R.id.recycler5, 9);
        sViewsWithIds.put(R.id.checkbox, 10);
        sViewsWithIds.put(R.id.info_tx, 11);
        sViewsWithIds.put(R.id.submit_btn, 12);
    }
    @NonNull
    public final TextView carVin;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView infoTx;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llData;
    /**
     * These three are private because only executeBindings writes to the two TextViews; callers
     * reach the public views above.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final MyRecyclerView recycler1;
    @NonNull
    public final MyRecyclerView recycler4;
    @NonNull
    public final MyRecyclerView recycler5;
    @NonNull
    public final DeleteEditText remark;
    @NonNull
    public final Button submitBtn;
    /**
     * May be null, either before setOrderdetail is first called or after a null is passed in.
     */
    private OrderDetail mOrderdetail;
    /**
     * Bit 0x1 means the order changed and 0x2 means full invalidation; reads and writes happen
     * under synchronized(this). The starting value of -1 sets every bit until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityInstallgpsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count for indices 0–12, so a new mapped view needs both a larger count
        // and a new sViewsWithIds entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.carVin = (TextView) bindings[5];
        this.checkbox = (CheckBox) bindings[10];
        this.infoTx = (TextView) bindings[11];
        this.llContent = (LinearLayout) bindings[4];
        this.llData = (LinearLayout) bindings[3];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag mapBindings used to find this view, so the view carries no binding tag
        // afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler1 = (MyRecyclerView) bindings[6];
        this.recycler4 = (MyRecyclerView) bindings[7];
        this.recycler5 = (MyRecyclerView) bindings[9];
        this.remark = (DeleteEditText) bindings[8];
        this.submitBtn = (Button) bindings[12];
        setRootTag(root);
        // Queues the first executeBindings, so the texts are written even if no order is ever set;
        // in that case they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1, but 0x2 alone still passes the
            // 0x3 mask in executeBindings, so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until the next executeBindings zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted, the same id setOrderdetail passes to notifyPropertyChanged; any
        // other id returns false, and a value for id 9 that is not an OrderDetail throws
        // ClassCastException.
        if (9 == variableId) {
            setOrderdetail((OrderDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderdetail(@Nullable com.lanmerio.three.entity.OrderDetail Orderdetail) {
        this.mOrderdetail = Orderdetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for id 9 before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public com.lanmerio.three.entity.OrderDetail getOrderdetail() {
        return mOrderdetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super constructor receives 0), so field changes
        // never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and zero under the lock: a setter that runs while the views are being
            // updated sets a fresh bit and requests its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderdetailGoodsName = null;
        java.lang.String orderdetailCustomName = null;
        com.lanmerio.three.entity.OrderDetail orderdetail = mOrderdetail;

        // Either bit triggers a refresh; for example, after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 = 2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order both strings stay null, so the two views are given null text.
                if (orderdetail != null) {
                    // read orderdetail.goodsName
                    orderdetailGoodsName = orderdetail.getGoodsName();
                    // read orderdetail.customName
                    orderdetailCustomName = orderdetail.getCustomName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, orderdetailGoodsName);
            TextViewBindingAdapter.setText(this.mboundView2, orderdetailCustomName);
        }
    }
    @NonNull
    public static ActivityInstallgpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInstallgpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityInstallgpsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_installgps, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInstallgpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInstallgpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_installgps, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInstallgpsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInstallgpsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a view from another layout, fails this check and throws before the
        // constructor runs.
        if (!"layout/activity_installgps_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInstallgpsBinding(bindingComponent, view);
    }
}
