/*
 * Binds one CarLicenseCity to a row, showing its lisenceCity in name and its lisenceSign in name1,
 * with an item_line view exposed separately. An instance is built by inflate or bind, the city is
 * stored through setCity or setVariable, and a dirty bit requests a rebind. executeBindings clears
 * the bits under the lock and rewrites both texts.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.CarLicenseCity;

public class ItemCarLicenseCityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only item_line is located by id, at slot 3. Slots 0 to 2 are the root and the two text
        // views, which are found by their layout tags.
        sViewsWithIds.put(R.id.item_line, 3);
    }

    @NonNull
    public final View itemLine;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView name1;
    @Nullable
    private CarLicenseCity mCity;
    /**
     * 0x1 is set by setCity and 0x2 by invalidateAll. The -1 start value lasts only until the
     * constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemCarLicenseCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3. itemLine is cast to a plain View, so it has no text to bind.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemLine = (View) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.name1 = (TextView) bindings[2];
        // The mapping tags on the root and both text views are removed once the views are held.
        this.name1.setTag(null);
        setRootTag(root);
        // Forces an initial pass, which writes null into both text views when no city has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit, because 0x2 by itself makes the next pass rewrite both
            // texts.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 7 is accepted. Other ids return false, and a value of another type fails at the
        // cast.
        if (7 == variableId) {
            setCity((CarLicenseCity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCity(@Nullable CarLicenseCity City) {
        // Stored before marking dirty, so the pass requested below reads this city.
        this.mCity = City;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public CarLicenseCity getCity() {
        return mCity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so every field change is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step lets a setCity made during the pass leave a
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cityLisenceSign = null;
        java.lang.String cityLisenceCity = null;
        com.lanmerio.three.entity.CarLicenseCity city = mCity;

        // Example: a fresh binding holds 0x2, and setCity raises it to 0x3. The mask 0x3 matches,
        // so both getters run. A null city leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (city != null) {
                // read city.lisenceSign
                cityLisenceSign = city.getLisenceSign();
                // read city.lisenceCity
                cityLisenceCity = city.getLisenceCity();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The city text goes to name and the sign to name1, in the reverse of the order they
            // were read.
            TextViewBindingAdapter.setText(this.name, cityLisenceCity);
            TextViewBindingAdapter.setText(this.name1, cityLisenceSign);
        }
    }

    @NonNull
    public static ItemCarLicenseCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCarLicenseCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCarLicenseCityBinding) DataBindingUtil.<ItemCarLicenseCityBinding>inflate(inflater, com.lanmerio.three.R.layout.item_car_license_city, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCarLicenseCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCarLicenseCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(com.lanmerio.three.R.layout.item_car_license_city, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCarLicenseCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCarLicenseCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException reports the tag it
        // actually had.
        if (!"layout/item_car_license_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCarLicenseCityBinding(bindingComponent, view);
    }

}
