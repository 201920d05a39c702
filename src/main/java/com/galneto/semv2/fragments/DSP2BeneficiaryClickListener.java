/*
 * Handles two clicks on the beneficiary settings screen. Code 0 validates the current selection
 * and, when fragment.checkBeneficiaries returns a URL, shows the loading views and runs a
 * BeneficiaryAddTask on one background thread. Any other code copies the selected company onto the
 * chosen beneficiaries and refreshes the list. The selection lives in static fields of
 * RVDSP2ParametrageBenefAdapter (chosen, filtered, companies, selected company), so it is shared
 * at class level rather than held by the fragment.
 */
package com.galneto.semv2.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.LogSem;
import com.galneto.lib.serveurapi.dsp2.BeneficiaireDSP2;
import com.galneto.lib.serveurapi.dsp2.DSP2ParamBeneficiaireConfiance;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.adapters.RVDSP2ParametrageBenefAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DSP2BeneficiaryClickListener implements View.OnClickListener {
    public final int action;
    public final fragment_dsp2_benefs fragment;

    public DSP2BeneficiaryClickListener(fragment_dsp2_benefs fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        fragment_dsp2_benefs fragment = this.fragment;
        switch (action) {
            case 0:
                int ZERO_VALUE = fragment_dsp2_benefs.ZERO_VALUE;
                fragment.getClass();
                try {
                    LogSem.logD("NEW DSP2 Params bénf : Validation de la sélection de bénéf");

                    // These views are looked up on whatever fragment.K() returns, and any of them
                    // may be null. The visibility updates below allow for null, and the views are
                    // passed on as they are.
                    View coordinatorLayout = fragment.K().findViewById(R.id.coordinator_dsp2_parametrage);

                    DSP2ParamBeneficiaireConfiance benefAcutal = fragment.beneficaryConfig;
                    // The update keeps the application, profile and server ids and the full
                    // beneficiary list from the current config. Only the chosen beneficiaries and
                    // the companies are replaced, taking the adapter's static lists as they are at
                    // click time.
                    DSP2ParamBeneficiaireConfiance benefUpdate = new DSP2ParamBeneficiaireConfiance(benefAcutal.IdApplication,
                            benefAcutal.IdDsp2Profil, benefAcutal.IdServeur, benefAcutal.Beneficiaires,
                            RVDSP2ParametrageBenefAdapter.ListeBeneficiairesChoisi, RVDSP2ParametrageBenefAdapter.ListeSocietes);

                    TextView tv_load_dsp2_data_message = fragment.K().findViewById(R.id.load_dsp2_benefs_message);
                    ProgressBar pb_load_dsp2_data_bar = fragment.K().findViewById(R.id.load_dsp2_benefs_bar);
                    LinearLayout ll_load_dsp2_data = fragment.K().findViewById(R.id.load_dsp2_benefs);
                    Button btn_continuer_benef = fragment.K().findViewById(R.id.button_continuerBenef);

                    // A null result skips the loading display and the background add entirely.
                    String urlAdd = fragment.checkBeneficiaries(view, coordinatorLayout, benefUpdate, tv_load_dsp2_data_message, pb_load_dsp2_data_bar, ll_load_dsp2_data, btn_continuer_benef);

                    if (urlAdd != null) {
                        if (pb_load_dsp2_data_bar != null) pb_load_dsp2_data_bar.setVisibility(ProgressBar.VISIBLE);
                        if (ll_load_dsp2_data != null) ll_load_dsp2_data.setVisibility(LinearLayout.VISIBLE);
                        if (tv_load_dsp2_data_message != null) tv_load_dsp2_data_message.setVisibility(TextView.VISIBLE);
                        if (btn_continuer_benef != null) btn_continuer_benef.setVisibility(Button.GONE);
                        // Each click creates a new executor. Calling shutdown right after execute
                        // still lets the queued task run, after which the thread ends.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new BeneficiaryAddTask(fragment, benefUpdate, urlAdd,
                                tv_load_dsp2_data_message, pb_load_dsp2_data_bar, ll_load_dsp2_data, btn_continuer_benef, coordinatorLayout,
                                view, 0));
                        executor.shutdown();
                    }
                } catch (Exception e) {
                    LogSem.logE(e);
                    Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
                return;
            default:
                int ZERO_VALUE2 = fragment_dsp2_benefs.ZERO_VALUE;
                fragment.getClass();

                // Appliquer la société sélectionnée à tous les bénéficiaires choisis
                ArrayList<BeneficiaireDSP2> listeBenefs = RVDSP2ParametrageBenefAdapter.ListeBeneficiairesChoisi;
                if (listeBenefs != null){
                    for (BeneficiaireDSP2 beneficiaireDSP2 : listeBenefs){
                        // Without a selected company both loops leave every beneficiary unchanged.
                        if (RVDSP2ParametrageBenefAdapter.socSelectionnee != null)
                        beneficiaireDSP2.setSociete(RVDSP2ParametrageBenefAdapter.socSelectionnee);
                    }
                }

                // Les bénéficiaires filtrés qui sont cochés prennent la société sélectionnée
                ArrayList<BeneficiaireDSP2> listeFiltree = RVDSP2ParametrageBenefAdapter.ListeBeneficiairesFiltree;
                // The filtered list may hold other objects, and only those that contains (equals)
                // finds in the chosen list get the company. Example: chosen {A} and filtered {A2,
                // B} with A2 equal to A gives A2 the company but not B.
                if (listeFiltree != null && listeBenefs != null){
                    for (BeneficiaireDSP2 beneficiaireDSP2 : listeFiltree){
                        if (RVDSP2ParametrageBenefAdapter.ListeBeneficiairesChoisi.contains(beneficiaireDSP2)
                                && RVDSP2ParametrageBenefAdapter.socSelectionnee != null)
                            beneficiaireDSP2.setSociete(RVDSP2ParametrageBenefAdapter.socSelectionnee);
                    }
                }

                // Requires fragment.myBenefAdapter to be set.
                fragment.myBenefAdapter.notifyDataSetChanged();
        }
    }
}
