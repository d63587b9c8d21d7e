/*
 * Binds the activity_apply_car_info layout to an OrderDetail and shows seven of its values, some
 * read through nested messages. The constructor resolves the inflated view tree into the view
 * fields. setOrderdetail stores the order and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings later reads the order's nested values null-safely and copies them into seven
 * TextViews. mDirtyFlags, guarded by synchronized(this), is the state shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings. Callers start from the static inflate or
 * bind factories, and bind rejects any root view whose tag does not name this layout.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.OrderDetail;

public class ActivityApplyCarInfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.customName, 10);
        sViewsWithIds.put(R.id.customIDCardNum, 11);
        sViewsWithIds.put(R.id.carVin, 12);
        sViewsWithIds.put(R.id.recyclerView3, 13);
        sViewsWithIds.put(R.id.recyclerView4, 14);
        sViewsWithIds.put(R.id.item1, 15);
        sViewsWithIds.put(R.id.recyclerView1, 16);
        sViewsWithIds.put(R.id.recyclerView2, 17);
        sViewsWithIds.put(R.id.item2, 18);
        sViewsWithIds.put(R.id.item2_tx, 19);
        sViewsWithIds.put(R.id.recyclerView6, 20);
        sViewsWithIds.put(R.id.recyclerView7, 21);
        sViewsWithIds.put(R.id.item3_tx, 22);
        sViewsWithIds.put(R.id.apply_car_address, 23);
        sViewsWithIds.put(R.id.sex, 24);
        sViewsWithIds.put(R.id.maritalStatus, 25);
        sViewsWithIds.put(R.id.education, 26);
        sViewsWithIds.put(R.id.workUnit, 27);
        sViewsWithIds.put(R.id.workAddress, 28);
        sViewsWithIds.put(R.id.companyEmail, 29);
        sViewsWithIds.put(R.id.companyPhone, 30);
        sViewsWithIds.put(R.id.workplacePostalCode, 31);
        sViewsWithIds.put(R.id.apply_car_name, 32);
        sViewsWithIds.put(R.id.apply_car_phone, 33);
    }
    // views
    @NonNull
    public final android.widget.TextView applyCarAddress;
    @NonNull
    public final android.widget.TextView applyCarName;
    @NonNull
    public final android.widget.TextView applyCarPhone;
    @NonNull
    public final android.widget.TextView carVin;
    @NonNull
    public final android.widget.TextView companyEmail;
    @NonNull
    public final android.widget.TextView companyPhone;
    @NonNull
    public final android.widget.TextView customIDCardNum;
    @NonNull
    public final android.widget.TextView customMobile;
    @NonNull
    public final android.widget.TextView customName;
    @NonNull
    public final android.widget.TextView education;
    @NonNull
    public final android.widget.LinearLayout item1;
    @NonNull
    public final android.widget.LinearLayout item2;
    @NonNull
    public final android.widget.TextView item2Tx;
    @NonNull
    public final android.widget.TextView item3Tx;
    @NonNull
    public final android.widget.TextView item4Tx;
    @NonNull
    public final android.widget.TextView item5Tx;
    @NonNull
    public final android.widget.TextView item6Tx;
    @NonNull
    public final android.widget.TextView licenseNum;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.LinearLayout llData;
    @NonNull
    public final android.widget.TextView maritalStatus;
    // variables
    @Nullable
    private OrderDetail mOrderdetail;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView1;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView2;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView3;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView4;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView6;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView7;
    @NonNull
    public final android.widget.TextView sex;
    @NonNull
    public final android.widget.TextView workAddress;
    @NonNull
    public final android.widget.TextView workUnit;
    @NonNull
    public final android.widget.TextView workplacePostalCode;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityApplyCarInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 34 is the array length, covering slots 0 to 33; it must stay above the highest index in
        // sViewsWithIds or that view would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.applyCarAddress = (android.widget.TextView) bindings[23];
        this.applyCarName = (android.widget.TextView) bindings[32];
        this.applyCarPhone = (android.widget.TextView) bindings[33];
        this.carVin = (android.widget.TextView) bindings[12];
        this.companyEmail = (android.widget.TextView) bindings[29];
        this.companyPhone = (android.widget.TextView) bindings[30];
        this.customIDCardNum = (android.widget.TextView) bindings[11];
        this.customMobile = (android.widget.TextView) bindings[1];
        // Only views in slots 0 to 7 have their tag cleared here, once mapBindings has used it to
        // place them; the id-only views keep whatever tag they had.
        this.customMobile.setTag(null);
        this.customName = (android.widget.TextView) bindings[10];
        this.education = (android.widget.TextView) bindings[26];
        this.item1 = (android.widget.LinearLayout) bindings[15];
        this.item2 = (android.widget.LinearLayout) bindings[18];
        this.item2Tx = (android.widget.TextView) bindings[19];
        this.item3Tx = (android.widget.TextView) bindings[22];
        this.item4Tx = (android.widget.TextView) bindings[5];
        this.item4Tx.setTag(null);
        this.item5Tx = (android.widget.TextView) bindings[6];
        this.item5Tx.setTag(null);
        this.item6Tx = (android.widget.TextView) bindings[7];
        this.item6Tx.setTag(null);
        this.licenseNum = (android.widget.TextView) bindings[3];
        this.licenseNum.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[9];
        this.llData = (android.widget.LinearLayout) bindings[8];
        this.maritalStatus = (android.widget.TextView) bindings[25];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView1 = (android.support.v7.widget.RecyclerView) bindings[16];
        this.recyclerView2 = (android.support.v7.widget.RecyclerView) bindings[17];
        this.recyclerView3 = (android.support.v7.widget.RecyclerView) bindings[13];
        this.recyclerView4 = (android.support.v7.widget.RecyclerView) bindings[14];
        this.recyclerView6 = (android.support.v7.widget.RecyclerView) bindings[20];
        this.recyclerView7 = (android.support.v7.widget.RecyclerView) bindings[21];
        this.sex = (android.widget.TextView) bindings[24];
        this.workAddress = (android.widget.TextView) bindings[28];
        this.workUnit = (android.widget.TextView) bindings[27];
        this.workplacePostalCode = (android.widget.TextView) bindings[31];
        // Stores this binding on the root view so the data binding library can return the same
        // binding for that view later.
        setRootTag(root);
        // Schedules a first pass even if setOrderdetail is never called; that pass finds a null
        // order and every bound string stays null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped, which costs nothing:
                // executeBindings tests the combined mask 0x3, and either bit alone triggers the
                // full refresh.
                mDirtyFlags = 0x2L;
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
        // Only variable id 9, the order, is accepted; any other id returns false and changes
        // nothing. A non-null value that is not an OrderDetail fails the cast with
        // ClassCastException.
        if (9 == variableId) {
            setOrderdetail((OrderDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderdetail(@Nullable OrderDetail Orderdetail) {
        // The field is written outside the lock, while the dirty bit is set inside it;
        // executeBindings reads the field only after taking the same lock, so it sees the new
        // order together with the bit.
        this.mOrderdetail = Orderdetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that variable 9 changed; requestRebind
        // only schedules executeBindings, so the text views update later, not before this method
        // returns.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public OrderDetail getOrderdetail() {
        return mOrderdetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field of the order is tracked, so changing values inside an OrderDetail
        // never refreshes the views; the caller has to pass the order to setOrderdetail again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter call made while the
            // rest of this method runs sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderdetailTakeCarApplyMsgTakeCarAdress = null;
        java.lang.String orderdetailGoodsName = null;
        com.lanmerio.three.entity.TakeCarApplyMsg.CkeckResaultMsg orderdetailTakeCarApplyMsgCkeckResaultMsg = null;
        // Reads the field once, so the whole pass works on a single order even if setOrderdetail
        // replaces it during the pass.
        com.lanmerio.three.entity.OrderDetail orderdetail = mOrderdetail;
        java.lang.String orderdetailPayTaxLicenseMsgLicenseNum = null;
        com.lanmerio.three.entity.TakeCarApplyMsg orderdetailTakeCarApplyMsg = null;
        java.lang.String orderdetailCustomMobile = null;
        java.lang.String orderdetailTakeCarApplyMsgCkeckResaultMsgCheckRemark = null;
        java.lang.String orderdetailCheckCarInfoMsgCarColor = null;
        com.lanmerio.three.entity.PayTaxLicenseMsg orderdetailPayTaxLicenseMsg = null;
        java.lang.String orderdetailTakeCarApplyMsgCkeckResaultMsgCheckResult = null;
        com.lanmerio.three.entity.CheckCarInfoMsg orderdetailCheckCarInfoMsg = null;

        // Either bit causes every value to be recomputed. For example, after construction (0x2)
        // and then setOrderdetail (adds 0x1) the flags are 0x3, and 0x3 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each link in the chain is checked for null before it is read. A null link leaves
                // every string beneath it null: an order with no takeCarApplyMsg leaves the
                // address, check result and remark null, while the goods name, mobile, licence
                // number and colour are still read.
                if (orderdetail != null) {
                    // read orderdetail.goodsName
                    orderdetailGoodsName = orderdetail.getGoodsName();
                    // read orderdetail.takeCarApplyMsg
                    orderdetailTakeCarApplyMsg = orderdetail.getTakeCarApplyMsg();
                    // read orderdetail.customMobile
                    orderdetailCustomMobile = orderdetail.getCustomMobile();
                    // read orderdetail.payTaxLicenseMsg
                    orderdetailPayTaxLicenseMsg = orderdetail.getPayTaxLicenseMsg();
                    // read orderdetail.checkCarInfoMsg
                    orderdetailCheckCarInfoMsg = orderdetail.getCheckCarInfoMsg();
                }


                if (orderdetailTakeCarApplyMsg != null) {
                    // read orderdetail.takeCarApplyMsg.takeCarAdress
                    orderdetailTakeCarApplyMsgTakeCarAdress = orderdetailTakeCarApplyMsg.getTakeCarAdress();
                    // read orderdetail.takeCarApplyMsg.CkeckResaultMsg
                    orderdetailTakeCarApplyMsgCkeckResaultMsg = orderdetailTakeCarApplyMsg.getCkeckResaultMsg();
                }


                if (orderdetailPayTaxLicenseMsg != null) {
                    // read orderdetail.payTaxLicenseMsg.licenseNum
                    orderdetailPayTaxLicenseMsgLicenseNum = orderdetailPayTaxLicenseMsg.getLicenseNum();
                }


                if (orderdetailCheckCarInfoMsg != null) {
                    // read orderdetail.checkCarInfoMsg.carColor
                    orderdetailCheckCarInfoMsgCarColor = orderdetailCheckCarInfoMsg.getCarColor();
                }


                if (orderdetailTakeCarApplyMsgCkeckResaultMsg != null) {
                    // read orderdetail.takeCarApplyMsg.CkeckResaultMsg.checkRemark
                    orderdetailTakeCarApplyMsgCkeckResaultMsgCheckRemark = orderdetailTakeCarApplyMsgCkeckResaultMsg.getCheckRemark();
                    // read orderdetail.takeCarApplyMsg.CkeckResaultMsg.checkResult
                    orderdetailTakeCarApplyMsgCkeckResaultMsgCheckResult = orderdetailTakeCarApplyMsgCkeckResaultMsg.getCheckResult();
                }
        }
        // Uses the same mask as the read block, so text is written only in passes that recomputed
        // the values, and all seven views are written together.
        if ((dirtyFlags & 0x3L) != 0) {

            // Only these seven views receive bound text; the recycler views, layouts and other
            // text views exposed as public fields have to be filled by the caller.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.customMobile, orderdetailCustomMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.item4Tx, orderdetailTakeCarApplyMsgTakeCarAdress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.item5Tx, orderdetailTakeCarApplyMsgCkeckResaultMsgCheckResult);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.item6Tx, orderdetailTakeCarApplyMsgCkeckResaultMsgCheckRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.licenseNum, orderdetailPayTaxLicenseMsgLicenseNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderdetailGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderdetailCheckCarInfoMsgCarColor);
        }
    }

    @NonNull
    public static ActivityApplyCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityApplyCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and attach it to root when attachToRoot is true;
        // the cast holds because this layout's binding class is this type.
        return (ActivityApplyCarInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_apply_car_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityApplyCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityApplyCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root-tag check
        // runs on this path too.
        return bind(inflater.inflate(R.layout.activity_apply_car_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityApplyCarInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityApplyCarInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_apply_car_info_0". Any other tag means a
        // different layout, whose slots would not match the casts in the constructor, so this
        // fails early with the actual tag in the message.
        if (!"layout/activity_apply_car_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplyCarInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): orderdetail
        flag 1 (0x2L): null
    flag mapping end*/
}
