/*
 * Binds the views of layout_submit_carinfo4s_step1 to public final fields so callers can reach
 * them without looking them up. The views are a ScrollView root holding DeleteEditText inputs,
 * image views, four NineGridViews and a submit button. Every inflate and bind path ends in the
 * constructor. The constructor walks the view tree once with mapBindings and casts each slot of
 * the returned array to its field. No variables or observable fields are kept, so the dirty-flag
 * methods only record whether the first scheduled rebind has run.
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
import com.obrafen.ninegridview.NineGridView;

import weltato.framework.widget.DeleteEditText;

public class LayoutSubmitCarinfo4sStep1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. The constructor reads
     * these same slot numbers, so a number changed here must be changed there too. Slot 0 is not
     * listed because the constructor reads the root ScrollView from it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final DeleteEditText IDCardNumEdx;
    @NonNull
    public final DeleteEditText bankCardNumEdx;
    @NonNull
    public final DeleteEditText code;
    @NonNull
    public final DeleteEditText comment;
    /**
     * Nonzero while a rebind is pending. invalidateAll, hasPendingBindings and executeBindings
     * each touch it only inside synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView getCode;
    @NonNull
    public final TextView info2;
    @NonNull
    public final TextView info3;
    @NonNull
    public final TextView infoTx;
    @NonNull
    public final ScrollView myScrollView;
    @NonNull
    public final DeleteEditText nameEdx;
    @NonNull
    public final NineGridView nineGridView0;
    @NonNull
    public final NineGridView nineGridView1;
    @NonNull
    public final NineGridView nineGridView2;
    @NonNull
    public final NineGridView nineGridView3;
    @NonNull
    public final DeleteEditText phonenumEdx;
    @NonNull
    public final ImageView pickerIdcard1Img;
    @NonNull
    public final ImageView pickerIdcard2Img;
    @NonNull
    public final LinearLayout question1;
    @NonNull
    public final LinearLayout question10;
    @NonNull
    public final LinearLayout question2;
    @NonNull
    public final LinearLayout question3;
    @NonNull
    public final LinearLayout scanLl1;
    @NonNull
    public final Button submitBtn;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_ll1, 1);
        sViewsWithIds.put(R.id.picker_idcard1_img, 2);
        sViewsWithIds.put(R.id.name_edx, 3);
        sViewsWithIds.put(R.id.IDCardNum_edx, 4);
        sViewsWithIds.put(R.id.question1, 5);
        sViewsWithIds.put(R.id.nineGridView1, 6);
        sViewsWithIds.put(R.id.question10, 7);
        sViewsWithIds.put(R.id.nineGridView0, 8);
        sViewsWithIds.put(R.id.picker_idcard2_img, 9);
        sViewsWithIds.put(R.id.info2, 10);
        sViewsWithIds.put(R.id.bankCardNum_edx, 11);
        sViewsWithIds.put(R.id.question2, 12);
        sViewsWithIds.put(R.id.nineGridView2, 13);
        sViewsWithIds.put(R.id.info3, 14);
        sViewsWithIds.put(R.id.phonenum_edx, 15);
        sViewsWithIds.put(R.id.code, 16);
        sViewsWithIds.put(R.id.getCode, 17);
        sViewsWithIds.put(R.id.info_tx, 18);
        sViewsWithIds.put(R.id.question3, 19);
        sViewsWithIds.put(R.id.nineGridView3, 20);
        sViewsWithIds.put(R.id.comment, 21);
        sViewsWithIds.put(R.id.submit_btn, 22);
    }

    public LayoutSubmitCarinfo4sStep1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is how many observable fields this binding watches. It is zero here,
        // which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Marks everything dirty before any view is mapped. invalidateAll at the end narrows this
        // to 1 and schedules the first rebind.
        this.mDirtyFlags = -1;
        // Returns 23 slots, indices 0 to 22: the highest number in sViewsWithIds plus the root.
        // For example, R.id.name_edx is put at 3, so bindings[3] becomes nameEdx below.
        Object[] bindings = LayoutSubmitCarinfo4sStep1Binding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.IDCardNumEdx = (DeleteEditText) bindings[4];
        this.bankCardNumEdx = (DeleteEditText) bindings[11];
        this.code = (DeleteEditText) bindings[16];
        this.comment = (DeleteEditText) bindings[21];
        this.getCode = (TextView) bindings[17];
        this.info2 = (TextView) bindings[10];
        this.info3 = (TextView) bindings[14];
        this.infoTx = (TextView) bindings[18];
        this.myScrollView = (ScrollView) bindings[0];
        // Clears the layout tag on the root after it has been checked. As a result, a second
        // bind() on this same view fails the tag test and throws.
        this.myScrollView.setTag(null);
        this.nameEdx = (DeleteEditText) bindings[3];
        this.nineGridView0 = (NineGridView) bindings[8];
        this.nineGridView1 = (NineGridView) bindings[6];
        this.nineGridView2 = (NineGridView) bindings[13];
        this.nineGridView3 = (NineGridView) bindings[20];
        this.phonenumEdx = (DeleteEditText) bindings[15];
        this.pickerIdcard1Img = (ImageView) bindings[2];
        this.pickerIdcard2Img = (ImageView) bindings[9];
        this.question1 = (LinearLayout) bindings[5];
        this.question10 = (LinearLayout) bindings[7];
        this.question2 = (LinearLayout) bindings[12];
        this.question3 = (LinearLayout) bindings[19];
        this.scanLl1 = (LinearLayout) bindings[1];
        this.submitBtn = (Button) bindings[22];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        this.setRootTag(root);
        // Must run after every field is assigned, because it requests a rebind that may call
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings treats any nonzero value as pending, and 1 is the only flag value
            // set here.
            this.mDirtyFlags = 1;
        }
        // Called outside the lock, so scheduling the rebind does not hold this binding's monitor.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings resets the flags to 0.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores nothing and reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flags in one locked step. An invalidateAll that runs afterwards
            // sets 1 again and leaves a new rebind pending. No view is changed here.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which may be null.
        return LayoutSubmitCarinfo4sStep1Binding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by id and builds the binding. When attachToRoot is
        // false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.layout_submit_carinfo4s_step1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return LayoutSubmitCarinfo4sStep1Binding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, so the caller must add the view
        // to a container itself.
        return LayoutSubmitCarinfo4sStep1Binding.bind(inflater.inflate(R.layout.layout_submit_carinfo4s_step1, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep1Binding bind(@NonNull View view) {
        return LayoutSubmitCarinfo4sStep1Binding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubmitCarinfo4sStep1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string, or a RuntimeException is thrown. A null tag also
        // fails, and the message then ends in "null".
        if (!"layout/layout_submit_carinfo4s_step1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSubmitCarinfo4sStep1Binding(bindingComponent, view);
    }
}
