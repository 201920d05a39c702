/*
 * Refreshes a ViewModelEcritures when invoked: a non-empty search text runs a search, an empty one
 * reloads every entry.
 */
package com.galneto.lib.activities

class SearchEcrituresCoroutine(
    private val searchText : String,
    private val viewModel: ViewModelEcritures
){
    suspend operator fun invoke() {
        if (searchText.isNotEmpty() ) {
            viewModel.search(this.searchText)
        }
        else {
            viewModel.reloadEcritures()
        }
    }

}
