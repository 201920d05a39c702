/*
 * Applies a scale factor through ScaleRunner, treating the owner's scope as a Repository when the
 * view state's kind is 0 and as a ScaleSource otherwise.
 */
package app.sync

import actions.ScaleSource
import data.Repository
import data.ViewState
import scaling.ScaleRunner

class ScaleWorker(private val owner: WorkerTarget, private val scale: Float) {
    suspend fun run() {
        val state = owner as ViewState
        when (state.kind) {
            0 -> ScaleRunner.applyScale(state.scope as Repository, scale)
            else -> ScaleRunner.applyScale(state.scope as ScaleSource, scale)
        }
    }
}
