/*
 * Shows up to 15 pending files as widget rows and offers the actions a user can take on each. A
 * Fichier comes either from the server API (IsFromAPI) or from a local FluxAValider, and
 * onBindViewHolder fills the row from the matching source, then wires row, validate and refuse
 * buttons to FichierClickListener and RefuserFichierListener with a code that picks the action.
 * The other public methods provide the confirmation dialogs, detail fetching, validation or
 * refusal under a progress dialog, signing through CloudSignatureService and the list reload that
 * act on a single file.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.classes.Remise;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.cloudsignature.CloudSignatureService;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.serveurapi.DetailsFichierAPI;
import com.galneto.lib.serveurapi.EtatUserApi;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.ParametrageAPI;
import com.galneto.lib.serveurapi.SignatureApi;
import com.galneto.lib.workers.WorkerScheduler;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.FichierHistoFragment;
import com.galneto.semv2.MainActivity;
import com.galneto.semv2.ValidationAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import flux.FluxAction;
import cloudapi.CloudSignatureRequest;
import cloudapi.CloudSignatureResult;
import compat.ColorUtils;
import listeners.DialogClickListener;
import securestore.SecurePrefs;
import helpers.FluxValidator;

public final class FichierAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Same list object as passed in; only its first 15 entries are ever shown because of
     * getItemCount.
     */
    public final List fichiers;
    /**
     * Records the position of the last row bound, not of the row a user touched; each bind
     * overwrites it.
     */
    public int position;
    public final Context context;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder replaces it.
     */
    public View rowView;

    public FichierAdapter2(Context context, ArrayList fichiers) {
        this.fichiers = fichiers;
        this.context = context;
    }

    /**
     * Reloads the history fragment registered under tag "f1"; if no fragment has that tag nothing
     * is reloaded, and any error is logged rather than thrown.
     */
    public static void refreshFichiers(MainActivity mainActivity) {
        try {
            FichierHistoFragment fichierHistoFragment = (FichierHistoFragment) mainActivity.getSupportFragmentManager().findFragmentByTag("f1");
            if (fichierHistoFragment != null) {
                fichierHistoFragment.loadFichiers();
            }
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /**
     * Returns the server details for an API file, or null on any failure; a failure before or
     * during the wait skips the cache put, and the progress dialog is cancelled on both paths.
     */
    public final DetailsFichierAPI fetchDetails(MainActivity mainActivity, Context context, FichierAPI fichierAPI) {
        DetailsFichierAPI detailsFichierAPI = null;
        ProgressDialog progressDialog = new ProgressDialog(mainActivity);
        try {
            progressDialog.setMessage("Récupération des détails en cours, veuillez patienter ...");
            progressDialog.show();
            String idSem = fichierAPI.ID_SEM;
            Association association = General.getAssociation(idSem);
            String accessToken = new SecurePrefs().getAccessToken(idSem);
            // Id, association and access token are checked in that order, and the first missing
            // one becomes the logged message, e.g. no association for idSem "A1" logs
            // "ERR_01_NULL_ASSO [IdSem:A1]".
            if (idSem.isEmpty()) {
                throw new Exception("ERR_00_NULL_IDSEM");
            }
            if (association == null) {
                throw new Exception("ERR_01_NULL_ASSO [IdSem:" + idSem + "]");
            }
            if (accessToken.isEmpty()) {
                throw new Exception("ERR_02_NULL_USER_TOKEN");
            }
            // The task runs on its own single thread but the caller waits on get, so this method
            // blocks its calling thread until the details arrive; shutdown right after submit lets
            // the queued task finish and then frees the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future submit = executor.submit(new FetchFileDetailsTask(this, association, context, fichierAPI));
            executor.shutdown();
            // The key joins ID_SEM and IdTeletransmission with a colon, so idSem "A1" and
            // transmission 42 are stored under "A1:42".
            String cacheKey = fichierAPI.ID_SEM + ":" + fichierAPI.IdTeletransmission;
            detailsFichierAPI = (DetailsFichierAPI) submit.get();
            General.detailsFichierCache.put(cacheKey, detailsFichierAPI);
            progressDialog.cancel();
        } catch (Throwable e) {
            LogSem.logE(e);
            progressDialog.cancel();
        }
        return detailsFichierAPI;
    }

    /**
     * Runs a validate or refuse action on one file under a progress dialog. Local files go through
     * FluxValidator and API files through CloudSignatureRequest; in both paths a non-empty error
     * text in the result is rethrown so the single catch reports it. Success cancels the dialog,
     * reloads the list and toasts the action label followed by " OK".
     */
    public final void processFichier(Fichier fichier, ValidationAction validationAction, Context context, MainActivity mainActivity) {
        ProgressDialog progressDialog = new ProgressDialog(mainActivity);
        try {
            String libelleAction = General.getLibelleAction(validationAction);
            progressDialog.setMessage(libelleAction.concat(" en cours, veuillez patienter ..."));
            progressDialog.show();
            if (!fichier.IsFromAPI) {
                // ValidationAction.Valider maps to FluxAction.ACCEPTED and every other action to
                // REFUSED.
                FluxValidator fluxValidator = new FluxValidator(context, fichier.getFlux(), validationAction == ValidationAction.Valider ? FluxAction.ACCEPTED : FluxAction.REFUSED);
                fluxValidator.validate();
                // The first of the result's two error strings that is non-empty becomes the
                // exception message; a null result counts as success.
                com.google.android.gms.common.internal.m_2 validationResult = (com.google.android.gms.common.internal.m_2) fluxValidator.result;
                if (validationResult != null) {
                    String erreur = validationResult.a;
                    if (erreur != null && !erreur.isEmpty()) {
                        throw new Exception(validationResult.a);
                    }
                }
                if (validationResult != null) {
                    String erreurDetail = validationResult.b;
                    if (erreurDetail != null && !erreurDetail.isEmpty()) {
                        throw new Exception(validationResult.b);
                    }
                }
            } else {
                CloudSignatureRequest cloudSignatureRequest = new CloudSignatureRequest(context, fichier, validationAction);
                cloudSignatureRequest.send();
                CloudSignatureResult cloudSignatureResult = (CloudSignatureResult) cloudSignatureRequest.result;
                // errorMessage is checked before errorDetail, so when both are set only
                // errorMessage reaches the toast.
                if (cloudSignatureResult != null) {
                    String errorMessage = (String) cloudSignatureResult.errorMessage;
                    if (errorMessage != null && !errorMessage.isEmpty()) {
                        throw new Exception((String) cloudSignatureResult.errorMessage);
                    }
                }
                if (cloudSignatureResult != null) {
                    String errorDetail = (String) cloudSignatureResult.errorDetail;
                    if (errorDetail != null && !errorDetail.isEmpty()) {
                        throw new Exception((String) cloudSignatureResult.errorDetail);
                    }
                }
            }
            progressDialog.cancel();
            refreshFichiers(mainActivity);
            Toast.makeText(this.context, libelleAction.concat(" OK"), 0).show();
            // Scheduling the background flux work has its own try, so a failure there is only
            // logged and the success toast already shown stands.
            try {
                WorkerScheduler.enqueueFluxWork(this.context, true, 2);
            } catch (Throwable e) {
                LogSem.logE(e);
            }
        } catch (Throwable e) {
            // Errors from either path end here: the message is toasted after "Erreur : ", logged,
            // and the progress dialog closed.
            Toast.makeText(context, "Erreur : " + e.getMessage(), 0).show();
            LogSem.logE(e);
            progressDialog.cancel();
        }
    }

    /**
     * Confirms validation of a file with the shared popup_validation layout; only the accept
     * button leads on, to FichierActionListener with code 0, while refuse and ok only dismiss with
     * their own codes.
     */
    public final void showValidationPopup(Fichier fichier) {
        Context context = this.context;
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.popup_validation, (ViewGroup) null);
        AlertDialog alertDialogCreate = new AlertDialog.Builder(context).create();
        alertDialogCreate.setView(viewInflate);
        ((TextView) viewInflate.findViewById(R.id.tv_header_popup)).setText("Validation");
        ((TextView) viewInflate.findViewById(R.id.tv_header_detail_popup)).setText("Êtes-vous sur de valider ce fichier ?");
        viewInflate.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new FichierActionListener(this, fichier, alertDialogCreate, 0));
        viewInflate.findViewById(R.id.btn_refuser_fichier_popup).setOnClickListener(new DismissDialogClickListener(alertDialogCreate, 6));
        viewInflate.findViewById(R.id.ok_popup).setOnClickListener(new DismissDialogClickListener(alertDialogCreate, 7));
        alertDialogCreate.show();
    }

    /**
     * withValidation switches both title and verb, e.g. true gives "Signature et Validation" and
     * "Êtes-vous sûr de vouloir signer et valider ce fichier ?". Yes hands the file and flag to
     * FichierConfirmClickListener; no has no listener and simply closes the dialog.
     */
    public final void showSignatureDialog(Fichier fichier, boolean withValidation) {
        String verbe;
        if (withValidation) {
            verbe = "signer et valider";
        } else {
            verbe = "signer";
        }
        String title = withValidation ? "Signature et Validation" : "Signature";
        // joins the three parts of the confirmation message
        String message = android.support.v4.media.session.a_2.h("Êtes-vous sûr de vouloir ", verbe, " ce fichier ?");
        new AlertDialog.Builder(this.context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.yes, new FichierConfirmClickListener(this, fichier, withValidation)).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * The signature service takes a list, so the single file is wrapped in a one-element list;
     * errors are logged, not rethrown.
     */
    public final void signFichier(Fichier fichier, boolean withValidation) {
        try {
            ArrayList list = new ArrayList();
            list.add(fichier);
            CloudSignatureService.startSignatureActivity(list, this.context, withValidation);
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /**
     * Marks the file accepted with the current date, then processes it as a validation. The
     * context must be a MainActivity; a failed cast returns false, while errors raised inside
     * processFichier are caught there and leave this method returning true.
     */
    public final boolean acceptFichier(Fichier fichier) {
        Context context = this.context;
        try {
            MainActivity mainActivity = (MainActivity) context;
            fichier.setEnumAction(FluxAction.ACCEPTED);
            fichier.setDateAction(new Date());
            processFichier(fichier, ValidationAction.Valider, context, mainActivity);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final int getItemCount() {
        // Caps the row count, so 40 files show as 15 rows and 3 files as 3.
        return Math.min(this.fichiers.size(), 15);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same view type.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FichierWidgetViewHolder fichierWidgetViewHolder = (FichierWidgetViewHolder) holder;
        List listFiches = this.fichiers;
        // A null or empty list skips binding, leaving the recycled row unchanged.
        if (listFiches == null || listFiches.size() == 0 || listFiches.size() < position) {
            return;
        }
        Fichier fichier = (Fichier) listFiches.get(position);
        if (fichier.IsFromAPI) {
            FichierAPI fichierApi = fichier.getFichierApi();
            // An API file with no FichierAPI is logged and its row blanked, with every click
            // listener removed so a recycled row cannot act on the file it showed before.
            if (fichierApi == null) {
                LogSem.logE("FICHIER_API_NULL [IdSem:" + fichier.getID_SEM() + "] [Hash:" + fichier.getHashFichier() + "]");
                fichierWidgetViewHolder.societe.setText("");
                fichierWidgetViewHolder.nomFichier.setText("");
                fichierWidgetViewHolder.typeFichier.setText("");
                fichierWidgetViewHolder.montant.setText("");
                fichierWidgetViewHolder.fileRow.setOnClickListener(null);
                fichierWidgetViewHolder.fileLayout.setOnClickListener(null);
                fichierWidgetViewHolder.btnValider.setOnClickListener(null);
                fichierWidgetViewHolder.btnRefuser.setOnClickListener(null);
                fichierWidgetViewHolder.attachmentIcon.setOnClickListener(null);
                return;
            }
            fichierWidgetViewHolder.societe.setText(fichierApi.NomSociete);
            fichierWidgetViewHolder.logoFichier.setImageResource(Utils.getBankLogoResource(String.valueOf(fichier.getCodeBanque())));
            fichierWidgetViewHolder.nomFichier.setText(fichier.getNomFichier());
            fichierWidgetViewHolder.typeFichier.setText(fichier.getLibelleType() + " (" + fichier.getNbOperation() + " opé)");
            fichierWidgetViewHolder.montant.setText(fichier.getMontantFichierFormatte());
            // Negative amounts are drawn in the redCross colour.
            if (fichier.getMontant() < 0.0d) {
                fichierWidgetViewHolder.montant.setTextColor(ColorUtils.getColor(this.context, R.color.redCross));
            }
            fichierWidgetViewHolder.montantIcon.setVisibility(View.GONE);
            SignatureApi signatureApi = fichierApi.Signatures;
            ArrayList<EtatUserApi> users;
            // The signed icon needs both the Signed flag and at least one user; a Signed file with
            // an empty user list shows no icon.
            if (signatureApi != null && signatureApi.Signed && (users = signatureApi.Users) != null && users.size() > 0) {
                fichierWidgetViewHolder.signIcon.setVisibility(View.VISIBLE);
            } else {
                fichierWidgetViewHolder.signIcon.setVisibility(View.GONE);
            }
            // The attachment icon shows only when an attachment is flagged and its file name is
            // non-empty; its click goes to DialogClickListener with code 3 and the FichierAPI.
            if (fichierApi.HasPieceJointe) {
                String nomPieceJointe = fichierApi.PieceJointe.NomFichier;
                if (nomPieceJointe != null && !nomPieceJointe.isEmpty()) {
                    fichierWidgetViewHolder.attachmentIcon.setVisibility(View.VISIBLE);
                    fichierWidgetViewHolder.attachmentIcon.setOnClickListener(new DialogClickListener(3, this, fichierApi));
                } else {
                    fichierWidgetViewHolder.attachmentIcon.setVisibility(View.GONE);
                }
            } else {
                fichierWidgetViewHolder.attachmentIcon.setVisibility(View.GONE);
            }
        } else {
            FluxAValider flux = fichier.getFlux();
            ArrayList<Remise> remises = flux.getRemises();
            // Company name and bank logo come from the first remise only, the logo via a Compte
            // built from its account and bank code; with no remises these two views keep what they
            // showed before.
            if (remises != null && remises.size() > 0) {
                fichierWidgetViewHolder.societe.setText(Utils.truncateText(remises.get(0).get_strSociete()));
                fichierWidgetViewHolder.logoFichier.setImageResource(new Compte(remises.get(0).get_strCompte(), remises.get(0).get_intCodeBanque().intValue()).getLogoBanque());
            }
            fichierWidgetViewHolder.nomFichier.setText(flux.getNomFichier());
            fichierWidgetViewHolder.typeFichier.setText(flux.getLibelleType() + " (" + flux.getNbOperationsFichier() + " opé)");
            if (flux.getMontantFichier() < 0.0d) {
                fichierWidgetViewHolder.montant.setTextColor(ColorUtils.getColor(this.context, R.color.redCross));
            }
            // The amount icon is hidden when General.getFluxInfo gives an empty text for the flux.
            if (StringUtils.isEmpty(General.getFluxInfo(flux))) {
                fichierWidgetViewHolder.montantIcon.setVisibility(View.GONE);
            }
            fichierWidgetViewHolder.montant.setText(flux.getMontantFichierFormatte());
            // A null signed flag counts as not signed, since only Boolean.TRUE matches.
            if (!Boolean.TRUE.equals(flux.getInfosCompl().getSigned())) {
                fichierWidgetViewHolder.signIcon.setVisibility(View.GONE);
            } else {
                fichierWidgetViewHolder.signIcon.setVisibility(View.VISIBLE);
            }
            if (fichier.hasPieceJointe(flux)) {
                fichierWidgetViewHolder.attachmentIcon.setVisibility(View.VISIBLE);
                // Local attachments use DialogClickListener code 4 with the flux, where API files
                // use code 3 with the FichierAPI.
                fichierWidgetViewHolder.attachmentIcon.setOnClickListener(new DialogClickListener(4, this, flux));
            } else {
                fichierWidgetViewHolder.attachmentIcon.setVisibility(View.GONE);
            }
        }
        // Row and inner layout get distinct codes 0 and 1 on FichierClickListener; codes 2 to 6
        // below belong to the validate button.
        fichierWidgetViewHolder.fileRow.setOnClickListener(new FichierClickListener(this, fichier, 0));
        fichierWidgetViewHolder.fileLayout.setOnClickListener(new FichierClickListener(this, fichier, 1));
        // For the Palatine app type the refuse text turns red and the check and close icons are
        // hidden.
        if (General.getTypeAppli(this.context).equals(EnumBanque.TypeAppli.Palatine)) {
            fichierWidgetViewHolder.refuserText.setTextColor(ColorUtils.getColor(this.context, R.color.redCross));
            fichierWidgetViewHolder.closeIcon.setVisibility(View.GONE);
            fichierWidgetViewHolder.checkIcon.setVisibility(View.GONE);
        }
        this.position = position;
        // For API files the parametrage of the file's association is attached before the allowed
        // action is read, and that action picks both label and FichierClickListener code: 2
        // Validation, 3 Signature, 4 Signature_Et_Validation, 5 Signature_Ou_Validation.
        if (fichier.IsFromAPI) {
            ParametrageAPI parametrageApi = General.getParametrage(General.getAssociation(fichier.getID_SEM()), this.context);
            FichierAPI fichierApi = fichier.getFichierApi();
            fichierApi.setParams(parametrageApi);
            FichierAPI.EnumActionUtilisateur enumActionUtilisateur = fichierApi.getActionPossible();
            // Any other action clears the label and the button listener.
            switch (enumActionUtilisateur) {
                case Validation:
                    fichierWidgetViewHolder.validationText.setText("Valider");
                    fichierWidgetViewHolder.btnValider.setOnClickListener(new FichierClickListener(this, fichier, 2));
                    break;
                case Signature:
                    fichierWidgetViewHolder.validationText.setText("Signer");
                    fichierWidgetViewHolder.btnValider.setOnClickListener(new FichierClickListener(this, fichier, 3));
                    break;
                case Signature_Et_Validation:
                    fichierWidgetViewHolder.validationText.setText("Signer et Valider");
                    fichierWidgetViewHolder.btnValider.setOnClickListener(new FichierClickListener(this, fichier, 4));
                    break;
                case Signature_Ou_Validation:
                    fichierWidgetViewHolder.validationText.setText("Signer ou Valider");
                    fichierWidgetViewHolder.btnValider.setOnClickListener(new FichierClickListener(this, fichier, 5));
                    break;
                default:
                    fichierWidgetViewHolder.validationText.setText("");
                    fichierWidgetViewHolder.btnValider.setOnClickListener(null);
                    break;
            }
        } else {
            // Local files can only be validated, always with code 6.
            fichierWidgetViewHolder.validationText.setText("Valider");
            fichierWidgetViewHolder.btnValider.setOnClickListener(new FichierClickListener(this, fichier, 6));
        }
        // Refuse is wired for every bound file and also receives the row position.
        fichierWidgetViewHolder.btnRefuser.setOnClickListener(new RefuserFichierListener(this, fichier, position));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((MainActivity) this.context).findViewById(R.id.ll_revealiew_fichiers).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new FichierRunnable(this, 0), 50L);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each new row gets the Ubuntu font from assets applied across its view tree.
        this.rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_fichier_widget, viewGroup, false);
        Utils.applyTypeface((ViewGroup) this.rowView, Typeface.createFromAsset(this.context.getAssets(), "fonts/Ubuntu-Regular.ttf"));
        return new FichierWidgetViewHolder(this.rowView);
    }
}
