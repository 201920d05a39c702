/*
 * Result with a mutable score and fixed, non-null details and technical error text.
 */
package com.galneto.lib.activities

import androidx.annotation.Keep

@Keep
data class Resultat(
        var score: Int,
        val details: String,
        val erreurTechnique: String
)
