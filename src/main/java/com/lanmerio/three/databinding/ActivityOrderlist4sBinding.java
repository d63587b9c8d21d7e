package com.lanmerio.three.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerio.three.R;

/**
 * Binding for the order list layout: the root plus three included layouts whose own bindings are
 * held and driven from here, and plain view references for the filter bar and list wrapper.
 */
public class ActivityOrderlist4sBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size of 21 must match the count passed to mapBindings: index 0 is the root, 1
        // to 3 the includes, 4 to 20 the views with ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(21);
        // The includes sit under binding index 0, the root, and take slots 1, 2 and 3 in the order
        // of the names and layout ids given here.
        sIncludes.setIncludes(0, new String[] {"layout_all_project", "layout_order_date", "layout_belong"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_all_project, R.layout.layout_order_date, R.layout.layout_belong});
        // Each id maps to the slot in the bindings array that the constructor reads; changing a
        // number here without changing the matching cast leaves a field holding the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filtrate_top, 4);
        sViewsWithIds.put(R.id.ll_project, 5);
        sViewsWithIds.put(R.id.allprject, 6);
        sViewsWithIds.put(R.id.ll_order_date, 7);
        sViewsWithIds.put(R.id.order_date, 8);
        sViewsWithIds.put(R.id.ll_belong, 9);
        sViewsWithIds.put(R.id.belong, 10);
        sViewsWithIds.put(R.id.xlistWrap, 11);
        sViewsWithIds.put(R.id.filtrate, 12);
        sViewsWithIds.put(R.id.ll_filtrate1, 13);
        sViewsWithIds.put(R.id.icon_filtrate_select1, 14);
        sViewsWithIds.put(R.id.filtrate_tx1, 15);
        sViewsWithIds.put(R.id.filtrate_tx1_num, 16);
        sViewsWithIds.put(R.id.ll_filtrate2, 17);
        sViewsWithIds.put(R.id.icon_filtrate_select2, 18);
        sViewsWithIds.put(R.id.filtrate_tx2, 19);
        sViewsWithIds.put(R.id.filtrate_tx2_num, 20);
    }
    @NonNull
    public final TextView allprject;
    @NonNull
    public final TextView belong;
    @NonNull
    public final LinearLayout filtrate;
    @NonNull
    public final LinearLayout filtrateTop;
    @NonNull
    public final TextView filtrateTx1;
    @NonNull
    public final TextView filtrateTx1Num;
    @NonNull
    public final TextView filtrateTx2;
    @NonNull
    public final TextView filtrateTx2Num;
    @NonNull
    public final ImageView iconFiltrateSelect1;
    @NonNull
    public final ImageView iconFiltrateSelect2;
    /**
     * Marked nullable, but invalidateAll, hasPendingBindings and executeBindings call it without a
     * null check.
     */
    @Nullable
    public final com.lanmerio.three.databinding.LayoutBelongBinding layoutBelong;
    @Nullable
    public final com.lanmerio.three.databinding.LayoutOrderDateBinding layoutOrderDate;
    @Nullable
    public final com.lanmerio.three.databinding.LayoutAllProjectBinding layoutProject;
    @NonNull
    public final LinearLayout llBelong;
    @NonNull
    public final LinearLayout llFiltrate1;
    @NonNull
    public final LinearLayout llFiltrate2;
    @NonNull
    public final LinearLayout llOrderDate;
    @NonNull
    public final LinearLayout llProject;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView orderDate;
    @NonNull
    public final FrameLayout xlistWrap;

    public ActivityOrderlist4sBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields, one per included binding; onFieldChange
        // handles ids 0 to 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.allprject = (TextView) bindings[6];
        this.belong = (TextView) bindings[10];
        this.filtrate = (LinearLayout) bindings[12];
        this.filtrateTop = (LinearLayout) bindings[4];
        this.filtrateTx1 = (TextView) bindings[15];
        this.filtrateTx1Num = (TextView) bindings[16];
        this.filtrateTx2 = (TextView) bindings[19];
        this.filtrateTx2Num = (TextView) bindings[20];
        this.iconFiltrateSelect1 = (ImageView) bindings[14];
        this.iconFiltrateSelect2 = (ImageView) bindings[18];
        // setContainedBinding registers the child so that its changes reach this binding through
        // onFieldChange.
        this.layoutBelong = (com.lanmerio.three.databinding.LayoutBelongBinding) bindings[3];
        setContainedBinding(this.layoutBelong);
        this.layoutOrderDate = (com.lanmerio.three.databinding.LayoutOrderDateBinding) bindings[2];
        setContainedBinding(this.layoutOrderDate);
        this.layoutProject = (com.lanmerio.three.databinding.LayoutAllProjectBinding) bindings[1];
        setContainedBinding(this.layoutProject);
        this.llBelong = (LinearLayout) bindings[9];
        this.llFiltrate1 = (LinearLayout) bindings[13];
        this.llFiltrate2 = (LinearLayout) bindings[17];
        this.llOrderDate = (LinearLayout) bindings[7];
        this.llProject = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag on the root stops it from being read again as a binding marker;
        // setRootTag below stores this binding on the root instead.
        this.mboundView0.setTag(null);
        this.orderDate = (TextView) bindings[8];
        this.xlistWrap = (FrameLayout) bindings[11];
        setRootTag(root);
        // This runs last in the constructor, once every final field is set, because invalidateAll
        // reaches into the included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-rebind bit; the lower three bits are the per-include flags set
            // in the onChange methods.
            mDirtyFlags = 0x8L;
        }
        // Each include is invalidated as well, so a full rebind also refreshes the child layouts.
        layoutProject.invalidateAll();
        layoutOrderDate.invalidateAll();
        layoutBelong.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or any of its includes still has work queued; the children are
     * checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutProject.hasPendingBindings()) {
            return true;
        }
        if (layoutOrderDate.hasPendingBindings()) {
            return true;
        }
        if (layoutBelong.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, yet any id is reported as accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of registration: 0 order date, 1 project, 2 belong. This
        // is not the same order as the include slots 1 to 3.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOrderDate((com.lanmerio.three.databinding.LayoutOrderDateBinding) object, fieldId);
            case 1 :
                return onChangeLayoutProject((com.lanmerio.three.databinding.LayoutAllProjectBinding) object, fieldId);
            case 2 :
                return onChangeLayoutBelong((com.lanmerio.three.databinding.LayoutBelongBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutOrderDate(com.lanmerio.three.databinding.LayoutOrderDateBinding LayoutOrderDate, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets a dirty bit; any other field id is ignored and returns false,
            // so no rebind follows.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutProject(com.lanmerio.three.databinding.LayoutAllProjectBinding LayoutProject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutBelong(com.lanmerio.three.databinding.LayoutBelongBinding LayoutBelong, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock so a change made during the bind sets new
        // bits for the next pass rather than being lost. They are never read afterwards, because
        // the work here is only to run the includes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutProject);
        executeBindingsOn(layoutOrderDate);
        executeBindingsOn(layoutBelong);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Binds a new instance of ActivityOrderlist4sBinding to the provided View.
     * @param view The root view of the inflated layout. Cannot be null.
     * @param bindingComponent The DataBindingComponent that provides method references dynamically generated from the binding expression in XML.
     *                         This parameter may be null, in which case only auto-generated adapters will be used.
     * @return A new instance of ActivityOrderlist4sBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivityOrderlist4sBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag is the "layout/<name>_0" marker written on the root when the layout is inflated;
        // any other view, or one with no tag, is rejected.
        if (!"layout/activity_orderlist4s_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderlist4sBinding(bindingComponent, view);
    }

    /**
     * Binds a new instance of ActivityOrderlist4sBinding to the provided View,
     * using the default DataBindingComponent.
     * @param view The root view of the inflated layout. Cannot be null.
     * @return A new instance of ActivityOrderlist4sBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivityOrderlist4sBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and binds a new instance of ActivityOrderlist4sBinding to it.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root Optional parent of the inflated layout.
     * @param attachToRoot Whether the inflated layout is attached to root.
     * @param bindingComponent The DataBindingComponent that provides method references dynamically generated from the binding expression in XML.
     *                         This parameter may be null, in which case only auto-generated adapters will be used.
     * @return A new instance of ActivityOrderlist4sBinding.
     */
    @NonNull
    public static ActivityOrderlist4sBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityOrderlist4sBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_orderlist4s, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout and binds a new instance of ActivityOrderlist4sBinding to it,
     * using the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root Optional parent of the inflated layout.
     * @param attachToRoot Whether the inflated layout is attached to root.
     * @return A new instance of ActivityOrderlist4sBinding.
     */
    @NonNull
    public static ActivityOrderlist4sBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout without a parent and binds a new instance of ActivityOrderlist4sBinding to it,
     * using the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of ActivityOrderlist4sBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivityOrderlist4sBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent and binds a new instance of ActivityOrderlist4sBinding to it.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param bindingComponent The DataBindingComponent that provides method references dynamically generated from the binding expression in XML.
     *                         This parameter may be null, in which case only auto-generated adapters will be used.
     * @return A new instance of ActivityOrderlist4sBinding.
     * @throws RuntimeException when the view does not have the expected tag.
     */
    @NonNull
    public static ActivityOrderlist4sBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so layout params from a parent are not
        // applied.
        return bind(inflater.inflate(R.layout.activity_orderlist4s, null, false), bindingComponent);
    }
}
