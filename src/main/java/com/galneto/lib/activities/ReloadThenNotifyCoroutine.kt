package com.galneto.lib.activities

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reloadThenNotifyCoroutine(viewModel: ViewModelEcritures, context: Context) {
    viewModel.reloadEcritures()
    // The reload finishes before FichierApiCallable is built on the main thread.
    withContext(Dispatchers.Main) {
        FichierApiCallable(context)
    }
}
