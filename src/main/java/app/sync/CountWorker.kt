/*
 * Forwards a count to the owner's scope, chosen by the view state's kind. Kind 0 runs a
 * RepositoryCall on a Repository with the default dispatcher, and any other kind goes to
 * ScaleSource.
 */
package app.sync

import actions.ScaleSource
import app.ui.DispatcherDefaults
import data.Repository
import data.RepositoryCall
import data.ViewState

class CountWorker(private val owner: WorkerTarget, private val count: Int) {
    suspend fun run() {
        val state = owner as ViewState
        when (state.kind) {
            0 -> {
                val repository = state.scope as Repository
                repository.runWithPriority(DispatcherDefaults.Default, RepositoryCall(repository, count, 0, null))
            }
            else -> ScaleSource.applyCount(state.scope as ScaleSource, count)
        }
    }
}
