/*
 * Binds the QR screen's channel name, customer name, phone number and QR image views from its
 * layout, and nulls them on unbind. Every lookup is required, so the content view must already
 * hold all four ids when binding runs. The cast fails if an id points at a view of a different
 * type.
 */
package com.lanmerio.three.ui.job.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmerio.three.R;

public class CustomerQRcodeActivity$$ViewBinder<T extends com.lanmerio.three.ui.job.qrcode.CustomerQRcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channelname, "field 'channelname'");
    target.channelname = (TextView) finder.castView(view, R.id.channelname, "field 'channelname'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phonenum, "field 'phonenum'");
    target.phonenum = (TextView) finder.castView(view, R.id.phonenum, "field 'phonenum'");
    view = finder.findRequiredView(source, R.id.qrcodeImg, "field 'qrcodeImg'");
    target.qrcodeImg = (ImageView) finder.castView(view, R.id.qrcodeImg, "field 'qrcodeImg'");
  }

  /**
   * Drops the references so the released screen's views are no longer held by its fields.
   */
  @Override public void unbind(T target) {
    target.channelname = null;
    target.name = null;
    target.phonenum = null;
    target.qrcodeImg = null;
  }
}
