/*
 * Connects each field of CustomerManageAdapter's ViewHolder to its view inside a row, and clears
 * those fields again. bind looks up every id in the source with findRequiredView, which fails with
 * the quoted field description if the id is absent. It then casts the view to the field's type.
 * unbind sets all seven fields to null, so the holder no longer refers to the row's views.
 */
package com.lanmerio.three.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lanmerio.three.R;
import com.weltato.core.widget.swipe.SwipeItem;

/**
 * The type parameter lets the same binder fill the holder or any subclass of it.
 */
public class CustomerManageAdapter$ViewHolder$$ViewBinder<T extends CustomerManageAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
    View view;
        // caritemRight is declared as a plain View, so it is assigned without castView.
        view = (View) finder.findRequiredView(source, R.id.caritem_right, "field 'caritemRight'");
        target.caritemRight = view;
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = (View) finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
        target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
        view = (View) finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.remark, "field 'remark'");
        view = (View) finder.findRequiredView(source, R.id.qr_code, "field 'qrCode'");
        target.qrCode = finder.castView(view, R.id.qr_code, "field 'qrCode'");
        view = (View) finder.findRequiredView(source, R.id.swipe_item, "field 'swipeItem'");
        target.swipeItem = finder.castView(view, R.id.swipe_item, "field 'swipeItem'");
    }

    /**
     * Must clear exactly the fields that bind sets; a field bound above but not cleared here keeps
     * its view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.caritemRight = null;
        target.name = null;
        target.phone = null;
        target.createTime = null;
        target.remark = null;
        target.qrCode = null;
        target.swipeItem = null;
    }
}
