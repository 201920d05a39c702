package com.galneto.lib.activities

import androidx.compose.ui.platform.b3_2
import kotlinx.coroutines.CoroutineScope
import p0.k1_2
import y.m_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class EffectContinuation(
    private val source: m_2,
    private val target: k1_2,
    // The form passes a completion, as to a decompiled suspend lambda; the effect's own continuation comes to invoke.
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : dd.e_2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        // Suspends for as long as the collection of source.a runs.
        suspend { source.a.collect(b3_2(target, 3)) }.startCoroutineUninterceptedOrReturn(continuation)
}
