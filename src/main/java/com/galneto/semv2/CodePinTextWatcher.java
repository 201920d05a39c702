/*
 * Handles a character typed into a PIN field by appending it to the entered code and then acting
 * on the activity's mode. Confirmation calls ConcordancePW. First entry stores the code under
 * MotDePasse and reopens CodePinActivity, either for confirmation or for a new first entry when
 * TestComplexitePassword rejects the code. Password reset stores the code and opens
 * SettingActivity. Any other mode calls VerifierPw.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;

public final class CodePinTextWatcher implements TextWatcher {
	public final CodePinActivity activity;

	public CodePinTextWatcher(CodePinActivity instance) {
		this.activity = instance;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		CodePinActivity instance = this.activity;

		// Exceptions from any branch below are logged here and are not rethrown to the text field.
		try {
			if (s.toString().length() == 1) {
				CodePinActivity.setStrPwdEntre(instance, CodePinActivity.getStrPwdEntre(instance) + s.toString());
				LogSem.logD("CodePin OnTextChanged");
				if (CodePinActivity.getTypeActivite(instance).equals(General.EnumTypeActivite.Confirmation_Mdp)) {
					LogSem.logD("CodePin Confirmation>Concordanca");
					instance.ConcordancePW();
				} else if (CodePinActivity.getTypeActivite(instance).equals(General.EnumTypeActivite.Demande_Premier_Mdp)) {
					// finish() does not stop this method: the rest of the branch still runs and
					// starts a new CodePinActivity.
					instance.finish();
					LogSem.logD("CodePin Demande_Premier_Mdp>Lancement Confirmation_Mdp");
					String password = CodePinActivity.getStrPwdEntre(instance);
					instance.getApplicationContext();
					General.savePreference("MotDePasse", password);
					Intent intent = new Intent(instance.getApplicationContext(), CodePinActivity.class);
					boolean complexEnough = instance.TestComplexitePassword(CodePinActivity.getStrPwdEntre(instance));
					if (complexEnough) {
						LogSem.logI("Demande_Premier_Mdp>Lancement Confirmation_Mdp");
						password = CodePinActivity.getStrPwdEntre(instance);
						instance.getApplicationContext();
						General.savePreference("MotDePasse", password);
						// The Type extra carries the next mode to the new CodePinActivity.
						intent.putExtra("Type", "Confirmation_Mdp");
						instance.startActivity(intent);
					} else {
						Toast toast = Toast.makeText(instance.getApplicationContext(), "Erreur : le code Pin est trop simple", Toast.LENGTH_LONG);
						toast.show();
						// The entered code is reset before the first-entry screen is opened again,
						// after the toast explains the refusal.
						CodePinActivity.resetPassword(this.activity);
						intent.putExtra("Type", "Demande_Premier_Mdp");
						instance.startActivity(intent);
					}
				} else if (CodePinActivity.getTypeActivite(instance).equals(General.EnumTypeActivite.RAZ_Mot_de_passe)) {
					// Reset mode needs only one entry: the code is stored at once and
					// SettingActivity is opened.
					LogSem.logD("CodePin RAZ_Mot_de_passe>setting");
					String password = CodePinActivity.getStrPwdEntre(instance);
					instance.getApplicationContext();
					General.savePreference("MotDePasse", password);
					Toast.makeText(instance.getApplicationContext(), "Mot de passe modifié", Toast.LENGTH_LONG).show();
					Intent settingIntent = new Intent(instance.getApplicationContext(), SettingActivity.class);
					instance.startActivity(settingIntent);
				} else {
					LogSem.logD("CodePin VerifierPw");
					instance.VerifierPw();
				}
			}
		} catch (Exception e) {
			LogSem.logE(e);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
