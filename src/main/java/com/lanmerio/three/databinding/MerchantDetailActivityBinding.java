/*
 * Gives screen code typed references to the views of the merchant_detail_activity layout, so it
 * does not have to look each one up. The static inflate methods inflate that layout. The bind
 * methods check the root's marker tag and then hand the view to the constructor. The constructor
 * has mapBindings walk the tree once and fill a 30-slot array: slot 0 is the root ScrollView and
 * slots 1 to 29 are the views whose ids sViewsWithIds lists. Each public field is then cast from
 * its slot. The class keeps no variables, so the dirty-flag methods only track whether a pass is
 * pending and never write into a view.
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

import com.baidu.mapapi.map.MapView;
import com.lanmerio.three.R;
import com.obrafen.ninegridview.NineGridView;

public class MerchantDetailActivityBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings is given null and looks for no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns, and must stay in step with
     * the casts in the constructor. For example, R.id.address goes to slot 9 and the constructor
     * reads bindings[9] as a TextView. Changing only one side puts the wrong view in a field or
     * throws a ClassCastException during construction.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.count0, 1);
        sViewsWithIds.put(R.id.count1, 2);
        sViewsWithIds.put(R.id.edit0, 3);
        sViewsWithIds.put(R.id.edit1, 4);
        sViewsWithIds.put(R.id.edit2, 5);
        sViewsWithIds.put(R.id.nineGridView0, 6);
        sViewsWithIds.put(R.id.edit3, 7);
        sViewsWithIds.put(R.id.edit5, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.mapView, 10);
        sViewsWithIds.put(R.id.selectItem0, 11);
        sViewsWithIds.put(R.id.select0, 12);
        sViewsWithIds.put(R.id.edit4, 13);
        sViewsWithIds.put(R.id.selectItem1, 14);
        sViewsWithIds.put(R.id.select1, 15);
        sViewsWithIds.put(R.id.selectItem2, 16);
        sViewsWithIds.put(R.id.select2, 17);
        sViewsWithIds.put(R.id.edit6, 18);
        sViewsWithIds.put(R.id.selectItem3, 19);
        sViewsWithIds.put(R.id.select3, 20);
        sViewsWithIds.put(R.id.selectItem4, 21);
        sViewsWithIds.put(R.id.select4, 22);
        sViewsWithIds.put(R.id.edit10, 23);
        sViewsWithIds.put(R.id.edit11, 24);
        sViewsWithIds.put(R.id.nineGridView1, 25);
        sViewsWithIds.put(R.id.nineGridView2, 26);
        sViewsWithIds.put(R.id.edit7, 27);
        sViewsWithIds.put(R.id.edit8, 28);
        sViewsWithIds.put(R.id.edit9, 29);
    }
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView count0;
    @NonNull
    public final TextView count1;
    @NonNull
    public final TextView edit0;
    @NonNull
    public final TextView edit1;
    @NonNull
    public final TextView edit10;
    @NonNull
    public final TextView edit11;
    @NonNull
    public final TextView edit2;
    @NonNull
    public final TextView edit3;
    @NonNull
    public final TextView edit4;
    @NonNull
    public final TextView edit5;
    @NonNull
    public final TextView edit6;
    @NonNull
    public final TextView edit7;
    @NonNull
    public final TextView edit8;
    @NonNull
    public final TextView edit9;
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
    /**
     * The root comes from slot 0, which the root view itself fills; it has no entry in
     * sViewsWithIds.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public MerchantDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding watches no observable fields, which is why
        // onFieldChange can keep returning false.
        super(bindingComponent, root, 0);
        // 30 is the slot count: the root plus the 29 ids mapped above. A new view id needs a new
        // slot and a larger count, or its index falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[9];
        this.count0 = (TextView) bindings[1];
        this.count1 = (TextView) bindings[2];
        this.edit0 = (TextView) bindings[3];
        this.edit1 = (TextView) bindings[4];
        this.edit10 = (TextView) bindings[23];
        this.edit11 = (TextView) bindings[24];
        this.edit2 = (TextView) bindings[5];
        this.edit3 = (TextView) bindings[7];
        this.edit4 = (TextView) bindings[13];
        this.edit5 = (TextView) bindings[8];
        this.edit6 = (TextView) bindings[18];
        this.edit7 = (TextView) bindings[27];
        this.edit8 = (TextView) bindings[28];
        this.edit9 = (TextView) bindings[29];
        this.mapView = (MapView) bindings[10];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout marker tag on the root after mapping. Because bind(View) checks that
        // same tag, calling bind again on this root throws, and the message ends in "null".
        this.mboundView0.setTag(null);
        this.nineGridView0 = (NineGridView) bindings[6];
        this.nineGridView1 = (NineGridView) bindings[25];
        this.nineGridView2 = (NineGridView) bindings[26];
        this.select0 = (TextView) bindings[12];
        this.select1 = (TextView) bindings[15];
        this.select2 = (TextView) bindings[17];
        this.select3 = (TextView) bindings[20];
        this.select4 = (TextView) bindings[22];
        this.selectItem0 = (LinearLayout) bindings[11];
        this.selectItem1 = (LinearLayout) bindings[14];
        this.selectItem2 = (LinearLayout) bindings[16];
        this.selectItem3 = (LinearLayout) bindings[19];
        this.selectItem4 = (LinearLayout) bindings[21];
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Marks a pass as pending and schedules executeBindings, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because with no variables this single bit is the only state
            // to record.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 when invalidateAll has not
            // yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id but stores nothing, because the class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no outside change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only copies and clears the flags under the lock, and writes no view. After a pass,
        // hasPendingBindings returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static MerchantDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MerchantDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and builds this binding from the inflated view.
        return DataBindingUtil.<MerchantDetailActivityBinding>inflate(inflater, R.layout.merchant_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MerchantDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MerchantDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes have no parent to resolve
        // against. The result still goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.merchant_detail_activity, null, false), bindingComponent);
    }

    @NonNull
    public static MerchantDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MerchantDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root inflated from this layout carries this exact tag. Any other view fails
        // here, and so does a root whose tag an earlier binding already cleared.
        if (!"layout/merchant_detail_activity_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new MerchantDetailActivityBinding(bindingComponent, view);
    }
}
