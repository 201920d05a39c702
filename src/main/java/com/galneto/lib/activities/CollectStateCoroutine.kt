/*
 * Calls onChange whenever the Compose snapshot value of stateHolder changes, starting with its
 * current value, and only returns when cancelled.
 */
package com.galneto.lib.activities

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

suspend fun collectStateCoroutine(
    stateHolder: State<Any?>,
    onChange: () -> Unit,
) {
    snapshotFlow { stateHolder.value }.collect { onChange() }
}
