/*
 * Looks up the register screen's five views by id in source, casts each to its field's type and
 * stores it on the activity; unbind clears them. The quoted field name goes into the error raised
 * when a required view is missing or has the wrong type.
 */
package com.lanmerio.three.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmerio.three.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_code, "field 'mGetCodeButton'");
    target.mGetCodeButton = finder.castView(view, R.id.get_code, "field 'mGetCodeButton'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwdEditText'");
    target.mPwdEditText = finder.castView(view, R.id.pwd, "field 'mPwdEditText'");
    view = finder.findRequiredView(source, R.id.pwd_sure, "field 'mPwdSureEditText'");
    target.mPwdSureEditText = finder.castView(view, R.id.pwd_sure, "field 'mPwdSureEditText'");
    view = finder.findRequiredView(source, R.id.code, "field 'mCodeEditText'");
    target.mCodeEditText = finder.castView(view, R.id.code, "field 'mCodeEditText'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneEditText'");
    target.mPhoneEditText = finder.castView(view, R.id.phone, "field 'mPhoneEditText'");
  }

  /**
   * Nulls every bound field so the activity no longer holds on to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mGetCodeButton = null;
    target.mPwdEditText = null;
    target.mPwdSureEditText = null;
    target.mCodeEditText = null;
    target.mPhoneEditText = null;
  }
}
