/*
 * Suspends for the given milliseconds, then moves the intro activity forward.
 */
package com.galneto.semv2

import kotlinx.coroutines.delay

suspend fun introDelayCoroutine(delayMillis: Int, activity: IntroActivity) {
    delay(delayMillis.toLong())
    IntroActivity.navigateNext(activity)
}
