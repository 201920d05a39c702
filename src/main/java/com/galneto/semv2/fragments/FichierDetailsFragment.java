package com.galneto.semv2.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.adapters.DismissCancelDialogListener;
import com.galneto.lib.adapters.DismissDialogClickListener;
import com.galneto.lib.adapters.OperationAdapter;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.OpeRemise;
import com.galneto.lib.classes.Operation;
import com.galneto.lib.classes.Remise;
import com.galneto.lib.serveurapi.DetailsFichierAPI;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.ParametrageAPI;
import com.galneto.lib.serveurapi.RemiseAPI;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.semv2.PointsGraphRunnable;
import com.galneto.semv2.TabbedFichierActivity;
import com.galneto.semv2.ValidationAction;
import com.google.gson.reflect.TypeToken;

import apivalidation.ApiFichierValidator;
import apivalidation.ApiValidationResult;
import app.support.TaskRunnable;
import flux.FluxAction;
import helpers.FluxValidator;
import okhttp3.FormBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Details of one file: its header, then its remittances, each followed by its operations. The
 * file is either handed over at creation (FichierActivity, MainActivity, tag "DETAIL") or shown
 * later in page f2 of TabbedFichierActivity (displayFichier). The details of an API file are
 * fetched from the server (fetchDetails); a TSS file carries its remittances.
 */
public class FichierDetailsFragment extends androidx.fragment.app.w_2 {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);

    public Fichier fichier;
    public Context context;
    /** Server details of the file shown, when it comes from the API. */
    public DetailsFichierAPI details;

    public FichierDetailsFragment() {
    }

    public FichierDetailsFragment(Fichier fichier, Context context) {
        this.fichier = fichier;
        this.context = context;
    }

    // m getString under the shrinker's name its callers use (the slides P, Q, T, U are w_2's).
    public final String m(int resId) {
        return getString(resId);
    }

    @Override
    public final void u(Context context) {
        super.u(context);
        this.context = context;
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(com.galneto.pulceomobile.R.layout.fragment_fichier_details, container, false);
    }

    @Override
    public final void H(View view) {
        try {
            Toolbar toolbar = view.findViewById(com.galneto.pulceomobile.R.id.toolbar_details_fichier);
            toolbar.setTitle("Détails du fichier");
            toolbar.setNavigationIcon(com.galneto.pulceomobile.R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(v -> goBack());
            view.findViewById(com.galneto.pulceomobile.R.id.btn_valider_fichier).setOnClickListener(v -> showValidationPopup(true));
            view.findViewById(com.galneto.pulceomobile.R.id.btn_refuser_fichier).setOnClickListener(v -> showValidationPopup(false));
            view.findViewById(com.galneto.pulceomobile.R.id.btn_signer_fichier).setOnClickListener(v -> showSignatureDialog(false));
            view.findViewById(com.galneto.pulceomobile.R.id.btn_signer_valider_fichier).setOnClickListener(v -> showSignatureDialog(true));
            RecyclerView operations = view.findViewById(com.galneto.pulceomobile.R.id.rv_operations);
            operations.setLayoutManager(new LinearLayoutManager(view.getContext()));
            if (fichier != null) {
                showFichier(fichier);
            } else {
                ((TextView) view.findViewById(com.galneto.pulceomobile.R.id.tv_details_message)).setText("Aucun fichier sélectionné");
            }
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /** A file opened from the files list: its details are read again. */
    public final void displayFichier(Fichier fichier) {
        this.details = null;
        showFichier(fichier);
    }

    /** Shows the file's header and actions, then its remittances (fetched first for an API file). */
    public final void showFichier(Fichier fichier) {
        this.fichier = fichier;
        View view = getView();
        if (view == null || fichier == null) {
            return;
        }
        try {
            ((TextView) view.findViewById(com.galneto.pulceomobile.R.id.tv_details_societe)).setText(fichier.getNomSociete());
            String compte = fichier.getNomCompte() != null ? " - " + fichier.getNomCompte() : "";
            ((TextView) view.findViewById(com.galneto.pulceomobile.R.id.tv_details_type)).setText(fichier.getType() + compte);
            ((TextView) view.findViewById(com.galneto.pulceomobile.R.id.tv_details_montant)).setText(fichier.getMontantFormate());
            String date = fichier.getDateCreation() != null ? dateFormat.format(fichier.getDateCreation()) : "";
            ((TextView) view.findViewById(com.galneto.pulceomobile.R.id.tv_details_date)).setText(date);
            TextView message = view.findViewById(com.galneto.pulceomobile.R.id.tv_details_message);
            message.setText("");
            ProgressBar progressBar = view.findViewById(com.galneto.pulceomobile.R.id.progressBar);
            progressBar.setVisibility(View.GONE);

            showActions(view, fichier);

            if (fichier.IsFromAPI && details == null) {
                FichierAPI fichierAPI = fichier.getFichierApi();
                Association association = General.findSem(fichier.getID_SEM());
                progressBar.setVisibility(View.VISIBLE);
                message.setText("Chargement des détails ...");
                showRemises(new ArrayList<>());
                Executors.newSingleThreadExecutor().execute(new PointsGraphRunnable(this, association, context, fichierAPI, progressBar, message));
            } else {
                showRemises(fichier.getRemises());
            }
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /** Buttons after what the file still needs: an API file after its parameters, a TSS file while undecided. */
    private void showActions(View view, Fichier fichier) {
        boolean valider = false;
        boolean signer = false;
        boolean signerEtValider = false;
        if (fichier.IsFromAPI) {
            FichierAPI fichierAPI = fichier.getFichierApi();
            if (fichierAPI != null) {
                ParametrageAPI params = General.getParametrageApi(General.findSem(fichier.getID_SEM()), context);
                fichierAPI.setParams(params);
                switch (fichierAPI.getActionPossible()) {
                    case Validation:
                        valider = true;
                        break;
                    case Signature:
                        signer = true;
                        break;
                    case Signature_Et_Validation:
                        signerEtValider = true;
                        break;
                    case Signature_Ou_Validation:
                        valider = true;
                        signer = true;
                        break;
                    default:
                        break;
                }
            }
        } else {
            valider = fichier.getEnumAction() == null || fichier.getEnumAction() == FluxAction.NONE;
        }
        view.findViewById(com.galneto.pulceomobile.R.id.btn_valider_fichier).setVisibility(valider ? View.VISIBLE : View.GONE);
        view.findViewById(com.galneto.pulceomobile.R.id.btn_refuser_fichier).setVisibility(valider || signer || signerEtValider ? View.VISIBLE : View.GONE);
        view.findViewById(com.galneto.pulceomobile.R.id.btn_signer_fichier).setVisibility(signer ? View.VISIBLE : View.GONE);
        view.findViewById(com.galneto.pulceomobile.R.id.btn_signer_valider_fichier).setVisibility(signerEtValider ? View.VISIBLE : View.GONE);
        View voirFichier = view.findViewById(com.galneto.pulceomobile.R.id.btn_voir_fichier);
        if (fichier.IsFromAPI && fichier.getFichierApi() != null) {
            voirFichier.setVisibility(View.VISIBLE);
            voirFichier.setOnClickListener(new FichierActionClickListener(this, fichier.getFichierApi(), 0));
        } else {
            voirFichier.setVisibility(View.GONE);
        }
    }

    /** One header row (type 1) per remittance, followed by one row (type 0) per operation. */
    public final void showRemises(ArrayList<Remise> remises) {
        View view = getView();
        if (view == null) {
            return;
        }
        ArrayList<OpeRemise> items = new ArrayList<>();
        if (remises != null) {
            for (Remise remise : remises) {
                OpeRemise header = new OpeRemise();
                header.type = 1;
                header.refRemise = remise.getRefRemise();
                header.dateRemise = remise.getDateRemise() != null ? dateFormat.format(remise.getDateRemise()) : "";
                header.nbOpe = remise.getNbOperation() + " opération(s)";
                try {
                    header.montantRemise = remise.getMontantFormate();
                } catch (Throwable e) {
                    header.montantRemise = "";
                }
                items.add(header);
                if (remise.getListeOperations() == null) {
                    continue;
                }
                for (Operation operation : remise.getListeOperations()) {
                    OpeRemise row = new OpeRemise();
                    row.type = 0;
                    row.destinataire = operation.getDestinataire();
                    row.numCompte = operation.getExtrait_Numero_Compte();
                    row.libelle = operation.getLibelle();
                    row.refOpe = operation.getReference();
                    row.montantOpe = operation.getMontantFormate();
                    items.add(row);
                }
            }
        }
        OperationAdapter adapter = new OperationAdapter();
        adapter.items = items;
        ((RecyclerView) view.findViewById(com.galneto.pulceomobile.R.id.rv_operations)).setAdapter(adapter);
    }

    /**
     * Runs on a worker thread (PointsGraphRunnable mode 1): asks the API for the file's details,
     * keeps them on the fragment with the file's remittances, and shows them on the UI thread.
     * progressBar and textView are the fragment's loading views.
     */
    public static void fetchDetails(FichierDetailsFragment fragment, Association association, Context context, FichierAPI fichierAPI, ProgressBar progressBar, TextView textView) {
        String erreur = null;
        try {
            String url = General.getApiUrl(association.getID_SEM()) + "/transmission/getdetailsfichier";
            FormBody body = new FormBody.Builder().add("", String.valueOf(fichierAPI.IdTeletransmission)).build();
            String result = SeoAPI.PostInfoAPI(association, context, url, body);
            if (result == null || result.startsWith("ERR")) {
                erreur = "Détails indisponibles : " + (result == null ? SeoAPI.RetourErreurAPI : result);
            } else {
                ArrayList<DetailsFichierAPI> listDetails = new Gson().fromJson(result, new DetailsListType().getType());
                if (listDetails == null || listDetails.isEmpty()) {
                    erreur = "Détails indisponibles";
                } else {
                    DetailsFichierAPI detailsFichier = listDetails.get(0);
                    ArrayList<Remise> remises = new ArrayList<>();
                    if (detailsFichier.Synthese != null && detailsFichier.Synthese.DetailsFichierLight != null
                            && detailsFichier.Synthese.DetailsFichierLight.Remises != null) {
                        for (RemiseAPI remiseAPI : detailsFichier.Synthese.DetailsFichierLight.Remises) {
                            Remise remise = new Remise(remiseAPI);
                            remise.set_strDevise(remiseAPI.Devise);
                            remises.add(remise);
                        }
                    }
                    fragment.details = detailsFichier;
                    if (fragment.fichier != null) {
                        fragment.fichier.setRemises(remises);
                    }
                }
            }
        } catch (Throwable e) {
            LogSem.logE(e);
            erreur = "Détails indisponibles";
        }
        final String message = erreur;
        new Handler(android.os.Looper.getMainLooper()).post(() -> {
            progressBar.setVisibility(View.GONE);
            textView.setText(message != null ? message : "");
            if (message == null && fragment.fichier != null) {
                fragment.showRemises(fragment.fichier.getRemises());
            }
        });
    }

    /** Confirmation of an accept (true) or a refusal (false); ValidationDialogClickListener decides. */
    public final void showValidationPopup(boolean valider) {
        if (fichier == null) {
            return;
        }
        View popupView = LayoutInflater.from(context).inflate(com.galneto.pulceomobile.R.layout.popup_validation, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(popupView);
        ((TextView) popupView.findViewById(com.galneto.pulceomobile.R.id.tv_header_popup)).setText(valider ? "Validation" : "Refuser");
        ((TextView) popupView.findViewById(com.galneto.pulceomobile.R.id.tv_header_detail_popup)).setText(valider ? "Êtes-vous sur de valider ce fichier ?" : "Êtes-vous sur de refuser ce fichier ?");
        popupView.findViewById(com.galneto.pulceomobile.R.id.btn_valider_fichier_popup).setOnClickListener(new ValidationDialogClickListener(this, dialog, valider ? 1 : 0));
        popupView.findViewById(com.galneto.pulceomobile.R.id.btn_refuser_fichier_popup).setOnClickListener(new DismissDialogClickListener(dialog, 23));
        popupView.findViewById(com.galneto.pulceomobile.R.id.ok_popup).setOnClickListener(new DismissDialogClickListener(dialog, 24));
        dialog.show();
    }

    /** Cloud signature of the file shown, with or without its validation (SignatureConfirmListener). */
    public final void showSignatureDialog(boolean avecValidation) {
        if (fichier == null) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(avecValidation ? "Signer et valider" : "Signer");
        alert.setMessage(avecValidation ? "Souhaitez-vous signer et valider ce fichier ?" : "Souhaitez-vous signer ce fichier ?");
        alert.setPositiveButton(com.galneto.pulceomobile.R.string.signer, new SignatureConfirmListener(this, avecValidation));
        alert.setNegativeButton(com.galneto.pulceomobile.R.string.annuler, new DismissCancelDialogListener(0));
        alert.show();
    }

    /**
     * Sends the decision on the file shown, set beforehand on it by ValidationDialogClickListener:
     * an API file through ApiFichierValidator, a TSS file through FluxValidator. Throws on an
     * error, so the caller reports a failure.
     */
    public final void performAction(ValidationAction validationAction) throws Exception {
        ArrayList<Fichier> files = new ArrayList<>();
        files.add(fichier);
        if (fichier.IsFromAPI) {
            ApiFichierValidator v = new ApiFichierValidator(context, files, validationAction);
            v.validate();
            ApiValidationResult k = (ApiValidationResult) v.result;
            if (k != null && (String) k.error != null && !((String) k.error).isEmpty())
                throw new Exception((String) k.error);
            if (k != null && (String) k.message != null && !((String) k.message).isEmpty())
                throw new Exception((String) k.message);
        } else {
            FluxAction action = (validationAction == ValidationAction.Valider) ? FluxAction.ACCEPTED : FluxAction.REFUSED;
            FluxValidator v = new FluxValidator(context, files, action);
            v.validate();
            com.google.android.gms.common.internal.m_2 m2 = (com.google.android.gms.common.internal.m_2) v.result;
            if (m2 != null && m2.a != null && !m2.a.isEmpty())
                throw new Exception(m2.a);
            if (m2 != null && m2.b != null && !m2.b.isEmpty())
                throw new Exception(m2.b);
        }
        General.cachedList = null;
        General.cachedData = null;
        // The files list is read again once the decision is through.
        new Handler().postDelayed(new FragmentRefreshRunnable(this, 0), 300L);
    }

    /** Closes the confirmation and tells the outcome. */
    public final void showToast(AlertDialog dialog, boolean success, String message) {
        dialog.dismiss();
        Toast.makeText(context, success ? message : "Erreur : " + message, Toast.LENGTH_SHORT).show();
    }

    /** Back: page f0 in the tabbed screen, otherwise the fragment leaves the back stack. */
    public final void goBack() {
        if (K() instanceof TabbedFichierActivity) {
            TabbedFichierActivity.viewPager.setCurrentItem(0, false);
            return;
        }
        new Handler().post(new TaskRunnable(3, this, K().getClass().getSimpleName()));
    }

    /**
     * The subclass keeps the generic type ArrayList<DetailsFichierAPI> available at runtime, so Gson
     * can read it.
     */
    static final class DetailsListType extends TypeToken<ArrayList<DetailsFichierAPI>> {
    }
}
