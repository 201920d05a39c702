package com.galneto.lib.smd

import androidx.annotation.Keep
import errors.TypeErreur
import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * Réponse renvoyée par l'API SMD
 */
@Keep
data class SmdResponseApi(
    @b_2("IdDemande") val idDemande: Int,
    @b_2("DateCreation") val dateCreation: Date,
    @b_2("DateEnvoi") val dateEnvoi: Date?,
    @b_2("DateArchivage") val dateArchivage: Date?,
    @b_2("DateSuppression") val dateSuppression: Date?,
    @b_2("IsVerificationOK") val isVerificationOK: Boolean?,
    @b_2("Etat") val etat: String,
    @b_2("Commentaire") val commentaire: String,
    @b_2("Score") val score: Int,
    @b_2("TypePersonne") val typePersonne: String,
    @b_2("ReferenceDOTitulaire") val referenceDOTitulaire: String,
    @b_2("FirstName") val firstName: String,
    @b_2("LastName") val lastName: String,
    @b_2("DateOfBirth") val dateOfBirth: Date?,
    @b_2("CityOfBirth") val cityOfBirth: String,
    @b_2("CountryOfBirth") val countryOfBirth: String,
    @b_2("Name") val name: String,
    @b_2("SIREN") val siren: String,
    @b_2("SIRET") val siret: String,
    @b_2("TVA_intracommunautaire") val tvaIntracommunautaire: String,
    @b_2("Banque") val banque: String,
    @b_2("Nom") val nom: String,
    @b_2("TypeErreur") val typeErreur: TypeErreur,
    @b_2("Erreurs") val erreurs: List<String>
)
