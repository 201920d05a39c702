package com.galneto.semv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.serveurapi.CertificatSignatureApi;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.ParametrageAPI;
import com.galneto.lib.workers.WorkerScheduler;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import apivalidation.ApiFichierValidator;
import apivalidation.ApiValidationResult;
import compat.ColorUtils;
import flux.FluxAction;
import helpers.FluxValidator;
import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

/**
 * Selection flags, the progress and alert dialogs, the chosen certificate and the message text are
 * static, so every instance of this fragment shares them.
 */
public class FichierListFragment extends androidx.fragment.app.w_2 {
    public static Boolean selectAllActive = false;
    public static Boolean selectAllFlag = false;
    //Creation of list of FileRequests
    public ArrayList files = new ArrayList();
    public static ArrayList savedFiles =  new ArrayList<>();
    public static CertificatSignatureApi selectedCertificat = null;
    public Context context ;
    public SwipeRefreshLayout swipeRefresh;
    public static ProgressDialog progressDialog = null;
    public static String contenu_message = "";
    public com.galneto.semv2.adapters.FichierListAdapter adapter;
    public static AlertDialog alertDialog = null;

    @Override
    public final void u(Context context)
    {

        // The context is kept only when the host is a TabbedFichierActivity; otherwise it stays
        // null, and the toasts and validators that use it get null.
        super.u(context);
        if(context instanceof TabbedFichierActivity)
        {
            this.context = context;
        }

    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
    }

    @Override
    public final void C() {
        R = true;
        General.onPause();
    }
    @Override
    public final void x() {
        R = true;
        // Both shared dialogs are dismissed here so they do not outlive the view. Only the alert
        // dialog reference is cleared.
        Dialog dialog = FichierListFragment.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
            FichierListFragment.alertDialog = null;
        }
        Dialog pDialog = FichierListFragment.progressDialog;
        if (pDialog != null) pDialog.dismiss();
    }

    @Override
    public final void D() {
        R = true;
        // A failure in the resume hooks is only logged, so the fragment still finishes this step.
        try {
            General.setCurrentActivity(g());
            General.onResume(context);
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    @Override
    public final void z() {
        R = true;
        // The stored context is cleared here; anything that runs after this point and uses it sees
        // null.
        this.context = null;
    }

    @Override
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(com.galneto.pulceomobile.R.layout.fragment_fichier_, viewGroup, false);
    }

    @Override
    public final void H(View view) {
        try {

            LinearLayout btnValider = M().findViewById(com.galneto.pulceomobile.R.id.btn_valider);
            LinearLayout btnRefuser = M().findViewById(com.galneto.pulceomobile.R.id.btn_refuser);
            btnValider.setOnClickListener(new FichierFragmentClickListener(this, 0));
            btnRefuser.setOnClickListener(new FichierFragmentClickListener(this, 1));
            CheckBox cbSelectAll = M().findViewById(com.galneto.pulceomobile.R.id.cbSelectAll);
            ImageView ivSelectAll = M().findViewById(com.galneto.pulceomobile.R.id.ivSelectAll);
            // The count text is written before the list is loaded, so it first reflects whatever
            // the files list already holds.
            updateCountText();
            cbSelectAll.setOnClickListener(new FichierSelectionClickListener(this,cbSelectAll, 0));
            ivSelectAll.setOnClickListener(new FichierSelectionClickListener(this,cbSelectAll, 1));
            LinearLayout btnValiderFichier = M().findViewById(com.galneto.pulceomobile.R.id.btn_valider_fichier);
            LinearLayout btnRefuserFichier = M().findViewById(com.galneto.pulceomobile.R.id.btn_refuser_fichier);
            btnValiderFichier.setOnClickListener(new TabNavigationClickListener(0));
            btnRefuserFichier.setOnClickListener(new FichierFragmentClickListener(this, 2));
            swipeRefresh = M().findViewById(com.galneto.pulceomobile.R.id.swipeRefresh);
            swipeRefresh.setOnRefreshListener(new callbacks.RefreshListener(this, 22));
            int color = ColorUtils.getColor(context, com.galneto.pulceomobile.R.color.blueBP);
            swipeRefresh.setColorSchemeColors(new int[]{ color, ColorUtils.getColor(context, com.galneto.pulceomobile.R.color.blueBP), color });
            try {
                // The initial load runs on a background thread so that inflating and binding the
                // view is not blocked.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Runnable t = new FichierRefreshTask(this, 1);
                executor.execute(t);
            } catch (Throwable e) {
                LogSem.logE(e);
            }

        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /**
     * Submits the checked files as accepted or refused. SEM files go through FluxValidator and API
     * files through ApiFichierValidator. SEM files are sent first, and any error there skips the
     * API files.
     */
    public final void submitDecision(ValidationAction validationAction) {
        try {

            String s = General.getActionLabel(validationAction);

            progressDialog = new ProgressDialog(K());
            progressDialog.setMessage(s.concat(" en cours, veuillez patienter ..."));
            progressDialog.show();

            ArrayList<Fichier> sem_files = new ArrayList<>();
            ArrayList<Fichier> api_files = new ArrayList<>();

            // Only checked files are sent; unchecked ones are left as they were.
            for (Fichier fichier : (ArrayList<Fichier>) files) {
                if (fichier.isChecked()) {
                    if (fichier.IsFromAPI)
                        api_files.add(fichier);
                    else
                        sem_files.add(fichier);
                }
            }
            //fichier sem
            if (sem_files.size() > 0) {

                FluxAction action = (validationAction == ValidationAction.Valider) ? FluxAction.ACCEPTED : FluxAction.REFUSED;
                FluxValidator v = new FluxValidator(this.context, sem_files, action);
                v.validate();
                com.google.android.gms.common.internal.m_2 m2 = (com.google.android.gms.common.internal.m_2) v.result;
                // A non-empty value in either result field counts as a failure and jumps to the
                // catch block.
                if (m2 != null && m2.a != null && !m2.a.isEmpty())
                    throw new Exception(m2.a);
                if (m2 != null && m2.b != null && !m2.b.isEmpty())
                    throw new Exception(m2.b);

            }

            //fichier api
            if (api_files.size() > 0) {
                ApiFichierValidator v = new ApiFichierValidator(this.context, api_files, validationAction);
                v.validate();

                ApiValidationResult k = (ApiValidationResult) v.result;
                if (k != null && (String) k.error != null && !((String) k.error).isEmpty())
                    throw new Exception((String) k.error);
                // A non-empty message is treated as an error too, not as an informational note.
                if (k != null && (String) k.message != null && !((String) k.message).isEmpty())
                    throw new Exception((String) k.message);
            }

            Toast t = Toast.makeText(this.context, s + " OK", Toast.LENGTH_SHORT);
            t.show();
            progressDialog.cancel();

            // Both caches are dropped before the reload so the list is rebuilt from fresh data,
            // not from the cached copy.
            General.cachedList = null;
            General.cachedData = null;
            reloadList(true);


            // The selection is cleared only on success. After an error the checked files stay
            // checked so the user can retry.
            clearSelection();

        } catch (Throwable e) {
            Toast t = Toast.makeText(this.context, "Erreur : " + e.getMessage(), Toast.LENGTH_SHORT);
            t.show();
            LogSem.logE(e);
            // The progress dialog is closed on the error path as well, so it never stays on
            // screen.
            progressDialog.cancel();
        }
    }

    /** The refresh icon of TabbedFichierActivity: a new files sync. */
    public final void refresh(boolean force) {
        reloadList(force);
    }

    public final void reloadList(boolean force) {

        try {

            // The force argument is not used; every call enqueues the same work.
            WorkerScheduler.enqueueFluxWork(L(), true, 3);
        } catch (Throwable e) {
            LogSem.logE(e);
        }

    }

    public final void setupList() {

        try {
            ProgressBar progressBar = M().findViewById(com.galneto.pulceomobile.R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            ExpandableStickyListHeadersListView stickyList = M().findViewById(com.galneto.pulceomobile.R.id.stickyliste);

            if (files.size() > 0) {
                Fichier firstFile = (Fichier) files.get(0);
                // The header id goes up each time the company name differs from the previous
                // file's. For example, companies A, A, B, B, A give ids 0, 0, 1, 1, 2. A null name
                // on the previous file never starts a new header.
                long l = 0;

                for (Fichier fichier : (ArrayList<Fichier>) files) {
                    if (firstFile.getNomSociete() != null && !firstFile.getNomSociete().equals(fichier.getNomSociete()))
                        l++;

                    fichier.setLngHeaderId(l);
                    firstFile = fichier;
                }
            }

            adapter = new com.galneto.semv2.adapters.FichierListAdapter(this.context, this);
            stickyList.setAdapter(adapter);
            stickyList.setOnHeaderClickListener(new callbacks.RefreshListener(stickyList, 23));

            updateCountText();

        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /**
     * The select-all checkbox is hidden as well as unchecked. updateBottomButtons then finds
     * nothing checked and shows the navigation bar again.
     */
    public final void clearSelection() {
        selectAllActive = false;
        CheckBox cbSelectAll = M().findViewById(com.galneto.pulceomobile.R.id.cbSelectAll);
        for (Fichier fichier : (ArrayList<Fichier>) files) {
            fichier.setChecked(false);
        }
        cbSelectAll.setChecked(false);
        cbSelectAll.setVisibility(View.GONE);

        updateBottomButtons();
    }

    /**
     * Chooses which bottom bars and buttons to show from the checked files. Nothing counts as
     * checked while the select-all checkbox is hidden.
     */
    public final void updateBottomButtons() {
        try {
            CheckBox cbSelectAll = M().findViewById(com.galneto.pulceomobile.R.id.cbSelectAll);
            boolean isCbSelectVisible = false;

            boolean oneChecked = false;
            boolean signature = false;
            boolean signatureOnly = false;
            boolean validation = false;

            for (Fichier fichier : (ArrayList<Fichier>) files) {
                // One checked file is enough, so the loop stops at the first match.
                if (fichier.isChecked() && cbSelectAll.getVisibility() == View.VISIBLE) {
                    oneChecked = true;
                    isCbSelectVisible = true;
                    break;
                }
            }

            LinearLayout ll_bottom_navigation = M().findViewById(com.galneto.pulceomobile.R.id.ll_bottom_navigation);
            LinearLayout ll_bottom_validerrefuser = M().findViewById(com.galneto.pulceomobile.R.id.ll_bottom_validerrefuser);
            LinearLayout ll_bottom_signerevalider = M().findViewById(com.galneto.pulceomobile.R.id.ll_bottom_signer_et_valider);
            LinearLayout btn_signer = M().findViewById(com.galneto.pulceomobile.R.id.btn_signer);
            LinearLayout btn_signer_et_valider = M().findViewById(com.galneto.pulceomobile.R.id.btn_signer_et_valider);
            // The sign bar is hidden first and shown again only when the conditions further down
            // are met.
            ll_bottom_signerevalider.setVisibility(View.GONE);

            if (oneChecked) {
                ll_bottom_navigation.setVisibility(View.GONE);
                ll_bottom_validerrefuser.setVisibility(View.VISIBLE);
            } else {
                ll_bottom_navigation.setVisibility(View.VISIBLE);
                ll_bottom_validerrefuser.setVisibility(View.GONE);
            }

            ArrayList<Fichier> filesCheckedWithCloudCertificate = new ArrayList<>();

            //gestion du boutons de validation/signature
            LinearLayout btnValider = (LinearLayout) M().findViewById(com.galneto.pulceomobile.R.id.btn_valider);
            TextView tv_validation_label = M().findViewById(com.galneto.pulceomobile.R.id.tv_validation_label);
            tv_validation_label.setText(com.galneto.pulceomobile.R.string.valider);

            ArrayList<Fichier> filesNotFromSameCloudUserChecked = new ArrayList<>();
            CertificatSignatureApi certificatRef = null;

            // Non-API files always need plain validation. API files without a FichierApi or
            // without parameters add nothing to any flag.
            for (Fichier fichier : (ArrayList<Fichier>) files) {
                if (!fichier.isChecked())
                    continue;

                if (!fichier.IsFromAPI) {
                    validation = true;
                    continue;
                }
                //recup le fichier et les params de l'api
                ParametrageAPI params = General.getParametrageApi(General.findSem(fichier.getID_SEM()), this.context);
                FichierAPI fichierApi = fichier.getFichierApi();
                if (fichierApi == null)
                    continue;
                boolean alreadySigned = fichierApi.Signatures != null && fichierApi.Signatures.Signed;
                if (params == null)
                    continue;
                fichierApi.setParams(params);

                //doit on valider et/ou Signer ?
                switch (fichierApi.getActionPossible()) {
                    // The fall-through is deliberate: both signature cases also set validation.
                    case Signature_Et_Validation:
                    case Signature_Ou_Validation:
                        signature = true;

                    case Validation:
                        validation = true;
                        break;

                    case Signature:
                        signatureOnly = true;
                        break;
                }

                //pour la gestion des signatures en masse

                if (fichier.CertificatSignature == null) {
                    // Files without a cloud certificate cannot join a bulk cloud signature, so
                    // they are left to plain validation.
                    filesNotFromSameCloudUserChecked.add(fichier);
                    validation = true;
                    continue;
                }
                //si ce n'est pas un certificat cloudSignature
                if (!fichier.CertificatSignature.IsCertificatCloud.equalsIgnoreCase("true")) {
                    filesNotFromSameCloudUserChecked.add(fichier);
                    validation = true;
                    continue;
                }
                //si c'est le premier cloudSignature on le prend comme référence
                if (certificatRef == null)
                    certificatRef = fichier.CertificatSignature;
                //si le cloud sign correspond a la reference
                if (fichier.CertificatSignature.NumeroSerie.equals(certificatRef.NumeroSerie))
                    filesCheckedWithCloudCertificate.add(fichier);
                else
                    filesNotFromSameCloudUserChecked.add(fichier);

                // Already-signed files only need validation. They are still added to the matching
                // list before this check.
                if (alreadySigned) {
                    filesNotFromSameCloudUserChecked.add(fichier);
                    validation = true;
                    continue;
                }

                //tant que toutes les cloud messages sont du meme users on peux afficher le bouton de validation/signature
                if (params.IsSigValAutorizedForSameUser)
                    signature = true;
                else
                    signatureOnly = true;
                // When signing and validating together is not allowed, the file also needs a
                // separate validation.
                if (!signature)
                    validation = true;
            }
            // && binds tighter than ||, so the bar is hidden when there is nothing to sign or the
            // select-all checkbox is hidden.
            if (!signature && !signatureOnly || !isCbSelectVisible)
                ll_bottom_signerevalider.setVisibility(View.GONE);
            else {
                ll_bottom_signerevalider.setVisibility(View.VISIBLE);
                if (signature)
                    btn_signer_et_valider.setVisibility(View.VISIBLE);
                else
                    btn_signer_et_valider.setVisibility(View.GONE);
                if (signatureOnly)
                    btn_signer.setVisibility(View.VISIBLE);
                else
                    btn_signer.setVisibility(View.GONE);
                ArrayList<FichierAPI> fichiersPourModale = new ArrayList<>();

                for (Fichier f : (ArrayList<Fichier>) filesCheckedWithCloudCertificate) {
                    if (!f.isChecked())
                        continue;
                    FichierAPI fa = f.getFichierApi();
                    boolean foundit = false;
                    for (Fichier f2 : (ArrayList<Fichier>) filesNotFromSameCloudUserChecked) {
                        if (Objects.equals(f2.getFichierApi().IdTeletransmission, fa.IdTeletransmission)) {
                            foundit = true;
                            break;
                        }
                    }
                    if (!foundit)
                        fichiersPourModale.add(fa);
                }

                btn_signer_et_valider.setOnClickListener(new SignatureClickListener(this, filesNotFromSameCloudUserChecked, fichiersPourModale, certificatRef, 0));
                btn_signer.setOnClickListener(new SignatureClickListener(this, filesNotFromSameCloudUserChecked, fichiersPourModale, certificatRef, 1));
            }

            // The validate button stays visible as long as one checked file needs plain
            // validation.
            if (validation)
                btnValider.setVisibility(View.VISIBLE);
            else
                btnValider.setVisibility(View.GONE);

        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /**
     * Builds the header text over all files, checked or not. For example, 3 files with both kinds
     * of action give "3 fichiers à signer et/ou valider". An empty list gives "0 fichier".
     */
    public final void updateCountText() {

        TextView tvNbFichiersAValider = M().findViewById(com.galneto.pulceomobile.R.id.tvNbFichiersAValider);
        String s = "";
        String s2 = "";

        if (files.size() > 1)
            s = "s";


        boolean validation = false;
        boolean signature = false;

        for (Fichier fichier : (ArrayList<Fichier>) files) {

            if (!fichier.IsFromAPI) {
                validation = true;
                continue;
            }

            ParametrageAPI params = General.getParametrageApi(General.findSem(fichier.getID_SEM()), L());
            FichierAPI fichierApi = fichier.getFichierApi();
            fichierApi.setParams(params);

            switch (fichierApi.getActionPossible()) {
                // The fall-through here is also intended, so the signature-and-validation cases
                // count for both.
                case Signature_Et_Validation:
                case Signature_Ou_Validation:
                    signature = true;
                case Validation:
                    validation = true;
                    break;

                case Signature:
                    signature = true;
                    break;
            }
        }

        if (signature && validation)
            s2 = " à signer et/ou valider";
        else if (!signature && validation)
            s2 = " à valider";
        else if (signature)
            s2 = " à signer";

        tvNbFichiersAValider.setText((files.size() + " fichier" + s + s2));
    }
}
