/*
 * Serves three kinds of dialog button through one class, chosen by mode. Mode 0 signs the file
 * held in second through the FichierAdapter2 in first, with the flag false. Mode 1 accepts that
 * file. Any other mode treats first as a SettingActivity and second as the EditText holding an
 * identifier to check and store. The types of first and second depend entirely on mode, so a
 * mismatched pair fails with ClassCastException when the button is clicked.
 */
package com.galneto.lib.adapters;

import android.content.DialogInterface;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.classes.Fichier;
import com.galneto.semv2.SettingActivity;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final int mode;

    public DialogActionClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ((FichierAdapter2) this.first).signFichier((Fichier) this.second, false);
                dialog.dismiss();
                break;
            case 1:
                ((FichierAdapter2) this.first).acceptFichier((Fichier) this.second);
                dialog.dismiss();
                break;
            default:
                SettingActivity settingActivity = (SettingActivity) this.first;
                EditText editText = (EditText) this.second;
                int settingCode = SettingActivity.REQUEST_CODE_NONE;
                String identifiant = editText.getText().toString();
                // The identifier must be an e-mail address or a phone number
                boolean invalid = true;
                // Empty text counts as not an e-mail, and PhoneNumberUtils.isGlobalPhoneNumber
                // also rejects it, so empty input always ends in the error toast.
                boolean notEmail = TextUtils.isEmpty(identifiant) || identifiant == null || !Patterns.EMAIL_ADDRESS.matcher(identifiant).matches();
                boolean isGlobalPhoneNumber = PhoneNumberUtils.isGlobalPhoneNumber(identifiant);
                // Either check is enough: text that fails the e-mail pattern is still accepted
                // when it passes the phone check.
                if (!notEmail || isGlobalPhoneNumber) {
                    invalid = false;
                }
                if (invalid) {
                    Toast.makeText(settingActivity.activity, "Identifiant incorrect, veuillez vérifier votre saisie", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // Only an identifier that passes a check is stored, under the ID_SEM_NT
                    // preference of the application context; on failure the earlier value is left
                    // as it was.
                    General.savePreference(settingActivity.getApplicationContext(), "ID_SEM_NT", identifiant);
                    break;
                }
        }
    }
}
