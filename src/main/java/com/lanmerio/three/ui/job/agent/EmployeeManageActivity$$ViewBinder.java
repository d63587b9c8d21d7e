/*
 * Binds EmployeeManageActivity's mSearch and share fields to the search and share views. Share
 * clicks go to the activity's onClick through a DebouncingOnClickListener, which ignores further
 * clicks until the pending one has been handled. A missing view fails the bind, and unbind clears
 * both fields but leaves the click listener on the view.
 */
package com.lanmerio.three.ui.job.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

public class EmployeeManageActivity$$ViewBinder<T extends EmployeeManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSearch = null;
    target.share = null;
  }
}
