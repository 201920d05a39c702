package com.galneto.lib.activities

import androidx.compose.ui.platform.b3_2
import kotlinx.coroutines.CoroutineScope
import p0.k1_2
import y.m_2

class EffectContinuation(
    private val source: m_2,
    private val target: k1_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the collection of source.a runs.
        source.a.collect(b3_2(target, 3))
    }
}
