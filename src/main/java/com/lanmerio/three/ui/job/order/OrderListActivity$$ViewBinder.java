/*
 * Binds the R.id.search view into the activity's mSearch field and clears the field on unbind;
 * findRequiredView fails when the view is absent instead of returning null.
 */
package com.lanmerio.three.ui.job.order;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanmerio.three.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
  }

  @Override public void unbind(T target) {
    target.mSearch = null;
  }
}
