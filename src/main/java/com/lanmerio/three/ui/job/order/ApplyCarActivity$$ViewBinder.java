/*
 * Connects nine clickable views of the apply-car screen to the target activity's single onClick
 * method. bind looks up each view by id through the Finder and attaches a listener that forwards
 * the clicked view, so onClick has to branch on the view id. unbind has nothing to release,
 * because no view references are stored on the target.
 */
package com.lanmerio.three.ui.job.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

/**
 * Generic over T, so it binds to ApplyCarActivity or any subclass of it; the target only needs a
 * public onClick(View).
 */
public class ApplyCarActivity$$ViewBinder<T extends com.lanmerio.three.ui.job.order.ApplyCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names "method 'onClick'" when the id is absent
    // from source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.item3, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap results in one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_man, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_woman, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maritalStatus1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maritalStatus2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maritalStatus3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Left empty because bind keeps no views on the target; the listeners stay attached to the views
   * until those views are discarded.
   */
  @Override
  public void unbind(T target) {
  }
}
