/*
 * Connects ten of the activity's views to its onClick method. Each view is looked up as a required
 * view in the bound source. Each one then gets a debouncing listener that passes the clicked view
 * to target.onClick, where the view id picks the action.
 */
package com.lanmerio.three.ui.order4s;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

/**
 * Typed on T so the same binder serves the activity and any subclass of it, calling onClick on
 * whichever instance is bound.
 */
public class SubmitCarInfo4sSecondHandActivity$$ViewBinder<T extends SubmitCarInfo4sSecondHandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view only needs its listener attached
        // and is not stored on the target.
        View view;
        // findRequiredView fails with the given description when the id is absent from the source.
        // A layout missing any of these ten ids therefore stops binding instead of leaving a click
        // unhandled.
        view = (View) finder.findRequiredView(source, R.id.question1, "method 'onClick'");
        // In ButterKnife, DebouncingOnClickListener drops a further click that arrives before the
        // previous one has been dispatched, so a double tap opens one screen, not two.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.question2, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.question3, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.icon_select_color, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.select_car, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.select_cartype, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.info2, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.info3, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.car_license_date, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.interest_rate, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * bind sets no fields on the target and only attaches listeners, so there is nothing to clear
     * here.
     */
    @Override
    public void unbind(T target) {
    }
}
