/*
 * Sends a request built from MyViewModel's form fields through sendDdvRequest, then polls the API
 * once per second for its outcome and reports each stage through the view model's dialog,
 * progress, logo, colour, score and detail setters. SubmitSmdRequestCoroutine only starts
 * submitSmdRequestCoroutine on the continuation it is handed. The request is sent once, and a
 * technical error from sending is shown at once with no polling. Otherwise polling stops at the
 * first answer, at the first error, or after fifty unanswered polls.
 */
package com.galneto.lib.activities

import androidx.compose.ui.graphics.Color
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galneto.lib.General
import com.galneto.lib.LogSem
import com.galneto.lib.activities.FormUiHelpers as SmdRequestSender
import com.galneto.lib.application.ApplicationSem
import com.galneto.lib.classes.Association
import com.galneto.lib.serveurapi.IdentityServerCommunication
import com.galneto.lib.serveurapi.SMDCompte
import com.galneto.lib.serveurapi.SMDdemande
import com.galneto.lib.serveurapi.SeoAPI
import com.galneto.lib.smd.SmdResponseApi
import com.galneto.pulceomobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import utils.StringUtils2

/** The frame MyViewModel.startProcessing launches (with a completion, as a decompiled suspend lambda): runs the request. */
class SubmitSmdRequestCoroutine(
    private val viewModel: MyViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : dd.e_2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Runs the suspend function on the given continuation without dispatching; the call returns
     * COROUTINE_SUSPENDED while the work is pending.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { submitSmdRequestCoroutine(viewModel) }.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * The dialog is shown in its in-progress state before anything is sent, and every later step only
 * updates it.
 */
suspend fun submitSmdRequestCoroutine(viewModel: MyViewModel) {
    viewModel.setShowDialog(true)
    viewModel.setProgressState("Demande en cours de traitement")
    viewModel.setLogoState(R.drawable.baseline_change_circle_24)
    val applicationContext = ApplicationSem.applicationContext
    // The sending account is the first in General.comptesSMD whose Nom equals the selected name;
    // with no match the indexing throws before any request is built.
    val compteEmetteur: SMDCompte = General.comptesSMD.filter { it.Nom == viewModel.mSelectedCompteEmetteur }[0]


    //envoi
    val resultatCreerEtEnvoyerRequete: CreerEtEnvoyerRequeteEnvoiDDVResult
    // Both form types fill one SMDdemande and send it with the same account, differing only in
    // TypePersonne and in the identity fields.
    resultatCreerEtEnvoyerRequete = when (viewModel.getTypeFormulaire()) {
        TypeFormulaire.Particulier -> {
            val demande: SMDdemande = SMDdemande()
            demande.TypePersonne = "Physique"
            demande.TypeBeneficiaire = viewModel.typeBenef
            demande.LastName = viewModel.getNom()
            demande.FirstName = viewModel.getPrenom()
            demande.DateOfBirth = viewModel.getDateDeNaissance()
            demande.IBAN = viewModel.numero
            demande.IdBeneficiaire = viewModel.idBenef
            demande.ReferenceDOTitulaire = viewModel.getReferenceDeContrat()
            SmdRequestSender.sendDdvRequest(applicationContext, demande, compteEmetteur)
        }

        TypeFormulaire.Entreprise -> {
            val demande: SMDdemande = SMDdemande()
            demande.TypePersonne = "Morale"
            demande.TypeBeneficiaire = viewModel.typeBenef
            demande.Name = viewModel.getRaisonSociale()
            demande.SIREN = viewModel.getSiren()
            demande.TVA_intracommunautaire = viewModel.getNumeroTva()
            demande.IBAN = viewModel.numero
            demande.IdBeneficiaire = viewModel.idBenef
            demande.ReferenceDOTitulaire = viewModel.getReferenceDeContrat()
            SmdRequestSender.sendDdvRequest(applicationContext, demande, compteEmetteur)
        }
    }

    //traitement + envoi
    if (!StringUtils2.isNullOrEmpty(resultatCreerEtEnvoyerRequete.erreurTechnique)) //pb technique
    {
        viewModel.setProgressState("Erreur Technique")
        viewModel.setErreurEnvoiState(true)
        MyViewModel.`_access$setColorState_8_81llA`(viewModel, Color(0xFF222222).value.toLong())
        var exception: String = ""
        if (resultatCreerEtEnvoyerRequete.erreurTechnique!!.isNotEmpty())
            exception = resultatCreerEtEnvoyerRequete.erreurTechnique as String
        // A 50-character cap: an 80-character error shows only its first 50 characters, and
        // shorter ones pass unchanged.
        if (exception.length > 50) exception = exception.substring(0, 50)
        viewModel.setDetailsState(exception)
        viewModel.setLogoState(R.drawable.baseline_close_24)
    } else {
        //la demande a été envoyée
        viewModel.setProgressState("Demande envoyée, en attente d'une réponse ...")
        //interrogation : max 50 sec
        var cpt: Int = 0
        // At most 51 of the 61 iterations run: on t = 50 the counter reaches 51, so polls happen
        // for cpt 1 to 50, and that last turn reports no answer and hides the dialog.
        for (t: Int in 0..60) {
            cpt++
            if (cpt > 50) {
                viewModel.setProgressState("Pas de réponse pour le moment")
                viewModel.setLogoState(R.drawable.baseline_close_24)
                delay(1000L) // = 1 second
                viewModel.setShowDialog(false)
                break
            } else {
                delay(1000L) // = 1 second
                val idDemande = resultatCreerEtEnvoyerRequete.intIdDemande
                // Each poll starts from this placeholder, which is replaced only when
                // isVerificationOK is non-null or when any step throws; otherwise the loop polls
                // again.
                var resultat: Resultat = Resultat(0, "Traitement en cours ...", "")
                try {
                    LogSem.info("SMD_7")
                    val idSem = compteEmetteur.idSem
                    // The association, its API type and its credentials are checked again on every
                    // poll, and any failure throws into the catch, which ends polling.
                    val asso: Association = General.findAssociation(idSem, General.getAssociations())
                        ?: throw Exception("Association introuvable")
                    LogSem.info("SMD_8")
                    if (!General.isAssociationApi(asso)) {
                        LogSem.error("ERR_ASSO_NOT_API [IdSem:$idSem]")
                        throw Exception("L'association $idSem n'est pas de type API")
                    }
                    LogSem.info("SMD_9")
                    if (!IdentityServerCommunication.isCredentialAPIOK(asso, applicationContext).isOk) {
                        LogSem.error("ERR_CREDENTIALS_API_KO [IdSem:$idSem]")
                        throw Exception("Impossible de s'authentifier sur le serveur")
                    }
                    val url = General.getUrlApi(asso.getID_SEM()) + "/sepamaildiamond/getdemandes"
                    // The body is only the request id as text, labelled as JSON: id 42 is sent as
                    // 42.
                    val rb = idDemande.toString().toRequestBody("application/json".toMediaType())
                    val reponse: String = SeoAPI.PostInfoAPI(asso, applicationContext, url, rb)
                    if (reponse.startsWith("ERR")) throw Exception(reponse)
                    val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create()
                    val smdResponseApiList: ArrayList<SmdResponseApi> =
                        gson.fromJson(reponse, object : TypeToken<ArrayList<SmdResponseApi>>() {}.type)
                    // Only the first element is read; an empty list throws, which becomes a final
                    // error result.
                    val smdResponseApi: SmdResponseApi = smdResponseApiList[0]
                    if (smdResponseApi.isVerificationOK != null)
                        resultat = Resultat(smdResponseApi.score, smdResponseApi.commentaire, "")
                } catch (e: Throwable) {
                    LogSem.exception(e)
                    // A null message becomes the text null, so such errors leave erreurTechnique
                    // set and keep the starting colour below.
                    resultat = Resultat(0, "", e.message.toString())
                }
                if (resultat.details != "Traitement en cours ...") {
                    //nous avons le résultat
                    viewModel.setProgressState("Traitement terminé")
                    var color: Color = Color(0xFF222222)
                    // Checked in order: a score of 400, then any score above 250, then an empty
                    // erreurTechnique; a score of 300 takes the second colour, and every score
                    // except 400 gets the close logo.
                    if (resultat.score == 400) color = Color(0xFF159F84)
                    else if (resultat.score > 250) color = Color(0xFFFFA500)
                    else if (resultat.erreurTechnique.isEmpty()) color = Color(0xFFE74C3C)
                    viewModel.setLogoState(
                        if (resultat.score == 400) R.drawable.baseline_check_24 else R.drawable.baseline_close_24
                    )
                    MyViewModel.`_access$setColorState_8_81llA`(viewModel, color.value.toLong())
                    viewModel.setScoreState(resultat.score)
                    var details = resultat.details
                    if (details.contains(","))
                        // Only the text before the first comma is shown: details "a, b" become
                        // "a".
                        details = details.substring(0, resultat.details.indexOf(","))
                    viewModel.setDetailsState(details)
                    // The dialog stays open with the result, and the remaining polls are skipped.
                    break
                }
            }
        }
    }
}
