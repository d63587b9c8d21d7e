/*
 * Gives typed handles to the views of recieve_car_detail_layout: eight TextViews and four
 * MyRecyclerView grids inside a ScrollView root. The constructor pulls each view from the
 * mapBindings array by the slot given in sViewsWithIds and then requests a first rebind. No values
 * are bound by expression, so content has to be set on these fields directly, and the dirty flag
 * only tracks whether a rebind is still due.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;
import weltato.framework.widget.MyRecyclerView;

/**
 * Binding for recieve_car_detail_layout: read-only order and car-check details with four photo grids.
 */
public class RecieveCarDetailLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the entry order here, not field order: modleName is slot 1 and remark slot
        // 12, so the array size is 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modleName, 1);
        sViewsWithIds.put(R.id.customName, 2);
        sViewsWithIds.put(R.id.carVin, 3);
        sViewsWithIds.put(R.id.customIDCardNum, 4);
        sViewsWithIds.put(R.id.customMobile, 5);
        sViewsWithIds.put(R.id.remark1, 6);
        sViewsWithIds.put(R.id.color, 7);
        sViewsWithIds.put(R.id.recycler1, 8);
        sViewsWithIds.put(R.id.recycler2, 9);
        sViewsWithIds.put(R.id.recycler4, 10);
        sViewsWithIds.put(R.id.recycler5, 11);
        sViewsWithIds.put(R.id.remark, 12);
    }

    @NonNull
    public final TextView carVin;
    @NonNull
    public final TextView color;
    @NonNull
    public final TextView customIDCardNum;
    @NonNull
    public final TextView customMobile;
    @NonNull
    public final TextView customName;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView modleName;
    @NonNull
    public final MyRecyclerView recycler1;
    @NonNull
    public final MyRecyclerView recycler2;
    @NonNull
    public final MyRecyclerView recycler4;
    @NonNull
    public final MyRecyclerView recycler5;
    @NonNull
    public final TextView remark;
    @NonNull
    public final TextView remark1;
    /**
     * All bits set at first; the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    public RecieveCarDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Casting is by slot, e.g. carVin reads bindings[3] because R.id.carVin maps to 3; an
        // index change in the static block must be mirrored here.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.carVin = (TextView) bindings[3];
        this.color = (TextView) bindings[7];
        this.customIDCardNum = (TextView) bindings[4];
        this.customMobile = (TextView) bindings[5];
        this.customName = (TextView) bindings[2];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root is a ScrollView; its layout tag is cleared once captured.
        this.mboundView0.setTag(null);
        this.modleName = (TextView) bindings[1];
        // Each grid slot, 8 to 11, must hold a MyRecyclerView or the cast throws.
        this.recycler1 = (MyRecyclerView) bindings[8];
        this.recycler2 = (MyRecyclerView) bindings[9];
        this.recycler4 = (MyRecyclerView) bindings[10];
        this.recycler5 = (MyRecyclerView) bindings[11];
        this.remark = (TextView) bindings[12];
        this.remark1 = (TextView) bindings[6];
        // Called after all thirteen slots are read, so the binding is complete before it is
        // attached to the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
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
        // With no variables, every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flag so hasPendingBindings turns false; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecieveCarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecieveCarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding through DataBindingUtil for this layout id, inflating into the given
        // parent.
        return (RecieveCarDetailLayoutBinding) DataBindingUtil.<RecieveCarDetailLayoutBinding>inflate(inflater, R.layout.recieve_car_detail_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecieveCarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecieveCarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate, then the tag check in bind.
        return bind(inflater.inflate(R.layout.recieve_car_detail_layout, null, false), bindingComponent);
    }

    @NonNull
    public static RecieveCarDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecieveCarDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without exactly this tag, including a null tag, throws before the constructor
        // casts anything.
        if (!"layout/recieve_car_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecieveCarDetailLayoutBinding(bindingComponent, view);
    }
}
