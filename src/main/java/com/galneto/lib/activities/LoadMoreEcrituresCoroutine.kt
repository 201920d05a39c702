/*
 * Suspends until the view model's loadMore finishes, so a caller can launch it.
 */
package com.galneto.lib.activities

suspend fun loadMoreEcrituresCoroutine(viewModel: ViewModelEcritures) {
    viewModel.loadMore()
}
