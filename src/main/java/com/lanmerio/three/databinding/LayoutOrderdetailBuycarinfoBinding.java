/*
 * Binds one Order to a layout. setOrder stores the order and marks it dirty. The next
 * executeBindings pass reads the goods name, two payment amounts and the fee, turns each number
 * into text with FormatUtil, wraps it in a string resource and writes the results into four
 * TextViews. The other views are only exposed as fields for callers to fill in themselves. A long
 * bit set, guarded by the instance lock, records what changed between setOrder, invalidateAll and
 * the rebind.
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
import com.weltato.core.util.FormatUtil;

public class LayoutOrderdetailBuycarinfoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Lists only views without a binding expression, in slots 5 to 11. Slots 1 to 4 hold the views
     * that executeBindings writes, and mapBindings finds those by their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color_line, 5);
        sViewsWithIds.put(R.id.color_ll, 6);
        sViewsWithIds.put(R.id.carColor, 7);
        sViewsWithIds.put(R.id.carPrice, 8);
        sViewsWithIds.put(R.id.downPayment1, 9);
        sViewsWithIds.put(R.id.downpayments, 10);
        sViewsWithIds.put(R.id.finalpayment, 11);
    }
    // views
    @NonNull
    public final android.widget.TextView carColor;
    @NonNull
    public final android.widget.TextView carPrice;
    @NonNull
    public final android.view.View colorLine;
    @NonNull
    public final android.widget.LinearLayout colorLl;
    @NonNull
    public final android.widget.TextView downPayment1;
    @NonNull
    public final android.widget.TextView downpayments;
    @NonNull
    public final android.widget.TextView fee;
    @NonNull
    public final android.widget.TextView finalpayment;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView paymentFirst;
    @NonNull
    public final android.widget.TextView paymentSecond;
    // variables
    @Nullable
    private com.weltato.data.entity.Order mOrder;

    public LayoutOrderdetailBuycarinfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 12 slots: 0 is the root, 1 to 4 are found by tag, and 5 to 11 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.carColor = (android.widget.TextView) bindings[7];
        this.carPrice = (android.widget.TextView) bindings[8];
        this.colorLine = (android.view.View) bindings[5];
        this.colorLl = (android.widget.LinearLayout) bindings[6];
        this.downPayment1 = (android.widget.TextView) bindings[9];
        this.downpayments = (android.widget.TextView) bindings[10];
        this.fee = (android.widget.TextView) bindings[4];
        // Slots 1 to 4 were found through their binding tags, so each tag is cleared once the view
        // is captured. The root and the other three tagged views below are handled the same way.
        this.fee.setTag(null);
        this.finalpayment = (android.widget.TextView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.paymentFirst = (android.widget.TextView) bindings[2];
        this.paymentFirst.setTag(null);
        this.paymentSecond = (android.widget.TextView) bindings[3];
        this.paymentSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit value 2 means rebind everything and bit value 1 means the order changed.
            // executeBindings tests mask 0x3, so either one triggers it: after construction the
            // flags are 2, a setOrder call raises them to 3, and 3 & 3 is nonzero.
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
        // Only variable id 8 belongs to this layout. Any other id returns false and leaves the
        // binding untouched.
        boolean variableSet = true;
        switch(variableId) {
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
        // The field is written outside the lock, but the dirty bit is set under it, so
        // executeBindings cannot clear the bit without also reading the new order.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Tells observers of this binding that id 8 changed. requestRebind then schedules
        // executeBindings instead of writing the views right away.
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
            // Takes a snapshot of the flags and clears them in one locked step. A setOrder that
            // lands after this point sets bit 1 again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderGoodsName = null;
        int orderPaymentSecond = 0;
        int orderPaymentFirst = 0;
        int orderFee = 0;
        java.lang.String paymentFirstText = null;
        java.lang.String paymentSecondText = null;
        java.lang.String feeText = null;
        // Copied into a local so that one pass reads every field from the same Order, even if
        // setOrder replaces it partway through.
        com.weltato.data.entity.Order model = mOrder;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the three amounts stay 0 and still go through formatting and
                // the resources, so only the goods name ends up null.
                if (model != null) {
                    // read model.goodsName
                    orderGoodsName = model.getGoodsName();
                    // read model.paymentSecond
                    orderPaymentSecond = model.getPaymentSecond();
                    // read model.paymentFirst
                    orderPaymentFirst = model.getPaymentFirst();
                    // read model.fee
                    orderFee = model.getFee();
                }
            // Each int amount becomes a string here and is then used as the format argument of a
            // string resource. The fee uses a different resource from the two payments.
            java.lang.String formatNumberPaymentSecond = FormatUtil.formatNumber(orderPaymentSecond, 0);
            java.lang.String formatNumberPaymentFirst = FormatUtil.formatNumber(orderPaymentFirst, 0);
            java.lang.String formatNumberFee = FormatUtil.formatNumber(orderFee, 0);
            // The resources come from each target view, so the text follows that view's context
            // and configuration.
            paymentSecondText = paymentSecond.getResources().getString(R.string.money_yuan, formatNumberPaymentSecond);
            paymentFirstText = paymentFirst.getResources().getString(R.string.money_yuan, formatNumberPaymentFirst);
            feeText = fee.getResources().getString(R.string.money_fee, formatNumberFee);
        }
        // Views are written only when a bit in the mask is set. The first pass always writes them,
        // because invalidateAll leaves bit value 2 set.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fee, feeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paymentFirst, paymentFirstText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paymentSecond, paymentSecondText);
        }
    }

    @NonNull
    public static LayoutOrderdetailBuycarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailBuycarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the optional parent and returns this binding
        // type.
        return (LayoutOrderdetailBuycarinfoBinding)DataBindingUtil.<LayoutOrderdetailBuycarinfoBinding>inflate(inflater, R.layout.layout_orderdetail_buycarinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutOrderdetailBuycarinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailBuycarinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then routes through bind so the tag check
        // runs.
        return bind(inflater.inflate(R.layout.layout_orderdetail_buycarinfo, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutOrderdetailBuycarinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderdetailBuycarinfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view from another layout, or a root already bound once: the constructor nulls
        // the root's tag, so a second bind sees null and throws.
        if (!"layout/layout_orderdetail_buycarinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderdetailBuycarinfoBinding(bindingComponent, view);
    }
}
