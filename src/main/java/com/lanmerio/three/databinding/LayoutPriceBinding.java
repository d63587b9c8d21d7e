/*
 * Gives typed access to the views of the price layout: six order-price rows, six monthly-price
 * rows and a confirm button. The static table assigns each view id a slot in the array that
 * mapBindings fills. The constructor then casts each slot into a final field, so callers reach the
 * views without searching the tree. The layout declares no variables or expressions, so
 * mDirtyFlags only records whether a rebind is pending: invalidateAll sets it and executeBindings
 * clears it. Every inflate and bind factory ends in the constructor, after bind has checked the
 * root's tag.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;

public class LayoutPriceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots start at 1 because slot 0 holds the root view. Each id needs its own slot below
        // the 26 passed to mapBindings. For example, surePrice takes 25, the highest slot, and the
        // constructor reads it back as bindings[25].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstPrice0, 1);
        sViewsWithIds.put(R.id.order_price0, 2);
        sViewsWithIds.put(R.id.firstPrice1, 3);
        sViewsWithIds.put(R.id.order_price1, 4);
        sViewsWithIds.put(R.id.firstPrice2, 5);
        sViewsWithIds.put(R.id.order_price2, 6);
        sViewsWithIds.put(R.id.firstPrice3, 7);
        sViewsWithIds.put(R.id.order_price3, 8);
        sViewsWithIds.put(R.id.firstPrice4, 9);
        sViewsWithIds.put(R.id.order_price4, 10);
        sViewsWithIds.put(R.id.firstPrice5, 11);
        sViewsWithIds.put(R.id.order_price5, 12);
        // Each monthly row gives its LinearLayout an odd slot and its TextView the next even slot.
        // For example, monthPrice0 is at 13 and month_price0 is at 14. The constructor relies on
        // this pairing when it casts.
        sViewsWithIds.put(R.id.monthPrice0, 13);
        sViewsWithIds.put(R.id.month_price0, 14);
        sViewsWithIds.put(R.id.monthPrice1, 15);
        sViewsWithIds.put(R.id.month_price1, 16);
        sViewsWithIds.put(R.id.monthPrice2, 17);
        sViewsWithIds.put(R.id.month_price2, 18);
        sViewsWithIds.put(R.id.monthPrice3, 19);
        sViewsWithIds.put(R.id.month_price3, 20);
        sViewsWithIds.put(R.id.monthPrice4, 21);
        sViewsWithIds.put(R.id.month_price4, 22);
        sViewsWithIds.put(R.id.monthPrice5, 23);
        sViewsWithIds.put(R.id.month_price5, 24);
        sViewsWithIds.put(R.id.surePrice, 25);
    }

    @NonNull
    public final LinearLayout firstPrice0;
    @NonNull
    public final LinearLayout firstPrice1;
    @NonNull
    public final LinearLayout firstPrice2;
    @NonNull
    public final LinearLayout firstPrice3;
    @NonNull
    public final LinearLayout firstPrice4;
    @NonNull
    public final LinearLayout firstPrice5;
    @NonNull
    public final LinearLayout monthPrice0;
    /**
     * This TextView comes from slot 14, beside the monthPrice0 container at slot 13. When editing
     * the month rows, keep the two fields and their slots apart.
     */
    @NonNull
    public final TextView monthPrice01;
    @NonNull
    public final LinearLayout monthPrice1;
    @NonNull
    public final TextView monthPrice11;
    @NonNull
    public final LinearLayout monthPrice2;
    @NonNull
    public final TextView monthPrice21;
    @NonNull
    public final LinearLayout monthPrice3;
    @NonNull
    public final TextView monthPrice31;
    @NonNull
    public final LinearLayout monthPrice4;
    @NonNull
    public final TextView monthPrice41;
    @NonNull
    public final LinearLayout monthPrice5;
    @NonNull
    public final TextView monthPrice51;
    @NonNull
    public final TextView orderPrice0;
    @NonNull
    public final TextView orderPrice1;
    @NonNull
    public final TextView orderPrice2;
    @NonNull
    public final TextView orderPrice3;
    @NonNull
    public final TextView orderPrice4;
    @NonNull
    public final TextView orderPrice5;
    @NonNull
    public final Button surePrice;
    /**
     * The root is read from slot 0 and used only to clear its plain tag in the constructor.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The 0 passed to super is the number of observed local fields. With none, onFieldChange never
     * receives a field to react to.
     */
    public LayoutPriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree from root and returns 26 slots: slot 0 is the root and 1 to
        // 25 are the views listed in sViewsWithIds. Each cast below assumes the layout uses that
        // widget type at that id, and fails with ClassCastException if it does not.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.firstPrice0 = (LinearLayout) bindings[1];
        this.firstPrice1 = (LinearLayout) bindings[3];
        this.firstPrice2 = (LinearLayout) bindings[5];
        this.firstPrice3 = (LinearLayout) bindings[7];
        this.firstPrice4 = (LinearLayout) bindings[9];
        this.firstPrice5 = (LinearLayout) bindings[11];
        this.rootView = (LinearLayout) bindings[0];
        // Clearing the plain tag removes the layout marker that bind looks for. Passing this same
        // root to bind again therefore fails its tag check.
        this.rootView.setTag(null);
        this.monthPrice0 = (LinearLayout) bindings[13];
        this.monthPrice01 = (TextView) bindings[14];
        this.monthPrice1 = (LinearLayout) bindings[15];
        this.monthPrice11 = (TextView) bindings[16];
        this.monthPrice2 = (LinearLayout) bindings[17];
        this.monthPrice21 = (TextView) bindings[18];
        this.monthPrice3 = (LinearLayout) bindings[19];
        this.monthPrice31 = (TextView) bindings[20];
        this.monthPrice4 = (LinearLayout) bindings[21];
        this.monthPrice41 = (TextView) bindings[22];
        this.monthPrice5 = (LinearLayout) bindings[23];
        this.monthPrice51 = (TextView) bindings[24];
        this.orderPrice0 = (TextView) bindings[2];
        this.orderPrice1 = (TextView) bindings[4];
        this.orderPrice2 = (TextView) bindings[6];
        this.orderPrice3 = (TextView) bindings[8];
        this.orderPrice4 = (TextView) bindings[10];
        this.orderPrice5 = (TextView) bindings[12];
        this.surePrice = (Button) bindings[25];
        // setRootTag attaches this binding to the root view. It runs after every field is
        // assigned, so a lookup through the view sees a complete binding.
        setRootTag(root);
        // This marks the binding dirty and schedules a rebind, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is set, not all bits. hasPendingBindings treats any nonzero value as
            // pending, so one bit is enough.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read takes the same lock as the writers, so it cannot see a value halfway through
        // being cleared by executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is accepted, the value is discarded and the
        // result is true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no outside change can mark this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // The flags are swapped to zero under the lock. With no expression-driven views, clearing
        // them is the method's only effect.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // This uses the default DataBindingComponent from DataBindingUtil, which may be null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate resolves the root view's layout params against root even when
        // attachToRoot is false. The cast assumes layout_price is bound to this class.
        return (LayoutPriceBinding) DataBindingUtil.inflate(inflater, R.layout.layout_price, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static LayoutPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, LayoutInflater does not apply the root's XML layout params. The
        // result then passes through bind's tag check.
        return bind(inflater.inflate(R.layout.layout_price, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPriceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/layout_price_0".equals(view.getTag())) {
            // A view from another layout, or one already bound, carries a different tag. It is
            // rejected here, and the bad tag is included in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPriceBinding(bindingComponent, view);
    }
}
