/*
 * Binds the activity_edit_accountinfo layout to an AccountInfo and copies five of its strings into
 * text and edit views. setAccountInfo stores the account and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings then reads the account's values and writes all five views when
 * either bit is set. mDirtyFlags, guarded by synchronized(this), carries the pending state between
 * those calls. The static factories end in bind, which checks the root view's tag before building
 * the binding.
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
import com.lanmerio.three.entity.AccountInfo;

import weltato.framework.widget.DeleteEditText;

public class ActivityEditAccountinfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 6 to 9; slots 0 to 5 hold the root and the five views that
        // receive account text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.type, 6);
        sViewsWithIds.put(R.id.mapView, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.submit_btn, 9);
    }
    // views
    @NonNull
    public final android.widget.TextView address;
    @NonNull
    public final com.baidu.mapapi.map.MapView mapView;
    // variables
    @Nullable
    private AccountInfo mAccountInfo;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final DeleteEditText phone;
    @NonNull
    public final DeleteEditText realName;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final android.widget.Button submitBtn;
    @NonNull
    public final android.widget.TextView type;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityEditAccountinfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the array length, covering slots 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.address = (android.widget.TextView) bindings[5];
        this.address.setTag(null);
        this.mapView = (com.baidu.mapapi.map.MapView) bindings[7];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.phone = (DeleteEditText) bindings[4];
        // Although phone and realName are editable, every binding pass overwrites them with the
        // account's values, so anything the user typed is replaced whenever setAccountInfo or
        // invalidateAll runs again.
        this.phone.setTag(null);
        this.realName = (DeleteEditText) bindings[3];
        this.realName.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[8];
        this.submitBtn = (android.widget.Button) bindings[9];
        this.type = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1, which is harmless because executeBindings
                // refreshes everything when either bit of 0x3 is set.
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
        // Only variable id 1, the account, is accepted; other ids return false, and a value of the
        // wrong type fails the cast.
        if (1 == variableId) {
            setAccountInfo((AccountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccountInfo(@Nullable AccountInfo AccountInfo) {
        this.mAccountInfo = AccountInfo;
        synchronized(this) {
            // The bit is set under the lock so that the clearing step in executeBindings cannot
            // lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside an AccountInfo are not observed; the views refresh only through
        // setAccountInfo or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step, so a setter call during this
            // pass schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountInfoName = null;
        java.lang.String accountInfoPhone = null;
        java.lang.String accountInfoManagerMobile = null;
        java.lang.String accountInfoRealName = null;
        com.lanmerio.three.entity.AccountInfo accountInfo = mAccountInfo;
        java.lang.String accountInfoAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null account, all five strings stay null and are still written to the views
            // below.
            if (accountInfo != null) {
                // read accountInfo.name
                accountInfoName = accountInfo.getName();
                // read accountInfo.phone
                accountInfoPhone = accountInfo.getPhone();
                // read accountInfo.managerMobile
                accountInfoManagerMobile = accountInfo.getManagerMobile();
                // read accountInfo.realName
                accountInfoRealName = accountInfo.getRealName();
                // read accountInfo.address
                accountInfoAddress = accountInfo.getAddress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only these five views are written; mapView, recycler, type and submitBtn are exposed
            // for the caller to set up.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, accountInfoAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, accountInfoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, accountInfoManagerMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, accountInfoPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.realName, accountInfoRealName);
        }
    }

    @NonNull
    public static ActivityEditAccountinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditAccountinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditAccountinfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_accountinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditAccountinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditAccountinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached, and then validates it
        // through bind.
        return bind(inflater.inflate(R.layout.activity_edit_accountinfo, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEditAccountinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditAccountinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not "layout/activity_edit_accountinfo_0", since the
        // constructor's slot casts fit only this layout; the exception message includes the tag
        // that was found.
        if (!"layout/activity_edit_accountinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditAccountinfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): accountInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
