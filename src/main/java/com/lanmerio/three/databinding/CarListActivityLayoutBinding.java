/*
 * Binds the car_list_activity_layout to fields: a RelativeLayout root, a filtrate bar with brand,
 * price and order label groups, a FrameLayout list container and three included layouts. Each
 * included layout has its own child binding (LayoutOrderBinding, LayoutBrandsBinding,
 * LayoutPriceBinding). mapBindings fills a 12-slot array, creating the child bindings in slots 1
 * to 3 from sIncludes and placing id views in slots 4 to 11 from sViewsWithIds. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding and then on the three children,
 * in the order order, brands, price. In mDirtyFlags, bits 1, 2 and 4 record a change in each child
 * and bit 8 records a full invalidation.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerio.three.R;

public class CarListActivityLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView brands;

    @NonNull
    public final LinearLayout filtrate;

    /**
     * Child binding for the included layout_brands, held in slot 2 and observed as local field 1.
     */
    @Nullable
    public final LayoutBrandsBinding layoutBrands;

    /**
     * Child binding for the included layout_order, held in slot 1 and observed as local field 0.
     */
    @Nullable
    public final LayoutOrderBinding layoutOrder;

    /**
     * Child binding for the included layout_price, held in slot 3 and observed as local field 2.
     */
    @Nullable
    public final LayoutPriceBinding layoutPrice;

    @NonNull
    public final LinearLayout llBrands;

    @NonNull
    public final LinearLayout llOrder;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final TextView order;

    @NonNull
    public final TextView price;

    @NonNull
    public final FrameLayout xlistWrap;

    static {
        // Sized 12 to match the bindings array; the includes registered under slot 0 are the
        // root's direct includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Pairs each include name with its slot and layout resource by position: layout_order goes
        // to slot 1, layout_brands to slot 2 and layout_price to slot 3.
        sIncludes.setIncludes(0, new String[]{"layout_order", "layout_brands", "layout_price"}, new int[]{1, 2, 3}, new int[]{R.layout.layout_order, R.layout.layout_brands, R.layout.layout_price});
        // Id views start at slot 4 because slots 0 to 3 are taken by the root and the three
        // includes.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.filtrate, 4);

        sViewsWithIds.put(R.id.ll_brands, 5);

        sViewsWithIds.put(R.id.brands, 6);

        sViewsWithIds.put(R.id.ll_price, 7);

        sViewsWithIds.put(R.id.price, 8);

        sViewsWithIds.put(R.id.ll_order, 9);

        sViewsWithIds.put(R.id.order, 10);

        sViewsWithIds.put(R.id.xlistWrap, 11);

    }

    public CarListActivityLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 3 is the number of local observable fields, one per included child binding, matching
        // cases 0 to 2 in onFieldChange.
        super(bindingComponent, view, 3);

        // Slots 1 to 3 come back as child binding objects rather than views, which is why they are
        // cast to the Layout*Binding types.
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);

        this.brands = (TextView) bindings[6];

        this.filtrate = (LinearLayout) bindings[4];

        this.layoutBrands = (LayoutBrandsBinding) bindings[2];

        // Registers the child with this parent binding; the same is done for each of the three
        // children.
        setContainedBinding(this.layoutBrands);

        this.layoutOrder = (LayoutOrderBinding) bindings[1];

        setContainedBinding(this.layoutOrder);

        this.layoutPrice = (LayoutPriceBinding) bindings[3];

        setContainedBinding(this.layoutPrice);

        this.llBrands = (LinearLayout) bindings[5];

        this.llOrder = (LinearLayout) bindings[9];

        this.llPrice = (LinearLayout) bindings[7];

        this.mboundView0 = (RelativeLayout) bindings[0];

        // Nulls the root's plain tag once bind has checked it, so rebinding the same view throws.
        this.mboundView0.setTag(null);

        this.order = (TextView) bindings[10];

        this.price = (TextView) bindings[8];

        this.xlistWrap = (FrameLayout) bindings[11];

        // Stores this binding on the root view for later lookup.
        setRootTag(view);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 8, which lies above the three child-change bits, so a full invalidation can
            // be told apart from a single child changing.
            mDirtyFlags = 8L;
        }

        // Children are invalidated too, so one call marks the whole tree for rebinding.
        this.layoutOrder.invalidateAll();

        this.layoutBrands.invalidateAll();

        this.layoutPrice.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first and returns early without asking the children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Then asks each child in turn; the first child with pending work makes the result true.
        if (this.layoutOrder.hasPendingBindings()) {
            return true;

        }
        if (this.layoutBrands.hasPendingBindings()) {
            return true;

        }
        if (this.layoutPrice.hasPendingBindings()) {
            return true;

        }

        // Only reached when this binding and all three children have nothing pending.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Stores nothing and returns true for every variableId.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the child: 0 is layoutOrder, 1 is layoutBrands, 2 is layoutPrice;
        // any other id returns false.
        switch (localFieldId) {

            case 0:
                return onChangeLayoutOrder((LayoutOrderBinding) object, fieldId);

            case 1:
                return onChangeLayoutBrands((LayoutBrandsBinding) object, fieldId);

            case 2:
                return onChangeLayoutPrice((LayoutPriceBinding) object, fieldId);

            default:
                return false;

        }

    }

    private boolean onChangeLayoutOrder(LayoutOrderBinding layoutOrder, int localFieldId) {

        // Only field id 0 sets the bit; any other id returns false and leaves the flags unchanged.
        if (localFieldId == 0) {
            synchronized (this) {
                // Bit 1 records a change in layoutOrder; with flags at 8 this gives 9.
                mDirtyFlags |= 1L;
                return true;
            }
        }

        return false;

    }

    private boolean onChangeLayoutBrands(LayoutBrandsBinding layoutBrands, int localFieldId) {

        if (localFieldId == 0) {
            synchronized (this) {
                // Bit 2 records a change in layoutBrands; with flags at 8 this gives 8|2 = 10.
                mDirtyFlags |= 2L;
                return true;
            }
        }

        return false;

    }

    private boolean onChangeLayoutPrice(LayoutPriceBinding layoutPrice, int localFieldId) {

        if (localFieldId == 0) {
            synchronized (this) {
                // Bit 4 records a change in layoutPrice; with flags at 8 this gives 12.
                mDirtyFlags |= 4L;
                return true;
            }
        }

        return false;

    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears this binding's flags under the lock before the children run, so a change
            // reported during the child passes sets fresh bits instead of being lost.
            this.mDirtyFlags = 0;
        }
        // Runs the pending bindings of each child in the same order used by invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(this.layoutOrder);
        executeBindingsOn(this.layoutBrands);
        executeBindingsOn(this.layoutPrice);
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static CarListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check and child binding
        // creation still happen.
        return bind(inflater.inflate(R.layout.car_list_activity_layout, null, false), bindingComponent);
    }

    @NonNull
    public static CarListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil handles inflation and binding creation, attaching the root to root when
        // asked.
        return (CarListActivityLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.car_list_activity_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CarListActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarListActivityLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's tag, including one whose tag an earlier bind nulled, is
        // rejected with a RuntimeException.
        if (!"layout/car_list_activity_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new CarListActivityLayoutBinding(bindingComponent, view);
    }
}
