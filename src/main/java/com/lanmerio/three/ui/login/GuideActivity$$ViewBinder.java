/*
 * Connects GuideActivity's view fields to its inflated layout: bind looks up the pager and the
 * page indicator by id, each required so a missing id fails at bind time, casts them to their
 * field types and stores them; unbind clears both fields.
 */
package com.lanmerio.three.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanmerio.three.R;
import com.weltato.core.widget.Pointer;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {

    public GuideActivity$$ViewBinder() {
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.guide, "field \'mGuideViewPager\'");
        target.mGuideViewPager = (ViewPager)finder.castView(view, R.id.guide, "field \'mGuideViewPager\'");
        view = (View)finder.findRequiredView(source, R.id.pointer_layout, "field \'pointer\'");
        target.pointer = (Pointer)finder.castView(view, R.id.pointer_layout, "field \'pointer\'");
    }

    public void unbind(T target) {
        target.mGuideViewPager = null;
        target.pointer = null;
    }
}
