/*
 * Groups the chosen files by association and decision in the background, then sends each group to
 * the TSS server in its own exchange. The results are reported on the UI thread. The constructor
 * copies the list, so later changes to the caller's list do not change what is sent.
 * doInBackground returns "OK", or the message of the last failure met. onPostExecute closes the
 * dialog, shows a toast on error and broadcasts MAJ_FLUX whatever the outcome.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.commTSS.TssServerExchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import flux.FluxAction;
import result.ActionResult;

/**
 * Sends the decisions taken on TSS files (each FluxAValider's ACCEPTED or REFUSED) to the TSS
 * server, one exchange per association and decision, then asks the files screens to reload
 * (MAJ_FLUX). Files without a decision are left alone.
 */
public final class RefuseFluxTask extends AsyncTask<String, Void, String> {
    public final Context context;
    public final List<FluxAValider> fluxes;
    public ProgressDialog progressDialog;

    public RefuseFluxTask(Context context, List<FluxAValider> fluxes) {
        this.context = context;
        // A new list with the same FluxAValider objects; adding to or removing from the caller's
        // list afterwards does not affect the grouping.
        this.fluxes = new ArrayList<>(fluxes);
    }

    @Override
    protected void onPreExecute() {
        if (context instanceof Activity) {
            // Only an Activity context goes through step 6 of ActivityActionRunnable; other
            // contexts go straight to the background work.
            new ActivityActionRunnable(this, 6).run();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Both maps share one key per group and keep first-seen order, so exchanges follow the
        // order of the files.
        Map<String, ArrayList<Fichier>> groups = new LinkedHashMap<>();
        Map<String, FluxAction> actions = new LinkedHashMap<>();
        for (FluxAValider flux : fluxes) {
            FluxAction action = flux.getEnumAction();
            if (action != FluxAction.ACCEPTED && action != FluxAction.REFUSED) {
                continue;
            }
            // For example, ID_SEM "12" with ACCEPTED gives "12|ACCEPTED", and the same association
            // with REFUSED gives a separate group.
            String key = flux.getID_SEM() + "|" + action;
            ArrayList<Fichier> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
                actions.put(key, action);
            }
            group.add(new Fichier(flux));
        }
        String result = "OK";
        for (Map.Entry<String, ArrayList<Fichier>> entry : groups.entrySet()) {
            // lastIndexOf cuts at the separator added before the action name, which contains no
            // '|': "12|ACCEPTED" gives "12".
            String idSem = entry.getKey().substring(0, entry.getKey().lastIndexOf('|'));
            Association association = General.findAssociation(idSem, General.getAssociations());
            // An unknown association skips only its own group; the other groups are still sent.
            if (association == null) {
                result = "Association introuvable";
                continue;
            }
            try {
                ActionResult actionResult = TssServerExchange.sendFluxValidation(actions.get(entry.getKey()), entry.getValue(), association, context);
                // Any non-zero code replaces result, so a later failure overwrites an earlier one.
                if (actionResult.code != 0) {
                    result = actionResult.message;
                }
            } catch (Exception e) {
                LogSem.logE(e);
                result = e.getMessage();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!"OK".equals(result) && context instanceof Activity) {
            Toast.makeText(context, "Erreur : " + result, Toast.LENGTH_LONG).show();
        }
        // Sent even after a failure, so the files screens reload in every case.
        context.sendBroadcast(new Intent("MAJ_FLUX"));
    }
}
