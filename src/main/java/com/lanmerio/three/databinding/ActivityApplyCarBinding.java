/*
 * Holds direct references to the views of the apply-car layout and keeps two of its text views in
 * step with one OrderDetail. The static table maps each layout id to a slot in the array that
 * mapBindings fills, and the constructor copies those slots into typed fields, then marks
 * everything dirty. Setting the order detail records a dirty bit and asks for a rebind.
 * executeBindings later reads the bits, clears them under the same lock, and writes the goods name
 * and customer mobile into their views. The static inflate and bind methods create an instance
 * from the layout or from a view that is already inflated.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.OrderDetail;

import weltato.framework.widget.DeleteEditText;

public class ActivityApplyCarBinding extends ViewDataBinding {
    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slots 3 through 42 are filled this
     * way, while slots 0 to 2 hold the root and the two views written by executeBindings, which
     * are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.customName, 5);
        sViewsWithIds.put(R.id.customIDCardNum, 6);
        sViewsWithIds.put(R.id.carVin, 7);
        sViewsWithIds.put(R.id.licenseNum, 8);
        sViewsWithIds.put(R.id.recyclerView3, 9);
        sViewsWithIds.put(R.id.recyclerView4, 10);
        sViewsWithIds.put(R.id.item1, 11);
        sViewsWithIds.put(R.id.carColor, 12);
        sViewsWithIds.put(R.id.recyclerView1, 13);
        sViewsWithIds.put(R.id.recyclerView2, 14);
        sViewsWithIds.put(R.id.question1, 15);
        sViewsWithIds.put(R.id.recyclerView6, 16);
        sViewsWithIds.put(R.id.question2, 17);
        sViewsWithIds.put(R.id.recyclerView7, 18);
        sViewsWithIds.put(R.id.item2, 19);
        sViewsWithIds.put(R.id.item2_tx, 20);
        sViewsWithIds.put(R.id.item3, 21);
        sViewsWithIds.put(R.id.item3_tx, 22);
        sViewsWithIds.put(R.id.item4, 23);
        sViewsWithIds.put(R.id.item4_tx, 24);
        sViewsWithIds.put(R.id.apply_car_address, 25);
        sViewsWithIds.put(R.id.sex_man, 26);
        sViewsWithIds.put(R.id.sex_woman, 27);
        sViewsWithIds.put(R.id.maritalStatus1, 28);
        sViewsWithIds.put(R.id.maritalStatus2, 29);
        sViewsWithIds.put(R.id.maritalStatus3, 30);
        sViewsWithIds.put(R.id.education, 31);
        sViewsWithIds.put(R.id.workUnit, 32);
        sViewsWithIds.put(R.id.workAddress, 33);
        sViewsWithIds.put(R.id.companyEmail, 34);
        sViewsWithIds.put(R.id.companyPhone, 35);
        sViewsWithIds.put(R.id.workplacePostalCode, 36);
        sViewsWithIds.put(R.id.apply_car_name, 37);
        sViewsWithIds.put(R.id.apply_car_phone, 38);
        sViewsWithIds.put(R.id.reject, 39);
        sViewsWithIds.put(R.id.item5_tx, 40);
        sViewsWithIds.put(R.id.item6_tx, 41);
        sViewsWithIds.put(R.id.submit_btn, 42);
    }

    /**
     * Receives the order's goods name; it is private and only executeBindings writes to it.
     */
    private final TextView goodsNameView;
    /**
     * Bit 1 means the order detail changed and bit 2 means a full refresh; every read and write of
     * it happens under the lock on this. Starting at -1 sets all bits until the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private OrderDetail mOrderdetail;
    @NonNull
    public final DeleteEditText applyCarAddress;
    @NonNull
    public final DeleteEditText applyCarName;
    @NonNull
    public final DeleteEditText applyCarPhone;
    @NonNull
    public final TextView carColor;
    @NonNull
    public final TextView carVin;
    @NonNull
    public final DeleteEditText companyEmail;
    @NonNull
    public final DeleteEditText companyPhone;
    @NonNull
    public final TextView customIDCardNum;
    @NonNull
    public final TextView customMobile;
    @NonNull
    public final TextView customName;
    @NonNull
    public final DeleteEditText education;
    @NonNull
    public final LinearLayout item1;
    @NonNull
    public final LinearLayout item2;
    @NonNull
    public final TextView item2Tx;
    @NonNull
    public final LinearLayout item3;
    @NonNull
    public final TextView item3Tx;
    @NonNull
    public final LinearLayout item4;
    @NonNull
    public final TextView item4Tx;
    @NonNull
    public final TextView item5Tx;
    @NonNull
    public final TextView item6Tx;
    @NonNull
    public final TextView licenseNum;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    public final TextView maritalStatus1;
    @NonNull
    public final TextView maritalStatus2;
    @NonNull
    public final TextView maritalStatus3;
    @NonNull
    public final TextView question1;
    @NonNull
    public final TextView question2;
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final RecyclerView recyclerView3;
    @NonNull
    public final RecyclerView recyclerView4;
    @NonNull
    public final RecyclerView recyclerView6;
    @NonNull
    public final RecyclerView recyclerView7;
    @NonNull
    public final LinearLayout reject;
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    public final TextView sexMan;
    @NonNull
    public final TextView sexWoman;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final DeleteEditText workAddress;
    @NonNull
    public final DeleteEditText workUnit;
    @NonNull
    public final DeleteEditText workplacePostalCode;

    public ActivityApplyCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 as the count of observed fields, which matches onFieldChange watching none.
        super(bindingComponent, root, 0);
        // Fills 43 slots, one more than the highest index in sViewsWithIds (42). Each cast below
        // depends on its slot holding the view type named, so a layout change that alters a view's
        // class fails here with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds);
        this.applyCarAddress = (DeleteEditText) bindings[25];
        this.applyCarName = (DeleteEditText) bindings[37];
        this.applyCarPhone = (DeleteEditText) bindings[38];
        this.carColor = (TextView) bindings[12];
        this.carVin = (TextView) bindings[7];
        this.companyEmail = (DeleteEditText) bindings[34];
        this.companyPhone = (DeleteEditText) bindings[35];
        this.customIDCardNum = (TextView) bindings[6];
        this.customMobile = (TextView) bindings[1];
        // Slots 0 to 2 have their tags cleared, which removes the markers used to find them,
        // before setRootTag puts this binding on the root.
        this.customMobile.setTag(null);
        this.customName = (TextView) bindings[5];
        this.education = (DeleteEditText) bindings[31];
        this.item1 = (LinearLayout) bindings[11];
        this.item2 = (LinearLayout) bindings[19];
        this.item2Tx = (TextView) bindings[20];
        this.item3 = (LinearLayout) bindings[21];
        this.item3Tx = (TextView) bindings[22];
        this.item4 = (LinearLayout) bindings[23];
        this.item4Tx = (TextView) bindings[24];
        this.item5Tx = (TextView) bindings[40];
        this.item6Tx = (TextView) bindings[41];
        this.licenseNum = (TextView) bindings[8];
        this.llContent = (LinearLayout) bindings[4];
        this.llData = (LinearLayout) bindings[3];
        this.maritalStatus1 = (TextView) bindings[28];
        this.maritalStatus2 = (TextView) bindings[29];
        this.maritalStatus3 = (TextView) bindings[30];
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.goodsNameView = (TextView) bindings[2];
        this.goodsNameView.setTag(null);
        this.question1 = (TextView) bindings[15];
        this.question2 = (TextView) bindings[17];
        this.recyclerView1 = (RecyclerView) bindings[13];
        this.recyclerView2 = (RecyclerView) bindings[14];
        this.recyclerView3 = (RecyclerView) bindings[9];
        this.recyclerView4 = (RecyclerView) bindings[10];
        this.recyclerView6 = (RecyclerView) bindings[16];
        this.recyclerView7 = (RecyclerView) bindings[18];
        this.reject = (LinearLayout) bindings[39];
        this.sexMan = (TextView) bindings[26];
        this.sexWoman = (TextView) bindings[27];
        this.submitBtn = (Button) bindings[42];
        this.workAddress = (DeleteEditText) bindings[33];
        this.workUnit = (DeleteEditText) bindings[32];
        this.workplacePostalCode = (DeleteEditText) bindings[36];
        // Lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        // Sets the refresh bit so the first pass writes both texts even if no order detail is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending order bit is dropped; both bits lead to the
            // same work because executeBindings tests them with one mask.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work. After a pass clears the flags this
            // returns false until a setter or invalidateAll runs.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is handled; any other id leaves the binding untouched and returns
        // false. The cast throws ClassCastException if a value that is not an OrderDetail arrives
        // with id 9.
        if (9 == variableId) {
            setOrderdetail((OrderDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderdetail(@Nullable OrderDetail Orderdetail) {
        // The reference is stored before the bit is set, so a pass that sees bit 1 reads this
        // value or a newer one.
        this.mOrderdetail = Orderdetail;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies listeners of property id 9, then schedules a rebind; the views change later in
        // executeBindings, not during this call.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public OrderDetail getOrderdetail() {
        return this.mOrderdetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setter running during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String orderdetailGoodsName = null;
        OrderDetail orderdetail = mOrderdetail;
        String orderdetailCustomMobile = null;
        // Mask 3 covers both the order bit and the refresh bit. For example, a new binding (flags
        // 2) that is given an order (flags 3) writes both texts once, and a later pass with
        // nothing changed sees 0 and skips.
        if ((dirtyFlags & 3L) != 0L && orderdetail != null) {
            orderdetailGoodsName = orderdetail.getGoodsName();
            orderdetailCustomMobile = orderdetail.getCustomMobile();
        }
        // Tested apart from the null check, so a null order still passes null text to both views
        // on refresh.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.customMobile, orderdetailCustomMobile);
            TextViewBindingAdapter.setText(this.goodsNameView, orderdetailGoodsName);
        }
    }

    @NonNull
    public static ActivityApplyCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, as the other overloads without a component argument
        // also do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout, attaches it if asked, and
        // returns the typed binding for this layout.
        return (ActivityApplyCarBinding)DataBindingUtil.inflate(inflater, R.layout.activity_apply_car, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityApplyCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_apply_car, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityApplyCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's marker. Any other tag, or none, ends in the
        // RuntimeException below, whose message includes the tag that was found.
        if ("layout/activity_apply_car_0".equals(view.getTag())) {
            return new ActivityApplyCarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
