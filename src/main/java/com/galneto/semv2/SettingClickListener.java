/*
 * Dispatches clicks on the settings screen by an action code fixed at construction. Each code
 * opens another screen, shows a dialog, opens the log file in a viewer or starts a background
 * task. Codes 5 to 10 forward the click to navigation methods on SettingActivity. The other cases
 * build their intents, dialogs or tasks inline, and any code not matched starts a connection test.
 */
package com.galneto.semv2;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.adapters.DialogActionClickListener;
import com.galneto.lib.adapters.DismissCancelDialogListener;
import com.galneto.lib.adapters.DismissDialogClickListener;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.compose.ConfirmationAvantSignatureActivity;

import java.io.File;
import java.util.ArrayList;

import helpers.DialogUtils;
import listeners.DialogClickListener;
import permissions.PermissionHelper;
import tasks.FluxLoadTask;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;

    public final SettingActivity activity;


    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        SettingActivity sActivity = this.activity;
        switch (this.action) {

            case 0:
                // Waits 300 ms before SettingActionRunnable action 1 reopens MainActivity; the
                // Handler is bound to the calling thread's looper, which is the UI thread during a
                // click.
                new Handler().postDelayed(new SettingActionRunnable(sActivity, 1), 300);

                return;

            case 1:
                ArrayList list =  General.cachedList;
                try {

                    // The log is expected at SuiteEntreprise/semv2.txt under the external cache
                    // directory.
                    String logPath = sActivity.getExternalCacheDir() + File.separator + "SuiteEntreprise" + File.separator + "semv2.txt";

                    File myFile = new File(logPath);

                    if (myFile.exists()) {
                        Uri myFileURI = Uri.fromFile(myFile);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(myFileURI, "text/plain");
                        // The viewer gets a content URI from the FileProvider whose authority is
                        // the package name plus ".provider", with read access granted through the
                        // intent flag, because another app cannot read this app's file path
                        // directly.
                        Uri uri = FileProvider.getUriForFile(sActivity, sActivity.getApplicationContext().getPackageName() + ".provider", myFile);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setDataAndType(uri, "text/plain");
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                        sActivity.startActivity(intent1);
                    } else {

                        Toast.makeText(sActivity, "Pas de fichier de log", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    LogSem.logE(e);
                    // Any failure, for example an authority that matches no declared provider, is
                    // logged and shown in a short toast.
                    Toast.makeText(sActivity, "Erreur : " + e.getMessage() + "  " + activity, Toast.LENGTH_SHORT).show();

                }

                return;

            case 2:
                General.showAppInfo(sActivity);
                return;

            case 3:

                try {

                    AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
                    builder.setTitle("Indiquer ici votre identifiant Cloud Signature :");

                    final EditText input = new EditText(sActivity);
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Prefills the field with the stored ID_SEM_NT preference only when it is
                    // non-null and non-empty.
                    String text = General.getPreference(sActivity.getApplicationContext(), "ID_SEM_NT", "");
                    if (text != null && !text.isEmpty())
                        input.setText(text);

                    DialogUtils.addInput(builder, input);


                    // The OK listener receives the EditText itself, so it can read the text when
                    // the button is pressed rather than now.
                    builder.setPositiveButton("OK", new DialogActionClickListener(2, sActivity, input));
                    builder.setNegativeButton("Cancel", new DismissCancelDialogListener(3));
                    builder.show();
                } catch (Throwable e) {
                    LogSem.logE(e);
                }
                return;

            case 4:
                try {

                    Intent new_ma = new Intent(sActivity, ConfirmationAvantSignatureActivity.class);
                    sActivity.startActivity(new_ma);
                } catch (Throwable e) {
                    LogSem.logE(e);
                }
                return;

            case 5:

                // Codes 5 to 10 pass the clicked view to SettingActivity methods.
                sActivity.CounterClick(v);


                return;

            case 6:
                sActivity.goToListAssos(v);

                return;

            case 7:
                sActivity.goToNotif(v);
                return;

            case 8:
                sActivity.goToAuth(v);
                return;

            case 9:
                sActivity.goToSettingComptes(v);
                return;

            case 10:
                sActivity.goToSettingSolde(v);
                return;

            case 11:

                //Affichage de la popup de confirmation de réinitialisation de l'application
                View mView = LayoutInflater.from(sActivity).inflate(R.layout.popup_settings, null);
                // The dialog is created but not shown until every button listener is wired, so
                // each listener can hold a reference to the same dialog.
                AlertDialog builder = new AlertDialog.Builder(sActivity).create();
                builder.setView(mView);

                TextView header = mView.findViewById(R.id.tv_header_popup);
                header.setText("Réinitialiser l'application ");
                TextView details = mView.findViewById(R.id.tv_header_detail_popup);
                details.setText("Êtes-vous sur de vouloir réinitialiser l'application ?");


                View valider = mView.findViewById(R.id.btn_valider_popup);
                // Confirming goes to DialogClickListener action 9 together with the dialog, while
                // the refuse and ok buttons get DismissDialogClickListener with codes 20 and 21.
                valider.setOnClickListener(new DialogClickListener(9, sActivity, builder));

                View refuser = mView.findViewById(R.id.btn_refuser_popup);
                refuser.setOnClickListener(new DismissDialogClickListener(builder, 20));

                View ok = mView.findViewById(R.id.ok_popup);
                ok.setOnClickListener(new DismissDialogClickListener(builder, 21));


                builder.show();

                return;

            case 12:
                // The runtime notification permission exists only from Android 13 (TIRAMISU), so
                // the request is skipped on older versions; the load task starts either way
                // without waiting for the user's answer.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    PermissionHelper.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                }
                // The task receives the activity twice (the field and the local refer to the same
                // object), the application context and mode 2.
                FluxLoadTask fluxLoadTask = new FluxLoadTask(activity, sActivity, sActivity.getApplicationContext(), 2);
                fluxLoadTask.execute(new String[0]);
                return;

            default:

                // Reached by any code above 12 or below 0.
                ConnexionTestTask test = new ConnexionTestTask(activity, sActivity, activity.getApplicationContext());
                test.execute(new String[0]);

        }

    }

}
