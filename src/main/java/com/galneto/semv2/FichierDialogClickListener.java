/*
 * Routes a dialog button press by mode and ignores which button was pressed. Modes 0 and 1 send
 * Valider or Refuser to a FichierListFragment target, and any other mode passes the target's
 * context to General.handlePopupAction. target is untyped and cast for each mode, so a target of
 * the wrong type throws ClassCastException.
 */
package com.galneto.semv2;

import android.content.Context;
import android.content.DialogInterface;

import com.galneto.lib.General;
import com.galneto.lib.adapters.AssociationAdapter;

public final class FichierDialogClickListener implements DialogInterface.OnClickListener {

	// selects which dialog action this shared listener performs
	public final int mode;
	public final Object target;

	public FichierDialogClickListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			case 0 ->
					((FichierListFragment) target).submitDecision(ValidationAction.Valider);
			case 1 ->
				((FichierListFragment) target).submitDecision(ValidationAction.Refuser);
			default -> {
				Context context = ((AssociationAdapter) target).context;
				General.handlePopupAction(context);
			}
		}
	}
}
