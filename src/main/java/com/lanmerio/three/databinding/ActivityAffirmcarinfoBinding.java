/*
 * Binds the car-information confirmation screen's layout: sixteen slots of views, from text views
 * for model, customer and car data to four lists and a submit button, are found once and exposed
 * as final fields, and no data is bound into them. Every static inflate and bind method ends in
 * the constructor. The constructor fills each field from the slot array, tags the root with the
 * binding and marks everything dirty. executeBindings only clears that dirty word, under the
 * binding's own lock.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;

public class ActivityAffirmcarinfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 15 are all listed by id and slot 0 is the root, so mapBindings is passed 16,
        // one past the highest slot.
        sViewsWithIds.put(R.id.modleName, 1);
        sViewsWithIds.put(R.id.customName, 2);
        sViewsWithIds.put(R.id.customIDCardNum, 3);
        sViewsWithIds.put(R.id.customMobile, 4);
        sViewsWithIds.put(R.id.remark1, 5);
        sViewsWithIds.put(R.id.carVin, 6);
        sViewsWithIds.put(R.id.carColor, 7);
        sViewsWithIds.put(R.id.question1, 8);
        sViewsWithIds.put(R.id.recycler1, 9);
        sViewsWithIds.put(R.id.question2, 10);
        sViewsWithIds.put(R.id.recycler2, 11);
        sViewsWithIds.put(R.id.recycler4, 12);
        sViewsWithIds.put(R.id.recycler5, 13);
        sViewsWithIds.put(R.id.remark, 14);
        sViewsWithIds.put(R.id.submit_btn, 15);
    }
    @NonNull
    public final weltato.framework.widget.DeleteEditText carColor;
    @NonNull
    public final TextView carVin;
    @NonNull
    public final TextView customIDCardNum;
    @NonNull
    public final TextView customMobile;
    @NonNull
    public final TextView customName;
    @NonNull
    public final TextView modleName;
    @NonNull
    public final TextView question1;
    @NonNull
    public final TextView question2;
    @NonNull
    public final weltato.framework.widget.MyRecyclerView recycler1;
    @NonNull
    public final weltato.framework.widget.MyRecyclerView recycler2;
    @NonNull
    public final weltato.framework.widget.MyRecyclerView recycler4;
    @NonNull
    public final weltato.framework.widget.MyRecyclerView recycler5;
    @NonNull
    public final weltato.framework.widget.DeleteEditText remark;
    @NonNull
    public final TextView remark1;
    @NonNull
    public final Button submitBtn;
    /**
     * Bit 0 (0x1) alone means a full rebind. Starting at -1 keeps hasPendingBindings true until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView mboundView0;

    public ActivityAffirmcarinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each field is cast from a fixed slot, so a view in the layout whose type differs from
        // its field's type throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.carColor = (weltato.framework.widget.DeleteEditText) bindings[7];
        this.carVin = (TextView) bindings[6];
        this.customIDCardNum = (TextView) bindings[3];
        this.customMobile = (TextView) bindings[4];
        this.customName = (TextView) bindings[2];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.modleName = (TextView) bindings[1];
        this.question1 = (TextView) bindings[8];
        this.question2 = (TextView) bindings[10];
        this.recycler1 = (weltato.framework.widget.MyRecyclerView) bindings[9];
        this.recycler2 = (weltato.framework.widget.MyRecyclerView) bindings[11];
        this.recycler4 = (weltato.framework.widget.MyRecyclerView) bindings[12];
        this.recycler5 = (weltato.framework.widget.MyRecyclerView) bindings[13];
        this.remark = (weltato.framework.widget.DeleteEditText) bindings[14];
        this.remark1 = (TextView) bindings[5];
        this.submitBtn = (Button) bindings[15];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, even though the layout has no
        // expressions.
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
            // Reads the flags under the same lock the writers hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
        @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never make this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags in one locked step, so hasPendingBindings returns false
            // afterwards. No view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAffirmcarinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAffirmcarinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAffirmcarinfoBinding) DataBindingUtil.<ActivityAffirmcarinfoBinding>inflate(inflater, R.layout.activity_affirmcarinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAffirmcarinfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAffirmcarinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then goes through bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.activity_affirmcarinfo, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAffirmcarinfoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAffirmcarinfoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root freshly inflated from activity_affirmcarinfo carries this tag. Any other
        // view, or a root this class has already bound and re-tagged, throws with the tag it
        // found, which is null if the view has none.
        if (!"layout/activity_affirmcarinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAffirmcarinfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
