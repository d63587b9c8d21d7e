/*
 * Groups the three id-bearing children of an item_signvideo row, two ImageViews and a TextView,
 * under typed fields for the code that fills them. The bind factories validate the root's layout
 * tag, and the constructor then casts each mapBindings slot to its field type. No variables are
 * declared, so the update methods only cycle a single dirty bit and executeBindings changes no
 * view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;

/**
 * Binding for item_signvideo: icon, planned time and state badge of one video-signing booking.
 */
public class ItemSignvideoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the three ids; the root has no entry and takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.sign_date, 2);
        sViewsWithIds.put(R.id.sign_state, 3);
    }

    @NonNull
    public final ImageView img;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView signDate;
    @NonNull
    public final ImageView signState;
    private long mDirtyFlags = -1;

    public ItemSignvideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is one more than the highest slot, 3 for R.id.sign_state, because mapBindings needs
        // room for every index it writes.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.img = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the layout tag cleared here, a second bind call on the same root fails the tag
        // check below and throws.
        this.mboundView0.setTag(null);
        this.signDate = (TextView) bindings[2];
        // Slot 3 must stay an ImageView in the layout, like slot 1, or this cast fails.
        this.signState = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the pass; executePendingBindings on this object runs it at once if one is
        // pending.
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
        // Any id is accepted and ignored.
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
            // The copied flags are not consulted afterwards; nothing in this layout depends on
            // them.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSignvideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSignvideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping item_signvideo to this class.
        return (ItemSignvideoBinding) DataBindingUtil.<ItemSignvideoBinding>inflate(inflater, R.layout.item_signvideo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSignvideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSignvideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent leaves the root detached.
        return bind(inflater.inflate(R.layout.item_signvideo, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSignvideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSignvideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_signvideo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSignvideoBinding(bindingComponent, view);
    }
}
