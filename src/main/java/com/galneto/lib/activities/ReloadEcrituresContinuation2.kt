/*
 * Suspend lambda object whose invocation ignores its scope and just calls
 * viewModel.reloadEcritures().
 */
package com.galneto.lib.activities

import kotlinx.coroutines.CoroutineScope

class ReloadEcrituresContinuation2(private val viewModel: ViewModelEcritures) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reloadEcritures()
    }
}
