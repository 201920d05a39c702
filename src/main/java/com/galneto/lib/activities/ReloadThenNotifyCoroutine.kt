package com.galneto.lib.activities

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The frame DispatchingAction launches by class (the last argument is its completion, which the launch supplies). */
class ReloadThenNotifyCoroutine(private val viewModel: ViewModelEcritures, private val context: Context, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reloadThenNotifyCoroutine(viewModel, context)
}

suspend fun reloadThenNotifyCoroutine(viewModel: ViewModelEcritures, context: Context) {
    viewModel.reloadEcritures()
    // The reload finishes before the update toast shows on the main thread.
    withContext(Dispatchers.Main) {
        UpdateDoneToastCoroutine(context, null).invokeSuspend(Unit)
    }
}
