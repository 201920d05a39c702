package com.galneto.lib.activities

import kotlinx.coroutines.CoroutineScope

// The coroutine bodies that the Java screens launch (ja.y0_2.l0) by class: each runs the suspend
// function of the same name; the last constructor argument is the frame's completion, which the
// launch supplies itself.

class RefreshEcrituresCoroutine(private val viewModel: ViewModelEcritures, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshEcrituresCoroutine(viewModel)
}

class ReloadEcrituresCoroutine(private val viewModel: ViewModelEcritures, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reloadEcrituresCoroutine(viewModel)
}

class ReloadEcrituresRetryCoroutine(private val viewModel: ViewModelEcritures, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reloadEcrituresRetryCoroutine(viewModel)
}

class ReloadEcritureByIdCoroutine(
    private val ecrituresById: Map<Int, ViewModelEcritures>,
    private val ecritureId: Int,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reloadEcritureByIdCoroutine(ecrituresById, ecritureId)
}
