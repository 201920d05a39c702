package com.galneto.lib.activities

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.beneficiary.CacheDataStore
import com.galneto.lib.classes.Compte

/**
 * Accounts of the pager screen (ComptesScreen): the cached statements, read again by refresh when the statement sync
 * (WORKER_RELEVE) has succeeded.
 */
class CompteViewModel : ViewModel() {
    var comptes by mutableStateOf<List<Compte>>(emptyList())

    fun refresh(context: Context) {
        val all = CacheDataStore.fetchAllExtraits(context)
        if (all != null) {
            comptes = all
        }
    }
}
