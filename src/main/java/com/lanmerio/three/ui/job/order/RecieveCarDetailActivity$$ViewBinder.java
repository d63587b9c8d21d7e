/*
 * ButterKnife view binder for RecieveCarDetailActivity whose bind and unbind do nothing; the
 * activity reaches its views through data binding.
 */
package com.lanmerio.three.ui.job.order;

import butterknife.ButterKnife;

public class RecieveCarDetailActivity$$ViewBinder<T extends RecieveCarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    
  }

  @Override
  public void unbind(T target) {
    
  }
}
