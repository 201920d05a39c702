/*
 * Beneficiary step of the DSP2 trusted-beneficiary setup. It lists the beneficiaries received
 * under the "dataBenefs" argument through RVDSP2ParametrageBenefAdapter, together with the
 * "association" argument. It wires the continue, select-all, apply-to-all-companies and search
 * controls to shared listener classes that hold this fragment and a mode number.
 * checkBeneficiaries returns a message when the selection can proceed, and null once it has itself
 * shown an error, redirected, or opened a confirmation popup.
 */
package com.galneto.semv2.fragments;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.w_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.dsp2.BeneficiaireDSP2;
import com.galneto.lib.serveurapi.dsp2.DSP2ParamBeneficiaireConfiance;
import com.galneto.lib.serveurapi.dsp2.Dsp2ParametrageActivity;
import com.galneto.semv2.MainActivity;
import com.galneto.semv2.adapters.RVDSP2ParametrageBenefAdapter;
import com.galneto.semv2.adapters.SearchQueryListener;

import listeners.CheckedChangeListener;
import listeners.DialogClickListener;
import ui.SnackbarBuilder;
import util.ErrorMessageBuilder;

public class fragment_dsp2_benefs extends w_2 {

    public static final int ZERO_VALUE = 0;

    /**
     * Beneficiary data taken from the "dataBenefs" argument; w leaves it unset when that argument
     * is missing.
     */
    public DSP2ParamBeneficiaireConfiance beneficaryConfig;
    /**
     * Set by w only when "dataBenefs" is present and list setup reaches this point.
     */
    public RVDSP2ParametrageBenefAdapter myBenefAdapter;
    public Association association;

    @Override
    public final void H(View view) {

        // The continue button is used without a null check, so the layout must contain
        // button_continuerBenef; the select-all switch and apply-to-all label below are wired only
        // when present.
        View btnContinuer = view.findViewById(com.galneto.pulceomobile.R.id.button_continuerBenef);
        btnContinuer.setOnClickListener(new DSP2BeneficiaryClickListener(this, 0));

        //region SELECT ALL
        Switch selectAll_btn = view.findViewById(com.galneto.pulceomobile.R.id.dsp2_selectAll);
        if(selectAll_btn != null) {
            selectAll_btn.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        }
        //endregion

        //region APPLIQUER A TOUTES LES SOCIETES
        TextView bvTousBenefs = (TextView) view.findViewById(com.galneto.pulceomobile.R.id.bv_appliquer_a_toute_soc);
        if(bvTousBenefs != null) {
            bvTousBenefs.setOnClickListener(new DSP2BeneficiaryClickListener(this, 1));
        }
        //endregion
    }

    @Override
    public final void y() {
        this.R = true;
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup C) {
        // The host must be a Dsp2ParametrageActivity with a support action bar, or the title call
        // just below throws; no try block covers that call.
        View mView = inflater.inflate(com.galneto.pulceomobile.R.layout.fragment_dsp2_benefs, C, false);

        ((Dsp2ParametrageActivity) this.K()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        LogSem.logD("NEW DSP2 Params bénéf : création du parametrage");

        // The keys read below match those written by fragment_dsp2_comptes.goToBeneficiaries.
        Bundle bundle = this.getArguments(); // On récupère le bundle envoyé par l'autre fragment

        // association is read before dataBenefs, so it is already set when the adapter is built; a
        // missing key leaves it null and the adapter receives null.
        if (bundle != null && bundle.containsKey("association")) {
            this.association = (Association) bundle.getSerializable("association");
        }
        if (bundle != null && bundle.containsKey("dataBenefs")) {
            this.beneficaryConfig = (DSP2ParamBeneficiaireConfiance) bundle.getSerializable("dataBenefs");

            // Any exception during list setup, including a missing RecyclerView, is logged and
            // shown in a long toast, and the view is still returned, possibly without an adapter.
            try {
                RecyclerView myBenefList = mView.findViewById(com.galneto.pulceomobile.R.id.rv_beneficiaires);
                TextView textNoComptes = (TextView) mView.findViewById(com.galneto.pulceomobile.R.id.txt_no_cpt);
                LinearLayout benefsSearchBox = (LinearLayout) mView.findViewById(com.galneto.pulceomobile.R.id.bloc_search);

                if(textNoComptes != null) {
                    // An empty list hides the search box and shows the no-accounts text, and a
                    // non-empty list does the reverse; a null list leaves both as the layout
                    // defines them.
                    if(this.beneficaryConfig.Beneficiaires != null) {
                        if (this.beneficaryConfig.Beneficiaires.size() == ZERO_VALUE) {
                            if(benefsSearchBox != null) {
                                benefsSearchBox.setVisibility(View.GONE);
                            }
                            textNoComptes.setVisibility(View.VISIBLE);
                        } else {
                            textNoComptes.setVisibility(View.GONE);
                            if(benefsSearchBox != null) {
                                benefsSearchBox.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                myBenefList.setHasFixedSize(true);
                this.g();
                myBenefList.setLayoutManager(new GridLayoutManager(this.g(), 1));
                this.myBenefAdapter = new RVDSP2ParametrageBenefAdapter(this.beneficaryConfig, this.association);
                myBenefList.setAdapter(this.myBenefAdapter);
            } catch (Exception err){
                LogSem.logE(err);
                Toast.makeText(mView.getContext(), err.getMessage(), Toast.LENGTH_LONG).show();
            }

        }

        // The search view is optional in the layout and is wired whether or not beneficiary data
        // arrived.
        SearchManager searchManager = (SearchManager) this.K().getSystemService(Context.SEARCH_SERVICE);
        SearchView benefsSearchView = (SearchView) mView.findViewById(com.galneto.pulceomobile.R.id.sv_benefs);
        if(benefsSearchView != null) {
            benefsSearchView.setSearchableInfo(searchManager.getSearchableInfo(this.K().getComponentName()));
        }
        if(benefsSearchView != null) {
            benefsSearchView.setSearchableInfo(searchManager.getSearchableInfo(this.K().getComponentName()));
            benefsSearchView.setOnQueryTextListener(new SearchQueryListener(this, 2));
        }

        return mView;
    }

    /**
     * Validates the current selection. Returns "Pas de sélection" when BeneficiairesChoisi is
     * null, a plural count message when every chosen entry has a company, and null in all other
     * cases. myBenefs must be non-null; the view and widget parameters are used only on the
     * missing-company error path.
     */
    public final String checkBeneficiaries(View view, View mView, DSP2ParamBeneficiaireConfiance myBenefs, TextView textNoComptes, ProgressBar benefsLoading, LinearLayout searchBenefs, Button validateBenefs) {
        String dsp2Message = "Pas de sélection";

        if(myBenefs.BeneficiairesChoisi != null) {
            if (myBenefs.BeneficiairesChoisi.size() > ZERO_VALUE) {
                boolean allBenefsSocieteChoisie = true;
                // The loop stops at the first entry without a company, because one such entry
                // rejects the whole selection.
                for (BeneficiaireDSP2 benefChoisi : myBenefs.BeneficiairesChoisi) {
                    if(!benefChoisi.isSocieteChoisie()) { allBenefsSocieteChoisie = false; break; }
                }
                if(!allBenefsSocieteChoisie) {
                    String errorMsg = ErrorMessageBuilder.concat(new StringBuilder("Les bénéficaires ne sont pas tous rattachés à une société."), com.galneto.lib.General.SEPARATOR, "Veuillez rattacher tous les comptes à une société");

                    // The error goes to a red snackbar on mView when mView is given, otherwise to
                    // a long toast on view's context, so at least one of the two must be non-null.
                    if(mView != null) {
                        if (errorMsg != null) {
                            SnackbarBuilder snackbarBuilder = SnackbarBuilder.make(mView, errorMsg, 0);
                            snackbarBuilder.setBackgroundColor(this.l().getColor(com.galneto.pulceomobile.R.color.red));
                            snackbarBuilder.setTextColor(this.l().getColor(com.galneto.pulceomobile.R.color.white));
                            snackbarBuilder.setActionTextColor(this.l().getColor(com.galneto.pulceomobile.R.color.blue));

                            snackbarBuilder.show();
                        }
                    }else{
                        Toast.makeText(view.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                    // Hides the spinner, empty-state text and search box and shows the validate
                    // button again, so the user can link the companies and retry.
                    hideLoading(textNoComptes, benefsLoading, searchBenefs, validateBenefs);
                    return null;
                }

                // The count is passed both as the quantity and as the format argument; for
                // example, 3 chosen entries select the plural form for 3 and insert "3".
                dsp2Message = this.l().getQuantityString(com.galneto.pulceomobile.R.plurals.nbBenefsCrees, myBenefs.BeneficiairesChoisi.size(), myBenefs.BeneficiairesChoisi.size());

            }else {
                // An empty selection when there are no beneficiaries at all starts MainActivity
                // with a MESSAGE extra instead of asking; Beneficiaires is read here without a
                // null check.
                if(myBenefs.Beneficiaires.size() == 0){
                    Intent i = new Intent(this.K(), MainActivity.class);
                    i.putExtra("MESSAGE", "Aucun bénéficiaire à créer");
                    this.K().startActivity(i);
                    return null;
                }
                // Otherwise a popup asks whether to leave the setup. Its confirm button gets
                // DialogClickListener code 15 with this fragment and the dialog; the refuse and OK
                // buttons get DismissDialogClickListener instances.
                LayoutInflater li = LayoutInflater.from(this.i());
                View dialogView = li.inflate(com.galneto.pulceomobile.R.layout.popup_settings, null);
                AlertDialog alertDialog = new AlertDialog.Builder(this.i()).create();
                alertDialog.setView(dialogView);

                TextView popupHeader = dialogView.findViewById(com.galneto.pulceomobile.R.id.tv_header_popup);
                popupHeader.setText("Aucun bénéficiaire sélectionné");

                TextView popupDetailHeader = dialogView.findViewById(com.galneto.pulceomobile.R.id.tv_header_detail_popup);
                popupDetailHeader.setText("voulez-vous vraiment quitter le paramétrage ?");

                View positiveButton = dialogView.findViewById(com.galneto.pulceomobile.R.id.btn_valider_popup);
                positiveButton.setOnClickListener(new DialogClickListener(15, this, alertDialog));

                View negativeButton = dialogView.findViewById(com.galneto.pulceomobile.R.id.btn_refuser_popup);
                negativeButton.setOnClickListener(new com.galneto.lib.adapters.DismissDialogClickListener(alertDialog, 26));

                View okButton = dialogView.findViewById(com.galneto.pulceomobile.R.id.ok_popup);
                okButton.setOnClickListener(new com.galneto.lib.adapters.DismissDialogClickListener(alertDialog, 27));

                alertDialog.show();
                // Also null here, because the outcome is decided inside the popup rather than by
                // the caller.
                return null;
            }
        }

        return dsp2Message;
    }

    /**
     * Static, and each argument may be null and is then skipped; of the four views, it leaves only
     * the validate button visible.
     */
    public static void hideLoading(TextView txtNocpts, ProgressBar loadingView, LinearLayout searchBlockView, Button validateButton){
        if(loadingView != null) { loadingView.setVisibility(View.GONE); }
        if(txtNocpts != null) { txtNocpts.setVisibility(View.GONE); }
        if(validateButton != null) { validateButton.setVisibility(View.VISIBLE); }
        if(searchBlockView != null) { searchBlockView.setVisibility(View.GONE); }
    }

}
