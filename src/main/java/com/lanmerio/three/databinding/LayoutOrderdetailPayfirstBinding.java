/*
 * Wraps the view tree of layout_orderdetail_payfirst in a typed object: the static inflate and
 * bind factories produce or accept a root view, check its layout tag and call the constructor. The
 * constructor captures the root LinearLayout and the two TextViews through the id-to-slot map and
 * marks the binding dirty. An order can be stored through setVariable or setOrder and read back
 * with getOrder. executeBindings writes nothing to the views and only clears the dirty flags.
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

public class LayoutOrderdetailPayfirstBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root,
        // so month_pay lands at 1 and service_pay at 2, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_pay, 1);
        sViewsWithIds.put(R.id.service_pay, 2);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces that with 0x2,
     * so a new binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1l;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView monthPay;
    @NonNull
    public final TextView servicePay;
    @Nullable
    private Order mOrder;

    public LayoutOrderdetailPayfirstBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 sizes the array for the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monthPay = (TextView) bindings[1];
        this.servicePay = (TextView) bindings[2];
        // Stores this binding on the root view once the root's own tag has been cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the single full-rebind
            // bit.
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
        // Any id other than 8 leaves this false, which tells the caller that this layout does not
        // declare that variable.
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
        // Only keeps the reference; no dirty bit is set here.
        this.mOrder = Order;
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
            // Reading and zeroing inside the lock means an invalidateAll on another thread lands
            // either before the snapshot or as a fresh bit after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static LayoutOrderdetailPayfirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailPayfirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutOrderdetailPayfirstBinding>inflate(inflater, R.layout.layout_orderdetail_payfirst, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutOrderdetailPayfirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailPayfirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing no parent means the root's layout_* attributes are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.layout_orderdetail_payfirst, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutOrderdetailPayfirstBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailPayfirstBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view gets a
        // RuntimeException that includes the tag it actually has.
        if (!"layout/layout_orderdetail_payfirst_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderdetailPayfirstBinding(bindingComponent, view);
    }
}
