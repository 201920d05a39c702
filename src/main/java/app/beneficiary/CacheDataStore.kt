/*
 * Rebuilds the shared account lists in General from cached statement and graph JSON, and stores
 * beneficiary records and statement cache entries. Each public method blocks its caller by running
 * its work with runBlocking on Dispatchers.IO, and catches every Throwable so that it is logged
 * and not rethrown. fetchAllExtraits loads both caches, clears the General lists and parses each
 * EXTRAIT entry one of two ways: through SeoAPI, attaching evolution points from POINTGRAPH
 * entries, or as a plain Compte list. It then calls General.refreshComptes. insertCachedDataReleve
 * hands one entry to addReleveCache and writes one joined log line.
 */
package app.beneficiary

import android.content.Context
import android.util.Log

import androidx.room.Room

import cache.CachedDataType

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

import com.galneto.lib.General
import com.galneto.lib.LogSem
import com.galneto.lib.cache.CachedDataBeneficiaire
import com.galneto.lib.cache.CachedDataReleve
import com.galneto.lib.classes.Association
import com.galneto.lib.classes.Compte
import com.galneto.lib.classes.ListeComptesParIdSem
import com.galneto.lib.classes.PointEvolution
import com.galneto.lib.database.AppDatabaseBeneficiaire
import com.galneto.lib.serveurapi.CompteAPI
import com.galneto.lib.serveurapi.SeoAPI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import java.lang.reflect.Type

// Called as static methods from Java (WorkerReleve, WorkerBeneficiaire, SeoAPI, ...): @JvmStatic.
object CacheDataStore {
    /**
     * Builds the shared AppDatabaseBeneficiaire instance on first use, then inserts the record.
     * Any failure, including a failed build, is only logged, so the caller cannot tell whether the
     * record was stored.
     */
    @JvmStatic
    fun saveBeneficiaire(beneficiaire: CachedDataBeneficiaire, context: Context) {
        try {
            if (AppDatabaseBeneficiaire.instance == null) {
                // The application context is used so that the long-lived database instance does
                // not keep a shorter-lived context such as an Activity reachable.
                val appContext = context.applicationContext
                AppDatabaseBeneficiaire.instance = Room.databaseBuilder(
                    appContext,
                    AppDatabaseBeneficiaire::class.java,
                    "app_database_beneficiaire"
                ).build()
            }

            // If the instance is still null here, the exception lands in the catch below and is
            // only logged.
            val db = AppDatabaseBeneficiaire.instance ?: throw IllegalStateException("Database not initialized")
            val dao = db.beneficiaireDao()

            // Exécution sur le dispatcher IO, l'appelant est bloqué jusqu'à la fin
            runBlocking(Dispatchers.IO) {
                dao.insert(beneficiaire)
            }
        } catch (e: Throwable) {
            LogSem.logThrowableWithStack(e)
        }
    }

    /**
     * Returns the General.listeComptes list object itself. It returns null when no EXTRAIT entry
     * exists or when anything throws. Because the General lists are cleared before the empty
     * check, a null return still leaves them empty.
     */
    @JvmStatic
    fun fetchAllExtraits(applicationContext: Context): ArrayList<Compte>? {
        val startTime = System.currentTimeMillis()
        try {
            // These are vars because the runBlocking lambdas assign the loaded lists to them.
            var cachedDataContainer = ArrayList<CachedDataReleve>()
            runBlocking(Dispatchers.IO) {
                cachedDataContainer = loadReleveCache(applicationContext)
            }
            var graphCache = ArrayList<CachedDataReleve>()
            runBlocking(Dispatchers.IO) {
                graphCache = loadGraphCache(applicationContext)
            }
            // Resetting first keeps repeated calls from appending duplicates. listeComptesAnnexes
            // is cleared here but not filled by this method.
            General.listeComptes = ArrayList()
            General.listeComptesAPI = ArrayList()
            General.listeComptesParIdSem = ArrayList()
            General.listeComptesSeo = ArrayList()
            General.listeComptesAnnexes = ArrayList()

            // Créer un objet Gson pour la désérialisation JSON
            val gson = Gson()

            // Définir le type attendu pour la sérialisation JSON (ArrayList<Compte>)
            val extraitListType: Type = object : TypeToken<ArrayList<Compte>>() {}.type

    // on traite uniquement les extraits

            val extraitsContainer: MutableList<CachedDataReleve> = ArrayList()
            for (cachedDataReleve in cachedDataContainer) {
                // Enum constants are singletons, so the identity check is an ordinary type test.
                if (cachedDataReleve.typeData === CachedDataType.EXTRAIT) {
                    extraitsContainer.add(cachedDataReleve)
                }
            }

            // Si aucune donnée n'est disponible, retourner null
            if (extraitsContainer.isEmpty()) {
                return null
            }

            // Extraction des identifiants associés
            val sems = extraitsContainer.map { it.getIdSem() }

            // Si aucun identifiant n'est trouvé, retourner null
            if (sems.isEmpty()) {
                return null
            }

            // Parcourir les identifiants pour extraire les comptes
            for (idSem in sems) {
                val association: Association? = General.getAssociation(idSem)
                // Ids with no known association contribute no accounts.
                if (association == null) continue

                // Trouver l'extrait correspondant à l'association
                val matchingExtrait =
                    extraitsContainer.find { it.getIdSem() == idSem && it.getTypeData() === CachedDataType.EXTRAIT }
                // An entry whose data is null is skipped.
                val jsonComptes = matchingExtrait?.getData() ?: continue
                if (General.isSeoAssociation(association)) {
                    val listAPIs = SeoAPI.parseSoldecomptes(jsonComptes, applicationContext)

                    for (compteAPI in listAPIs) {
                        val compte = compteAPI.ConvertToCompte()
                        compte.idSem = association.iD_SEM
                        General.listeComptes.add(compte)
                        General.listeComptesAPI.add(compteAPI)
                        General.listeComptesSeo.add(compte)

                        // The graph entries are filtered again for each account. Each point lookup
                        // searches only the SEO accounts added so far, so later passes for later
                        // accounts fill in the points that earlier passes could not match.
                        val graphCacheList: ArrayList<CachedDataReleve> = ArrayList()
                        for (cachedDataReleveGraphCache in graphCache) {
                            if (cachedDataReleveGraphCache.getIdSem() == idSem && cachedDataReleveGraphCache.getTypeData() === CachedDataType.POINTGRAPH) {
                                graphCacheList.add(cachedDataReleveGraphCache)
                            }
                        }
                        for (graphCacheListCachedDataRelevet in graphCacheList) {
                            val extraitComptesPointsType = object : TypeToken<ArrayList<Any>>() {}.type
                            val graphRevList = Gson().fromJson<ArrayList<Any>?>(
                                graphCacheListCachedDataRelevet.getData(),
                                extraitComptesPointsType
                            )
                            if (graphRevList != null && graphRevList.size > 0) {
                                for (objRev in graphRevList) {
                                    // Gson reads untyped JSON objects as LinkedTreeMap. An element
                                    // of any other kind throws ClassCastException here. The outer
                                    // catch then aborts the whole fetch and returns null.
                                    val comptePoint = objRev as LinkedTreeMap<*, *>
                                    val compIdCompte = "" + comptePoint["IdCompte"]
                                    val pointsGraph =
                                        comptePoint["Points"] as ArrayList<*>?
                                    val listePointEvolution = ArrayList<PointEvolution>()

                                    // Parcours des points pour ce compte
                                    if (pointsGraph != null) {
                                        for (objRevPoint in pointsGraph) {
                                            // PointValue must be a JSON number, which Gson reads
                                            // as Double. A quoted value throws and aborts the
                                            // fetch in the same way.
                                            val point = objRevPoint as LinkedTreeMap<*, *>
                                            listePointEvolution.add(
                                                PointEvolution(
                                                    point["PointDate"] as String?, point["PointValue"] as Double?
                                                )
                                            )
                                        }
                                    }
                                    // Gson reads untyped numbers as Double, so IdCompte 42 becomes
                                    // "42.0" and is parsed as a number before toInt. A missing or
                                    // non-numeric id matches no account.
                                    val idCompte = compIdCompte.toDoubleOrNull()?.toInt()
                                    val compte = if (idCompte == null) null else CompteAPI.getComptebyId(
                                        idCompte, General.listeComptesSeo
                                    )

                                    // When no account matches, these points are dropped.
                                    compte?.setListePointEvolution(listePointEvolution)
                                }
                            }
                        }
                    }
                } else {    // gestion autres associations
                    // This list holds at most one entry, so the flatMap below yields this
                    // association's accounts only, or nothing if parsing threw.
                    val listColleComptes: ArrayList<ListeComptesParIdSem> = ArrayList()
                    // A malformed JSON for one association is logged here and that association
                    // adds nothing. The remaining associations are still processed.
                    try {
                        // Désérialiser le JSON en liste d'objets Compte
                        var listeComptes =
                            gson.fromJson<ArrayList<Compte>?>(jsonComptes, extraitListType)

                        // Liste vide si le JSON ne donne rien
                        if (listeComptes == null) {
                            // Gson returns null for an empty string or a JSON null, so the
                            // association is recorded with an empty account list.
                            listeComptes =
                                ArrayList<Compte>()
                        }

                        // Associer la liste de comptes à un objet ListeComptesParIdSem
                        val colleCompte = ListeComptesParIdSem()
                        colleCompte.setListeCompte(listeComptes)
                        colleCompte.setIdSem(association.iD_SEM)
                        // The association is registered even when its list is empty.
                        General.listeComptesParIdSem.add(colleCompte)

                        // Ajouter à la liste de collecte
                        listColleComptes.add(colleCompte)
                    } catch (e: Throwable) {
                        LogSem.logThrowableWithStack(e)
                    }

                    // Construire la liste complète des comptes disponibles
                    val allComptes = listColleComptes.flatMap { it.listeCompte }

                    // Ajouter les comptes à l'extrait principal
                    for (compte in allComptes) {
                        General.listeComptes.add(compte)
                    }
                }
            }
            // This is reached only after every association has been processed without an uncaught
            // error.
            General.refreshComptes()

            return General.listeComptes
        } catch (e: Throwable) {
            LogSem.logThrowableWithStack(e)
            // Any failure discards the partially filled lists from the caller's view by returning
            // null, but General keeps whatever was added before the failure.
            return null
        } finally {
            // This runs on every exit, early null returns included, so each call logs its
            // duration.
            LogSem.logInfo("fetchAllExtraits [DUREE:" + (System.currentTimeMillis() - startTime) + "ms]")
        }

    }

    /**
     * The nullable entry and type are passed to addReleveCache unchecked.
     */
    @JvmStatic
    fun insertCachedDataReleve(
        cacheDataRelev: CachedDataReleve?,
        type: CachedDataType?,
        applicationContext: Context
    ) {
        // Messages collect in this list so the call produces a single log line. For example:
        // "[=insertCachedDataReleveDb=] ERREUR > ... DUREE:12ms [=insertCachedDataReleveDb=]".
        val logSem2 = mutableListOf("[=insertCachedDataReleveDb=]")
        val startTime = System.currentTimeMillis()
        try {
            runBlocking(Dispatchers.IO) {
                addReleveCache(applicationContext, logSem2, cacheDataRelev, type)
            }
        } catch (th: Throwable) {
            // Errors are recorded in the local log list, which is logged below. The caller is never
            // told the insert failed.
            logSem2.add("ERREUR > " + Log.getStackTraceString(th))
        } finally {
            // Elapsed time is recorded even when the insert threw.
            logSem2.add("DUREE:" + (System.currentTimeMillis() - startTime) + "ms")
            logSem2.add("[=insertCachedDataReleveDb=]")
            LogSem.logInfo(logSem2.joinToString(" "))
        }
    }


}
