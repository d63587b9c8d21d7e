/*
 * Generated ButterKnife binder that finds the search EditText, assigns it to mSearch, and sets
 * mSearch back to null on unbind.
 */
package com.lanmerio.three.ui.job.book;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanmerio.three.R;

public class BookListActivity$$ViewBinder<T extends BookListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if R.id.search is absent. The quoted field name only appears in that
    // error message.
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
  }

  @Override public void unbind(T target) {
    target.mSearch = null;
  }
}
