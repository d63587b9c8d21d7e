package com.lanmerio.three.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanmerio.three.R;

/**
 * Binding for the receive-car layout: view references only. It has no variables and no
 * expressions, so the bind pass does no view work.
 */
public class ActivityReceivecarBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recevie_all_order, 2);
        sViewsWithIds.put(R.id.scan, 3);
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.receive_btn, 5);
    }
    @NonNull
    public final ImageView img;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final Button receiveBtn;
    @NonNull
    public final LinearLayout recevieAllOrder;
    @NonNull
    public final RelativeLayout scan;

    public ActivityReceivecarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.img = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Both tagged layouts have their tags cleared so they are not read again as binding
        // markers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.receiveBtn = (Button) bindings[5];
        this.recevieAllOrder = (LinearLayout) bindings[2];
        this.scan = (RelativeLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit; any nonzero value marks the binding as pending.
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
        // No variables are declared, yet every id is reported as set. Callers cannot use the
        // result to tell whether the variable is known.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock and otherwise unused, since there are no
        // expressions to evaluate.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Binds a new instance of ActivityReceivecarBinding to the provided View.
     * @param view The root view of the inflated layout. Cannot be null.
     * @param bindingComponent The DataBindingComponent that provides method references dynamically generated from the binding expression in XML.
     *                         This parameter may be null, in which case only auto-generated adapters will be used.
     * @return A new instance of ActivityReceivecarBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivityReceivecarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view that was not inflated from activity_receivecar, or has lost its tag, fails here
        // before any cast takes place.
        if (!"layout/activity_receivecar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReceivecarBinding(bindingComponent, view);
    }

    /**
     * Binds a new instance of ActivityReceivecarBinding to the provided View,
     * using the default DataBindingComponent.
     * @param view The root view of the inflated layout. Cannot be null.
     * @return A new instance of ActivityReceivecarBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivityReceivecarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and binds a new instance of ActivityReceivecarBinding to it.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root Optional parent of the inflated layout.
     * @param attachToRoot Whether the inflated layout is attached to root.
     * @param bindingComponent The DataBindingComponent that provides method references dynamically generated from the binding expression in XML.
     *                         This parameter may be null, in which case only auto-generated adapters will be used.
     * @return A new instance of ActivityReceivecarBinding.
     */
    @NonNull
    public static ActivityReceivecarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityReceivecarBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_receivecar, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout and binds a new instance of ActivityReceivecarBinding to it,
     * using the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root Optional parent of the inflated layout.
     * @param attachToRoot Whether the inflated layout is attached to root.
     * @return A new instance of ActivityReceivecarBinding.
     */
    @NonNull
    public static ActivityReceivecarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout without a parent and binds a new instance of ActivityReceivecarBinding to it,
     * using the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of ActivityReceivecarBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivityReceivecarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent and binds a new instance of ActivityReceivecarBinding to it.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param bindingComponent The DataBindingComponent that provides method references dynamically generated from the binding expression in XML.
     *                         This parameter may be null, in which case only auto-generated adapters will be used.
     * @return A new instance of ActivityReceivecarBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivityReceivecarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, then sent through bind, so the tag check applies
        // to it too.
        return bind(inflater.inflate(R.layout.activity_receivecar, null, false), bindingComponent);
    }
}
