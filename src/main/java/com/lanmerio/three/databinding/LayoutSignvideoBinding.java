/*
 * Exposes the views of a signing screen as typed fields: date pickers and a warning text, audit
 * result texts, two sign buttons, a photo grid, a remark input and two video buttons. A static
 * table gives 17 view ids their slots. The constructor casts each slot of the array built by
 * mapBindings into its field and then marks the binding dirty. Nothing is bound from data, so the
 * dirty flags only report whether a rebind is pending. The inflate and bind factories all end in
 * the constructor, and the bind path first requires the root to carry its layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.obrafen.ninegridview.NineGridView;

import weltato.framework.widget.DeleteEditText;

public class LayoutSignvideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 1 to 17, and slot 0 is left for the root. The count of 18 given to
        // mapBindings must stay one above the highest slot, so a new view needs slot 18 and a
        // count of 19.
        sViewsWithIds.put(R.id.all_data, 1);
        sViewsWithIds.put(R.id.ll_signing, 2);
        sViewsWithIds.put(R.id.my_book_ll, 3);
        sViewsWithIds.put(R.id.select_date_warn, 4);
        sViewsWithIds.put(R.id.select_sign_date, 5);
        sViewsWithIds.put(R.id.signvideo, 6);
        sViewsWithIds.put(R.id.ll_audit, 7);
        sViewsWithIds.put(R.id.result, 8);
        sViewsWithIds.put(R.id.audit_txt, 9);
        sViewsWithIds.put(R.id.sign_info, 10);
        sViewsWithIds.put(R.id.btn_sign1, 11);
        sViewsWithIds.put(R.id.btn_sign2, 12);
        sViewsWithIds.put(R.id.ll_sign_photo, 13);
        sViewsWithIds.put(R.id.question3, 14);
        sViewsWithIds.put(R.id.nineGridView3, 15);
        sViewsWithIds.put(R.id.remark, 16);
        sViewsWithIds.put(R.id.signvideo1, 17);
    }

    @NonNull
    public final LinearLayout allData;
    @NonNull
    public final TextView auditTxt;
    @NonNull
    public final LinearLayout btnSign1;
    @NonNull
    public final LinearLayout btnSign2;
    @NonNull
    public final LinearLayout llAudit;
    @NonNull
    public final LinearLayout llSignPhoto;
    @NonNull
    public final LinearLayout llSigning;
    @NonNull
    public final LinearLayout myBookLl;
    @NonNull
    public final NineGridView nineGridView3;
    @NonNull
    public final LinearLayout question3;
    @NonNull
    public final DeleteEditText remark;
    @NonNull
    public final TextView result;
    @NonNull
    public final TextView selectDateWarn;
    @NonNull
    public final TextView selectSignDate;
    @NonNull
    public final LinearLayout signInfo;
    @NonNull
    public final Button signvideo;
    @NonNull
    public final Button signvideo1;
    @NonNull
    private final LinearLayout rootView;

    public LayoutSignvideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The returned array has 18 entries, indexed by the slots above. A view type that differs
        // from its cast, such as a plain EditText at R.id.remark, throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.allData = (LinearLayout) bindings[1];
        this.auditTxt = (TextView) bindings[9];
        this.btnSign1 = (LinearLayout) bindings[11];
        this.btnSign2 = (LinearLayout) bindings[12];
        this.llAudit = (LinearLayout) bindings[7];
        this.llSignPhoto = (LinearLayout) bindings[13];
        this.llSigning = (LinearLayout) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        // Slot 0 is the root view passed in. Clearing its plain tag means a later bind on the same
        // view no longer matches the expected tag.
        this.rootView.setTag(null);
        this.myBookLl = (LinearLayout) bindings[3];
        // NineGridView and DeleteEditText come from libraries outside the platform. The layout
        // must use those exact classes at nineGridView3 and remark for these casts to succeed.
        this.nineGridView3 = (NineGridView) bindings[15];
        this.question3 = (LinearLayout) bindings[14];
        this.remark = (DeleteEditText) bindings[16];
        this.result = (TextView) bindings[8];
        this.selectDateWarn = (TextView) bindings[4];
        this.selectSignDate = (TextView) bindings[5];
        this.signInfo = (LinearLayout) bindings[10];
        this.signvideo = (Button) bindings[6];
        this.signvideo1 = (Button) bindings[17];
        // The binding is attached to the root only once every field has been assigned.
        setRootTag(root);
        // After this call, hasPendingBindings reports true until the scheduled executeBindings
        // clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because only zero versus nonzero is ever tested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock keeps this check consistent with a concurrent clear in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so the value is dropped and true is returned for
        // any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Since no field is observed, this always reports that nothing changed.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under one lock. There are no expressions, so nothing else
        // is written to the views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutSignvideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // This supplies DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSignvideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is used to resolve layout params even when attachToRoot is false. The cast
        // assumes layout_signvideo maps to this class.
        return (LayoutSignvideoBinding) DataBindingUtil.inflate(inflater, R.layout.layout_signvideo, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static LayoutSignvideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSignvideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root's XML layout params unapplied. bind then
        // verifies the tag before constructing.
        return bind(inflater.inflate(R.layout.layout_signvideo, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSignvideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSignvideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/layout_signvideo_0".equals(view.getTag())) {
            // A mismatched tag, including the null left by an earlier binding, ends here with the
            // tag shown in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSignvideoBinding(bindingComponent, view);
    }
}
