/*
 * ButterKnife binder for SelectEmployeeActivity: bind looks up the required view with id search in
 * source, casts it, and stores it in mSearch; unbind sets that field back to null.
 */
package com.lanmerio.three.ui.order4s;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanmerio.three.R;

public class SelectEmployeeActivity$$ViewBinder<T extends com.lanmerio.three.ui.order4s.SelectEmployeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    // findRequiredView fails when the view is absent, so the layout must contain R.id.search.
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
  }

  @Override
  public void unbind(T target) {
    target.mSearch = null;
  }
}
