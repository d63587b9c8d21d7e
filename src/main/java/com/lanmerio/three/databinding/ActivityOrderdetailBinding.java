/*
 * Binds an order-detail screen to one OrderDetail value. The constructor captures 33 views and six
 * included sub-layout bindings. setOrder stores the order and marks it dirty, and executeBindings
 * then reads the order's status and remark, shows or hides sections, and passes the same order to
 * all six included bindings. One mDirtyFlags word, locked on this, is shared by the setters, the
 * change callbacks and the binding pass; executeBindings copies it and zeroes it before doing any
 * work. The included bindings are invalidated, checked for pending work and executed in one fixed
 * order.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.OrderDetail;

import weltato.framework.widget.MyRecyclerView;

public class ActivityOrderdetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sizes the include table for the same 33 slots that mapBindings fills in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The six layouts sit inside the view in slot 1, and their bindings land in slots 7 to 12
        // in the listed order. The constructor reads those slots back by number, so reordering
        // either array changes which field gets which binding.
        sIncludes.setIncludes(1, new String[]{"layout_orderdetail_payfirst", "layout_orderdetail_carinfo", "layout_orderdetail_cardealer", "layout_orderdetail_info", "layout_orderdetail_buycarinfo", "layout_orderdetail_creditinfo"}, new int[]{7, 8, 9, 10, 11, 12}, new int[]{R.layout.layout_orderdetail_payfirst, R.layout.layout_orderdetail_carinfo, R.layout.layout_orderdetail_cardealer, R.layout.layout_orderdetail_info, R.layout.layout_orderdetail_buycarinfo, R.layout.layout_orderdetail_creditinfo});
        // These views are located by resource id and stored in slots 13 to 32. They take no bound
        // values and are only exposed as fields for outside code.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notice, 13);
        sViewsWithIds.put(R.id.lisenceCity, 14);
        sViewsWithIds.put(R.id.recycler5, 15);
        sViewsWithIds.put(R.id.remitinfo, 16);
        sViewsWithIds.put(R.id.sendCarInfoDetail, 17);
        sViewsWithIds.put(R.id.insuranceDetail, 18);
        sViewsWithIds.put(R.id.recieveCarDetail, 19);
        sViewsWithIds.put(R.id.recieveCarDetail_tx, 20);
        sViewsWithIds.put(R.id.instalgps_info, 21);
        sViewsWithIds.put(R.id.instalgps_info_tx, 22);
        sViewsWithIds.put(R.id.thetaxregistration_info, 23);
        sViewsWithIds.put(R.id.thetaxregistration_info_tx, 24);
        sViewsWithIds.put(R.id.apply_car_info, 25);
        sViewsWithIds.put(R.id.apply_carState, 26);
        sViewsWithIds.put(R.id.verify_car, 27);
        sViewsWithIds.put(R.id.deal_car, 28);
        sViewsWithIds.put(R.id.deal_car_tx, 29);
        sViewsWithIds.put(R.id.instalgps, 30);
        sViewsWithIds.put(R.id.thetaxregistration, 31);
        sViewsWithIds.put(R.id.action, 32);
    }

    @NonNull
    public final Button action;
    @NonNull
    public final LinearLayout applyCarInfo;
    @NonNull
    public final TextView applyCarState;
    @Nullable
    public final LayoutOrderdetailBuycarinfoBinding buycarinfo;
    @Nullable
    public final LayoutOrderdetailCarinfoBinding carinfo;
    @Nullable
    public final LayoutOrderdetailCreditinfoBinding creditinfo;
    @NonNull
    public final LinearLayout dealCar;
    @NonNull
    public final TextView dealCarTx;
    @NonNull
    public final LinearLayout footer;
    @Nullable
    public final LayoutOrderdetailInfoBinding info;
    @NonNull
    public final TextView infoTx;
    @NonNull
    public final Button instalgps;
    @NonNull
    public final LinearLayout instalgpsInfo;
    @NonNull
    public final TextView instalgpsInfoTx;
    @NonNull
    public final LinearLayout insuranceDetail;
    @NonNull
    public final TextView lisenceCity;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final LayoutOrderdetailCardealerBinding mboundView11;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    public final TextView notice;
    @Nullable
    public final LayoutOrderdetailPayfirstBinding payfirst;
    @NonNull
    public final LinearLayout recieveCarDetail;
    @NonNull
    public final TextView recieveCarDetailTx;
    @NonNull
    public final MyRecyclerView recycler5;
    @NonNull
    public final TextView remark;
    @NonNull
    public final LinearLayout remitinfo;
    @NonNull
    public final LinearLayout sendCarInfoDetail;
    @NonNull
    public final Button thetaxregistration;
    @NonNull
    public final LinearLayout thetaxregistrationInfo;
    @NonNull
    public final TextView thetaxregistrationInfoTx;
    @NonNull
    public final LinearLayout verifyCar;
    /**
     * Bits 0x1 to 0x10 record changes reported by included bindings, 0x20 records a new order and
     * 0x40 records a full invalidation. The starting value -1 has every bit set, but the
     * constructor's invalidateAll replaces it with 64.
     */
    private long mDirtyFlags = -1L;
    /**
     * Can be null. It is written before the lock is taken and read once per binding pass, so a
     * pass sees whichever order was stored last.
     */
    @Nullable
    private OrderDetail mOrder;

    public ActivityOrderdetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the base class's table of observed local fields, matching ids 0 to 4 handled
        // in onFieldChange.
        super(bindingComponent, root, 5);
        // Walks the inflated tree once and returns a 33-element array indexed by the slot numbers
        // from sIncludes, sViewsWithIds and the layout's own tags. Each cast below depends on the
        // slot holding that exact view or binding type.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.action = (Button) bindings[32];
        this.applyCarInfo = (LinearLayout) bindings[25];
        this.applyCarState = (TextView) bindings[26];
        this.buycarinfo = (LayoutOrderdetailBuycarinfoBinding) bindings[11];
        // Registers the included binding as a child of this one, so lifecycle and pending-work
        // handling reach it too.
        setContainedBinding(this.buycarinfo);
        this.carinfo = (LayoutOrderdetailCarinfoBinding) bindings[8];
        setContainedBinding(this.carinfo);
        this.creditinfo = (LayoutOrderdetailCreditinfoBinding) bindings[12];
        setContainedBinding(this.creditinfo);
        this.dealCar = (LinearLayout) bindings[28];
        this.dealCarTx = (TextView) bindings[29];
        this.footer = (LinearLayout) bindings[5];
        // Clears the tag on a view captured for binding. Only slots 0 to 6 are reset this way,
        // because the id-mapped views carry no such tag.
        this.footer.setTag(null);
        this.info = (LayoutOrderdetailInfoBinding) bindings[10];
        setContainedBinding(this.info);
        this.infoTx = (TextView) bindings[6];
        this.infoTx.setTag(null);
        this.instalgps = (Button) bindings[30];
        this.instalgpsInfo = (LinearLayout) bindings[21];
        this.instalgpsInfoTx = (TextView) bindings[22];
        this.insuranceDetail = (LinearLayout) bindings[18];
        this.lisenceCity = (TextView) bindings[14];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutOrderdetailCardealerBinding) bindings[9];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.notice = (TextView) bindings[13];
        this.payfirst = (LayoutOrderdetailPayfirstBinding) bindings[7];
        setContainedBinding(this.payfirst);
        this.recieveCarDetail = (LinearLayout) bindings[19];
        this.recieveCarDetailTx = (TextView) bindings[20];
        this.recycler5 = (MyRecyclerView) bindings[15];
        this.remark = (TextView) bindings[4];
        this.remark.setTag(null);
        this.remitinfo = (LinearLayout) bindings[16];
        this.sendCarInfoDetail = (LinearLayout) bindings[17];
        this.thetaxregistration = (Button) bindings[31];
        this.thetaxregistrationInfo = (LinearLayout) bindings[23];
        this.thetaxregistrationInfoTx = (TextView) bindings[24];
        this.verifyCar = (LinearLayout) bindings[27];
        // Stores this binding on the root view so later lookups from that view can find it.
        setRootTag(root);
        // Forces a first full pass: bit 0x40 falls inside the 0x60 mask that executeBindings
        // tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not an OR, so any pending bits are replaced by the single
            // full-invalidation bit. That is enough because 0x40 alone passes the 0x60 test.
            mDirtyFlags = 64;
        }
        // Each included binding is also fully invalidated. Otherwise, after a full reset of the
        // parent, the children would only rebind the fields they had marked themselves.
        this.payfirst.invalidateAll();
        this.carinfo.invalidateAll();
        this.mboundView11.invalidateAll();
        this.info.invalidateAll();
        this.buycarinfo.invalidateAll();
        this.creditinfo.invalidateAll();
        // Schedules a binding pass; the views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags under the same lock the writers use, then asks each
            // child in turn. It returns on the first hit, so later children are not queried.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.payfirst.hasPendingBindings()) {
            return true;
        }
        if (this.carinfo.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.info.hasPendingBindings()) {
            return true;
        }
        if (this.buycarinfo.hasPendingBindings()) {
            return true;
        }
        if (this.creditinfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted, the same id setOrder reports through
        // notifyPropertyChanged. Any other id returns false, and the value is ignored.
        if (8 == variableId) {
            setOrder((OrderDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable OrderDetail Order) {
        // A null order is allowed. executeBindings then falls back to status 0 and a null remark.
        this.mOrder = Order;
        synchronized (this) {
            // OR keeps any bits already pending. Bit 0x20 is one of the two bits that cause
            // executeBindings to recompute everything derived from the order.
            mDirtyFlags |= 0x20L;
        }
        // Tells property-change observers that id 8 changed before the rebind is scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public OrderDetail getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by local field id 0 to 4, one per included binding other than
        // mboundView11. An unknown id returns false, meaning nothing was marked.
        switch (localFieldId) {
            case 0:
                return onChangeCreditinfo((LayoutOrderdetailCreditinfoBinding) object, fieldId);
            case 1:
                return onChangeBuycarinfo((LayoutOrderdetailBuycarinfoBinding) object, fieldId);
            case 2:
                return onChangePayfirst((LayoutOrderdetailPayfirstBinding) object, fieldId);
            case 3:
                return onChangeInfo((LayoutOrderdetailInfoBinding) object, fieldId);
            case 4:
                return onChangeCarinfo((LayoutOrderdetailCarinfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCreditinfo(LayoutOrderdetailCreditinfoBinding Creditinfo, int fieldId) {
        // Only field id 0 marks this binding dirty (bit 0x1). Any other field id returns false and
        // leaves the flags alone. The sibling handlers follow the same rule with bits 0x2, 0x4,
        // 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBuycarinfo(LayoutOrderdetailBuycarinfoBinding Buycarinfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePayfirst(LayoutOrderdetailPayfirstBinding Payfirst, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfo(LayoutOrderdetailInfoBinding Info, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCarinfo(LayoutOrderdetailCarinfoBinding Carinfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The zero and false defaults are the values used when the order is null or the 0x60 bits
        // are clear.
        long dirtyFlags = 0;
        int orderStatus = 0;
        String orderRemark = null;
        boolean isStatus31 = false;
        boolean isStatus5 = false;
        boolean isStatus1 = false;
        boolean isStatus5_1 = false;
        boolean isStatus10 = false;
        boolean isStatus16 = false;
        boolean isStatus5Or10 = false;
        boolean isStatus60 = false;
        boolean isStatus5Or10Or16 = false;
        boolean isStatus81 = false;
        boolean isStatus5Or10Or16Or60 = false;
        boolean isStatus90 = false;
        boolean isStatus5Or10Or16Or60Or81 = false;
        boolean isStatus100 = false;
        boolean isStatus5Or10Or16Or60Or81Or90 = false;
        boolean isStatus112 = false;
        boolean isStatus5Or10Or16Or60Or81Or90Or100 = false;
        int buycarinfoVisibility = 0;
        int payfirstVisibility = 0;
        int infoTxVisibility = 0;
        int creditinfoVisibility = 0;
        int status10Visibility = 0;
        boolean isStatus5Or10Or16Or60Or81Or90Or100Or112 = false;
        int footerVisibility = 0;
        // Copies and zeroes the flags in one locked step. A setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetail order = mOrder;
        // 0x60 means either a new order (0x20) or a full invalidation (0x40). Changes reported
        // only by included bindings (0x1 to 0x10) do not enter this block.
        if ((dirtyFlags & 0x60) != 0) {


            if (order != null) {
                orderStatus = order.getOrderStatus();
                orderRemark = order.getRemark();
            }
            // isStatus1 and isStatus5_1 are thresholds (at least 1, at least 5), while the other
            // three are exact matches. Status 10, for example, gives isStatus1 and isStatus5_1
            // true but isStatus5 false.
            isStatus31 = (orderStatus) == (31);
            isStatus5 = (orderStatus) == (5);
            isStatus1 = (orderStatus) >= (1);
            isStatus5_1 = (orderStatus) >= (5);
            isStatus10 = (orderStatus) == (10);
            // Each test writes the branch taken into the local dirtyFlags copy. Later steps read
            // some of these branch bits to decide whether to evaluate the next comparison at all.
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus31) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus5) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus1) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus5_1) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus10) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            // With status 10 this yields payfirst GONE, infoTx GONE, creditinfo VISIBLE,
            // buycarinfo VISIBLE, and the two status-10 views VISIBLE. With a null order (status
            // 0) all five are GONE.
            payfirstVisibility = isStatus31 ? View.VISIBLE : View.GONE;
            infoTxVisibility = isStatus5 ? View.VISIBLE : View.GONE;
            creditinfoVisibility = isStatus1 ? View.VISIBLE : View.GONE;
            buycarinfoVisibility = isStatus5_1 ? View.VISIBLE : View.GONE;
            status10Visibility = isStatus10 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x60) != 0) {
            // Starts a short-circuit chain over the statuses 5, 10, 16, 60, 81, 90, 100 and 112. A
            // false result sets the bit that allows the next equality test.
            isStatus5Or10 = (isStatus5) || (isStatus10);
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus5Or10) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // isStatus16 is compared only when bit 0x200 (the chain so far was false) is set. When the
        // chain is already true, it stays false without mattering.
        if ((dirtyFlags & 0x200) != 0) {
            isStatus16 = (orderStatus) == (16);
        }
        if ((dirtyFlags & 0x60) != 0) {
            isStatus5Or10Or16 = (isStatus5Or10) || (isStatus16);
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus5Or10Or16) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x8000) != 0) {
            isStatus60 = (orderStatus) == (60);
        }
        if ((dirtyFlags & 0x60) != 0) {
            isStatus5Or10Or16Or60 = (isStatus5Or10Or16) || (isStatus60);
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus5Or10Or16Or60) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        // Same pattern: a false result so far sets 0x2000000, which allows the status-81 check.
        if ((dirtyFlags & 0x2000000) != 0) {
            isStatus81 = (orderStatus) == (81);
        }
        if ((dirtyFlags & 0x60) != 0) {
            isStatus5Or10Or16Or60Or81 = (isStatus5Or10Or16Or60) || (isStatus81);
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus5Or10Or16Or60Or81) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x200000) != 0) {
            isStatus90 = (orderStatus) == (90);
        }
        if ((dirtyFlags & 0x60) != 0) {
            isStatus5Or10Or16Or60Or81Or90 = (isStatus5Or10Or16Or60Or81) || (isStatus90);
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus5Or10Or16Or60Or81Or90) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        if ((dirtyFlags & 0x80000) != 0) {
            isStatus100 = (orderStatus) == (100);
        }
        if ((dirtyFlags & 0x60) != 0) {
            isStatus5Or10Or16Or60Or81Or90Or100 = (isStatus5Or10Or16Or60Or81Or90) || (isStatus100);
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus5Or10Or16Or60Or81Or90Or100) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // Status 112 traced: every earlier link is false, so 0x800 is set, this compares true, and
        // the footer becomes visible. Status 10 is true at the first link and never reaches this
        // test.
        if ((dirtyFlags & 0x800) != 0) {
            isStatus112 = (orderStatus) == (112);
        }
        if ((dirtyFlags & 0x60) != 0) {
            isStatus5Or10Or16Or60Or81Or90Or100Or112 = (isStatus5Or10Or16Or60Or81Or90Or100) || (isStatus112);
            if ((dirtyFlags & 0x60) != 0) {
                if (isStatus5Or10Or16Or60Or81Or90Or100Or112) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // The footer shows only for the eight statuses in the chain. Any other status,
            // including 0 from a null order, hides it.
            footerVisibility = isStatus5Or10Or16Or60Or81Or90Or100Or112 ? View.VISIBLE : View.GONE;
        }
        // All view updates and child setOrder calls happen only in this block. A pass triggered
        // only by a child change skips them and just runs the child bindings below.
        if ((dirtyFlags & 0x60) != 0) {
            // Visibility is applied to each child's root view, while the child itself receives the
            // same order object, which may be null.
            this.buycarinfo.getRoot().setVisibility(buycarinfoVisibility);
            this.buycarinfo.setOrder(order);
            this.carinfo.setOrder(order);
            this.creditinfo.getRoot().setVisibility(creditinfoVisibility);
            this.creditinfo.setOrder(order);
            this.footer.setVisibility(footerVisibility);
            this.info.setOrder(order);
            this.infoTx.setVisibility(infoTxVisibility);
            this.mboundView11.setOrder(order);
            this.mboundView2.setVisibility(status10Visibility);
            this.mboundView3.setVisibility(status10Visibility);
            this.payfirst.getRoot().setVisibility(payfirstVisibility);
            this.payfirst.setOrder(order);
            // A null remark, for example from a null order, is passed through as the text value.
            TextViewBindingAdapter.setText(this.remark, orderRemark);
        }
        // Children run after the parent has given them their order, in the same order used by
        // invalidateAll and hasPendingBindings.
        ViewDataBinding.executeBindingsOn(this.payfirst);
        ViewDataBinding.executeBindingsOn(this.carinfo);
        ViewDataBinding.executeBindingsOn(this.mboundView11);
        ViewDataBinding.executeBindingsOn(this.info);
        ViewDataBinding.executeBindingsOn(this.buycarinfo);
        ViewDataBinding.executeBindingsOn(this.creditinfo);
    }

    @NonNull
    public static ActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the view to root only when attachToRoot
        // is true.
        return DataBindingUtil.<ActivityOrderdetailBinding>inflate(inflater, R.layout.activity_orderdetail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the resulting
        // tree through bind.
        return bind(inflater.inflate(R.layout.activity_orderdetail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderdetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderdetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a view with no tag.
        // Binding an unrelated tree would cast the wrong views in the constructor.
        if (!"layout/activity_orderdetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderdetailBinding(bindingComponent, view);
    }
}
