package com.lanmerio.three.ui.job.agent;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmerio.three.R;

public class AddEmployeeActivity$$ViewBinder<T extends com.lanmerio.three.ui.job.agent.AddEmployeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
  }

  @Override
  public void unbind(T target) {
  }
}
