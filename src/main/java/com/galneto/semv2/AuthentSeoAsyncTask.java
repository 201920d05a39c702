/*
 * Background task that sends the accept or refuse decision on the stored auth message to the
 * server and shows the outcome on ActivityProgressAuthentSeo. onPreExecute hides both result
 * images and shows a progress label chosen from the action and the activity type. doInBackground
 * resolves the association, then passes the message text and action to
 * TssServerExchange.requestAuthMessage and returns its string. onPostExecute compares that string
 * case-insensitively. "OK" and "REFUSED" both clear the stored message and finish the screen, and
 * OK also queues beneficiary work and opens MainActivity. Any other string, including the error
 * texts built here, goes to the label and a toast and leaves the screen open.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.commTSS.TssServerExchange;
import com.galneto.lib.workers.WorkerScheduler;

public final class AuthentSeoAsyncTask extends AsyncTask<String, Void, String> {
    public final ActivityProgressAuthentSeo activity;

    public AuthentSeoAsyncTask(ActivityProgressAuthentSeo activity) {
        super();
        this.activity = activity;
    }

	@Override
	public String doInBackground(String... params) {

        try {
            Auth_Message auth = General.loadAuthMessage(this.activity);

            // The association is looked up only when the activity has none, and the result is
            // stored back on the activity so later runs reuse it.
            if (this.activity.association == null) {

				String idSem = this.activity.idSem;
				// A missing idSem ends the task with an error text, which onPostExecute shows as a
				// failure.
				if (idSem == null)
					return "Erreur lors de la récupération de l'association";

				this.activity.getApplicationContext();
				this.activity.association = General.findAssociationByIdSem(idSem);

			}

			Association association = this.activity.association;

			String message=auth.getAuthMessage();
			String action=this.activity.action;

			String authResult = TssServerExchange.requestAuthMessage(
					association, this.activity.getApplicationContext(), message, action);

			return authResult;

        } catch (Throwable e) {
            return ("Erreur : " + e.getMessage());
        }
    }

    @Override
    public void onPostExecute(String result) {
        ActivityProgressAuthentSeo activityProgressAuthentSeo = this.activity;

        super.onPostExecute(result);

        try {

            if (activityProgressAuthentSeo.progressBar != null)
                activityProgressAuthentSeo.progressBar.setVisibility(View.GONE);

            // A null result makes this call throw; the catch below logs it, leaving the progress
            // bar already hidden.
            if (result.equalsIgnoreCase("OK")) {


                activityProgressAuthentSeo.progressText.setText("OK");
                activityProgressAuthentSeo.okImage.setVisibility(View.VISIBLE);
                activityProgressAuthentSeo.retryImage.setVisibility(View.GONE);

				// Beneficiary work is queued before the stored message is cleared and MainActivity
				// is started.
				WorkerScheduler.enqueueBeneficiaireWork(activityProgressAuthentSeo.getApplicationContext(), false, 3);

				General.clearAuthMessage(activityProgressAuthentSeo.getApplicationContext());

				Intent intent = new Intent();
				// MainActivity is started by class name inside this app's own package.
				intent.setClassName(activityProgressAuthentSeo.getApplicationContext().getPackageName(),
						"com.galneto.semv2.MainActivity");
				activityProgressAuthentSeo.startActivity(intent);
				activityProgressAuthentSeo.finish();
			}
            else if(result.equalsIgnoreCase("REFUSED")){

                activityProgressAuthentSeo.progressText.setText("REFUSED");
                // A refusal shows the same okImage as success before the screen closes.
                activityProgressAuthentSeo.okImage.setVisibility(View.VISIBLE);
                activityProgressAuthentSeo.retryImage.setVisibility(View.GONE);

                General.clearAuthMessage(activityProgressAuthentSeo.getApplicationContext());
                activityProgressAuthentSeo.finish();
            }
            else {
                activityProgressAuthentSeo.progressText.setText(result);
                activityProgressAuthentSeo.okImage.setVisibility(View.GONE);
                activityProgressAuthentSeo.retryImage.setVisibility(View.GONE);

                Toast.makeText(activityProgressAuthentSeo, result, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e2) {
            LogSem.logE(e2);
        }
    }

    @Override
    public void onPreExecute() {

		super.onPreExecute();

		try {
			if (this.activity.okImage != null)
				this.activity.okImage.setVisibility(View.GONE);

			if (this.activity.retryImage != null)
				this.activity.retryImage.setVisibility(View.GONE);

			String message = "";
			String str="";
			// The refuse label takes precedence over the type, and any type other than
			// AuthentificationSEO gets the IBAN validation label.
			if ("REFUSED".equals(this.activity.action)) {
				str = "Refus en cours ...";
				message = str;
			}
			else {
				if (this.activity.activityType == General.EnumTypeActivite.AuthentificationSEO) {
					message ="Authentification en cours ...";
				} else {
					str = "Validation IBAN en cours ...";
					message= str;
				}
			}

			if (this.activity.progressText != null)
				this.activity.progressText.setText(message);


			if (this.activity.progressBar != null)
				this.activity.progressBar.setVisibility(View.VISIBLE);

        } catch (Exception e2) {
            LogSem.logE(e2);
        }
    }
}
