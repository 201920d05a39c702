/*
 * Lets the Enter key in CreationAppairageActivity validate the pairing code, just as the type 0
 * button does.
 */
package com.galneto.semv2;

import android.view.KeyEvent;
import android.view.View;

public final class CreationAppairageKeyListener implements View.OnKeyListener {
	public final CreationAppairageActivity activity;

	public CreationAppairageKeyListener(CreationAppairageActivity instance) {
		this.activity = instance;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		int requestCode = CreationAppairageActivity.REQUEST_CODE;
		CreationAppairageActivity instance = this.activity;
		// Other keys, and the key-up of Enter, return false so the view still handles them itself.
		boolean handled = false;
		// ACTION_DOWN on the Enter key validates the code
		if (keyEvent.getAction() == 0 && keyCode == 66) {
			instance.validateCode();
			handled = true;
		}

		return handled;
	}
}
