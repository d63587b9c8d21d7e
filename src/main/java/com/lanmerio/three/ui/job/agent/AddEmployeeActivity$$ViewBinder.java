/*
 * Wires the submit_btn, on and off views of an AddEmployeeActivity to its single onClick, each
 * through a DebouncingOnClickListener. findRequiredView fails the bind if any of the three is
 * missing. No view is stored on the target, so unbind has nothing to release.
 */
package com.lanmerio.three.ui.job.agent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

public class AddEmployeeActivity$$ViewBinder<T extends com.lanmerio.three.ui.job.agent.AddEmployeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    for (int id : new int[]{R.id.submit_btn, R.id.on, R.id.off}) {
      view = finder.findRequiredView(source, id, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
  }
}
