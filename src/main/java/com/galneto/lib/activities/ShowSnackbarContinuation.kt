/*
 * Suspend lambda object that shows the held message in the snackbar host, ignoring the scope it
 * receives.
 */
package com.galneto.lib.activities

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class ShowSnackbarContinuation(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No action label, no dismiss action and a short duration; showSnackbar suspends until the
        // snackbar goes away.
        snackbarHostState.showSnackbar(message, null, false, SnackbarDuration.Short)
    }
}
