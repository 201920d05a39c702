/*
 * Mutable result holding a request id and a nullable technical error.
 */
package com.galneto.lib.activities

import androidx.annotation.Keep

@Keep
data class CreerEtEnvoyerRequeteEnvoiDDVResult(
        var intIdDemande: Int,
        var erreurTechnique: String?
)
