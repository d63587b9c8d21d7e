/*
 * Wires LoginFragment to its layout: bind finds each required view by id, casts it into the
 * matching field and attaches debounced click listeners that forward to the fragment's getCode,
 * closeLogin and login methods; unbind nulls the four fields. The login button gets only a
 * listener and no field, so unbind has nothing to clear for it.
 */
package com.lanmerio.three.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {

	public LoginFragment$$ViewBinder() {
	}

	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view = (View) finder.findRequiredView(source, R.id.name, "field \'mNameEditText\'");
		target.mNameEditText = (EditText) finder.castView(view, R.id.name, "field \'mNameEditText\'");
		view = (View) finder.findRequiredView(source, R.id.code, "field \'mCodeEditText\'");
		target.mCodeEditText = (EditText) finder.castView(view, R.id.code, "field \'mCodeEditText\'");
		// The same view is stored as the get-code button and given the listener, so making it not
		// clickable in the fragment during the countdown also stops these forwarded clicks.
		view = (View) finder.findRequiredView(source, 2131296544, "field \'mGetCodeButton\' and method \'getCode\'");
		target.mGetCodeButton = (Button) finder.castView(view, 2131296544, "field \'mGetCodeButton\'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.getCode(p0);
			}
		});
		view = (View) finder.findRequiredView(source, 2131296412, "field \'closeLogin\' and method \'closeLogin\'");
		target.closeLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.closeLogin(p0);
			}
		});
		view = (View) finder.findRequiredView(source, 2131296728, "method \'login\'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.login(p0);
			}
		});
	}

	public void unbind(T target) {
		target.mNameEditText = null;
		target.mCodeEditText = null;
		target.mGetCodeButton = null;
		target.closeLogin = null;
	}
}
