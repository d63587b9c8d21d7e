/*
 * Gives typed access to the views of a car-information form for a second-hand purchase: car and
 * colour pickers, price and date fields, identity, bank and phone inputs, four lists, and a submit
 * button. The root is a ScrollView exposed through the public myScrollView field, rather than
 * through a private root field. A static table maps 32 view ids to slots 1 to 32. The constructor
 * casts each slot of the mapBindings array into its field. The layout has no variables, so the
 * dirty flags only signal a pending rebind, set by invalidateAll and cleared by executeBindings.
 * Every inflate and bind factory ends in the constructor after the root tag check.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;

import weltato.framework.widget.DeleteEditText;
import weltato.framework.widget.MyRecyclerView;

public class LayoutSubmitCarinfo4sSecondhandBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the field order below. For example, IDCardNumEdx is
        // declared first but reads slot 18, and submitBtn reads slot 32. Changing one side
        // requires matching the other and keeping each slot unique below 33.
        sViewsWithIds.put(R.id.select_car_ll, 1);
        sViewsWithIds.put(R.id.select_car, 2);
        sViewsWithIds.put(R.id.selected_car, 3);
        sViewsWithIds.put(R.id.carname_tx, 4);
        sViewsWithIds.put(R.id.select_cartype, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.color_tx, 7);
        sViewsWithIds.put(R.id.icon_select_color, 8);
        sViewsWithIds.put(R.id.car_price, 9);
        sViewsWithIds.put(R.id.car_license_date, 10);
        sViewsWithIds.put(R.id.recycler4, 11);
        sViewsWithIds.put(R.id.tx1, 12);
        sViewsWithIds.put(R.id.interest_rate, 13);
        sViewsWithIds.put(R.id.tx2, 14);
        sViewsWithIds.put(R.id.scan_ll1, 15);
        sViewsWithIds.put(R.id.picker_idcard1_img, 16);
        sViewsWithIds.put(R.id.name_edx, 17);
        sViewsWithIds.put(R.id.IDCardNum_edx, 18);
        // The three question rows and their lists are interleaved: question1 at 19 with recycler1
        // at 20, question2 at 26 with recycler2 at 27, and question3 at 28 with recycler3 at 29.
        // recycler4 sits apart, at 11.
        sViewsWithIds.put(R.id.question1, 19);
        sViewsWithIds.put(R.id.recycler1, 20);
        sViewsWithIds.put(R.id.picker_idcard2_img, 21);
        sViewsWithIds.put(R.id.info2, 22);
        sViewsWithIds.put(R.id.bankCardNum_edx, 23);
        sViewsWithIds.put(R.id.info3, 24);
        sViewsWithIds.put(R.id.phonenum_edx, 25);
        sViewsWithIds.put(R.id.question2, 26);
        sViewsWithIds.put(R.id.recycler2, 27);
        sViewsWithIds.put(R.id.question3, 28);
        sViewsWithIds.put(R.id.recycler3, 29);
        sViewsWithIds.put(R.id.item_city_tx, 30);
        sViewsWithIds.put(R.id.info_tx, 31);
        sViewsWithIds.put(R.id.submit_btn, 32);
    }

    @NonNull
    public final DeleteEditText IDCardNumEdx;
    @NonNull
    public final DeleteEditText bankCardNumEdx;
    @NonNull
    public final TextView carLicenseDate;
    @NonNull
    public final DeleteEditText carPrice;
    @NonNull
    public final TextView carnameTx;
    @NonNull
    public final DeleteEditText colorTx;
    @NonNull
    public final TextView iconSelectColor;
    @NonNull
    public final TextView info2;
    @NonNull
    public final TextView info3;
    @NonNull
    public final TextView infoTx;
    @NonNull
    public final TextView interestRate;
    @NonNull
    public final DeleteEditText itemCityTx;
    /**
     * The root view, taken from slot 0, is public so callers can reach the ScrollView itself.
     */
    @NonNull
    public final ScrollView myScrollView;
    @NonNull
    public final DeleteEditText nameEdx;
    @NonNull
    public final DeleteEditText phonenumEdx;
    @NonNull
    public final ImageView pickerIdcard1Img;
    @NonNull
    public final ImageView pickerIdcard2Img;
    @NonNull
    public final TextView price;
    @NonNull
    public final LinearLayout question1;
    @NonNull
    public final LinearLayout question2;
    @NonNull
    public final LinearLayout question3;
    @NonNull
    public final MyRecyclerView recycler1;
    @NonNull
    public final MyRecyclerView recycler2;
    @NonNull
    public final MyRecyclerView recycler3;
    @NonNull
    public final MyRecyclerView recycler4;
    @NonNull
    public final LinearLayout scanLl1;
    @NonNull
    public final ImageView selectCar;
    @NonNull
    public final LinearLayout selectCarLl;
    @NonNull
    public final TextView selectCartype;
    @NonNull
    public final LinearLayout selectedCar;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final DeleteEditText tx1;
    @NonNull
    public final TextView tx2;

    /**
     * The 0 passed to super means no local fields are observed, which is why onFieldChange has
     * nothing to handle.
     */
    public LayoutSubmitCarinfo4sSecondhandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns 33 slots, one more than the highest slot in sViewsWithIds. If a
        // view's class differs from its cast, construction fails with ClassCastException. For
        // example, a plain EditText at R.id.carPrice fails the DeleteEditText cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.IDCardNumEdx = (DeleteEditText) bindings[18];
        this.bankCardNumEdx = (DeleteEditText) bindings[23];
        this.carLicenseDate = (TextView) bindings[10];
        // Several inputs, including carPrice, colorTx, itemCityTx and tx1, are DeleteEditText.
        // Their neighbours, such as carLicenseDate and tx2, are plain TextViews, so the layout and
        // these casts must agree view by view.
        this.carPrice = (DeleteEditText) bindings[9];
        this.carnameTx = (TextView) bindings[4];
        this.colorTx = (DeleteEditText) bindings[7];
        this.iconSelectColor = (TextView) bindings[8];
        this.info2 = (TextView) bindings[22];
        this.info3 = (TextView) bindings[24];
        this.infoTx = (TextView) bindings[31];
        this.interestRate = (TextView) bindings[13];
        this.itemCityTx = (DeleteEditText) bindings[30];
        this.myScrollView = (ScrollView) bindings[0];
        // The layout tag on the ScrollView is cleared once it has been read. This is why a second
        // bind on the same view fails its tag check.
        this.myScrollView.setTag(null);
        this.nameEdx = (DeleteEditText) bindings[17];
        this.phonenumEdx = (DeleteEditText) bindings[25];
        this.pickerIdcard1Img = (ImageView) bindings[16];
        this.pickerIdcard2Img = (ImageView) bindings[21];
        this.price = (TextView) bindings[6];
        this.question1 = (LinearLayout) bindings[19];
        this.question2 = (LinearLayout) bindings[26];
        this.question3 = (LinearLayout) bindings[28];
        // All four MyRecyclerView fields come from the framework widget library. Their slots are
        // 20, 27, 29 and 11.
        this.recycler1 = (MyRecyclerView) bindings[20];
        this.recycler2 = (MyRecyclerView) bindings[27];
        this.recycler3 = (MyRecyclerView) bindings[29];
        this.recycler4 = (MyRecyclerView) bindings[11];
        this.scanLl1 = (LinearLayout) bindings[15];
        this.selectCar = (ImageView) bindings[2];
        this.selectCarLl = (LinearLayout) bindings[1];
        this.selectCartype = (TextView) bindings[5];
        this.selectedCar = (LinearLayout) bindings[3];
        this.submitBtn = (Button) bindings[32];
        this.tx1 = (DeleteEditText) bindings[12];
        this.tx2 = (TextView) bindings[14];
        // The binding is linked to the root only after all 33 slots have been assigned to fields.
        setRootTag(root);
        // This marks the binding as pending and schedules executeBindings. hasPendingBindings
        // stays true until that run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is reduced from the all-ones initial value to a single bit. Only nonzero
            // versus zero matters to hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock matches the writers in invalidateAll and executeBindings, so the
        // result reflects a completed update.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so any id is accepted and its value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no outside change can make the binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed atomically with respect to the other synchronized
        // methods. No view is updated because the layout has no expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutSubmitCarinfo4sSecondhandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This falls back to DataBindingUtil's default component, which may be null if none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubmitCarinfo4sSecondhandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout params even when attachToRoot is false. The cast assumes the layout
        // resource is bound to this class.
        return (LayoutSubmitCarinfo4sSecondhandBinding) DataBindingUtil.inflate(inflater,
                R.layout.layout_submit_carinfo4s_secondhand, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSubmitCarinfo4sSecondhandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubmitCarinfo4sSecondhandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Because the parent is null, LayoutInflater ignores the ScrollView's XML layout params.
        // The inflated view is then checked by bind.
        return bind(inflater.inflate(R.layout.layout_submit_carinfo4s_secondhand, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSubmitCarinfo4sSecondhandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubmitCarinfo4sSecondhandBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/layout_submit_carinfo4s_secondhand_0".equals(view.getTag())) {
            // A view from a different layout, or one whose tag was already cleared by an earlier
            // binding, fails here. The message includes the tag it actually found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSubmitCarinfo4sSecondhandBinding(bindingComponent, view);
    }
}
