package app.sync

import events.Action
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class Refresher : Action {
    var cancelled = false
    var pending: Continuation<Unit>? = null

    // Parks the caller until resumed, then wakes the caller that was parked before it.
    suspend fun refresh() {
        if (cancelled) return
        // Read before suspending, because the lambda below overwrites pending with this caller's
        // continuation.
        val previous = pending
        suspendCoroutine<Unit> { pending = it }
        previous?.resume(Unit)
    }
}
