/*
 * Binds the add-customer screen's three input fields to views from its layout, and clears them
 * again on unbind. Every lookup is required, so the layout set before binding must contain all
 * three ids. The string passed with each lookup names the field in any error.
 */
package com.lanmerio.three.ui.job.qrcode;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanmerio.three.R;

public class AddCustomerActivity$$ViewBinder<T extends com.lanmerio.three.ui.job.qrcode.AddCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phonenum, "field 'phonenum'");
    target.phonenum = (EditText) finder.castView(view, R.id.phonenum, "field 'phonenum'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (EditText) finder.castView(view, R.id.remark, "field 'remark'");
  }

  /**
   * Drops the references so the released screen's views are no longer held by its fields.
   */
  @Override public void unbind(T target) {
    target.phonenum = null;
    target.name = null;
    target.remark = null;
  }
}
