/*
 * Moves the PIN entry through its fields: each watcher knows the position of the field it watches,
 * and once that field holds exactly one character it appends that character to the activity's
 * entered code and puts focus on the following field.
 */
package com.galneto.semv2;

import android.text.Editable;
import android.text.TextWatcher;

public final class CodePinFocusWatcher implements TextWatcher {
	public final int index;
	public final CodePinActivity activity;

	public CodePinFocusWatcher(CodePinActivity instance, int index) {
		this.index = index;
		this.activity = instance;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int index = this.index;
		CodePinActivity instance = this.activity;
		switch (index) {
			case 0:
				// A field emptied to length 0, or holding more than one character, adds nothing to
				// the code and keeps focus.
				if (s.toString().length() == 1) {
					CodePinActivity.setStrPwdEntre(instance, CodePinActivity.getStrPwdEntre(instance) + s.toString());
					CodePinActivity.getT2(instance).requestFocus();
				}
				break;
			case 1:
				if (s.toString().length() == 1) {
					CodePinActivity.setStrPwdEntre(instance, CodePinActivity.getStrPwdEntre(instance) + s.toString());
					CodePinActivity.getT3(instance).requestFocus();
				}
				break;
			// Every index other than 0 and 1 takes this path, so index 2 focuses T4.
			default:
				if (s.toString().length() == 1) {
					CodePinActivity.setStrPwdEntre(instance, CodePinActivity.getStrPwdEntre(instance) + s.toString());
					CodePinActivity.getT4(instance).requestFocus();
				}
				break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
