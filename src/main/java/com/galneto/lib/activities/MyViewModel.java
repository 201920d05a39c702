/*
 * Keeps the state of a beneficiary form and of its submission in one ViewModel. Identity fields
 * (nom, prénom, date de naissance, raison sociale, SIREN, TVA number, contract reference) are
 * seeded once from the g2.e0_2 arguments. Status fields (dialog flag, progress text, color,
 * send-error flag, logo id, score, details) start from fixed values. Each field lives in its own
 * state holder: getters read it and setters replace it, with no other logic between.
 * startProcessing hands a SubmitSmdRequestCoroutine built with this model to a launcher, and the
 * static color accessor lets other classes write the private color state.
 */
package com.galneto.lib.activities;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;

import com.galneto.pulceomobile.R;

import p0.o3_2;
import p0.z2_2;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MyViewModel extends ViewModel {
    public static final int $stable = 8;
    /**
     * This field is not final, so setTypeFormulaire can switch it between Particulier and
     * Entreprise after construction, and that setter rejects null.
     */
    private TypeFormulaire typeFormulaire;
    /**
     * These four fields are copied from the constructor and never change, and they are
     * package-visible rather than exposed through getters.
     */
    final String mSelectedCompteEmetteur;
    final String typeBenef;
    final String numero;
    final int idBenef;
    /**
     * Every *$delegate holder is made in the constructor. The String and Boolean holders are read
     * with getValue and cast, so each setter must store the type its getter casts to.
     */
    private final p0.k1_2 showDialog$delegate;
    private final p0.k1_2 progressState$delegate;
    private final p0.k1_2 colorState$delegate;
    private final p0.k1_2 isErreurEnvoiState$delegate;
    /**
     * These two are declared as p0.i1_2 but cast to z2_2 by their getters and setters, so the
     * objects stored here must be z2_2. The constructor stores p0.o1_2 instances.
     */
    private final p0.i1_2 logoState$delegate;
    private final p0.i1_2 scoreState$delegate;
    private final p0.k1_2 detailsState$delegate;
    private final p0.k1_2 nom$delegate;
    private final p0.k1_2 prenom$delegate;
    private final p0.k1_2 dateDeNaissance$delegate;
    private final p0.k1_2 raisonSociale$delegate;
    private final p0.k1_2 siren$delegate;
    private final p0.k1_2 numeroTva$delegate;
    private final p0.k1_2 referenceDeContrat$delegate;

    /**
     * Arguments are checked for null in order, so the first null one is named in the failure. Each
     * g2.e0_2 argument is read only here, to seed its holder, and later edits reach this model
     * only through its setters.
     */
    public MyViewModel(TypeFormulaire typeFormulaire, g2.e0_2 nomPP, g2.e0_2 prenomPP, g2.e0_2 referenceDeContratPP, g2.e0_2 sirenPP, String mSelectedCompteEmetteur, String typeBenef, g2.e0_2 dateDeNaissancePP, String numero, int idBenef, g2.e0_2 raisonSocialePP, g2.e0_2 numeroTvaPP) {
        Intrinsics.checkNotNullParameter(typeFormulaire, "typeFormulaire");
        Intrinsics.checkNotNullParameter(nomPP, "nomPP");
        Intrinsics.checkNotNullParameter(prenomPP, "prenomPP");
        Intrinsics.checkNotNullParameter(referenceDeContratPP, "referenceDeContratPP");
        Intrinsics.checkNotNullParameter(sirenPP, "sirenPP");
        Intrinsics.checkNotNullParameter(mSelectedCompteEmetteur, "mSelectedCompteEmetteur");
        Intrinsics.checkNotNullParameter(typeBenef, "typeBenef");
        Intrinsics.checkNotNullParameter(dateDeNaissancePP, "dateDeNaissancePP");
        Intrinsics.checkNotNullParameter(numero, "numero");
        Intrinsics.checkNotNullParameter(raisonSocialePP, "raisonSocialePP");
        Intrinsics.checkNotNullParameter(numeroTvaPP, "numeroTvaPP");
        this.typeFormulaire = typeFormulaire;
        this.mSelectedCompteEmetteur = mSelectedCompteEmetteur;
        this.typeBenef = typeBenef;
        this.numero = numero;
        this.idBenef = idBenef;
        // One policy object is shared by every holder created through p7.a_2.z and fg.c_2.w below.
        o3_2 policy = o3_2.a;
        this.showDialog$delegate = p7.a_2.z(Boolean.FALSE, policy);
        // The initial status is: dialog hidden, progress text "En attente", no send error and
        // empty details.
        this.progressState$delegate = p7.a_2.z("En attente", policy);
        // The color is wrapped in f1.q_2 when stored and unwrapped when read, so
        // setColorState_8_81llA and its getter exchange a raw long.
        this.colorState$delegate = fg.c_2.w(androidx.compose.ui.graphics.a_2.c(R.color.colorPrimary), policy);
        this.isErreurEnvoiState$delegate = p7.a_2.z(false, policy);
        // The logo starts at the baseline_change_circle_24 drawable id, and the score starts at 0.
        this.logoState$delegate = new p0.o1_2(R.drawable.baseline_change_circle_24);
        this.scoreState$delegate = new p0.o1_2(0);
        this.detailsState$delegate = p7.a_2.z("", policy);
        this.nom$delegate = p7.a_2.z(nomPP.a.a, policy);
        this.prenom$delegate = p7.a_2.z(prenomPP.a.a, policy);
        this.dateDeNaissance$delegate = p7.a_2.z(dateDeNaissancePP.a.a, policy);
        this.raisonSociale$delegate = p7.a_2.z(raisonSocialePP.a.a, policy);
        this.siren$delegate = p7.a_2.z(sirenPP.a.a, policy);
        this.numeroTva$delegate = p7.a_2.z(numeroTvaPP.a.a, policy);
        this.referenceDeContrat$delegate = p7.a_2.z(referenceDeContratPP.a.a, policy);
    }

    /**
     * This is a static bridge to the private color setter, for callers outside this class that
     * hold a MyViewModel.
     */
    public static final void _access$setColorState_8_81llA(MyViewModel myViewModel, long j) {
        myViewModel.setColorState_8_81llA(j);
    }

    private final long getColorState_0d7_KjU() {
        return ((f1.q_2) this.colorState$delegate.getValue()).a;
    }

    private final boolean isErreurEnvoiState() {
        return ((Boolean) this.isErreurEnvoiState$delegate.getValue()).booleanValue();
    }

    private final void setColorState_8_81llA(long j) {
        this.colorState$delegate.setValue(new f1.q_2(j));
    }

    /**
     * This setter is package-private while the matching getter is private, so classes in this
     * package can set the send-error flag but only this class reads it.
     */
    final void setErreurEnvoiState(boolean z) {
        this.isErreurEnvoiState$delegate.setValue(Boolean.valueOf(z));
    }

    public final String getDateDeNaissance() {
        return (String) this.dateDeNaissance$delegate.getValue();
    }

    public final String getDetailsState() {
        return (String) this.detailsState$delegate.getValue();
    }

    public final int getLogoState() {
        return ((z2_2) this.logoState$delegate).d();
    }

    public final String getNom() {
        return (String) this.nom$delegate.getValue();
    }

    public final String getNumeroTva() {
        return (String) this.numeroTva$delegate.getValue();
    }

    public final String getPrenom() {
        return (String) this.prenom$delegate.getValue();
    }

    public final String getProgressState() {
        return (String) this.progressState$delegate.getValue();
    }

    public final String getRaisonSociale() {
        return (String) this.raisonSociale$delegate.getValue();
    }

    public final String getReferenceDeContrat() {
        return (String) this.referenceDeContrat$delegate.getValue();
    }

    public final int getScoreState() {
        return ((z2_2) this.scoreState$delegate).d();
    }

    public final boolean getShowDialog() {
        return ((Boolean) this.showDialog$delegate.getValue()).booleanValue();
    }

    public final String getSiren() {
        return (String) this.siren$delegate.getValue();
    }

    /**
     * The plain setters reject null, with "<set-?>" as the parameter name in the failure message.
     */
    public final void setDateDeNaissance(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.dateDeNaissance$delegate.setValue(str);
    }

    public final void setDetailsState(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.detailsState$delegate.setValue(str);
    }

    /**
     * This writes through the same z2_2 cast as getLogoState, and setScoreState does the same for
     * the score holder.
     */
    public final void setLogoState(int i) {
        ((z2_2) this.logoState$delegate).e(i);
    }

    /**
     * Each setNew* method checks its argument under the name newText and then calls the plain
     * setter, which checks it again, so a null fails here first.
     */
    public final void setNewDateDeNaissance(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        setDateDeNaissance(newText);
    }

    public final void setNewNom(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        setNom(newText);
    }

    public final void setNewNumeroTva(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        setNumeroTva(newText);
    }

    public final void setNewPrenom(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        setPrenom(newText);
    }

    public final void setNewRaisonSociale(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        setRaisonSociale(newText);
    }

    public final void setNewReferenceContrat(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        setReferenceDeContrat(newText);
    }

    public final void setNewSiren(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        setSiren(newText);
    }

    public final void setNom(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.nom$delegate.setValue(str);
    }

    public final void setNumeroTva(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.numeroTva$delegate.setValue(str);
    }

    public final void setPrenom(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.prenom$delegate.setValue(str);
    }

    public final void setProgressState(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.progressState$delegate.setValue(str);
    }

    public final void setRaisonSociale(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.raisonSociale$delegate.setValue(str);
    }

    public final void setReferenceDeContrat(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.referenceDeContrat$delegate.setValue(str);
    }

    public final void setScoreState(int i) {
        ((z2_2) this.scoreState$delegate).e(i);
    }

    public final void setShowDialog(boolean z) {
        this.showDialog$delegate.setValue(Boolean.valueOf(z));
    }

    public final void setSiren(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.siren$delegate.setValue(str);
    }

    /**
     * Each call builds a new SubmitSmdRequestCoroutine with this model and passes it to ja.y0_2.l0
     * with the scope from b2.i_2.y(this) and dispatcher od.j0_2.b. Nothing here blocks repeated
     * calls, so each call submits another coroutine.
     */
    public final void startProcessing() {
        od.j0_2 dispatcher = od.j0_2.b;
        ja.y0_2.l0(b2.i_2.y(this), dispatcher, 0, new SubmitSmdRequestCoroutine(this, null), 2);
    }

    public final TypeFormulaire getTypeFormulaire() {
        return this.typeFormulaire;
    }

    public final void setTypeFormulaire(TypeFormulaire typeFormulaire) {
        Intrinsics.checkNotNullParameter(typeFormulaire, "<set-?>");
        this.typeFormulaire = typeFormulaire;
    }
}
