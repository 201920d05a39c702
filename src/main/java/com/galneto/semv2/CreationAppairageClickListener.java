/*
 * Handles the two buttons of CreationAppairageActivity, chosen by type: 0 validates the entered
 * code, and any other type locks the add button and the code field before starting pairing through
 * General.startAppairage.
 */
package com.galneto.semv2;

import android.view.View;

import com.galneto.lib.General;

public final class CreationAppairageClickListener implements View.OnClickListener {
	public final int type;
	public final CreationAppairageActivity activity;

	public CreationAppairageClickListener(CreationAppairageActivity instance, int type) {
		this.type = type;
		this.activity = instance;
	}

	@Override
	public void onClick(View view) {
		int type = this.type;
		CreationAppairageActivity instance = this.activity;
		int requestCode;
		switch (type) {
			case 0:
				requestCode = CreationAppairageActivity.REQUEST_CODE;
				instance.validateCode();
				break;
			default:
				requestCode = CreationAppairageActivity.REQUEST_CODE;
				View btnAddAppairage = instance.btnAddAppairage;
				// Each view is null-checked on its own, so pairing still starts when a view is
				// missing. The field loses focusability, touch focus and clicks, so it takes no
				// more input.
				if (btnAddAppairage != null) {
					btnAddAppairage.setEnabled(false);
				}

				View codeAppairage = instance.codeAppairage;
				if (codeAppairage != null) {
					codeAppairage.setFocusable(false);
					codeAppairage = instance.codeAppairage;
					codeAppairage.setFocusableInTouchMode(false);
					codeAppairage = instance.codeAppairage;
					codeAppairage.setClickable(false);
				}

				General.startAppairage(instance.getApplicationContext());
		}

	}
}
