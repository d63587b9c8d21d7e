/*
 * Data binding class for the activity_accountinfo layout: it maps the inflated views into fields
 * and copies five string properties of an AccountInfo into five TextViews. setAccountInfo stores
 * the object, sets bit 0x1 of mDirtyFlags and requests a rebind; executeBindings later reads and
 * clears the flags under the lock and pushes the values into the views. The mapView, recycler and
 * type views have ids but no bound expressions, so callers reach them through the public fields.
 * The static inflate and bind methods are the entry points, and bind checks the root tag before
 * constructing.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lanmerio.three.BR;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.AccountInfo;

public class ActivityAccountinfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each id-only view to its slot in the bindings array: type to 6, mapView to 7,
        // recycler to 8.
        sViewsWithIds.put(R.id.type, 6);
        sViewsWithIds.put(R.id.mapView, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }

    // views
    @NonNull
    public final TextView address;
    @NonNull
    public final MapView mapView;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView type;
    // variables
    @Nullable
    private AccountInfo mAccountInfo;

    // StateField
    private long mDirtyFlags = -1L;

    public ActivityAccountinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 9 slots: the root ScrollView in 0, the four unnamed TextViews in 1 to 4, address
        // in 5, and the id-only views from sViewsWithIds in 6 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[5];
        // Bound views have their tags cleared once mapped; the id-only views mapView, recycler and
        // type keep theirs.
        this.address.setTag(null);
        this.mapView = (MapView) bindings[7];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recycler = (RecyclerView) bindings[8];
        this.type = (TextView) bindings[6];
        setRootTag(root);
        // Queues the first bind, so the text views are filled from accountInfo, which is still
        // null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 on its own still passes the 0x3 mask in executeBindings, so every bound view is
            // refreshed.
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
        // Only BR.accountInfo is handled; any other id returns false and changes nothing.
        if (BR.accountInfo == variableId) {
            setAccountInfo((AccountInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccountInfo(@Nullable AccountInfo AccountInfo) {
        this.mAccountInfo = AccountInfo;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 invalidate that has not executed yet.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners registered on this binding, then schedules the view update.
        notifyPropertyChanged(BR.accountInfo);
        super.requestRebind();
    }

    @Nullable
    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so bits a setter sets during the
        // view writes below trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountInfoName = null;
        java.lang.String accountInfoPhone = null;
        java.lang.String accountInfoManagerMobile = null;
        java.lang.String accountInfoRealName = null;
        com.lanmerio.three.entity.AccountInfo AccountInfo = mAccountInfo;
        java.lang.String accountInfoAddress = null;

        // The 0x3 mask covers both a changed accountInfo and a full invalidate. With a null
        // AccountInfo, all five locals stay null and the views get null text.
        if ((dirtyFlags & 0x3L) != 0) {


            if (AccountInfo != null) {
                // read accountInfo.name
                accountInfoName = AccountInfo.getName();
                // read accountInfo.phone
                accountInfoPhone = AccountInfo.getPhone();
                // read accountInfo.managerMobile
                accountInfoManagerMobile = AccountInfo.getManagerMobile();
                // read accountInfo.realName
                accountInfoRealName = AccountInfo.getRealName();
                // read accountInfo.address
                accountInfoAddress = AccountInfo.getAddress();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Values go to views by position: address to address, name to mboundView1,
            // managerMobile to mboundView2, realName to mboundView3, phone to mboundView4.
            TextViewBindingAdapter.setText(this.address, accountInfoAddress);
            TextViewBindingAdapter.setText(this.mboundView1, accountInfoName);
            TextViewBindingAdapter.setText(this.mboundView2, accountInfoManagerMobile);
            TextViewBindingAdapter.setText(this.mboundView3, accountInfoRealName);
            TextViewBindingAdapter.setText(this.mboundView4, accountInfoPhone);
        }
    }

    @NonNull
    public static ActivityAccountinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate looks up the binding class for this layout id, so the cast
        // matches.
        return (ActivityAccountinfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_accountinfo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly; the resulting root is not attached to any
        // view group.
        return bind(inflater.inflate(R.layout.activity_accountinfo, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAccountinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_accountinfo_0. A view from any other layout
        // throws RuntimeException instead of being bound with the wrong slots.
        if (!"layout/activity_accountinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountinfoBinding(bindingComponent, view);
    }

}
