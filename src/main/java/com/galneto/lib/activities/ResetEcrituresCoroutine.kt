/*
 * Clears the view model's ecritures with loadingState set to true, starts a notification in scope,
 * then turns loading off.
 */
package com.galneto.lib.activities

import androidx.compose.runtime.MutableState
import com.galneto.lib.application.ApplicationSem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun resetEcrituresCoroutine(
    viewModel: ViewModelEcritures,
    scope: CoroutineScope,
    loadingState: MutableState<Boolean>,
) {
    loadingState.value = true
    viewModel.clear()
    val fichierApi = ApplicationSem.applicationContext
    scope.launch { SendNotificationCoroutine(fichierApi, null).invokeSuspend(Unit) }
    // The notification is not awaited, so the loading flag stays on for a fixed one second rather
    // than until it finishes.
    kotlinx.coroutines.delay(1000L)
    loadingState.value = false
}
