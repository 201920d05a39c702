package app.session2

import android.util.Log
import j0.p_2

/** Emits the first state that differs from [DefaultState], or [DefaultState] when every state equals it. */
internal suspend fun EmitFirstNonDefaultState(collector: rd.h_2, states: Array<SourceState>) {
    // An empty array, or one holding only DefaultState, still emits DefaultState.
    collector.h(states.firstOrNull { it != DefaultState } ?: DefaultState)
}

/** Logs a failed read of the stored session data and emits a fresh value instead. */
internal suspend fun SessionReadCollector(collector: rd.h_2, error: Throwable) {
    Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
    // The error is not rethrown; a fresh value is emitted in its place.
    collector.h(w3.b_2(true))
}

/** Passes the holder's value to [block]. */
internal suspend fun InvokeWithHolderValue(holder: p_2, block: suspend (w.h_2) -> Any?) {
    block(holder.a)
}
