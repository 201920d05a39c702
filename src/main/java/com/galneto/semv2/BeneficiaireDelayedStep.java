/*
 * When an action completes, schedules a BeneficiaireTask on a new Handler to run after 1500 ms:
 * mode 0 runs task step 1, mode 1 runs task step 2, and any other mode runs task step 3.
 */
package com.galneto.semv2;

import android.os.Handler;

import callbacks.ActionCallback;

public final class BeneficiaireDelayedStep implements ActionCallback {
	// selects which delayed refresh step is scheduled
	public final int mode;
	public final BeneficiaireActivity activity;

	public BeneficiaireDelayedStep(BeneficiaireActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onActionComplete() {
		switch (mode) {
			case 0 -> new Handler().postDelayed(new BeneficiaireTask(activity, 1), 1500);
			case 1 -> new Handler().postDelayed(new BeneficiaireTask(activity, 2), 1500);
			default -> new Handler().postDelayed(new BeneficiaireTask(activity, 3), 1500);
		}
	}
}
