/*
 * Opens BeneficiaireActivity on click and builds the intent from the clicked view's own context,
 * so no stored reference is needed.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.view.View;

public final class OpenBeneficiaireClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(view.getContext(), BeneficiaireActivity.class);
		view.getContext().startActivity(intent);

	}
}
