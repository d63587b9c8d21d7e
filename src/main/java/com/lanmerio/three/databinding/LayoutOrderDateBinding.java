/*
 * Holds typed references to the views of the order-date layout: four LinearLayout rows, the
 * TextView inside each row, two more TextViews and a Button. The bind overloads and the
 * two-argument inflate overload all end in the constructor, which walks the view tree once and
 * casts each slot into a final field. The layout binds no variables, so the dirty-flag methods run
 * the usual rebind cycle, but executeBindings writes nothing to any view.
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

public class LayoutOrderDateBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so mapBindings gets no include table to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its slot in the bindings array, using slots 1 to 11; slot 0 is the root
     * view, which mapBindings finds through its tag and not through this map.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstPrice0, 1);
        sViewsWithIds.put(R.id.order_price0, 2);
        sViewsWithIds.put(R.id.firstPrice1, 3);
        sViewsWithIds.put(R.id.order_price1, 4);
        sViewsWithIds.put(R.id.firstPrice2, 5);
        sViewsWithIds.put(R.id.order_price2, 6);
        sViewsWithIds.put(R.id.firstPrice3, 7);
        sViewsWithIds.put(R.id.order_price3, 8);
        sViewsWithIds.put(R.id.start_date, 9);
        sViewsWithIds.put(R.id.end_date, 10);
        sViewsWithIds.put(R.id.surePrice, 11);
    }
    // views
    @NonNull
    public final android.widget.TextView endDate;
    @NonNull
    public final android.widget.LinearLayout firstPrice0;
    @NonNull
    public final android.widget.LinearLayout firstPrice1;
    @NonNull
    public final android.widget.LinearLayout firstPrice2;
    @NonNull
    public final android.widget.LinearLayout firstPrice3;
    /**
     * The root view in slot 0. It stays private because only the constructor uses it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView orderPrice0;
    @NonNull
    public final android.widget.TextView orderPrice1;
    @NonNull
    public final android.widget.TextView orderPrice2;
    @NonNull
    public final android.widget.TextView orderPrice3;
    @NonNull
    public final android.widget.TextView startDate;
    @NonNull
    public final android.widget.Button surePrice;

    public LayoutOrderDateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 12 entries, one per slot 0 to 11. Each cast below must match the view
        // type the layout declares at that id, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.endDate = (android.widget.TextView) bindings[10];
        this.firstPrice0 = (android.widget.LinearLayout) bindings[1];
        this.firstPrice1 = (android.widget.LinearLayout) bindings[3];
        this.firstPrice2 = (android.widget.LinearLayout) bindings[5];
        this.firstPrice3 = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout tag string that bind checks. setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.orderPrice0 = (android.widget.TextView) bindings[2];
        this.orderPrice1 = (android.widget.TextView) bindings[4];
        this.orderPrice2 = (android.widget.TextView) bindings[6];
        this.orderPrice3 = (android.widget.TextView) bindings[8];
        this.startDate = (android.widget.TextView) bindings[9];
        this.surePrice = (android.widget.Button) bindings[11];
        setRootTag(root);
        // Marks everything dirty and requests a rebind. Here that rebind only clears the flags.
        invalidateAll();
    }
    /**
     * All bits set, so hasPendingBindings reports true even before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there are no variables to track separately; any
            // nonzero value means a rebind is pending.
            mDirtyFlags = 1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll, so an invalidation is
        // never half-seen. No view update follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutOrderDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component configured on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout under the optional parent and returns the
        // matching binding.
        return (LayoutOrderDateBinding)DataBindingUtil.<LayoutOrderDateBinding>inflate(inflater, R.layout.layout_order_date, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutOrderDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.layout_order_date, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutOrderDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderDateBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout is rejected here. So is a root this class has already bound,
        // because the constructor cleared that root's tag: a second bind on the same view sees a
        // null tag and throws "view tag isn't correct on view:null".
        if (!"layout/layout_order_date_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderDateBinding(bindingComponent, view);
    }
}
