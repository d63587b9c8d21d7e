/*
 * Binds an activity's views for ButterKnife: bind assigns the required web view to the target's
 * field and sends clicks on the required buy button to the target's goBuy. unbind undoes the
 * binding.
 */
package com.lanmerio.three.ui.car;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

public class CarDetailWebViewActivity$$ViewBinder<T extends CarDetailWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.goBuy, "method 'goBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBuy(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the button view.
    target.mWebView = null;
  }
}
