/*
 * A refresh is a full reloadEcritures on the view model, awaited to completion.
 */
package com.galneto.lib.activities

suspend fun refreshEcrituresCoroutine(viewModel: ViewModelEcritures) {
    viewModel.reloadEcritures()
}
