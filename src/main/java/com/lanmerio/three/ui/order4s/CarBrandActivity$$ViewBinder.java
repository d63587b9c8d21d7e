/*
 * Binds the search EditText of a CarBrandActivity to its mSearch field on bind and clears that
 * field on unbind.
 */
package com.lanmerio.three.ui.order4s;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanmerio.three.R;

public class CarBrandActivity$$ViewBinder<T extends com.lanmerio.three.ui.order4s.CarBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView demands the search view; the description names the field in the error
    // raised when it is absent.
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
  }

  @Override
  public void unbind(T target) {
    target.mSearch = null;
  }
}
