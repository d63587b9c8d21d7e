/*
 * Binds send_car_info_detail_layout, a ScrollView holding three LinearLayout containers and a
 * remark TextView. Factories inflate or tag-check the root, the constructor takes each view from
 * its mapBindings slot, and invalidateAll leaves one dirty bit that executeBindings clears. The
 * binding sets no content on any of these views.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;

/**
 * Binding for send_car_info_detail_layout: item rows go into wrap0 and wrap1, photos into wrap2.
 */
public class SendCarInfoDetailLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // wrap0 to wrap2 take slots 1 to 3 and remark slot 4, giving 5 slots with the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wrap0, 1);
        sViewsWithIds.put(R.id.wrap1, 2);
        sViewsWithIds.put(R.id.wrap2, 3);
        sViewsWithIds.put(R.id.remark, 4);
    }

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView remark;
    @NonNull
    public final LinearLayout wrap0;
    @NonNull
    public final LinearLayout wrap1;
    @NonNull
    public final LinearLayout wrap2;
    /**
     * Holds -1 until invalidateAll resets it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public SendCarInfoDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot order differs from assignment order below: remark is assigned second but sits in
        // slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.remark = (TextView) bindings[4];
        // Each wrap is cast to LinearLayout; a different container type in the layout throws
        // ClassCastException.
        this.wrap0 = (LinearLayout) bindings[1];
        this.wrap1 = (LinearLayout) bindings[2];
        this.wrap2 = (LinearLayout) bindings[3];
        setRootTag(root);
        // Queues a rebind; since executeBindings changes no view, its only effect is resetting the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since nothing here is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so a concurrent invalidateAll either lands before this and is
            // cleared, or after and stays pending.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SendCarInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendCarInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SendCarInfoDetailLayoutBinding) DataBindingUtil.<SendCarInfoDetailLayoutBinding>inflate(inflater, R.layout.send_car_info_detail_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SendCarInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendCarInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is attached to nothing.
        return bind(inflater.inflate(R.layout.send_car_info_detail_layout, null, false), bindingComponent);
    }

    @NonNull
    public static SendCarInfoDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendCarInfoDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, e.g. a root inflated from
        // send_car_info_detail_layout_item.
        if (!"layout/send_car_info_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SendCarInfoDetailLayoutBinding(bindingComponent, view);
    }
}
