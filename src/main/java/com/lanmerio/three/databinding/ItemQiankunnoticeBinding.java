/*
 * Gives typed access to the four id-bearing children of an item_qiankunnotice row: an ImageView,
 * two TextViews and a plain View. The factories inflate the layout or accept a root, and the
 * constructor pulls the children from the array that mapBindings fills, keyed by sViewsWithIds.
 * The layout carries no variables, so the flag methods only mark the first pending pass and
 * executeBindings writes nothing.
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
 * Binding for item_qiankunnotice: unread dot, title, date and the divider of one notice.
 */
public class ItemQiankunnoticeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The largest slot, 4 for R.id.line, fixes the array length of 5 used in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_message_red, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.line, 4);
    }

    @NonNull
    public final ImageView iconMessageRed;
    @NonNull
    public final View line;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    private long mDirtyFlags = -1;

    public ItemQiankunnoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot comes from sViewsWithIds, not from the view's place in the tree, so
        // bindings[2] is title and bindings[3] is time.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.iconMessageRed = (ImageView) bindings[1];
        // Typed as View, so it holds whatever widget carries this id.
        this.line = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        // Runs last, so every field is assigned before a pass is requested.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id; the value is not kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that a field change needs no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemQiankunnoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiankunnoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Forwards attachToRoot; when it is true the layout is added to root during inflation.
        return (ItemQiankunnoticeBinding) DataBindingUtil.<ItemQiankunnoticeBinding>inflate(inflater, R.layout.item_qiankunnotice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQiankunnoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiankunnoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the tree without a parent and hands its root to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_qiankunnotice, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQiankunnoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiankunnoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails here, before any child is cast.
        if (!"layout/item_qiankunnotice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQiankunnoticeBinding(bindingComponent, view);
    }
}
