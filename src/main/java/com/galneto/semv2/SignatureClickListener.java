/*
 * Starts signing files on click; the two modes differ only in the action string and the boolean
 * passed to CloudSignatureService. When anything is selected, the file list, the action name, the
 * certificate and a select-all flag are stored in static fields of FichierListFragment before
 * ComposeActivity is opened with an intent that carries no extras. When nothing is selected, every
 * entry of files is wrapped as a Fichier and passed straight to CloudSignatureService.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.view.View;

import com.galneto.lib.classes.Fichier;
import com.galneto.lib.cloudsignature.CloudSignatureService;
import com.galneto.lib.serveurapi.CertificatSignatureApi;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.semv2.compose.ComposeActivity;

import java.util.ArrayList;

public final class SignatureClickListener implements View.OnClickListener {
	// 0: signature with validation, otherwise signature only
	public final int mode;
	public final FichierListFragment host;
	public final ArrayList selected;
	public final ArrayList files;
	public final CertificatSignatureApi signatureApi;

	public SignatureClickListener(FichierListFragment host, ArrayList selected, ArrayList files, CertificatSignatureApi signatureApi, int mode) {
		this.mode = mode;
		this.host = host;
		this.selected = selected;
		this.files = files;
		this.signatureApi = signatureApi;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0 -> {
				if (selected.size() > 0) {
					// The whole files list is stored, not selected; selected only decides which
					// route is taken.
					FichierListFragment.savedFiles = files;
					FichierListFragment.contenu_message = "Signature_Et_Validation";
					FichierListFragment.selectedCertificat = signatureApi;
					FichierListFragment.selectAllFlag = true;
					Intent intent = new Intent(host.context, ComposeActivity.class);
					host.context.startActivity(intent);
				} else {
					ArrayList<Fichier> signFiles = new ArrayList<>();
					// Each element must be a FichierAPI, or the cast throws ClassCastException;
					// the raw ArrayList gives no compile-time check.
					for (var fichier : files) {
						signFiles.add(new Fichier((FichierAPI) fichier));
					}
					// Passes true here and false in the other mode, which is the only difference
					// on this route.
					CloudSignatureService.startSignatureActivity(signFiles, host.context, true);
				}
			}
			// Same steps as mode 0, with "Signature" as the action and false as the flag.
			default -> {
				if (selected.size() > 0) {
					FichierListFragment.savedFiles = files;
					FichierListFragment.contenu_message = "Signature";
					FichierListFragment.selectedCertificat = signatureApi;
					FichierListFragment.selectAllFlag = true;
					Intent intent = new Intent(host.context, ComposeActivity.class);
					host.context.startActivity(intent);
				} else {
					ArrayList<Fichier> signFiles = new ArrayList<>();
					for (var fichier : files) {
						signFiles.add(new Fichier((FichierAPI) fichier));
					}
					CloudSignatureService.startSignatureActivity(signFiles, host.context, false);
				}
			}
		}
	}
}
