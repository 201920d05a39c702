/*
 * Runs fetchEcrituresCoroutine as an async child of the given scope and suspends until its list is
 * ready; a failure is rethrown by await.
 */
package com.galneto.lib.activities

import android.content.Context
import com.galneto.lib.classes.Ecriture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun withBackgroundContextCoroutine(scope: CoroutineScope, query: String, maxItems: Int, context: Context): MutableList<Ecriture> {
    val result = scope.async {
        fetchEcrituresCoroutine(query, maxItems, context)
    }
    val ecritures = result.await()
    return ecritures
}
