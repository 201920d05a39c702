/*
 * Suspends until the view model's reloadEcritures completes; nothing else happens here.
 */
package com.galneto.lib.activities

suspend fun reloadEcrituresCoroutine(viewModel: ViewModelEcritures) {
    viewModel.reloadEcritures()
}
