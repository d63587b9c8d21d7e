/*
 * Binds three views of a SubmitPaymentActivity (the header back control, action and question) to
 * its single onClick(View). The activity therefore tells the three apart by view id.
 */
package com.lanmerio.three.ui.job.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

public class SubmitPaymentActivity$$ViewBinder<T extends com.lanmerio.three.ui.job.order.SubmitPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, when the id is missing from source, so
    // all three views must exist in the layout.
    view = finder.findRequiredView(source, R.id.banner_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing to clear, since bind assigns no fields of the target.
   */
  @Override
  public void unbind(T target) {
  }
}
