/*
 * Gives the edit screen typed references to the views of the merchant_edit_activity layout. Most
 * of the text inputs are DeleteEditText, and the layout also has a submit button and a sixth
 * select row. Inflating goes through DataBindingUtil or through bind, which first checks the
 * root's marker tag. The constructor then has mapBindings fill 30 slots: the root ScrollView in
 * slot 0 and the 29 id-mapped views after it. Each field is cast from its slot. No variable or
 * expression is bound, so the flag methods only record whether a pass is pending.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lanmerio.three.R;
import com.obrafen.ninegridview.NineGridView;

import weltato.framework.widget.DeleteEditText;

public class MerchantEditActivityBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null and expects no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array, and each entry pairs with one cast in the
     * constructor. For example, R.id.submit_btn goes to slot 29, which the constructor reads as a
     * Button. R.id.selectItem5 sits at slot 11 between select0 and edit4, so fields do not follow
     * their name order. Renumbering one side alone breaks the cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit0, 1);
        sViewsWithIds.put(R.id.edit1, 2);
        sViewsWithIds.put(R.id.edit2, 3);
        sViewsWithIds.put(R.id.nineGridView0, 4);
        sViewsWithIds.put(R.id.edit3, 5);
        sViewsWithIds.put(R.id.edit5, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.mapView, 8);
        sViewsWithIds.put(R.id.selectItem0, 9);
        sViewsWithIds.put(R.id.select0, 10);
        sViewsWithIds.put(R.id.selectItem5, 11);
        sViewsWithIds.put(R.id.edit4, 12);
        sViewsWithIds.put(R.id.selectItem1, 13);
        sViewsWithIds.put(R.id.select1, 14);
        sViewsWithIds.put(R.id.selectItem2, 15);
        sViewsWithIds.put(R.id.select2, 16);
        sViewsWithIds.put(R.id.edit6, 17);
        sViewsWithIds.put(R.id.selectItem3, 18);
        sViewsWithIds.put(R.id.select3, 19);
        sViewsWithIds.put(R.id.selectItem4, 20);
        sViewsWithIds.put(R.id.select4, 21);
        sViewsWithIds.put(R.id.edit10, 22);
        sViewsWithIds.put(R.id.edit11, 23);
        sViewsWithIds.put(R.id.nineGridView1, 24);
        sViewsWithIds.put(R.id.nineGridView2, 25);
        sViewsWithIds.put(R.id.edit7, 26);
        sViewsWithIds.put(R.id.edit8, 27);
        sViewsWithIds.put(R.id.edit9, 28);
        sViewsWithIds.put(R.id.submit_btn, 29);
    }
    @NonNull
    public final TextView address;
    /**
     * Cast to DeleteEditText during construction; if the view in slot 1 is of another class, the
     * constructor throws a ClassCastException.
     */
    @NonNull
    public final DeleteEditText edit0;
    @NonNull
    public final DeleteEditText edit1;
    @NonNull
    public final DeleteEditText edit10;
    @NonNull
    public final DeleteEditText edit11;
    @NonNull
    public final DeleteEditText edit2;
    @NonNull
    public final DeleteEditText edit3;
    /**
     * Unlike the neighbouring edit fields, this one is typed as a plain TextView, so slot 12 only
     * has to hold a TextView or a subclass.
     */
    @NonNull
    public final TextView edit4;
    @NonNull
    public final DeleteEditText edit5;
    @NonNull
    public final DeleteEditText edit6;
    @NonNull
    public final DeleteEditText edit7;
    @NonNull
    public final DeleteEditText edit8;
    @NonNull
    public final DeleteEditText edit9;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final NineGridView nineGridView0;
    @NonNull
    public final NineGridView nineGridView1;
    @NonNull
    public final NineGridView nineGridView2;
    @NonNull
    public final TextView select0;
    @NonNull
    public final TextView select1;
    @NonNull
    public final TextView select2;
    @NonNull
    public final TextView select3;
    @NonNull
    public final TextView select4;
    @NonNull
    public final LinearLayout selectItem0;
    @NonNull
    public final LinearLayout selectItem1;
    @NonNull
    public final LinearLayout selectItem2;
    @NonNull
    public final LinearLayout selectItem3;
    @NonNull
    public final LinearLayout selectItem4;
    @NonNull
    public final LinearLayout selectItem5;
    /**
     * Fills the last slot, 29, so the array size of 30 in the constructor cannot shrink while this
     * entry exists.
     */
    @NonNull
    public final Button submitBtn;
    /**
     * Root of the layout, taken from slot 0 rather than from sViewsWithIds.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * All bits are set until invalidateAll narrows them to 0x1, so a pass counts as pending from
     * the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public MerchantEditActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes zero observable fields, which matches onFieldChange always answering false.
        super(bindingComponent, root, 0);
        // Sizes the array at 30: the root plus the ids 1 to 29. Adding a mapped view means raising
        // this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[7];
        this.edit0 = (DeleteEditText) bindings[1];
        this.edit1 = (DeleteEditText) bindings[2];
        this.edit10 = (DeleteEditText) bindings[22];
        this.edit11 = (DeleteEditText) bindings[23];
        this.edit2 = (DeleteEditText) bindings[3];
        this.edit3 = (DeleteEditText) bindings[5];
        this.edit4 = (TextView) bindings[12];
        this.edit5 = (DeleteEditText) bindings[6];
        this.edit6 = (DeleteEditText) bindings[17];
        this.edit7 = (DeleteEditText) bindings[26];
        this.edit8 = (DeleteEditText) bindings[27];
        this.edit9 = (DeleteEditText) bindings[28];
        this.mapView = (MapView) bindings[8];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the marker tag once mapping is done. A second bind(View) on the same root then
        // fails the tag check with "null" in the message.
        this.mboundView0.setTag(null);
        this.nineGridView0 = (NineGridView) bindings[4];
        this.nineGridView1 = (NineGridView) bindings[24];
        this.nineGridView2 = (NineGridView) bindings[25];
        this.select0 = (TextView) bindings[10];
        this.select1 = (TextView) bindings[14];
        this.select2 = (TextView) bindings[16];
        this.select3 = (TextView) bindings[19];
        this.select4 = (TextView) bindings[21];
        this.selectItem0 = (LinearLayout) bindings[9];
        this.selectItem1 = (LinearLayout) bindings[13];
        this.selectItem2 = (LinearLayout) bindings[15];
        this.selectItem3 = (LinearLayout) bindings[18];
        this.selectItem4 = (LinearLayout) bindings[20];
        this.selectItem5 = (LinearLayout) bindings[11];
        this.submitBtn = (Button) bindings[29];
        // Attaches the binding to the root so that it can be found from the view later.
        setRootTag(root);
        // Records a pending pass and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them, because only this one bit is ever used.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a pass is due; before any pass this includes the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id even though nothing is kept, because there are no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and resets the flags under the lock, touching no view. This is what turns
        // hasPendingBindings back to false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static MerchantEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MerchantEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is set, and returns the
        // binding for the new view.
        return DataBindingUtil.<MerchantEditActivityBinding>inflate(inflater, R.layout.merchant_edit_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MerchantEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MerchantEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes have nothing to resolve
        // against. The result goes through bind's tag check.
        return bind(inflater.inflate(R.layout.merchant_edit_activity, null, false), bindingComponent);
    }

    @NonNull
    public static MerchantEditActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MerchantEditActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root inflated from merchant_edit_activity whose marker tag is still
        // present. Anything else throws, and the message carries the tag that was found.
        if (!"layout/merchant_edit_activity_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new MerchantEditActivityBinding(bindingComponent, view);
    }
}
