/*
 * Builds the account screens: a horizontal pager with one page per account, where each page shows
 * a summary card, an optional DSP2 renewal button and the account's entries grouped by date.
 * showReleveScreen fills the activity-scoped CompteViewModel with the pager's accounts and hosts
 * ComptesScreen in a ComposeView. ComptesScreen keeps one ViewModelEcritures per account id and
 * pushes the search text and chosen sort into it. EcrituresScreen collects that view model's
 * flows, picks the search results or the full list, and requests more entries when the list nears
 * its end or is pulled down. A WorkManager observer on the unique work "WORKER_RELEVE" refreshes
 * the accounts when that work succeeds, and startDsp2Renewal fetches a renewal URL off the main
 * thread before starting Dsp2RenewActivity.
 */
@file:JvmName("CompteScreens")

package com.galneto.lib.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.galneto.lib.General
import com.galneto.lib.LogSem
import com.galneto.lib.Utils
import com.galneto.lib.application.ApplicationSem
import com.galneto.lib.classes.Compte
import com.galneto.lib.classes.Ecriture
import com.galneto.lib.serveurapi.SeoAPI
import com.galneto.lib.serveurapi.InfoConnexionDSP2
import com.galneto.pulceomobile.R
import com.galneto.semv2.Dsp2RenewActivity

import fonts.AppFontFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import theme.CouleurAttente
import theme.CouleurCredit
import theme.CouleurDebit
import theme.CouleurFondLigne

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

private val currencyFormatter: NumberFormat = NumberFormat.getCurrencyInstance()

@JvmField
val topCornerShape = f0.e_2(CornerSize(5.dp), CornerSize(5.dp), CornerSize(0.dp), CornerSize(0.dp))

// setExpanded(state, expanded): what the decompiled click actions call to open or close a row
fun setExpanded(state: p0.k1_2, expanded: Boolean) {
    state.setValue(expanded)
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ComptesScreen(activity: Activity, initialPage: Int, viewModel: CompteViewModel) {
    val pagerState = rememberPagerState(initialPage = initialPage) { viewModel.comptes.size }
    val expandedState = remember { mutableMapOf<String, Boolean>() }
    // The view's context must itself be a LifecycleOwner, such as a ComponentActivity; any other
    // context makes this cast throw ClassCastException during composition.
    val lifecycleOwner = LocalContext.current as LifecycleOwner
    // The application-wide context, not the activity, is what WorkManager, the refresh and the
    // DSP2 button receive below.
    val context = ApplicationSem.applicationContext

    // Suivi du travail planifié de mise à jour des relevés
    DisposableEffect(lifecycleOwner) {
        // The unique work name has to equal the name under which the statement work is enqueued,
        // or this LiveData never reports any WorkInfo.
        val workLiveData = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkLiveData("WORKER_RELEVE")
        // The observer runs on each change to the list of WorkInfo; one SUCCEEDED entry among
        // several is enough to trigger a refresh.
        val workObserver = Observer<List<WorkInfo>> { workInfos ->
            if (workInfos.any { it.state == WorkInfo.State.SUCCEEDED }) {
                expandedState.clear()
                viewModel.refresh(context)
            }
        }
        workLiveData.observe(lifecycleOwner, workObserver)
        onDispose { workLiveData.removeObserver(workObserver) }
    }

    val comptesAffiches = remember { mutableStateOf(emptyList<Compte>()) }
    val isFirstLoad = remember { mutableStateOf(true) }
    val selectedTab = remember { mutableIntStateOf(0) }
    val primaryColor = colorResource(id = R.color.colorPrimary)
    // Only the search text is saveable, so it survives rotation and process recreation, while the
    // menu, the search field's visibility and the sort choice go back to their defaults.
    val searchText = rememberSaveable { mutableStateOf("") }
    val showMenu = remember { mutableStateOf(false) }
    val showSearch = remember { mutableStateOf(false) }
    // Also passed to each per-account view model when it is first built.
    val sortOption = remember { mutableStateOf(SortOption.DATE_DESCENDING) }
    val showSolde = remember { mutableStateOf(true) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    if (showSearch.value) {
                        TextField(value = searchText.value, onValueChange = { searchText.value = it }, singleLine = true)
                    } else {
                        // getOrNull keeps the title empty instead of throwing when the account
                        // list is empty or the page index is past its end.
                        Text(text = viewModel.comptes.getOrNull(pagerState.currentPage)?.nom ?: "")
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { activity.finish() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { showSearch.value = !showSearch.value }) {
                        Icon(Icons.Filled.Search, contentDescription = null)
                    }
                    IconButton(onClick = { showMenu.value = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                        // Every SortOption appears under its enum name; choosing one stores it and
                        // closes the menu, and the per-page effect below hands it to the view
                        // model.
                        SortOption.values().forEach { option ->
                            DropdownMenuItem(text = { Text(option.name) }, onClick = {
                                sortOption.value = option
                                showMenu.value = false
                            })
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor)
            )
        },
        containerColor = Color(241, 240, 245, 255)
    ) { padding ->
        // The entries view model is built once per account, then reused
        val ecrituresByCompte = remember { mutableMapOf<Int, ViewModelEcritures>() }
        // The pager's page count is read from the same list, so page stays a valid index into
        // viewModel.comptes.
        HorizontalPager(state = pagerState, modifier = Modifier.padding(padding)) { page ->
            val compte = viewModel.comptes[page]
            // Cached by getIdCompte() for as long as this content stays composed, so paging away
            // and back reuses the same entries and scroll data; two accounts with the same id
            // would share one view model.
            val viewModelEcritures = ecrituresByCompte.getOrPut(compte.getIdCompte()) {
                // Built with the sort current at that moment, so an account first shown after a
                // sort change starts with that sort and the effect below finds nothing to reload.
                ViewModelEcritures(compte, false, General.getAssociation(compte.idSem), sortOption.value)
            }
            // The search field's text goes to the page's view model (a search runs a request)
            LaunchedEffect(viewModelEcritures, searchText.value) {
                // An empty query sends nothing; EcrituresScreen then falls back to the full entry
                // list instead of the search results.
                if (searchText.value.isNotEmpty()) {
                    launch(Dispatchers.IO) { viewModelEcritures.search(searchText.value) }
                }
            }
            // A sort chosen in the menu goes to the page's view model, which loads its entries again
            LaunchedEffect(viewModelEcritures, sortOption.value) {
                // Pages leaving the pager are disposed and rerun this effect when they return, so
                // the comparison keeps an unchanged sort from triggering another reload.
                if (viewModelEcritures.selectedSortOption != sortOption.value) {
                    viewModelEcritures.selectedSortOption = sortOption.value
                    launch(Dispatchers.IO) { viewModelEcritures.reloadEcritures() }
                }
            }
            Column(modifier = Modifier.fillMaxSize()) {
                CompteCard(compte)
                // Draws nothing when the account's DSP2 state is 0.
                Dsp2RenewButton(compte, context)
                Spacer(modifier = Modifier.height(5.dp))
                // The search text decides whether the list shows the search results or all
                // entries.
                EcrituresScreen(viewModelEcritures, searchText.value, compte)
            }
        }
    }
}

/**
 * Turns a yyyy-MM-dd'T'HH:mm:ss timestamp into dd/MM/yyyy. DateFormat.parse(String) ignores text
 * after the seconds, such as a fraction or a zone. Input that does not start in the expected
 * pattern, such as a date without its time part, throws ParseException, which is logged, and the
 * input comes back unchanged.
 */
fun formatDate(inputDate: String): String {
    // New SimpleDateFormat instances are created on each call, so no formatter is shared between
    // threads.
    return try {
        // Définir le format d'entrée
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // Définir le format de sortie
        val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Parser la date d'entrée
        val date = inputFormat.parse(inputDate)
        // Formater la date en sortie
        date?.let { outputFormat.format(it) } ?: inputDate
    } catch (e: Throwable) {
        LogSem.logThrowableWithStack(e)
        inputDate // Retourne la date originale en cas d'erreur
    }
}

@RequiresApi(Build.VERSION_CODES.P)
@Composable
fun CompteCard(compte: Compte) {
    // The name falls back from nomSociete to societeReleve(), and the bank from the account title
    // to banque; when both sources are empty, the label is empty.
    val name: String = if (compte.nomSociete.isNotEmpty()) compte.nomSociete else if (compte.societeReleve().isNotEmpty()) compte.societeReleve() else ""
    val bank: String = if (compte.getIntitule_Compte().isNotEmpty()) compte.getIntitule_Compte() else if (compte.banque.isNotEmpty()) compte.banque else ""
    val dateReleve = formatDate(compte.date_Fin)
    var Solde = ""
    // A null balance leaves the label empty; any throw from the cast or from formatCurrency shows
    // "solde inconnu" in its place.
    try {
        if (compte.solde != null) {
            Solde = Utils.formatCurrency(compte.getDeviseRaw(), compte.solde as Double)
        }
    } catch (e: Throwable) {
        Solde = "solde inconnu"
    }

    // The card is fixed at 80 dp high, so long names and bank labels are cut by their maxLines and
    // ellipsis instead of growing the card.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(80.dp)
        .border(1.dp, Color.LightGray)
        .shadow(10.dp, RoundedCornerShape(8.dp))
        .background(Color.White)
        .size(100.dp)) {
        Row(modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .height(80.dp),
            verticalAlignment = Alignment.CenterVertically) {

            // The logo is a drawable resource id from the account, cropped into a 50 dp rounded
            // square with 10 dp taken by the start padding.
            Image(
                painterResource(id = compte.getLogoBanque()),
                contentDescription = stringResource(R.string.logo_de_la_banque),
                modifier = Modifier
                    .size(50.dp)
                    .padding(start = 10.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Blue),
                contentScale = ContentScale.Crop
            )

            Column() {
                // Composant pour l'entête
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 7.dp)) {
                    // The name takes half the row's width and wraps to at most two lines.
                    Text(name.uppercase(), fontSize = 15.sp, modifier = Modifier
                        .fillMaxWidth(0.5f), color = Color(53,53,53,255),
                        fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                        overflow = TextOverflow.Ellipsis, maxLines = 2)

                    // Goes through formatDate, so an end date it cannot parse shows up as the raw
                    // string.
                    Text("Solde au ${dateReleve}",
                        fontSize = 12.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 10.dp)
                            .width(50.dp),
                        fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                        textAlign = TextAlign.End, softWrap = false)
                }

                // Composant pour la banque et le solde
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)) {
                    // The bank label is fixed at 150 dp, leaving the rest of the row to the
                    // right-aligned balance.
                    Text(bank.uppercase(), fontSize = 14.sp, modifier = Modifier.width(150.dp), color = Color(161,161,161,255),
                        fontFamily = AppFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 3)
                    Text(Solde, fontSize = 16.sp, modifier = Modifier.fillMaxWidth(), color = Color(14,14,14,255),
                        fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                        textAlign = TextAlign.End, softWrap = false)
                }
            }

            Column(modifier = Modifier
                .weight(1.4f)
                .padding(start = 10.dp)) {
                Spacer(modifier = Modifier.height(5.dp))
            }

            Column(modifier = Modifier
                .weight(0.7f)
                .padding(start = 0.dp)) {
                Spacer(modifier = Modifier.height(5.dp))
            }
        }
    }
}

@RequiresApi(Build.VERSION_CODES.P) // Vérifie que la version est au moins Android 9 (API 28)
@Composable
fun Dsp2RenewButton(compte: Compte, context: Context?) {

    // Returning early from a composable emits nothing, so state 0 takes no space, not even the
    // spacer.
    if (compte.etatdsp2 == 0) {
        // Si etatdsp2 est 0, cacher le bouton
        return
    }
    // State 2 shows "Renouveler" and state 1 shows "Expiré"; both start the same renewal. Any
    // other non-zero value matches neither branch and draws nothing.
    if (compte.etatdsp2 == 2) {

        Spacer(modifier = Modifier.height(5.dp))

        Button(onClick = { startDsp2Renewal(compte, context) },
            border = BorderStroke(1.dp, colorResource(
                id = R.color.colorPrimary)),
            shape = RoundedCornerShape(25),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White)
        ) {

            // The label uses the primary color's red, green and blue at 0.7 alpha, in 11 sp with
            // the medium font, while the expired label uses 12 sp and the semibold font.
            Text(text = "Renouveler",
                style = TextStyle(fontSize = 11.sp, fontFamily = FontFamily(Font(R.font.medium)), fontWeight = FontWeight(500), color = Color(
                    colorResource(
                        id = R.color.colorPrimary).red,
                    colorResource(
                        id = R.color.colorPrimary).green,
                    colorResource(
                        id = R.color.colorPrimary).blue,
                    0.7f),
                    textAlign = TextAlign.Center))
        }

    } else if (compte.etatdsp2 == 1) {
        Spacer(modifier = Modifier.height(5.dp))
        Button(onClick = { startDsp2Renewal(compte, context) },
            border = BorderStroke(1.dp, colorResource(
                id = R.color.colorPrimary)),
            shape = RoundedCornerShape(25),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White)
        ) {
            Text(text = "Expiré",
                style = TextStyle(fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.semibold)), fontWeight = FontWeight(500), color = Color(
                    colorResource(
                        id = R.color.colorPrimary).red,
                    colorResource(
                        id = R.color.colorPrimary).green,
                    colorResource(
                        id = R.color.colorPrimary).blue,
                    0.7f),
                    textAlign = TextAlign.Center))
        }
    }
}

/**
 * The click returns at once; the URL request and the activity start happen later on a coroutine.
 */
@RequiresApi(Build.VERSION_CODES.P)
fun startDsp2Renewal(compte: Compte, context: Context?) {

    // The ids are read before the coroutine starts, so the request uses the values the account
    // held at click time.
    val idSem = compte.idSem
    val idCompte = compte.getIdCompte()

    // This scope is bound to no lifecycle; the coroutine runs until the request and the start
    // finish or throw, even after the screen is gone.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            // The click handler returns at once; the request runs on Dispatchers.Default. A null
            // or non-InfoConnexionDSP2 result makes the cast throw before any activity is started.
            val infoConnexionDSP2 = withContext(Dispatchers.Default) {
                SeoAPI.getGetUrlRefresh(
                    idSem,
                    idCompte,
                    context) as InfoConnexionDSP2
            }

            // With a null context the Intent cannot resolve its component and throws
            // NullPointerException; the catch below logs it and no activity starts.
            val activity = Intent(context, Dsp2RenewActivity::class.java)
            // The URL, the two code values and both ids all come from the same response, so the
            // renewal activity receives one consistent set of extras.
            activity.putExtra("urlToken", infoConnexionDSP2.getUrl())
            activity.putExtra("titre", "Renouvellement DSP2")
            activity.putExtra("codeChallenge", infoConnexionDSP2.getCodeChallenge())
            activity.putExtra("codeVerifier", infoConnexionDSP2.getCodeVerifier())
            activity.putExtra("idCompte", idCompte)
            activity.putExtra("idSem", idSem)
            // NEW_TASK is required to start an activity from a non-activity context such as the
            // application context, and CLEAR_TASK empties any task already holding
            // Dsp2RenewActivity before it starts.
            activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context!!.startActivity(activity)
        } catch (e: Exception) {
            // Only Exception subclasses are caught and logged; an Error goes to the scope, which
            // has no handler of its own here.
            LogSem.logThrowableWithStack(e)
        }
    }
}

/**
 * Calls onLoadMore each time the list moves from "end not reached" to "within buffer items of the
 * end", and once at start when that is already the case.
 */
@Composable
fun LazyListState.LoadMoreOnScroll(
    buffer: Int = 0,
    onLoadMore: () -> Unit
) {

    // A negative buffer throws IllegalArgumentException during composition.
    require(buffer >= 0) { "buffer cannot be negative, but was $buffer" }

    val shouldLoadMore = remember {
        // Recomputed whenever the layout info changes. With 20 items and buffer 2, it becomes true
        // once item index 17 or later is visible (17 >= 20 - 1 - 2).
        derivedStateOf {
            // No visible item, which happens with an empty list or a list not laid out, counts as
            // needing more.
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf true

            lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
        }
    }

    // The key is the remembered derived state, so the effect starts once and keeps the onLoadMore
    // passed on that first composition.
    LaunchedEffect(shouldLoadMore) {
        coroutineScope {
            launch {
                // distinctUntilChanged makes scrolling inside the end zone fire nothing more; a
                // new call needs the value to go back to false and then true.
                snapshotFlow { shouldLoadMore.value }
                    .distinctUntilChanged()
                    .collect { shouldLoad ->
                        if (shouldLoad) {
                            onLoadMore()
                        }
                    }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RequiresApi(Build.VERSION_CODES.P)
@Composable
fun EcrituresScreen(
    viewModel: ViewModelEcritures, searchText: String,
    compte: Compte
) {
    val listStatePgeDotationre = rememberLazyListState()
    val listState = rememberLazyListState()

    // Observe les flux du ViewModel
    val ecritures by viewModel.ecritures.collectAsState()
    val ecrituresFound by viewModel.ecrituresFound.collectAsState()
    val compteCourant by viewModel.compte.collectAsState()

    // Utiliser une Map pour grouper les écritures par date
    val ecrituresByDate: Map<String, List<Ecriture>> = if (searchText.isNotEmpty()) {
        // During a search the found list is shown as it stands, including whatever it holds before
        // the new search fills it.
        ecrituresFound.groupBy { it.getDate_Operation() }
    } else {
        ecritures.groupBy { it.getDate_Operation() }
    }

    // This log runs on every recomposition of the screen, not only when entries change.
    LogSem.logDebug(
        "LancementMajEcritures [compte:" + compteCourant.nom + "] [ecritures:" + ecritures.size + "]"
    )

    // The lambda supplies the coroutine context, so refresh work runs on Dispatchers.Default; the
    // scope is cancelled when this screen leaves composition.
    val refreshScope = rememberCoroutineScope { Dispatchers.Default }
    var isRefreshing by remember { mutableStateOf(false) }

    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            refreshScope.launch {
                // isRefreshing stays true only while getComptes() runs on this coroutine, and
                // writing snapshot state from a background thread is allowed.
                isRefreshing = true
                viewModel.getComptes()
                isRefreshing = false
            }
        })

    // When the upcoming-operations value is "-", the label becomes "A venir (-)" and the toggle
    // row below is hidden.
    val libEcrituresCompte = "A venir (" + compte.GetProchainesOperations() + ")"

    // The toggle appears only when the view model reports forecast entries and the account has a
    // value other than "-".
    if (viewModel.getHasPrev() && libEcrituresCompte != "A venir (-)") {
        Row(
            modifier = Modifier.fillMaxWidth().padding(15.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(modifier = Modifier.padding(0.dp, 0.dp, 10.dp, 0.dp), text = libEcrituresCompte, fontFamily = AppFontFamily)
            // The view model receives the current search text along with the new toggle value.
            Switch(
                checked = viewModel.withPrev,
                onCheckedChange = { viewModel.setWithPrev(it, searchText) },
                modifier = Modifier.height(20.dp),
                thumbContent = if (viewModel.withPrev) {
                    { Icon(Icons.Filled.Check, contentDescription = null) }
                } else null,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = colorResource(R.color.colorPrimary),
                    uncheckedThumbColor = colorResource(R.color.colorPrimary),
                    uncheckedTrackColor = Color.White
                )
            )
        }
    }

    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
        // The loading message shows only when there is nothing to display yet; a reload that
        // starts with entries present keeps the list on screen.
        if (viewModel.isLoading.collectAsState().value && ecrituresByDate.isEmpty()) {
            Text("Chargement en cours ...", modifier = Modifier.padding(20.dp))
            CircularProgressIndicator(modifier = Modifier.padding(10.dp), color = colorResource(R.color.colorPrimary))
        } else if (ecrituresByDate.isEmpty() && searchText.length == 0) {
            // Message d'information si la liste est vide et pas de recherche en cours
            Text("Pas d'écriture associée à ce compte.", modifier = Modifier.padding(20.dp))
        } else if (ecrituresByDate.isEmpty()) {
            // Message d'information si la recherche ne trouve rien
            Text("Aucune écriture trouvée.", modifier = Modifier.padding(20.dp))
        } else {
            // listState links this list to the LoadMoreOnScroll call at the end. While a message
            // is shown instead of the list, the state has no visible items, so the load-more check
            // is true and getComptes() runs.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // Each date gets a sticky header that stays pinned while its entries scroll past,
                // followed by one row per entry.
                ecrituresByDate.forEach { (date, ecrituresForDate) ->
                    stickyHeader {
                        Column(
                            modifier = Modifier.background(Color.LightGray)
                                .fillMaxWidth().padding(
                                    15.dp,
                                    7.dp,
                                    0.dp,
                                    0.dp
                                ),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Affichez l'en-tête de date ici
                            Text("$date", fontSize = 16.sp, color = Color.Blue)

                            Spacer(modifier = Modifier.height(2.dp)) // Espacement optionnel
                        }
                    }
                    // Rows are keyed by position, so the expanded state of a row belongs to its
                    // slot in the list and not to a given entry.
                    items(ecrituresForDate) { ecriture ->
                        Column(modifier = Modifier.fillMaxSize()) {
                            EcritureItem(ecriture)
                        }
                    }
                }
            }
        }
    }

    // point d'impact pour le chargement dynamique
    listState.LoadMoreOnScroll(buffer = 2, onLoadMore = { viewModel.getComptes() })
}

@RequiresApi(Build.VERSION_CODES.P)
@Composable
fun EcritureItem(ecriture: Ecriture) {
    // The amount decides the color: below zero uses the debit color, zero or above uses the credit
    // color.
    val textColor = if (ecriture.getMontant().toDouble() < 0) CouleurDebit else CouleurCredit
    // Pending entries draw their text in the waiting color, and every other type uses the credit
    // color.
    val textColorPda = if (ecriture.getEcritureType() == Ecriture.TypeEcriture.PENDING) CouleurAttente else CouleurCredit
    val isPrevisionnel = ecriture.getEcritureType() == Ecriture.TypeEcriture.PREVISIONNEL
    val textColorPrevF = if (ecriture.getMontant().toDouble() < 0) CouleurDebit else textColor
    val noirSombre = Color(12, 12, 12)
    val textFontWeight = FontWeight.Bold
    var textWeight = FontWeight.Normal
    // Forecast entries use a light weight for their text, and their amount is drawn in medium
    // instead of bold.
    if (ecriture.getEcritureType() == Ecriture.TypeEcriture.PREVISIONNEL) {
        textWeight = FontWeight.Light
    }

    // Couleur de fond alternée selon la parité de l'identifiant
    val backgroundColor = if (ecriture.id % 2 == 0) {
        Color(0xFFEDEDED)
    } else {
        CouleurFondLigne
    }

    // Déterminer si l'écriture est déjà étendue ou non
    var expanded by remember { mutableStateOf(false) }
    // A null label, reference or operation type becomes an empty string, which hides its row in
    // the expanded view.
    val showDetails = if (ecriture.getLibelle() == null) "" else ecriture.getLibelle().uppercase()
    val showRef     = if (ecriture.getReference() == null) "" else ecriture.getReference().uppercase()
    val showTypeOp  = if (ecriture.getLibelleTypeOpe() == null) "" else ecriture.getLibelleTypeOpe().uppercase()
    val showDetail  = if (ecriture.getInformationCompl().isNotEmpty()) ecriture.getInformationCompl().uppercase() else ""
    val commentaire = if (ecriture.getCommentaire() != null && ecriture.getCommentaire().isNotEmpty()) ecriture.getCommentaire().uppercase() else ""

    val montant = ecriture.getMontant()
    val deviseEcriture = ecriture.getDeviseEcriture()
    // An empty currency code is formatted as EUR.
    val deviseEcrit = if (deviseEcriture.isEmpty()) "EUR" else deviseEcriture
    val montantEcr = Utils.formatCurrency(deviseEcrit, montant)

    // A tap anywhere on the row toggles it between the collapsed and the expanded layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded }
            .background(backgroundColor)
    ) {
        // The expanded layout lists the amount, then label, reference, type, details and comment,
        // each shown only when it is non-empty.
        if (expanded) {
            Row(modifier = Modifier.fillMaxWidth().padding(0.dp)) {
                Column(modifier = Modifier.weight(0.7f)) {
                    Row {
                        Column {
                            Row {
                                Text("Montant :", color = Color(100, 100, 100), fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                                    overflow = TextOverflow.Ellipsis, maxLines = 1)
                                Text(montantEcr,
                                    modifier = Modifier.weight(1f).padding(10.dp, 0.dp, 5.dp, 0.dp),
                                    color = textColorPrevF, fontSize = 16.sp,
                                    fontWeight = if (isPrevisionnel) FontWeight.Medium else FontWeight.Bold,
                                    fontFamily = AppFontFamily, textAlign = TextAlign.End, maxLines = 1)
                                // Forecast entries carry an info icon next to the amount, in both
                                // layouts.
                                if (ecriture.getEcritureType() == Ecriture.TypeEcriture.PREVISIONNEL) {
                                    Icon(
                                        Icons.Filled.Info, contentDescription = "Prévisionnel", // Description pour l'accessibilité
                                        modifier = Modifier.size(20.dp)
                                    )
                                }
                            }
                            if (showDetails.isNotEmpty()) {
                                Row {
                                    Text("Libellé :", color = Color(100, 100, 100), fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                                        overflow = TextOverflow.Ellipsis, maxLines = 1)
                                    Text(showDetails, modifier = Modifier.padding(22.dp, 0.dp, 0.dp, 0.dp), color = textColorPda,
                                        fontWeight = textWeight, fontFamily = AppFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 5)
                                }
                            }
                            if (showRef.isNotEmpty() && showRef.isNotEmpty()) {
                                Row {
                                    Text("Réf :", color = Color(100, 100, 100), fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                                        overflow = TextOverflow.Ellipsis, maxLines = 2)
                                    Text(showRef, modifier = Modifier.padding(42.dp, 0.dp, 0.dp, 0.dp), color = textColorPda,
                                        fontWeight = textWeight, fontFamily = AppFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 3)
                                }
                            }
                            if (showTypeOp.isNotEmpty()) {
                                Row {
                                    Text("Type :", color = Color(100, 100, 100), fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                                        overflow = TextOverflow.Ellipsis, maxLines = 1)
                                    Text(showTypeOp, modifier = Modifier.padding(33.dp, 0.dp, 0.dp, 0.dp), color = textColorPda,
                                        fontWeight = textWeight, fontFamily = AppFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)
                                }
                            }
                        }
                    }
                    if (showDetail.isNotEmpty()) {
                        Row {
                            Text("Détails :", color = Color(100, 100, 100), fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                                overflow = TextOverflow.Ellipsis, maxLines = 1)
                            Text(showDetail, modifier = Modifier.padding(20.dp, 0.dp, 0.dp, 0.dp), color = textColorPda,
                                fontWeight = textWeight, fontFamily = AppFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 4)
                        }
                    }
                    // The comment has no caption; its 71 dp start padding lines it up under the
                    // other values.
                    if (commentaire.isNotEmpty()) {
                        Row {
                            Text(commentaire, modifier = Modifier.padding(71.dp, 0.dp, 0.dp, 0.dp), color = Color(224, 29, 214, 255),
                                fontWeight = textWeight, fontFamily = AppFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 4)
                        }
                    }
                }
            }
            // The arrow has its own clickable, which takes the tap, so a tap on it toggles once
            // and does not also reach the row's handler.
            Image(
                imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .fillMaxWidth()
                    .align(Alignment.End)
                    .clickable { expanded = !expanded },
                colorFilter = ColorFilter.tint(Color(163, 162, 162))
            )
        } else {
            // The collapsed layout shows the label and reference on one line each on the left,
            // with the amount and a down arrow on the right.
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .padding(5.dp, 0.dp, 5.dp, 0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                        Text(showDetails, color = textColorPda, fontWeight = textWeight, fontFamily = AppFontFamily,
                            overflow = TextOverflow.Ellipsis, maxLines = 1)
                        Text(showRef, color = textColorPda, fontWeight = textWeight, fontFamily = AppFontFamily,
                            overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Row(modifier = Modifier.align(Alignment.End)) {
                            Text(montantEcr,
                                modifier = Modifier.padding(top = 5.dp),
                                color = textColorPrevF, fontSize = 16.sp,
                                fontWeight = if (isPrevisionnel) FontWeight.Medium else FontWeight.Bold,
                                fontFamily = AppFontFamily, textAlign = TextAlign.End, maxLines = 1)
                            if (ecriture.getEcritureType() == Ecriture.TypeEcriture.PREVISIONNEL) {
                                Icon(
                                    Icons.Filled.Info, contentDescription = "Prévisionnel", // Description pour l'accessibilité
                                    modifier = Modifier.size(20.dp).padding(2.dp, 2.dp, 0.dp, 0.dp)
                                )
                            }
                        }
                        // In this branch expanded is false, so the arrow here is the down arrow.
                        Image(
                            imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .fillMaxWidth()
                                .clickable { expanded = !expanded },
                            colorFilter = ColorFilter.tint(Color(163, 162, 162))
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor),
                    horizontalArrangement = Arrangement.End
                ) {}
            }
        }
    }
}

/**
 * The text fills the chip's width, so textAlign sets its position inside the grey background of
 * the given shape.
 */
@Composable
fun ChipLabel(text: String, shape: Shape, textAlign: TextAlign, textColor: Color) {
    Box(
        modifier = Modifier
            .background(Color.LightGray, shape)
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(5.dp, 2.dp, 5.dp, 4.dp)
                .fillMaxWidth(),
            color = textColor,
            fontSize = 16.sp,
            fontFamily = AppFontFamily,
            textAlign = textAlign
        )
    }
}

/**
 * showReleveScreen, the name under which the plain-composer content of the accounts pager (app.scroll2.d0_2) calls
 * ComptesScreen: the screen runs on the real Compose in a ComposeView that takes its place in the pager's views, with
 * the accounts of the pager's view model. The view gets the screen's height, as its pager and lists scroll by
 * themselves.
 */
fun showReleveScreen(activity: Activity, initialPage: Int, comptesViewModel: ComptesViewModel, composer: p0.j_2, changed: Int) {
    val composerImpl = composer as p0.a0_2
    // Scoped to the activity's ViewModelStore, so each call gets the same CompteViewModel for as
    // long as the activity lives.
    val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[CompteViewModel::class.java]
    @Suppress("UNCHECKED_CAST")
    viewModel.comptes = comptesViewModel.comptes.getValue() as List<Compte>
    val view = composerImpl.obtain("ComposeView", ComposeView::class.java) {
        ComposeView(activity).apply {
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, activity.resources.displayMetrics.heightPixels)
            setContent { ComptesScreen(activity, initialPage, viewModel) }
        }
    }
    composerImpl.add(view)
}
