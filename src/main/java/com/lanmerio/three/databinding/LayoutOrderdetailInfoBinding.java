/*
 * Binds an Order to the customer-info layout. Three text views get the customer's name, ID card
 * number and mobile, and the bank card number view gets the bank number. Six image views each
 * receive a photo string read from the order, which is stored as the view's tag and handed to
 * CommonUtils.loadImage; the sum view is exposed but not written here. setOrder and invalidateAll
 * set dirty bits 0x1 and 0x2 and request a rebind. executeBindings takes and clears the bits under
 * the lock, reads all ten strings from the order, then writes every bound view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.data.entity.Order;

public class LayoutOrderdetailInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // sum is the only view found by id, and it takes slot 11. Slots 0 to 10 hold the root and
        // the ten views written in executeBindings, all found by their tags.
        sViewsWithIds.put(R.id.sum, 11);
    }

    // views
    @NonNull
    public final ImageView IDCardphoto1Img;
    @NonNull
    public final ImageView IDCardphoto2Img;
    @NonNull
    public final TextView bankCardNum;
    @NonNull
    public final ImageView bankCardphotoImg1;
    @NonNull
    public final ImageView bankCardphotoImg2;
    @NonNull
    public final ImageView driversLicenseImg1;
    @NonNull
    public final ImageView driversLicenseImg2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final TextView sum;
    // variables
    @Nullable
    private Order mOrder;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // status bit map
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOrderdetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots, 0 to 11, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Each view located by tag has that tag cleared right after lookup; sum, found by id, is
        // left untouched.
        this.IDCardphoto1Img = (ImageView) bindings[4];
        this.IDCardphoto1Img.setTag(null);
        this.IDCardphoto2Img = (ImageView) bindings[5];
        this.IDCardphoto2Img.setTag(null);
        this.bankCardNum = (TextView) bindings[8];
        this.bankCardNum.setTag(null);
        this.bankCardphotoImg1 = (ImageView) bindings[9];
        this.bankCardphotoImg1.setTag(null);
        this.bankCardphotoImg2 = (ImageView) bindings[10];
        this.bankCardphotoImg2.setTag(null);
        this.driversLicenseImg1 = (ImageView) bindings[6];
        this.driversLicenseImg1.setTag(null);
        this.driversLicenseImg2 = (ImageView) bindings[7];
        this.driversLicenseImg2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.sum = (TextView) bindings[11];
        setRootTag(root);
        // The first full pass runs before any order is set, so every text is cleared and each
        // image view is handed a null tag and a null string for loadImage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted, and it is cast to Order. Other ids return false, and a
        // non-Order value with id 8 fails the cast.
        if (8 == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        synchronized (this) {
            // OR-ed rather than assigned so a pending full refresh is kept; for example, 0x2
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a setOrder that lands
            // mid-pass sets a new bit and requests another pass, so its change is still applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderCustomIDCardPhoto = null;
        java.lang.String orderCustomMobile = null;
        java.lang.String orderCustomBankPhoto = null;
        java.lang.String orderCustomBankPhoto1 = null;
        java.lang.String orderCustomBankNum = null;
        java.lang.String orderDriversLicensePhoto2 = null;
        java.lang.String orderCustomName = null;
        java.lang.String orderCustomIDCardPhoto1 = null;
        java.lang.String orderDriversLicensePhoto1 = null;
        java.lang.String orderCustomIDCardNum = null;
        com.weltato.data.entity.Order order = mOrder;

        // All ten fields are read in a single block when either bit is set. With a null order
        // every string stays null, so the next block clears each text view and passes null to each
        // image tag and loadImage call.
        if ((dirtyFlags & 0x3L) != 0) {

            if (order != null) {
                // read order.customIDCardPhoto
                orderCustomIDCardPhoto = order.getCustomIDCardPhoto();
                // read order.customMobile
                orderCustomMobile = order.getCustomMobile();
                // read order.customBankPhoto
                orderCustomBankPhoto = order.getCustomBankPhoto();
                // read order.customBankPhoto1
                orderCustomBankPhoto1 = order.getCustomBankPhoto1();
                // read order.customBankNum
                orderCustomBankNum = order.getCustomBankNum();
                // read order.driversLicensePhoto2
                orderDriversLicensePhoto2 = order.getDriversLicensePhoto2();
                // read order.customName
                orderCustomName = order.getCustomName();
                // read order.customIDCardPhoto1
                orderCustomIDCardPhoto1 = order.getCustomIDCardPhoto1();
                // read order.driversLicensePhoto1
                orderDriversLicensePhoto1 = order.getDriversLicensePhoto1();
                // read order.customIDCardNum
                orderCustomIDCardNum = order.getCustomIDCardNum();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each image view's tag is set to the same string just before loadImage receives it,
            // so the tag always holds the value last passed for that view.
            this.IDCardphoto1Img.setTag(orderCustomIDCardPhoto);
            weltato.framework.util.CommonUtils.loadImage(this.IDCardphoto1Img, orderCustomIDCardPhoto);
            // Pairing to keep in mind when editing: for the ID card and bank card, image 1 takes
            // the unsuffixed field and image 2 takes the field ending in 1. The driver's licence
            // images take Photo1 and Photo2 in order.
            this.IDCardphoto2Img.setTag(orderCustomIDCardPhoto1);
            weltato.framework.util.CommonUtils.loadImage(this.IDCardphoto2Img, orderCustomIDCardPhoto1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankCardNum, orderCustomBankNum);
            this.bankCardphotoImg1.setTag(orderCustomBankPhoto);
            weltato.framework.util.CommonUtils.loadImage(this.bankCardphotoImg1, orderCustomBankPhoto);
            this.bankCardphotoImg2.setTag(orderCustomBankPhoto1);
            weltato.framework.util.CommonUtils.loadImage(this.bankCardphotoImg2, orderCustomBankPhoto1);
            this.driversLicenseImg1.setTag(orderDriversLicensePhoto1);
            weltato.framework.util.CommonUtils.loadImage(this.driversLicenseImg1, orderDriversLicensePhoto1);
            this.driversLicenseImg2.setTag(orderDriversLicensePhoto2);
            weltato.framework.util.CommonUtils.loadImage(this.driversLicenseImg2, orderDriversLicensePhoto2);
            // The three unnamed text views in slots 1, 2 and 3 take the name, ID card number and
            // mobile, in that order.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderCustomName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderCustomIDCardNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderCustomMobile);
        }
    }

    @NonNull
    public static LayoutOrderdetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutOrderdetailInfoBinding) DataBindingUtil.<LayoutOrderdetailInfoBinding>inflate(inflater, com.lanmerio.three.R.layout.layout_orderdetail_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutOrderdetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the root directly, unlike the four-argument overload,
        // which passes the parent and attach flag to DataBindingUtil.
        return bind(inflater.inflate(com.lanmerio.three.R.layout.layout_orderdetail_info, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutOrderdetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderdetailInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's exact tag, such as the root of a different layout, raises a
        // RuntimeException before any view is cast.
        if (!"layout/layout_orderdetail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderdetailInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
