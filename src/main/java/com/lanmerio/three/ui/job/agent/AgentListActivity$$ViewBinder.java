/*
 * Ties AgentListActivity's mSearch field to the view with id search during bind and clears it on
 * unbind; findRequiredView makes the bind fail if that view is absent.
 */
package com.lanmerio.three.ui.job.agent;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanmerio.three.R;

public class AgentListActivity$$ViewBinder<T extends AgentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
  }

  @Override public void unbind(T target) {
    target.mSearch = null;
  }
}
