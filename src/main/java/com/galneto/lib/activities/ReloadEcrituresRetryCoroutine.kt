/*
 * A retry is the same full reloadEcritures, with nothing counted or delayed.
 */
package com.galneto.lib.activities

suspend fun reloadEcrituresRetryCoroutine(viewModel: ViewModelEcritures) {
    viewModel.reloadEcritures()
}
