/*
 * Fetches the file history from the server for a FichierHistoFragment and returns it as an
 * ArrayList of FichierAPI. The result is never null: it is an empty list when the fragment has no
 * activity, when the API returns null, or when the history list is null or empty. Exceptions
 * thrown by the API call propagate to whoever runs this Callable.
 */
package com.galneto.semv2;

import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.HistoriqueResultApi;
import com.galneto.lib.serveurapi.SeoAPI;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FichierApiCallable implements Callable {

    public final FichierHistoFragment fragment;
    public final int limit;
    public final String sem;
    public final Association association;

    public FichierApiCallable(FichierHistoFragment fragment, String sem, Association association, int limit) {
        this.fragment = fragment;
        this.sem = sem;
        this.association = association;
        this.limit = limit;
    }

    @Override
    public final Object call() {
        FichierHistoFragment fragment = this.fragment;
        ArrayList<FichierAPI> fichiersServeur = new ArrayList<>();

        TabbedFichierActivity activity = fragment.activity;
        // A fragment that has no activity skips the network call and returns the empty list.
        if (activity != null) {
            Association assoc = association;
            int nbElem = limit;
            HistoriqueResultApi histoRes = SeoAPI.GetFichiersHistorique(sem, assoc, activity, nbElem);
            if (histoRes != null) {
                ArrayList<FichierAPI> listeFichiersHistorique = histoRes.listeFichiersHistorique;
                // The server list replaces the empty default only when it has at least one
                // element.
                if (listeFichiersHistorique != null && listeFichiersHistorique.size() > 0)
                    fichiersServeur = histoRes.listeFichiersHistorique;
            }
        }

        return fichiersServeur;
    }
}
