/*
 * Reloads only the view model stored under ecritureId; an id with no entry does nothing.
 */
package com.galneto.lib.activities

suspend fun reloadEcritureByIdCoroutine(ecrituresById: Map<Int, ViewModelEcritures>, ecritureId: Int) {
    ecrituresById[ecritureId]?.reloadEcritures()
}
