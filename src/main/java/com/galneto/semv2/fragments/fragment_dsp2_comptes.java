/*
 * Account step of the DSP2 setup. It reads the association, bank code and company/account data
 * from the intent extras, lists the accounts through DSP2ComptesAdapter, and wires the continue,
 * select-all, apply-to-all and search controls to shared listener classes that hold this fragment.
 * goToBeneficiaries forwards the association and beneficiary data to the beneficiary step under
 * the keys fragment_dsp2_benefs reads. showNoAccountPopup builds the leave-setup prompt for an
 * empty account selection.
 */
package com.galneto.semv2.fragments;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.w_2;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.dsp2.DSP2ComptesSocietes;
import com.galneto.lib.serveurapi.dsp2.DSP2ParamBeneficiaireConfiance;
import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;
import com.galneto.semv2.adapters.DSP2ComptesAdapter;
import com.galneto.semv2.adapters.SearchQueryListener;

import listeners.CheckedChangeListener;
import listeners.DialogClickListener;
import util.ErrorMessageBuilder;

import java.util.ArrayList;

public class fragment_dsp2_comptes extends w_2 {

    public static final int ZERO_VALUE = 0;

    public DSP2ComptesAdapter myCptes;
    public DSP2ComptesSocietes comptesSocietes;

    /**
     * Bank code read from the "codebanque" extra; it stays null when that key is absent.
     */
    public String codeBanque;
    public Association association;

    @Override
    public final void H(View view) {
        // The wiring is wrapped in a try block, so a failure such as the apply-to-all view not
        // being a TextView is logged and leaves the remaining listeners unset instead of crashing.
        try {
            // On traite le click sur notre button
            Button btnContinuer = view.findViewById(com.galneto.pulceomobile.R.id.button_continuerSoc);
            // Here the continue button is optional, unlike in fragment_dsp2_benefs.
            if(btnContinuer != null) {
                btnContinuer.setOnClickListener(new SaveAccountsClickListener(this, 0));
            }

            //region SELECT ALL
            Switch selectAll_btn = (Switch) view.findViewById(com.galneto.pulceomobile.R.id.dsp2_selectAll);
            if (selectAll_btn != null) {
                selectAll_btn.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
            }
            //endregion

            View cardCompteSociette = (TextView) view.findViewById(com.galneto.pulceomobile.R.id.bv_appliquer_a_toute_soc);
            if(cardCompteSociette != null) {
                cardCompteSociette.setOnClickListener(new SaveAccountsClickListener(this, 1));
            }
        }catch (Exception err){
            LogSem.logE(err);
        }
    }

    @Override
    public final void y() {
        this.R = true;
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup C)  {

        // Any exception while building the view is logged, and null is returned instead of a view.
        try {
            View mView = inflater.inflate(com.galneto.pulceomobile.R.layout.fragment_dsp2_comptes, C, false);

            // Unlike the beneficiary step, data comes from getIntent() extras rather than from
            // fragment arguments.
            Bundle bundle = K().getIntent().getExtras();

            // The association is read before the account list is built, so the adapter receives
            // it.
            if (bundle != null && bundle.containsKey("association")) {
                this.association = (Association) bundle.getSerializable("association");
            }

            if (bundle != null && bundle.containsKey("codebanque")) {
                this.codeBanque = bundle.getString("codebanque", "");
            }

            if (bundle != null && bundle.containsKey("infosComptesDSP2")) {
                this.comptesSocietes = (DSP2ComptesSocietes) bundle.getSerializable("infosComptesDSP2");

                // If the key is present but its value is null, a toast is shown and the list gets
                // no adapter.
                if(this.comptesSocietes != null){
                    initAccountList(mView);
                    ArrayList<SocieteDSP2> societes = this.comptesSocietes.Societes;
                }else {
                    Toast.makeText(this.i(), "Pas de paramètrage de Compte et Sociétés", Toast.LENGTH_LONG).show();
                }

            }

            // The search view is optional and is wired even when no account data arrived.
            SearchManager searchManager = (SearchManager) this.K().getSystemService(Context.SEARCH_SERVICE);
            SearchView accountsSearchView = (SearchView) mView.findViewById(com.galneto.pulceomobile.R.id.sv_comptes);
            if (accountsSearchView != null) {
                accountsSearchView.setSearchableInfo(searchManager.getSearchableInfo(this.K().getComponentName()));
            }
            if (accountsSearchView != null) {
                accountsSearchView.setSearchableInfo(searchManager.getSearchableInfo(this.K().getComponentName()));
                accountsSearchView.setOnQueryTextListener(new SearchQueryListener(this, 3));
            }

            return mView;
        }catch (Exception err){
            LogSem.logE(err);
            return null;
        }

    }

    /**
     * Packs the association (when present) and myBenefs into a new bundle under the keys
     * fragment_dsp2_benefs reads, then navigates to that step. Returns dsp2Message unchanged
     * unless myBenefs is null. In that case navigation still happens, the returned message becomes
     * the accounts-OK text joined to a retrieval error by General.SEPARATOR, and the beneficiary
     * step skips its list setup.
     */
    public final String goToBeneficiaries(DSP2ParamBeneficiaireConfiance myBenefs, String dsp2Message, Association association) {
        final i4.p_2 navController = new i4.p_2(NavHostFragment.findNavController(this));

        // On commence par vérifier qu'on a bien des informations dans le bundle

        Bundle myBundle = new Bundle(); // On crée un nouveau bundle

        if(association != null) {
            myBundle.putSerializable("association", association);
        }

        if (myBenefs != null) { // Si on a des informations dans le bundle
            myBundle.putSerializable("dataBenefs", myBenefs); // On les enregistre dans le nouveau bundle
        } else { // Si aucune information n'a été envoyée
            String errorMessage = "Erreur lors de la récupération des bénéfs";
            dsp2Message = ErrorMessageBuilder.concat(new StringBuilder("Ajout Comptes OK "), General.SEPARATOR, errorMessage);
        }

        LogSem.logD("NEW DSP2 Params Ccmpte : passage au param bénéf");
        // On lance la navigation en lui donnant le bundle.
        navController.l(com.galneto.pulceomobile.R.id.action_FirstFragment_to_SecondFragment, myBundle);
        return dsp2Message;
    }

    /**
     * Same popup layout as the leave prompt in checkBeneficiaries, with an account-specific title.
     * Its confirm button gets DialogClickListener code 16 with this fragment, and the other two
     * buttons get DismissDialogClickListener instances.
     */
    public final void showNoAccountPopup() {
        LayoutInflater li = LayoutInflater.from(this.i());
        View dialogView = li.inflate(com.galneto.pulceomobile.R.layout.popup_settings, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this.i()).create();
        alertDialog.setView(dialogView);

        TextView popupHeader = dialogView.findViewById(com.galneto.pulceomobile.R.id.tv_header_popup);
        popupHeader.setText("Aucun compte sélectionné");

        TextView popupDetailHeader = dialogView.findViewById(com.galneto.pulceomobile.R.id.tv_header_detail_popup);
        popupDetailHeader.setText("voulez-vous vraiment quitter le paramétrage ?");

        View positiveButton = dialogView.findViewById(com.galneto.pulceomobile.R.id.btn_valider_popup);
        positiveButton.setOnClickListener(new DialogClickListener(16, this, alertDialog));

        View negativeButton = dialogView.findViewById(com.galneto.pulceomobile.R.id.btn_refuser_popup);
        negativeButton.setOnClickListener(new com.galneto.lib.adapters.DismissDialogClickListener(alertDialog, 28));

        View okButton = dialogView.findViewById(com.galneto.pulceomobile.R.id.ok_popup);
        okButton.setOnClickListener(new com.galneto.lib.adapters.DismissDialogClickListener(alertDialog, 29));

        alertDialog.show();
    }

    /**
     * Requires comptesSocietes to be non-null, which w checks before calling; rv_comptes must
     * exist, since it is used without a null check.
     */
    public final void initAccountList(View mView) {
        RecyclerView myComptesList = mView.findViewById(com.galneto.pulceomobile.R.id.rv_comptes);

        this.g();
        myComptesList.setLayoutManager(new GridLayoutManager(this.g(), 1));

        TextView textNoComptes = (TextView) mView.findViewById(com.galneto.pulceomobile.R.id.txt_no_cpt);
        LinearLayout comptesSearchBox = (LinearLayout) mView.findViewById(com.galneto.pulceomobile.R.id.search_bloc);

        // Same empty-state rule as the beneficiary list, based on Comptes: an empty list hides
        // search_bloc and shows the text, a non-empty one does the reverse, and null leaves both
        // as laid out.
        if(textNoComptes != null) {
            if(this.comptesSocietes.Comptes != null) {
                if (this.comptesSocietes.Comptes.size() == ZERO_VALUE) {
                    if(comptesSearchBox != null) {
                        comptesSearchBox.setVisibility(View.GONE);
                    }
                    textNoComptes.setVisibility(View.VISIBLE);
                } else {
                    textNoComptes.setVisibility(View.GONE);
                    if(comptesSearchBox != null) {
                        comptesSearchBox.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The adapter gets the whole company/account object and the association read earlier in w.
        this.myCptes = new DSP2ComptesAdapter(this.comptesSocietes, this.association);
        myComptesList.setAdapter(this.myCptes);
        myComptesList.setHasFixedSize(true);
    }
}
