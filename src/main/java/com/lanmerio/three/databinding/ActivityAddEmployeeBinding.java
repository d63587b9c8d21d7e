/*
 * Binds the add-employee screen's layout to typed fields: its views are found once when the
 * binding is built and exposed as final fields, but no data variables exist and nothing is written
 * into the views. Every static inflate and bind method ends in the constructor. The constructor
 * maps the view tree into a slot array, fills each field from its slot, tags the root with the
 * binding and marks everything dirty. The dirty state is one flag word guarded by the binding's
 * own lock: invalidateAll sets it and executeBindings clears it.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;

public class ActivityAddEmployeeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 12 are
        // all listed here and slot 0 is the root, so the 13 passed to mapBindings must stay one
        // more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.recycler1, 2);
        sViewsWithIds.put(R.id.phonenum, 3);
        sViewsWithIds.put(R.id.type, 4);
        sViewsWithIds.put(R.id.type_tx, 5);
        sViewsWithIds.put(R.id.typeImg, 6);
        sViewsWithIds.put(R.id.recycler2, 7);
        sViewsWithIds.put(R.id.IDCardNum_edx, 8);
        sViewsWithIds.put(R.id.recycler3, 9);
        sViewsWithIds.put(R.id.on, 10);
        sViewsWithIds.put(R.id.off, 11);
        sViewsWithIds.put(R.id.submit_btn, 12);
    }
    @NonNull
    public final weltato.framework.widget.DeleteEditText IDCardNumEdx;
    @NonNull
    public final weltato.framework.widget.DeleteEditText name;
    @NonNull
    public final TextView off;
    @NonNull
    public final TextView on;
    @NonNull
    public final weltato.framework.widget.DeleteEditText phonenum;
    @NonNull
    public final weltato.framework.widget.MyRecyclerView recycler1;
    @NonNull
    public final weltato.framework.widget.MyRecyclerView recycler2;
    @NonNull
    public final weltato.framework.widget.MyRecyclerView recycler3;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final LinearLayout type;
    @NonNull
    public final ImageView typeImg;
    @NonNull
    public final TextView typeTx;
    /**
     * Bit 0 (0x1) means everything must be rebound. The starting value of -1 sets every bit, so
     * the binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView mboundView0;

    public ActivityAddEmployeeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each field below is cast from a fixed slot, so a view whose type in the layout differs
        // from its field's type throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.IDCardNumEdx = (weltato.framework.widget.DeleteEditText) bindings[8];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.name = (weltato.framework.widget.DeleteEditText) bindings[1];
        this.off = (TextView) bindings[11];
        this.on = (TextView) bindings[10];
        this.phonenum = (weltato.framework.widget.DeleteEditText) bindings[3];
        this.recycler1 = (weltato.framework.widget.MyRecyclerView) bindings[2];
        this.recycler2 = (weltato.framework.widget.MyRecyclerView) bindings[7];
        this.recycler3 = (weltato.framework.widget.MyRecyclerView) bindings[9];
        this.submitBtn = (Button) bindings[12];
        this.type = (LinearLayout) bindings[4];
        this.typeImg = (ImageView) bindings[6];
        this.typeTx = (TextView) bindings[5];
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so the first executeBindings runs even
        // though there are no expressions to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the word rather than ORing into it, because bit 0 already stands for
                // every binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers hold, so a flag set on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
        @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored and the result is true whatever
        // id is passed.
        boolean variableSet = true;
            return variableSet;
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step, after which hasPendingBindings
        // returns false. No view is written because the layout has no expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAddEmployeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddEmployeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddEmployeeBinding) DataBindingUtil.<ActivityAddEmployeeBinding>inflate(inflater, R.layout.activity_add_employee, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddEmployeeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddEmployeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_add_employee, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddEmployeeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddEmployeeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root freshly inflated from activity_add_employee carries this tag. Any other view
        // throws, and so does a root this class has already bound, because the constructor
        // replaced its tag; the message shows the tag that was found.
        if (!"layout/activity_add_employee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddEmployeeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
