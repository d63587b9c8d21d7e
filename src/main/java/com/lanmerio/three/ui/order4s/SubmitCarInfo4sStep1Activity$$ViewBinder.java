/*
 * Wires nine views of the step-one form layout to the target's single onClick(View) method through
 * ButterKnife. bind looks up each view by ID in the given source and attaches a click listener
 * that forwards the clicked view to the target. The target's onClick then branches on the view ID.
 * No fields are bound, so unbind has nothing to release.
 */
package com.lanmerio.three.ui.order4s;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

public class SubmitCarInfo4sStep1Activity$$ViewBinder<T extends SubmitCarInfo4sStep1Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes the description string if the ID is
        // absent from the source, so each of these IDs must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.picker_idcard1_img, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
        // main thread, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.picker_idcard2_img, "method 'onClick'");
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
        view = finder.findRequiredView(source, R.id.question3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.question10, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button shares the same handler as the info and question views; telling them
        // apart is left to the target's switch on the view ID.
        view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.info2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.info3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only listeners were attached and no fields were assigned on the target, so there is nothing
     * to clear here.
     */
    @Override
    public void unbind(T target) {
    }
}
