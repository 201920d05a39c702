/*
 * Holds one account's entries for a Compose screen and fetches them from the remote API when
 * General.isApiMode says so, or otherwise from the account's local list. loadMore appends batches
 * to _ecritures, while reloadEcritures and updateListeEcritures rebuild it from scratch. search
 * fills the separate _ecrituresFound list. Each loader returns at once if _isLoading is already
 * true, so a request made during another load is lost, not queued. _nextLink carries the API
 * paging cursor from one request to the next.
 */
package com.galneto.lib.activities

import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.lib.General
import com.galneto.lib.LogSem
import com.galneto.lib.application.ApplicationSem
import com.galneto.lib.classes.Association
import com.galneto.lib.classes.Compte
import com.galneto.lib.classes.Ecriture
import com.galneto.lib.serveurapi.IdentityServerCommunication
import com.galneto.lib.serveurapi.SeoAPI
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Keep
class ViewModelEcritures(
    private val comptePP : Compte,
    withPrev : Boolean,
    private val a : Association,
    var selectedSortOption: SortOption
) : ViewModel() {
    /**
     * Set to true after each reloadEcritures that runs without an exception; nothing in this class
     * sets it back to false.
     */
    var isRefreshed = MutableStateFlow(false)
    private val _ecritures = MutableStateFlow<List<Ecriture>>(listOf())
    var ecritures: StateFlow<List<Ecriture>> = _ecritures
    private val _withPrev = MutableStateFlow(withPrev)
    var compte =  MutableStateFlow(comptePP)
    private val _searchText = MutableStateFlow("")
    /**
     * A Compose snapshot list wrapped in a flow: search changes this list in place, so observers
     * see results through the list itself rather than through a new flow value.
     */
    private val _ecrituresFound = MutableStateFlow(mutableStateListOf<Ecriture>())
    val ecrituresFound: StateFlow<List<Ecriture>> = _ecrituresFound
    /**
     * Cursor returned by the last API response and sent with the next GetEcrituresApi request;
     * reloadEcritures and updateListeEcritures empty it, and so does a search that returns no
     * link.
     */
    private var _nextLink = MutableStateFlow("")
    private var nextLink: StateFlow<String> = _nextLink
    private val _isLoading =  MutableStateFlow<Boolean>(false)
    var isLoading: StateFlow<Boolean> = _isLoading
    /**
     * Dropped while a load runs; unlike reloadEcritures it leaves nextLink unchanged, so the next
     * loadMore sends the stored cursor.
     */
    fun clear() {
        if (_isLoading.value) {
            return
        }
        try {
            _isLoading.value = true
            // Empties the entries behind the public flow, so a later loadMore numbers from 1.
            _ecritures.value = listOf()
        } catch (ex : Throwable) {
            LogSem.e(ex)
        } finally {
            _isLoading.value = false
        }
    }
    /**
     * True when the current account has no entries, or has at least one forecast entry or one
     * dated after now. The list is read with the same flag value that withPrev = true passes. An
     * entry with a null date counts only through its type.
     */
    fun getHasPrev(): Boolean {
        val today = Calendar.getInstance().time
        val listeEcriture = compte.value.getListeEcriture(true)
        return listeEcriture.isEmpty()
            || listeEcriture.any { ecriture ->
            ecriture.ecritureType == Ecriture.TypeEcriture.PREVISIONNEL
                || (ecriture.dateEcriture != null && ecriture.dateEcriture > today)
        }
    }
    /**
     * Backed by _withPrev, which both the API fetches and the local fetches read at call time.
     */
    var withPrev : Boolean
        get() = _withPrev.value
        set(value) {
            _withPrev.value = value
        }
    /** The "A venir" switch of EcrituresScreen: the new flag, then the search again, or the entries again. */
    fun setWithPrev(withPrev: Boolean, searchText: String) {
        // The flag is set before the launch, so the search or reload reads the new value; if a
        // load is already running, that relaunch is dropped.
        this.withPrev = withPrev
        viewModelScope.launch(Dispatchers.IO) {
            if (searchText.isNotEmpty()) search(searchText) else reloadEcritures()
        }
    }
    /** The next page of entries, as EcrituresScreen asks for it at the end of the list and on a pull. */
    fun getComptes() {
        // Fire-and-forget on IO; loadMore's own flag drops the call while another load runs.
        viewModelScope.launch(Dispatchers.IO) { loadMore() }
    }
    /**
     * Returns one batch. In API mode it is the page chosen by nextLink, converted against
     * comptePP; otherwise it is the whole local list of comptePP, sorted by selectedSortOption. A
     * failed credential check gives an empty list, not an error.
     */
    private suspend fun getNouvellesEcrituresFromApiOrTss() : MutableList<Ecriture> {
        val applicationContext = ApplicationSem.applicationContext
        return if (General.isApiMode(a)) {
            val listeEcritures = mutableListOf<Ecriture>()
            val valid = IdentityServerCommunication.isCredentialAPIOK(a, applicationContext)
            if (valid.isOk) {
                val newToken = valid.accessToken!!
                val getEcrituresApi = SeoAPI.GetEcrituresApi(
                    comptePP,
                    _withPrev.value,
                    newToken,
                    a,
                    applicationContext,
                    selectedSortOption,
                    nextLink.value
                )
                // A null link keeps the previous cursor, whereas search clears it.
                if (getEcrituresApi.nextLink != null) {
                    _nextLink.value = getEcrituresApi.nextLink
                }
                getEcrituresApi.listeEcrituresApi?.forEach { ecritureApi ->
                    val ecriture = ecritureApi.ConvertToEcriture(comptePP)
                    listeEcritures.add(ecriture)
                }
            }
            listeEcritures
        } else {
            val liste = comptePP.getListeEcriture(_withPrev.value)
            // Any other option keeps the order from getListeEcriture; Kotlin's sorts are stable,
            // so entries with equal keys keep their relative order.
            val lcTotal = when(selectedSortOption) {
                SortOption.DATE_DESCENDING -> liste.sortedByDescending { it.dateEcriture }
                SortOption.DATE_ASCENDING -> liste.sortedBy { it.dateEcriture }
                SortOption.AMOUNT_ASCENDING -> liste.sortedBy { it.montant }
                SortOption.AMOUNT_DESCENDING -> liste.sortedByDescending { it.montant }
                else -> { liste }
            }
            // Copied so the caller gets its own mutable list, even in the unsorted branch where
            // lcTotal is the account's list itself.
            ArrayList(lcTotal)
        }
    }
    /**
     * Not a suspend function, so in API mode the credential check and the request run on the
     * caller's thread.
     */
    private fun searchEcrituresFromApiOrTss() : List<Ecriture>{
        val applicationContext = ApplicationSem.applicationContext
        return if (General.isApiMode(a)) {
            val listeEcritures = mutableListOf<Ecriture>()
            val valid = IdentityServerCommunication.isCredentialAPIOK(a, applicationContext)
            if (valid.isOk) {
                val newToken = valid.accessToken!!
                // Searches compte.value but converts results against comptePP; the two differ
                // after updateCompte.
                val searchEcrituresApi = SeoAPI.SearchEcrituresApi(
                    _searchText.value,
                    compte.value,
                    _withPrev.value,
                    newToken,
                    a,
                    applicationContext
                )
                if (searchEcrituresApi.nextLink != null && searchEcrituresApi.nextLink!!.isNotEmpty()) {
                    _nextLink.value = searchEcrituresApi.nextLink
                } else {
                    _nextLink.value = ""
                }
                searchEcrituresApi.listeEcrituresApi?.forEach { ecritureApi ->
                    val ecriture = ecritureApi.ConvertToEcriture(comptePP)
                    listeEcritures.add(ecriture)
                }
            }
            listeEcritures
        } else {
            // Local search keeps entries whose string forms of six fields contain the text
            // case-insensitively, with no sorting; for example, "loyer" matches a libelle of
            // "Loyer mars".
            val listeEcritures = comptePP.getListeEcriture(_withPrev.value)
            val lc: List<Ecriture> = listeEcritures.filter {
                    ecriture -> (ecriture.montant.toString().contains(other = _searchText.value, ignoreCase = true)
                    || ecriture.libelle.toString().contains(other = _searchText.value, ignoreCase = true)
                    || ecriture.reference.toString().contains(other = _searchText.value, ignoreCase = true)
                    || ecriture.libelleTypeOpe.toString().contains(other = _searchText.value, ignoreCase = true)
                    || ecriture.informationCompl.toString().contains(other = _searchText.value, ignoreCase = true)
                    || ecriture.commentaire.toString().contains(other = _searchText.value, ignoreCase = true))
            }
            lc
        }
    }
    suspend fun loadMore() {
        // Atomic claim of the flag, so two concurrent loadMore calls cannot both fetch.
        if (!_isLoading.compareAndSet(false, true)) {
            return
        }
        try {
            _isLoading.value = true
            val lc = getNouvellesEcrituresFromApiOrTss()
            // New ids continue after the highest id already present
            var newId = (if (_ecritures.value.isNotEmpty()) {
                // With ids 0, 1 and 4 present, numbering starts at 5.
                _ecritures.value.maxOf { it.id }
            } else {
                0
            }) + 1
            // An entry already present by Ecriture equality is skipped and gets no new id; each
            // kept entry is appended as a new list value.
            lc.forEach { ecriture ->
                if (!_ecritures.value.contains(ecriture)) {
                    ecriture.id = newId
                    newId++
                    _ecritures.value = _ecritures.value + ecriture
                }
            }
            // The public flow stays the same instance as _ecritures, so collectors see the new value.
            ecritures =  _ecritures
        } catch (ex : Throwable) {
            LogSem.e(ex)
        } finally {
            _isLoading.value = false
        }
    }
    /**
     * Discards the current list and cursor and loads from the start, numbering ids from 0. The
     * list is emptied before the fetch, so observers briefly see no entries; an Exception from the
     * fetch is swallowed and leaves the list empty.
     */
    suspend fun reloadEcritures() {
        if (_isLoading.value) {
            return
        }
        try {
            _isLoading.value = true
            _nextLink.value = ""
            _ecritures.value = mutableListOf()
            val lc = getNouvellesEcrituresFromApiOrTss()
            // Example: a batch of A, B and A again gets ids 0 and 1, and the second A is dropped.
            var newId = 0
            lc.forEach { ecriture ->
                if (!_ecritures.value.contains(ecriture)) {
                    ecriture.id = newId
                    newId++
                    _ecritures.value = _ecritures.value + ecriture
                }
            }
            // Publishes the deduplicated list held in _ecritures.
            ecritures =  _ecritures
            isRefreshed.value = true
        } catch (ex : Exception) {
        } finally {
            _isLoading.value = false
        }
    }
    /**
     * Runs the search synchronously on the calling thread. Duplicates are kept, unlike in the
     * loaders.
     */
    fun search(searchText : String) {
        if (_isLoading.value) {
            return
        }
        try {
            _isLoading.value = true
            _searchText.value = searchText
            // Clearing and adding are posted together to Main, so isLoading returns to false
            // before results appear.
            val ecritureList = searchEcrituresFromApiOrTss()
            // Ids follow result order: three results get 0, 1 and 2.
            ecritureList.forEachIndexed { newId, ecriture -> ecriture.id = newId }
            // Results are published on the main thread
            viewModelScope.launch(Dispatchers.Main) {
                _ecrituresFound.value.clear()
                _ecrituresFound.value.addAll(ecritureList)
            }

        } catch (ex : Throwable) {
            LogSem.e(ex)
        } finally {
            _isLoading.value = false
        }
    }
    /**
     * Replaces only the observable account. Fetches and local search keep using the comptePP given
     * at construction, while getHasPrev and API search read this value.
     */
    fun updateCompte(newCompte : Compte) {
        if (_isLoading.value) {
            return
        }
        try {
            _isLoading.value = true
            compte.value = newCompte
        } catch (ex : Exception) {
        } finally {
            _isLoading.value = false
        }
    }
    /**
     * Installs a caller-supplied list instead of fetching, with the same deduplication and 0-based
     * ids as reloadEcritures. It clears the cursor, so the next loadMore sends an empty link. It
     * does not set isRefreshed.
     */
    fun updateListeEcritures(newEcritures : ArrayList<Ecriture>) {
        if (_isLoading.value) {
            return
        }
        try {
            _isLoading.value = true
            _nextLink.value = ""
            _ecritures.value = mutableListOf()
            var newId = 0
            newEcritures.forEach { ecriture ->
                if (!_ecritures.value.contains(ecriture)) {
                    ecriture.id = newId
                    newId++
                    _ecritures.value = _ecritures.value + ecriture
                }
            }
        } catch (ex : Exception) {
        } finally {
            _isLoading.value = false
        }
    }
}
