/*
 * Binds the views of layout_submit_carinfo4s_step3, a ScrollView root plus 49 views with ids, to
 * public final fields so callers reach them without findViewById. The static sViewsWithIds table
 * gives each view id a slot in the array that mapBindings fills, and the constructor casts each
 * slot into its typed field. Instances come from the inflate and bind factories, which end in the
 * constructor once the root's tag has been checked. No data variables or expressions are bound:
 * the dirty flag is set, read and cleared, but executeBindings writes nothing to any view.
 */
package com.lanmerio.three.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanmerio.three.R;

public class LayoutSubmitCarinfo4sStep3Binding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is reached through the root view itself, so the ids fill slots 1 to 49 and the array
        // needs 50 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectCarBusiness, 1);
        sViewsWithIds.put(R.id.shortName, 2);
        sViewsWithIds.put(R.id.selectSubmitPeople, 3);
        sViewsWithIds.put(R.id.submitPeople, 4);
        sViewsWithIds.put(R.id.order_project0, 5);
        sViewsWithIds.put(R.id.order_project0_tx, 6);
        sViewsWithIds.put(R.id.order_project1, 7);
        sViewsWithIds.put(R.id.order_project1_tx, 8);
        sViewsWithIds.put(R.id.order_project2, 9);
        sViewsWithIds.put(R.id.order_project2_tx, 10);
        sViewsWithIds.put(R.id.project2, 11);
        sViewsWithIds.put(R.id.project2_tx, 12);
        sViewsWithIds.put(R.id.project3, 13);
        sViewsWithIds.put(R.id.project3_tx, 14);
        sViewsWithIds.put(R.id.llview, 15);
        sViewsWithIds.put(R.id.bankCardAccountName, 16);
        sViewsWithIds.put(R.id.bankName, 17);
        sViewsWithIds.put(R.id.bankCardNum, 18);
        sViewsWithIds.put(R.id.project4, 19);
        sViewsWithIds.put(R.id.project4_tx, 20);
        sViewsWithIds.put(R.id.project5, 21);
        sViewsWithIds.put(R.id.project5_tx, 22);
        sViewsWithIds.put(R.id.select_car_ll, 23);
        sViewsWithIds.put(R.id.select_car, 24);
        sViewsWithIds.put(R.id.selected_car, 25);
        sViewsWithIds.put(R.id.carname_tx, 26);
        sViewsWithIds.put(R.id.select_cartype, 27);
        sViewsWithIds.put(R.id.price, 28);
        sViewsWithIds.put(R.id.carTypeNum, 29);
        sViewsWithIds.put(R.id.color_tx, 30);
        sViewsWithIds.put(R.id.icon_select_color, 31);
        sViewsWithIds.put(R.id.car_price_divider, 32);
        sViewsWithIds.put(R.id.car_price_ll, 33);
        sViewsWithIds.put(R.id.car_price, 34);
        sViewsWithIds.put(R.id.secondhandinfo, 35);
        sViewsWithIds.put(R.id.car_license_date, 36);
        sViewsWithIds.put(R.id.recycler4, 37);
        sViewsWithIds.put(R.id.newcarinfo, 38);
        sViewsWithIds.put(R.id.invoicePrice, 39);
        sViewsWithIds.put(R.id.ll_select, 40);
        sViewsWithIds.put(R.id.img_select, 41);
        sViewsWithIds.put(R.id.loan_info_ll, 42);
        sViewsWithIds.put(R.id.tx1, 43);
        sViewsWithIds.put(R.id.interest_rate, 44);
        sViewsWithIds.put(R.id.select_interest_rate, 45);
        sViewsWithIds.put(R.id.tx2, 46);
        sViewsWithIds.put(R.id.monthlyPayment, 47);
        sViewsWithIds.put(R.id.tx4, 48);
        sViewsWithIds.put(R.id.submit_btn, 49);
    }
    // views
    @NonNull
    public final android.widget.TextView bankCardAccountName;
    @NonNull
    public final android.widget.TextView bankCardNum;
    @NonNull
    public final android.widget.TextView bankName;
    @NonNull
    public final android.widget.TextView carLicenseDate;
    @NonNull
    public final weltato.framework.widget.DeleteEditText carPrice;
    @NonNull
    public final android.view.View carPriceDivider;
    @NonNull
    public final android.widget.LinearLayout carPriceLl;
    @NonNull
    public final android.widget.TextView carTypeNum;
    @NonNull
    public final android.widget.TextView carnameTx;
    @NonNull
    public final weltato.framework.widget.DeleteEditText colorTx;
    @NonNull
    public final android.widget.TextView iconSelectColor;
    @NonNull
    public final android.widget.ImageView imgSelect;
    @NonNull
    public final android.widget.TextView interestRate;
    @NonNull
    public final weltato.framework.widget.DeleteEditText invoicePrice;
    @NonNull
    public final android.widget.LinearLayout llSelect;
    @NonNull
    public final android.widget.LinearLayout llview;
    @NonNull
    public final android.widget.LinearLayout loanInfoLl;
    @NonNull
    public final android.widget.TextView monthlyPayment;
    @NonNull
    public final android.widget.ScrollView myScrollView;
    @NonNull
    public final android.widget.LinearLayout newcarinfo;
    @NonNull
    public final android.widget.LinearLayout orderProject0;
    @NonNull
    public final android.widget.TextView orderProject0Tx;
    @NonNull
    public final android.widget.LinearLayout orderProject1;
    @NonNull
    public final android.widget.TextView orderProject1Tx;
    @NonNull
    public final android.widget.LinearLayout orderProject2;
    @NonNull
    public final android.widget.TextView orderProject2Tx;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.LinearLayout project2;
    @NonNull
    public final android.widget.TextView project2Tx;
    @NonNull
    public final android.widget.LinearLayout project3;
    @NonNull
    public final android.widget.TextView project3Tx;
    @NonNull
    public final android.widget.LinearLayout project4;
    @NonNull
    public final android.widget.TextView project4Tx;
    @NonNull
    public final android.widget.LinearLayout project5;
    @NonNull
    public final android.widget.TextView project5Tx;
    @NonNull
    public final weltato.framework.widget.MyRecyclerView recycler4;
    @NonNull
    public final android.widget.LinearLayout secondhandinfo;
    @NonNull
    public final android.widget.ImageView selectCar;
    @NonNull
    public final android.widget.LinearLayout selectCarBusiness;
    @NonNull
    public final android.widget.LinearLayout selectCarLl;
    @NonNull
    public final android.widget.TextView selectCartype;
    @NonNull
    public final android.widget.TextView selectInterestRate;
    @NonNull
    public final android.widget.LinearLayout selectSubmitPeople;
    @NonNull
    public final android.widget.LinearLayout selectedCar;
    @NonNull
    public final android.widget.TextView shortName;
    @NonNull
    public final android.widget.Button submitBtn;
    @NonNull
    public final android.widget.TextView submitPeople;
    @NonNull
    public final weltato.framework.widget.DeleteEditText tx1;
    @NonNull
    public final android.widget.TextView tx2;
    @NonNull
    public final android.widget.TextView tx4;

    /**
     * Starts with every bit set, so a new binding counts as pending from the start. invalidateAll
     * narrows it to the single bit 0x1, the only flag this class uses.
     */
    private long mDirtyFlags = -1;
    public LayoutSubmitCarinfo4sStep3Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields the base class tracks, which matches
        // onFieldChange having nothing to react to.
        super(bindingComponent, root, 0);
        // Size 50 covers the root in slot 0 plus slots 1 to 49 from sViewsWithIds. A layout that
        // lacks one of these ids leaves its slot null, and the cast below keeps it null.
        final Object[] bindings = mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds);
        this.bankCardAccountName = (android.widget.TextView) bindings[16];
        this.bankCardNum = (android.widget.TextView) bindings[18];
        this.bankName = (android.widget.TextView) bindings[17];
        this.carLicenseDate = (android.widget.TextView) bindings[36];
        this.carPrice = (weltato.framework.widget.DeleteEditText) bindings[34];
        this.carPriceDivider = (android.view.View) bindings[32];
        this.carPriceLl = (android.widget.LinearLayout) bindings[33];
        this.carTypeNum = (android.widget.TextView) bindings[29];
        this.carnameTx = (android.widget.TextView) bindings[26];
        this.colorTx = (weltato.framework.widget.DeleteEditText) bindings[30];
        this.iconSelectColor = (android.widget.TextView) bindings[31];
        this.imgSelect = (android.widget.ImageView) bindings[41];
        this.interestRate = (android.widget.TextView) bindings[44];
        this.invoicePrice = (weltato.framework.widget.DeleteEditText) bindings[39];
        this.llSelect = (android.widget.LinearLayout) bindings[40];
        this.llview = (android.widget.LinearLayout) bindings[15];
        this.loanInfoLl = (android.widget.LinearLayout) bindings[42];
        this.monthlyPayment = (android.widget.TextView) bindings[47];
        // Slot 0 is the root view. Its tag held the layout marker that bind checks, and it is
        // cleared here before setRootTag attaches this binding to the view.
        this.myScrollView = (android.widget.ScrollView) bindings[0];
        this.myScrollView.setTag(null);
        this.newcarinfo = (android.widget.LinearLayout) bindings[38];
        this.orderProject0 = (android.widget.LinearLayout) bindings[5];
        this.orderProject0Tx = (android.widget.TextView) bindings[6];
        this.orderProject1 = (android.widget.LinearLayout) bindings[7];
        this.orderProject1Tx = (android.widget.TextView) bindings[8];
        this.orderProject2 = (android.widget.LinearLayout) bindings[9];
        this.orderProject2Tx = (android.widget.TextView) bindings[10];
        this.price = (android.widget.TextView) bindings[28];
        this.project2 = (android.widget.LinearLayout) bindings[11];
        this.project2Tx = (android.widget.TextView) bindings[12];
        this.project3 = (android.widget.LinearLayout) bindings[13];
        this.project3Tx = (android.widget.TextView) bindings[14];
        this.project4 = (android.widget.LinearLayout) bindings[19];
        this.project4Tx = (android.widget.TextView) bindings[20];
        this.project5 = (android.widget.LinearLayout) bindings[21];
        this.project5Tx = (android.widget.TextView) bindings[22];
        this.recycler4 = (weltato.framework.widget.MyRecyclerView) bindings[37];
        this.secondhandinfo = (android.widget.LinearLayout) bindings[35];
        this.selectCar = (android.widget.ImageView) bindings[24];
        this.selectCarBusiness = (android.widget.LinearLayout) bindings[1];
        this.selectCarLl = (android.widget.LinearLayout) bindings[23];
        this.selectCartype = (android.widget.TextView) bindings[27];
        this.selectInterestRate = (android.widget.TextView) bindings[45];
        this.selectSubmitPeople = (android.widget.LinearLayout) bindings[3];
        this.selectedCar = (android.widget.LinearLayout) bindings[25];
        this.shortName = (android.widget.TextView) bindings[2];
        this.submitBtn = (android.widget.Button) bindings[49];
        this.submitPeople = (android.widget.TextView) bindings[4];
        this.tx1 = (weltato.framework.widget.DeleteEditText) bindings[43];
        this.tx2 = (android.widget.TextView) bindings[46];
        this.tx4 = (android.widget.TextView) bindings[48];
        // Attaching the binding to the root lets DataBindingUtil.getBinding return this instance
        // for the view later. invalidateAll then schedules the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutSubmitCarinfo4sStep3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSubmitCarinfo4sStep3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for the inflated root, typed
        // as this class.
        return android.databinding.DataBindingUtil.<LayoutSubmitCarinfo4sStep3Binding>inflate(inflater, R.layout.layout_submit_carinfo4s_step3, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutSubmitCarinfo4sStep3Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSubmitCarinfo4sStep3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not
        // resolved against any parent, and the view stays detached until the caller adds it.
        return bind(inflater.inflate(R.layout.layout_submit_carinfo4s_step3, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutSubmitCarinfo4sStep3Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSubmitCarinfo4sStep3Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag that marks it as this layout's root. Any other tag, or none,
        // throws a RuntimeException naming the tag found. For example, an untagged view gives
        // "view tag isn't correct on view:null".
        if (!"layout/layout_submit_carinfo4s_step3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSubmitCarinfo4sStep3Binding(bindingComponent, view);
    }
}
