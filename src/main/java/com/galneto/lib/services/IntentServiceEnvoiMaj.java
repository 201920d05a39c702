/*
 * Starts an AsyncTaskEnvoiMAJ over General.listeAssociations from an IntentService, loading the
 * list first if it is still null. The static asyncTask keeps one task across intents, so a pending
 * or running one is left alone.
 */
package com.galneto.lib.services;

import android.app.IntentService;
import android.content.Intent;

import com.galneto.lib.General;
import com.galneto.lib.classes.AsyncTaskEnvoiMAJ;

public class IntentServiceEnvoiMaj extends IntentService {

    public static AsyncTaskEnvoiMAJ asyncTask;

    public IntentServiceEnvoiMaj() {
        super("IntentServiceEnvoiMaj");
    }

    /**
     * Traitement asynchrone de l'intent.
     *
     * @param intent Intent
     */
    @Override
    public void onHandleIntent(Intent intent) {

        if (General.listeAssociations == null) {
            General.loadAssociations();
        }

        if (asyncTask == null) {
            asyncTask = new AsyncTaskEnvoiMAJ(getApplicationContext(), General.listeAssociations);
            asyncTask.execute();
        } else {
            switch (asyncTask.getStatus()) {
                case RUNNING:
                    break;
                case PENDING:
                    break;
                // An AsyncTask can execute only once, so a finished task is replaced by a new
                // instance before executing.
                case FINISHED:
                    asyncTask = new AsyncTaskEnvoiMAJ(getApplicationContext(), General.listeAssociations);
                    asyncTask.execute();
            }
        }
    }
}
