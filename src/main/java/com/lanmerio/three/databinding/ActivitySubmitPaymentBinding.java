/*
 * Binds the activity_submit_payment layout to typed view fields and holds a nullable Order. The
 * static inflate and bind methods either inflate the layout or check an existing view's root tag,
 * then hand the view to the constructor. The constructor maps the tagged tree into a 14-slot array
 * through sViewsWithIds and casts each slot into a field. It ends with invalidateAll, which sets a
 * dirty bit and requests a rebind. executeBindings later clears that bit under the same lock that
 * hasPendingBindings reads.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.data.entity.Order;

import weltato.framework.widget.DeleteEditText;
import weltato.framework.widget.MyRecyclerView;

public class ActivitySubmitPaymentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_data, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.bankCardNum_edx, 3);
        sViewsWithIds.put(R.id.warn_tx1, 4);
        sViewsWithIds.put(R.id.warn_tx2, 5);
        sViewsWithIds.put(R.id.phonenum, 6);
        sViewsWithIds.put(R.id.recycler_card, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.amount, 9);
        sViewsWithIds.put(R.id.remark, 10);
        sViewsWithIds.put(R.id.question, 11);
        sViewsWithIds.put(R.id.recycler2, 12);
        sViewsWithIds.put(R.id.action, 13);
    }

    @NonNull
    public final Button action;
    @NonNull
    public final DeleteEditText amount;
    @NonNull
    public final DeleteEditText bankCardNumEdx;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final DeleteEditText phonenum;
    @NonNull
    public final TextView question;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final MyRecyclerView recycler2;
    @NonNull
    public final RecyclerView recyclerCard;
    @NonNull
    public final DeleteEditText remark;
    @NonNull
    public final TextView warnTx1;
    @NonNull
    public final TextView warnTx2;
    /**
     * Starts with every bit set (-1); the constructor's invalidateAll replaces this with 0x2. It
     * is read and written only inside synchronized (this).
     */
    private long mDirtyFlags = -1;

    public ActivitySubmitPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 as the number of locally observed fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.action = (Button) bindings[13];
        this.amount = (DeleteEditText) bindings[9];
        this.bankCardNumEdx = (DeleteEditText) bindings[3];
        this.llContent = (LinearLayout) bindings[2];
        this.llData = (LinearLayout) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's tag once mapping is done. The static bind method tests that tag, so
        // this same view cannot pass that test a second time.
        this.mboundView0.setTag(null);
        this.phonenum = (DeleteEditText) bindings[6];
        this.question = (TextView) bindings[11];
        this.recycler = (RecyclerView) bindings[8];
        this.recycler2 = (MyRecyclerView) bindings[12];
        this.recyclerCard = (RecyclerView) bindings[7];
        this.remark = (DeleteEditText) bindings[10];
        this.warnTx1 = (TextView) bindings[4];
        this.warnTx2 = (TextView) bindings[5];
        // Stores this binding on the root view so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the dirty bit 0x2 under the lock, then calls requestRebind outside it so rebind
        // scheduling does not hold this monitor.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, such as the 0x2 left by invalidateAll, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the generated id of the "order" variable
        if (8 == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable Order order) {
        // Keeps the reference that getOrder hands back; null is accepted.
        this.mOrder = order;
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
            // Copies and clears the flags in one locked step. A concurrent invalidateAll therefore
            // lands either before the copy or as a fresh bit for the next pass. Afterwards
            // hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Nullable
    private Order mOrder;

    @NonNull
    public static ActivitySubmitPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which may be null, matching the @Nullable
        // parameter.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubmitPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and builds the binding that is cast here.
        return (ActivitySubmitPaymentBinding) DataBindingUtil.<ActivitySubmitPaymentBinding>inflate(inflater, R.layout.activity_submit_payment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySubmitPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubmitPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes the view through bind for the tag
        // check. With a null parent, LayoutInflater does not apply the root's layout parameters
        // against any container.
        return bind(inflater.inflate(R.layout.activity_submit_payment, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySubmitPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubmitPaymentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag. For an untagged view the
        // message ends in "null".
        if (!"layout/activity_submit_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubmitPaymentBinding(bindingComponent, view);
    }

}
