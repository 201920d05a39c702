/*
 * Runnable with two modes, chosen by the constructor used. Its generic Object fields are cast back
 * to their real types in run. Mode 0, built from MainActivity, loads graph points. For each idSem
 * it finds the association and, if an access token is stored, fetches points for the given
 * accounts through SeoAPI.getPointsGraph. It turns each returned account map into a list of
 * PointEvolution attached to the matching Compte from General.listeComptes, appends these to
 * results, and finally posts a follow-up to the handler with the activity, results and extras.
 * Mode 1 forwards its arguments to FichierDetailsFragment.fetchDetails.
 */
package com.galneto.semv2;

import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.PointEvolution;
import com.galneto.lib.serveurapi.CompteAPI;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.semv2.fragments.FichierDetailsFragment;

import java.io.Serializable;
import java.util.ArrayList;

import securestore.SecurePrefs;

public final class PointsGraphRunnable implements Runnable {
    public final int mode;
    public final Object context;
    public final Serializable sources;
    public final Object accounts;
    public final Object handler;
    public final Object results;
    public final Object extras;

    /**
     * Mode 0 stores the accounts in sources, the idSems in accounts, and the Handler in handler.
     */
    public PointsGraphRunnable(MainActivity activity, ArrayList comptes, ArrayList idSems, ArrayList results, Handler handler, ArrayList extras) {
        this.mode = 0;
        this.context = activity;
        this.sources = comptes;
        this.accounts = idSems;
        this.results = results;
        this.handler = handler;
        this.extras = extras;
    }

    /**
     * Mode 1 reuses the same fields differently: handler holds the TextView and extras holds the
     * ProgressBar.
     */
    public PointsGraphRunnable(FichierDetailsFragment fragment, Association association, Context context, FichierAPI fichierAPI, ProgressBar progressBar, TextView textView) {
        this.mode = 1;
        this.context = fragment;
        this.sources = association;
        this.accounts = context;
        this.results = fichierAPI;
        this.extras = progressBar;
        this.handler = textView;
    }

    @Override
    public final void run() {
        switch(this.mode){
            case 0: {
                MainActivity mainActivity = (MainActivity)this.context;
                ArrayList comptes = (ArrayList)this.sources;
                ArrayList idSems = (ArrayList)this.accounts;
                ArrayList results = (ArrayList)this.results;
                Handler handler = (Handler)this.handler;
                ArrayList extras = (ArrayList)this.extras;
                // With no accounts no request is made, but the handler is still posted with
                // results unchanged.
                if (comptes.size() > 0) {
                    mainActivity.getApplicationContext();
                    ArrayList associations = General.getAssociations();

                    // Each idSem is handled on its own; a failure for one contributes an empty
                    // list and the loop continues.
                    for(String idSem : (ArrayList<String>)idSems) {
                        // If no association matches, the calls below throw and the catch treats
                        // that idSem as having no points.
                        Association association = General.findAssociation(idSem, associations);
                        Context applicationContext = mainActivity.getApplicationContext();
                        ArrayList<Compte> comptesAvecPoints;
                        try {
                            LogSem.logD("GRAPH ServiceAPI RecupererPointsGraphique [NB_COMPTES:" + comptes.size()
                                    + "] [ID_SEM:" + association.getID_SEM() + "]");
                            // Without a stored access token for this association, the request is
                            // skipped and nothing is added.
                            if (new SecurePrefs().getAccessToken(association.getID_SEM()).isEmpty()) {
                                comptesAvecPoints = new ArrayList<>();
                            } else {
                                ArrayList<Object> pointsGraph = SeoAPI.getPointsGraph(association,
                                        applicationContext, comptes, true);
                                comptesAvecPoints = new ArrayList<>();
                                if (pointsGraph != null && pointsGraph.size() > 0) {
                                    for(com.google.gson.internal.LinkedTreeMap accountMap : (ArrayList<com.google.gson.internal.LinkedTreeMap>) (ArrayList) pointsGraph) {
                                        // Gson reads JSON numbers as Double, so an id arrives as
                                        // "12.0"; replacing ".0" gives "12" for parseInt.
                                        String id = String.valueOf(accountMap.get("IdCompte"));
                                        ArrayList points = (ArrayList)accountMap.get("Points");
                                        ArrayList<PointEvolution> evolutions = new ArrayList<>();

                                        if(points != null){
                                            for(com.google.gson.internal.LinkedTreeMap point : (ArrayList<com.google.gson.internal.LinkedTreeMap>) points){
                                                // A missing PointValue key yields a null Double in
                                                // the evolution.
                                                Double pointValue = (Double) point.get("PointValue");
                                                String pointDate = (String) point.get("PointDate");
                                                evolutions.add(new PointEvolution(pointDate,pointValue));
                                            }
                                        }
                                        Compte compte = CompteAPI.getComptebyId(Integer.parseInt(id.replace(".0","")), General.listeComptes);

                                        // Accounts whose id is not found in General.listeComptes are
                                        // skipped.
                                        if (compte != null) {
                                            compte.setListePointEvolution(evolutions);
                                            comptesAvecPoints.add(compte);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogSem.logE(e);
                            comptesAvecPoints = new ArrayList<>();
                        }
                        // Results from every idSem accumulate in the caller's list, which is
                        // appended to, never cleared.
                        results.addAll(comptesAvecPoints);
                    }
                }

                // The follow-up is posted to the handler, so it runs on the handler's thread and
                // not on this one.
                handler.post(new androidx.emoji2.text.m_2(mainActivity, results, extras, 13));
                return;
            }
            default: {
                FichierDetailsFragment.fetchDetails(
                        (FichierDetailsFragment) this.context,
                        (Association) this.sources,
                        (Context) this.accounts,
                        (FichierAPI) this.results,
                        (ProgressBar) this.extras,
                        (TextView) this.handler
                );
                break;
            }
        }
    }
}
