/*
 * Runs as a background worker that refreshes bank statement data and rebuilds the shared account
 * lists held in static fields of General. doWork first checks that the user is valid and the
 * device connected. Outside demo mode it then fetches each association's data, either through
 * TssServerExchange.fetchReleves or, for API associations, through a credential check and
 * getDataFromApi. It compares each result with the cached EXTRAIT entry read through
 * LoadReleveCacheTask, and on a change or a forced refresh rewrites the cache, the lists, the sync
 * dates and sends a "MAJ_RELEVE" broadcast. Demo mode builds a single "SMART_PIPO" entry through
 * getListeComptes instead. Each return path calls preloadEcrituresEtPoints and returns a Result
 * whose "RESULT" key tells callers which outcome happened.
 */
package com.galneto.lib.workers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.beneficiary.CacheDataStore;
import app.beneficiary.LoadReleveCacheTask;

import be.m_2;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galneto.lib.FunctionalException;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.cache.CachedDataReleve;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.ListeComptesParIdSem;
import com.galneto.lib.classes.ObjRetourReleves;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.commTSS.TssServerExchange;
import com.galneto.lib.serveurapi.CompteAPI;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.lib.services.ServiceAPI;

import kotlin.jvm.internal.Ref;

import ja.y0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.sequences.j_2;

import app.crashlog.b_2;

import md.l_2;

import ob.n_2;

import od.j0_2;

import xd.a0_2;
import xd.e0_2;
import xd.f0_2;

import cache.CachedDataType;

public final class WorkerReleve extends Worker {

    /**
     * Kept so doWork can read the "IS_FORCE_REFRESH" boolean from the input data; it is read again
     * at each decision point instead of being stored once.
     */
    public final WorkerParameters workerParams;

    public WorkerReleve(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.workerParams = workerParams;
    }

    /**
     * Sends an authenticated request to the URL in parameter; the argument named context is the
     * bearer token, not an Android context. It never throws: every Throwable is caught and turned
     * into ErreurTechnique, so callers must inspect the returned object. doWork only uses
     * RawResult when y0_2.k0 accepts ErreurTechnique.
     */
    public static SeoAPI.GetDataFromAPIResult getDataFromApi(String context, String parameter) {
        SeoAPI.GetDataFromAPIResult getDataFromAPIResult = new SeoAPI.GetDataFromAPIResult();
        try {
            SeoAPI.initializeOkHttpClient();
            // SeoAPI.RetourErreurAPI is shared static state, so it is cleared before each call;
            // only this call's exception text can be left in it by the catch below.
            SeoAPI.RetourErreurAPI = "";

            // A zero-length token fails before any request is built; the catch below turns it into
            // ErreurTechnique "ERR_00_NO_USER_TOKEN".
            if (context.length() == 0) {
                throw new Exception("ERR_00_NO_USER_TOKEN");
            }
            a0_2 sendRequest = new a0_2();
            sendRequest.a("Authorization", "Bearer " + context);
            sendRequest.a("Accept", "*/*");
            sendRequest.a("Accept-Language", "fr-FR");
            sendRequest.e(parameter);

            b_2 request = new b_2(sendRequest);
            m_2 call = new m_2(SeoAPI.okHttpClient, request, false);

            e0_2 response = call.c();

            String responseMessage = response.c;

            f0_2 responseBody = response.i;

            // When response.A holds, only the body is kept and ErreurTechnique stays unset.
            // Otherwise the body is still kept, and the code in response.d picks an error text.
            // Example: d = 403 with an empty body gives "403-2", and with body "x" gives "ERR:x".
            if (response.A) {
                getDataFromAPIResult.RawResult = responseBody.n();
            } else {
                String rawData = responseBody.n();
                // StatusReason is only filled when y0_2.k0 rejects the response message, so it can
                // stay at its default.
                if (!y0_2.k0(responseMessage)) {
                    getDataFromAPIResult.StatusReason = responseMessage;
                }
                getDataFromAPIResult.RawResult = rawData;

                switch (response.d) {
                    case 200:
                        // A 200 in this branch leaves ErreurTechnique unset, so it ends up like
                        // the response.A branch for callers.
                        break;
                    case 400:
                        getDataFromAPIResult.ErreurTechnique = "ERR:" + rawData;
                        break;
                    case 401:
                        getDataFromAPIResult.ErreurTechnique = "ERR:Pas authentifié";
                        break;
                    case 403:
                        getDataFromAPIResult.ErreurTechnique = Objects.equals(rawData, "") ? "403-2" : "ERR:" + rawData;
                        break;
                    case 404:
                        getDataFromAPIResult.ErreurTechnique = "ERR: Introuvable";
                        break;
                    case 409:
                        // A 409 still fills ErreurTechnique, so doWork takes it down the same path
                        // as the error texts, even though the text begins with "OK".
                        getDataFromAPIResult.ErreurTechnique = "OK: Rien a créer";
                        break;
                    case 500:
                        getDataFromAPIResult.ErreurTechnique = "ERR 500Erreur interne";
                        break;
                    default:
                        // Any other code is appended to the text, e.g. 502 gives
                        // "ERR:inconnue502".
                        getDataFromAPIResult.ErreurTechnique = "ERR:inconnue" + response.d;
                        break;
                }
            }
        } catch (Throwable e) {
            // e.getMessage() can be null, so ErreurTechnique can end up null here. The log line
            // includes the URL but masks the token.
            getDataFromAPIResult.ErreurTechnique = e.getMessage();
            LogSem.Companion.logErrorWithStack("GetDataFromAPI [url=" + parameter + "] userToken=[***] " + Log.getStackTraceString(e));
            SeoAPI.RetourErreurAPI = e.toString();
        }
        return getDataFromAPIResult;
    }

    /**
     * Returns the account lists grouped by IdSem for demo mode. When General.listeComptesParIdSem
     * already has entries, that same list object is returned. Otherwise it builds one entry for
     * the fixed "SMART_PIPO" association, from the cached extract if one exists or else from
     * TssServerExchange.fetchReleves. Every Throwable is caught and logged; the throws below
     * happen before anything is added, so a failure returns an empty list.
     */
    public final ArrayList getListeComptes() {
        ArrayList arrayList = new ArrayList();
        try {
            ArrayList arrayList2 = General.listeComptesParIdSem;
            if (arrayList2 == null || arrayList2.size() <= 0) {
                // A local Association with ID_SEM and OTA both set to "SMART_PIPO"; it is only
                // used for the fetch and for the sync-date key below.
                Association association = new Association();
                association.setID_SEM("SMART_PIPO");
                association.setOTA("SMART_PIPO");
                n_2 gson = new n_2();
                ArrayList listeCachedReleve = new ArrayList();

                Context applicationContext = getApplicationContext();

                Ref.ObjectRef holder = new Ref.ObjectRef();
                // holder.element starts as an empty list so the cast and iteration below work even if
                // the task adds nothing.
                holder.element = new ArrayList<>();
                // holder.element is read right after this call, so the code depends on the task
                // having filled the list by the time y0_2.E0 returns.
                y0_2.E0(j0_2.b, new LoadReleveCacheTask(applicationContext, null, holder));
                Iterator it = ((ArrayList) holder.element).iterator();
                while (it.hasNext()) {
                    CachedDataReleve cachedDataReleve = (CachedDataReleve) it.next();
                    // Only EXTRAIT rows stored under "SMART_PIPO" count; rows of other
                    // associations in the same cache are ignored.
                    if (cachedDataReleve.getTypeData() == CachedDataType.EXTRAIT && Objects.equals(cachedDataReleve.getIdSem(), "SMART_PIPO")) {
                        String data = cachedDataReleve.getData();
                        if (data.length() > 0) {
                            // The TypeToken fixes the target type as ArrayList<Compte>, so the
                            // cached string must hold a list of Compte in the form written by the
                            // h call below.
                            Object fromJson = gson.d(data, new TypeToken<ArrayList<Compte>>() {
                            }.getType());
                            listeCachedReleve = (ArrayList) fromJson;
                            // Only the first non-empty cached extract is used
                            break;
                        }
                    }
                }
                // An empty cached list (none found, or all blank) triggers a TSS fetch with both
                // flags true. Otherwise the cached list is wrapped with the "Reception terminee"
                // label, the same text doWork treats as a successful TSS reception.
                ObjRetourReleves objRetourReleves = listeCachedReleve.size() == 0 ? TssServerExchange.fetchReleves(getApplicationContext(), true, association, true) : new ObjRetourReleves("Reception terminee", listeCachedReleve);
                ArrayList listeCompte = objRetourReleves.getReleves();
                ArrayList<ListeComptesParIdSem> arrayList3 = new ArrayList<>();
                ListeComptesParIdSem listeComptesParIdSem = new ListeComptesParIdSem();
                listeComptesParIdSem.setIdSem("SMART_PIPO");
                listeComptesParIdSem.setListeCompte(listeCompte);
                arrayList3.add(listeComptesParIdSem);
                // This string form of listeCompte is what gets cached. When the data came from the
                // cache, the same content is written back.
                String strSerialized = gson.h(listeCompte);
                // The cache, when a list was received, and the sync date are written before the
                // reference is checked, so they are updated even when the checks below throw.
                CachedDataReleve cachedData = new CachedDataReleve(0, "SMART_PIPO", "", CachedDataType.EXTRAIT, strSerialized);

                // A null list from the fetch is not cached, but the sync date below is still
                // saved.
                if (listeCompte != null) {
                    CacheDataStore.insertCachedDataReleve(cachedData, CachedDataType.EXTRAIT, getApplicationContext());
                }
                listeComptesParIdSem = new ListeComptesParIdSem();
                listeComptesParIdSem.setIdSem("SMART_PIPO");
                listeComptesParIdSem.setListeCompte(listeCompte);
                // The key "DATE_LAST_SYNC_RELEVE" + ID_SEM has the same form that doWork writes
                // for each association, so both paths update the same preference.
                String d = General.dateFormat.format(new Date());
                getApplicationContext();
                General.savePreference("DATE_LAST_SYNC_RELEVE".concat(association.getID_SEM()), d);
                String reference = objRetourReleves.getReference();
                // Both FunctionalExceptions are caught by this method's own catch and only logged;
                // the caller just receives an empty list.
                if (reference == null) {
                    throw new FunctionalException("La connexion a été perdue, veuillez réessayer.");
                }
                if (Objects.equals(reference, "Association invalidée")) {
                    throw new FunctionalException("Association invalidée");
                }
                // Either branch adds exactly one entry tagged "SMART_PIPO": the null case reuses
                // the entry built above, and the other case tags it with the association's ID_SEM,
                // which is the same value.
                if (listeCompte == null) {
                    arrayList.add(listeComptesParIdSem);
                } else {
                    ListeComptesParIdSem listeComptesParIdSem2 = new ListeComptesParIdSem();
                    listeComptesParIdSem2.setIdSem(association.getID_SEM());
                    listeComptesParIdSem2.setListeCompte(listeCompte);
                    arrayList.add(listeComptesParIdSem2);
                }
            } else {
                // The shared General list itself is returned, not a copy, so changes made by
                // callers reach General.listeComptesParIdSem.
                arrayList = General.listeComptesParIdSem;
            }
        } catch (Throwable e) {
            LogSem.Companion.logThrowableWithStack(e);
        }
        return arrayList;
    }

    /**
     * Loads entries and graph points for the accounts of API associations. It first makes sure
     * General.listeComptes is loaded, then groups the prepared accounts by idSem. For each API
     * association with valid credentials it calls ServiceAPI.loadEcritures and then
     * loadPointsGraph. Every Throwable is caught and logged, so doWork can call it on any exit
     * path without changing its Result.
     */
    public final void preloadEcrituresEtPoints(boolean cacheUpdated) {
        try {
            LogSem.Companion.logDebug("GRAPH preloadEcrituresEtPointsGraphiques [hasNewExtraits:" + cacheUpdated + "] Start ...");
            // Lazy load when nothing is in memory yet: chargerComptes, apresChargementComptes,
            // then preparerComptes, in that order. The prepared list returned here is dropped; the
            // next check reads General.listeComptes again.
            if (General.listeComptes == null || General.listeComptes.size() == 0) {
                ArrayList comptesCharges = General.chargerComptes(getApplicationContext());
                General.apresChargementComptes();
                General.preparerComptes(getApplicationContext(), comptesCharges);
            }
            // Still empty after loading means there is nothing to preload, so the method returns
            // without any network calls.
            if (General.listeComptes == null || General.listeComptes.size() == 0) {
                return;
            }
            ArrayList<Compte> comptes = General.preparerComptes(getApplicationContext(), General.listeComptes);

            boolean preloadNeeded;
            // New extracts or an empty prepared list mark the preload as needed without checking
            // individual accounts.
            if (cacheUpdated || comptes == null || comptes.size() == 0) {
                LogSem.Companion.logDebug("GRAPH preloadEcrituresEtPointsGraphiques [hasNewExtraits:" + cacheUpdated + "] [nbComptes:" + (comptes != null ? comptes.size() : 0) + "] => PRELOAD_NEEDED");
                preloadNeeded = true;
            } else {
                // Only the first 5 accounts are checked for missing graph points
                preloadNeeded = false;
                // Trace with eight accounts that all have points: check goes 0 to 4 while the
                // first five are examined, the sixth sees 5 >= 5 and breaks, and preloadNeeded
                // stays false.
                int check = 0;
                for (Compte compte : comptes) {
                    if (check++ >= 5) {
                        break;
                    }
                    if (compte.getListePointEvolution() == null || compte.getListePointEvolution().size() == 0) {
                        preloadNeeded = true;
                        break;
                    }
                }
            }

            // preloadNeeded only chooses which line is logged; the grouping and loading below do
            // not read it.
            if (!preloadNeeded) {
                LogSem.Companion.logInfo("GRAPH PRELOAD_NOT_NEEDED");
            } else {
                LogSem.Companion.logInfo("GRAPH PRELOAD_NEEDED");
            }

            if (comptes == null) return;

            // A LinkedHashMap keeps the first-seen order of idSem values, so associations are
            // processed in the order their accounts appear. Accounts with a null idSem share the
            // null key, which the check below skips.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object obj : comptes) {
                Compte compte = (Compte) obj;
                String compteIdSem = compte.idSem;
                List list = (List) linkedHashMap.get(compteIdSem);
                if (list == null) {
                    list = new ArrayList();
                    linkedHashMap.put(compteIdSem, list);
                }
                list.add(obj);
            }

            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String key = (String) entry.getKey();
                List list = (List) entry.getValue();

                if (key != null && key.length() != 0) {
                    getApplicationContext();
                    Association assoc = General.getAssociation(key);

                    Iterable iterable = list;
                    ArrayList xList = new ArrayList(j_2.Q0(iterable));

                    for (Object item : iterable) {
                        Compte compte = (Compte) item;
                        // Each account's getIdCompte is boxed into xList, in group order.
                        xList.add(Integer.valueOf(compte.getIdCompte()));
                    }
                    List chunkedIds = uc.n_2.p1(xList, 30);

                    getApplicationContext();
                    // Non-API associations get no preload here. A credential failure only logs and
                    // skips this group; the other groups still load.
                    if (General.isAssociationAPI(assoc)) {
                        IdentityServerCommunication.IsCredentialAPIOKResult result = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(assoc, getApplicationContext());
                        if (!result.isOk()) {
                            LogSem.Companion.logErrorWithStack("preloadEcrituresEtPointsGraphiques [IdSem:" + assoc.getID_SEM() + "] > CREDENTIAL_KO");
                        } else {
                            // premiersIds is a new ArrayList copied from chunkedIds, and the same
                            // list is passed to both loaders, entries first and graph points
                            // second.
                            ArrayList premiersIds = new ArrayList(chunkedIds);
                            ServiceAPI.loadEcritures(premiersIds, assoc, getApplicationContext());
                            ServiceAPI.loadPointsGraph(assoc, getApplicationContext(), premiersIds);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogSem.Companion.logThrowableWithStack(e);
        }
    }

    /**
     * Precondition failures throw FunctionalException, and their message becomes "RESULT" in a
     * failure Result. Outside demo mode there are three phases: fetch and compare each
     * association, optionally fetch the TSS associations again, then either rebuild everything or
     * report no update. "RESULT" ends up as "ERREUR_API", "OK", "PAS_DE_MISE_A_JOUR", or an
     * exception message.
     */
    @Override
    public ListenableWorker.Result doWork() {
        String str;
        String str2;
        LogSem.Companion.logInfo("_GET_RELEVES_START");
        // Start time for the duration written in the "_GET_RELEVES_END" log line on every exit.
        long currentTimeMillis = System.currentTimeMillis();
        // Becomes true once any association's fresh data differs from its cached string. It drives
        // the TSS refetch and the rebuild, and it is passed to preloadEcrituresEtPoints on every
        // exit outside demo mode.
        boolean forceRefreshUpdated = false;
        ListenableWorker.Result result = null;

        try {
            getApplicationContext();
            // The invalid-user check runs before the connectivity check, so an invalidated user
            // gets that message even when offline.
            if (General.isUtilisateurInvalide()) {
                throw new FunctionalException("Utilisateur invalidé, l'application a été réinitialisée");
            }
            if (!General.isConnected(getApplicationContext())) {
                throw new FunctionalException("La connexion a été perdue, veuillez réessayer.");
            }
            getApplicationContext();
            if (!General.isModeDemo()) {
                Context applicationContext = getApplicationContext();

                Ref.ObjectRef holder = new Ref.ObjectRef();
                holder.element = new ArrayList<>();
                // The cache is read once, before any association is fetched, so cache rows written
                // later in this run do not affect the comparison.
                y0_2.E0(j0_2.b, new LoadReleveCacheTask(applicationContext, null, holder));
                ArrayList toutCachedReleve = (ArrayList) holder.element;
                // When IS_FORCE_REFRESH holds, the in-memory lists are cleared up front.
                // Below, the cached extract is also ignored, so every association with data counts
                // as changed and the rebuild branch always runs.
                if (this.workerParams.getInputData().getBoolean("IS_FORCE_REFRESH", false)) {
                    General.listeComptes = new ArrayList();
                    General.listeComptesAPI = new ArrayList();
                    General.listeComptesAnnexes = new ArrayList();
                    General.listeComptesParIdSem = new ArrayList();
                    General.listeComptesConvertis = new ArrayList();
                }
                // Maps ID_SEM to the newest non-empty data string. Only associations present here
                // are rewritten during the rebuild.
                HashMap mapeElemntsHaveToBeUpdated = new HashMap();
                // Reset on every run, and set to true only when at least one API association
                // reports that accounts can be created.
                General.canCreateNewComptes = false;
                if (General.listeAssociations == null) {
                    getApplicationContext();
                    General.listeAssociations = General.getListeAssociations();
                }

                Iterator it = General.listeAssociations.iterator();
                boolean hasErrors = false;
                while (it.hasNext()) {
                    Object next = it.next();
                    Association assoc = (Association) next;
                    // Collects this association's EXTRAIT rows; only the first one is compared
                    // below.
                    ArrayList cachedDataFilt = new ArrayList();
                    Iterator it2 = toutCachedReleve.iterator();
                    while (it2.hasNext()) {
                        CachedDataReleve cachedDataReleve = (CachedDataReleve) it2.next();
                        if (cachedDataReleve.getTypeData() == CachedDataType.EXTRAIT && Objects.equals(cachedDataReleve.getIdSem(), assoc.getID_SEM())) {
                            cachedDataFilt.add(cachedDataReleve);
                        }
                    }

                    if (cachedDataFilt.isEmpty()) {
                        str = "";
                    } else {
                        str = ((CachedDataReleve) cachedDataFilt.get(0)).getData();
                    }
                    if (this.workerParams.getInputData().getBoolean("IS_FORCE_REFRESH", false)) {
                        str = ""; // Force fetch
                    }

                    getApplicationContext();
                    if (!General.isAssociationAPI(assoc)) {
                        // The TSS reference selects the value: "Réception terminée, pas de mise à
                        // jour" reuses the cached string, so no change is seen, and "Reception
                        // terminee" with a non-null list gives its serialized form. Anything else
                        // gives "".
                        ObjRetourReleves objRetourReleves = TssServerExchange.fetchReleves(getApplicationContext(), false, assoc, this.workerParams.getInputData().getBoolean("IS_FORCE_REFRESH", false));
                        if (Objects.equals(objRetourReleves.getReference(), "Réception terminée, pas de mise à jour")) {
                            str2 = str;
                        } else if (Objects.equals(objRetourReleves.getReference(), "Reception terminee")) {
                            if (objRetourReleves.getReleves() != null) {
                                n_2 gson = new n_2();
                                String json = gson.h(objRetourReleves.getReleves());
                                str2 = json;
                            } else {
                                str2 = "";
                            }
                        } else {
                            str2 = "";
                        }

                        // A failed TSS fetch sets hasErrors, which ends the whole run at the check
                        // after this if-else.
                        if (y0_2.k0(str2) || l_2.U1(objRetourReleves.getReference(), "ERR")) {
                            LogSem.Companion.logErrorWithStack("ERR_GET_RELEVES_TSS [IdSem:" + assoc.getID_SEM() + "] > " + objRetourReleves.getReference());

                            hasErrors = true;
                            str2 = "";
                        }
                    } else {

                        // The access token from this credential check is used for every API call
                        // made for this association in this pass.
                        IdentityServerCommunication.IsCredentialAPIOKResult credResult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(assoc, getApplicationContext());
                        if (!credResult.isOk()) {
                            LogSem.Companion.logErrorWithStack("ERR_GET_RELEVES_API_00 [IdSem:" + assoc.getID_SEM() + "] > CREDENTIAL_KO");
                            hasErrors = true;
                            str2 = "";
                        } else {

                            String accessToken = credResult.accessToken;
                            boolean canCreateComptes = SeoAPI.getCanCreateNewComptes(accessToken, assoc, getApplicationContext());
                            if (canCreateComptes) {
                                General.canCreateNewComptes = true;
                                // the bank groups that Dsp2SelectionNouvelleBanque offers (null when the call fails)
                                General.listeBanquesDsp2 = SeoAPI.getcontentformnewconnexionDSP2(accessToken, assoc, getApplicationContext());
                            }
                            // The refresh call runs only on a forced run for an association that
                            // allows account creation. It happens before the balances are
                            // requested, so that request comes after it.
                            if (this.workerParams.getInputData().getBoolean("IS_FORCE_REFRESH", false) && canCreateComptes) {
                                SeoAPI.getrefreshcomptes(accessToken, assoc, getApplicationContext());
                            }

                            String getSoldeCommand = assoc.getID_SEM();
                            getApplicationContext();
                            // The balances URL is built from General.getUrlApi(ID_SEM) with
                            // "/releve/getsoldecomptes" appended.
                            SeoAPI.GetDataFromAPIResult data = getDataFromApi(accessToken, General.getUrlApi(getSoldeCommand) + "/releve/getsoldecomptes");
                            if (y0_2.k0(data.ErreurTechnique)) {
                                str2 = data.RawResult;
                            } else {
                                LogSem.Companion.logErrorWithStack("ERR_GET_RELEVES_API_01 [IdSem:" + assoc.getID_SEM() + "] > API_KO " + data.ErreurTechnique);

                                hasErrors = true;
                                str2 = "";
                            }
                        }
                    }

                    // Checked after each association, so the first association with an error ends
                    // the run with failure "ERREUR_API". Later associations are not fetched, and
                    // no cache or list is rebuilt, though preloadEcrituresEtPoints still runs with
                    // the change flag gathered so far.
                    if (hasErrors) {
                        LogSem.Companion.logErrorWithStack("WorkerReleve:Des erreurs ont eu lieu pendant la récupération des extraits");
                        HashMap statusMap = new HashMap();
                        statusMap.put("RESULT", "ERREUR_API");
                        Data inputData = new Data(statusMap);
                        Data.toByteArrayInternalV1(inputData);
                        result = ListenableWorker.Result.failure(inputData);
                        preloadEcrituresEtPoints(forceRefreshUpdated);
                        LogSem.Companion.logInfo("_GET_RELEVES_END [DUREE:" + (System.currentTimeMillis() - currentTimeMillis) + "ms]");
                        return result;
                    }

                    // Empty data is neither stored in the map nor counted as a change.
                    if (y0_2.k0(str2)) {
                        continue;
                    }
                    String iD_SEM = assoc.getID_SEM();
                    mapeElemntsHaveToBeUpdated.put(iD_SEM, str2);
                    // Change detection is plain string equality. With force refresh the cached
                    // value was replaced by "", so any non-empty result counts as new.
                    if (!Objects.equals(str, str2)) {
                        forceRefreshUpdated = true;
                    }
                }

                // Once a change is detected, the TSS associations are fetched again in full
                if (forceRefreshUpdated) {
                    // API associations keep their first-pass value in the map. TSS associations
                    // are fetched again with the force flag set to true. On failure only a log
                    // line is written, and the first-pass value stays in the map.
                    for (Object item : General.listeAssociations) {
                        Association assoc = (Association) item;
                        getApplicationContext();
                        if (!General.isAssociationAPI(assoc)) {
                            ObjRetourReleves objRetourReleves = TssServerExchange.fetchReleves(getApplicationContext(), false, assoc, true);
                            String rawDataTss;
                            // Only a "Reception terminee" reply with a non-null list yields data
                            // here; every other reference leaves rawDataTss empty.
                            if (!Objects.equals(objRetourReleves.getReference(), "Réception terminée, pas de mise à jour")
                                    && (Objects.equals(objRetourReleves.getReference(), "Reception terminee")
                                    && objRetourReleves.getReleves() != null)) {
                                rawDataTss = new n_2().h(objRetourReleves.getReleves());
                            } else {
                                rawDataTss = "";
                            }
                            if (!y0_2.k0(rawDataTss)) {
                                if (!l_2.U1(objRetourReleves.getReference(), "ERR")) {
                                    mapeElemntsHaveToBeUpdated.put(assoc.getID_SEM(), rawDataTss);
                                    continue;
                                }
                            }
                            LogSem.Companion.logErrorWithStack("ERR_GET_RELEVES_TSS [IdSem:" + assoc.getID_SEM() + "] > " + objRetourReleves.getReference());
                        }
                    }
                }

                // A forced run enters this branch even when no change was detected. Example:
                // forced, and every fetch returns empty data, gives an empty map, so each
                // association only logs "ERR_02_GET_NEW_RAW_DATA_EMPTY_VALUE" while the lists are
                // still cleared.
                if (forceRefreshUpdated || this.workerParams.getInputData().getBoolean("IS_FORCE_REFRESH", false)) {
                    LogSem.Companion.logInfo("RELEVES_MAJ_01 [Nouveaux extraits détectés]");
                    General.listeComptes = new ArrayList();
                    General.listeComptesAPI = new ArrayList();
                    General.listeComptesAnnexes = new ArrayList();
                    General.listeComptesParIdSem = new ArrayList();
                    General.listeComptesConvertis = new ArrayList();

                    Iterator it3 = General.listeAssociations.iterator();
                    while (it3.hasNext()) {
                        Object item = it3.next();
                        Association assoc = (Association) item;

                        // An association without an entry in the map is skipped completely: no
                        // cache write, no sync date, and none of its accounts end up in the
                        // rebuilt lists.
                        String rawDataUpdated = (String) mapeElemntsHaveToBeUpdated.get(assoc.getID_SEM());
                        if (y0_2.k0(rawDataUpdated)) {
                            LogSem.Companion.logErrorWithStack("ERR_02_GET_NEW_RAW_DATA_EMPTY_VALUE");
                        } else {
                            String iD_SEM2 = assoc.getID_SEM();
                            CachedDataReleve cachedData = new CachedDataReleve(0, iD_SEM2, "", CachedDataType.EXTRAIT, rawDataUpdated);
                            Context context = getApplicationContext();
                            // The cache row is written before the data is parsed, so it is stored
                            // even if parsing fails below.
                            CacheDataStore.insertCachedDataReleve(cachedData, CachedDataType.EXTRAIT, context);

                            getApplicationContext();
                            if (General.isAssociationAPI(assoc)) {
                                // Each parsed CompteAPI is converted and tagged with the
                                // association's ID_SEM, then added to listeComptes,
                                // listeComptesAPI and listeComptesConvertis. listeComptesParIdSem
                                // receives entries only from the TSS branch.
                                ArrayList<CompteAPI> LCA = SeoAPI.parseSoldecomptes(rawDataUpdated, getApplicationContext());

                                for (CompteAPI api : LCA) {
                                    Compte compte = api.ConvertToCompte();
                                    compte.idSem = assoc.getID_SEM();
                                    General.listeComptes.add(compte);
                                    General.listeComptesAPI.add(api);
                                    General.listeComptesConvertis.add(compte);
                                }

                                ArrayList idComptesList = new ArrayList(j_2.Q0(LCA));
                                for (CompteAPI comptesAPI : LCA) {
                                    idComptesList.add(Integer.valueOf(comptesAPI.IdCompte));
                                }

                                // On a credential failure, continue skips the entry and graph
                                // loading and also the sync-date save at the end of this
                                // iteration.
                                IdentityServerCommunication.IsCredentialAPIOKResult credResult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(assoc, getApplicationContext());
                                if (!credResult.isOk()) {
                                    LogSem.Companion.logErrorWithStack("ERR_03_GET_NEW_RAW_DATA_API_IDENTITY_KO [idSem:" + assoc.getID_SEM() + "]");
                                    continue;
                                }
                                ServiceAPI.loadEcritures(idComptesList, assoc, getApplicationContext());
                                ServiceAPI.loadPointsGraph(assoc, getApplicationContext(), idComptesList);
                            } else {
                                ArrayList<Compte> listeCompte = new ArrayList<>();
                                // "-1" is treated like no data. A JsonSyntaxException falls back
                                // to an empty list; any other exception from parsing reaches the
                                // outer catch and fails the run.
                                if (!StringUtils.isEmpty(rawDataUpdated) && !Objects.equals(rawDataUpdated, "-1")) {
                                    n_2 gson2 = new n_2();
                                    try {
                                        Object fromJson = gson2.d(rawDataUpdated, new TypeToken<ArrayList<Compte>>() {
                                        }.getType());
                                        listeCompte = (ArrayList) fromJson;
                                    } catch (JsonSyntaxException e2) {
                                        listeCompte = new ArrayList<>();
                                    }
                                }
                                General.listeComptes.addAll(listeCompte);

                                // Only non-empty account lists get an entry in
                                // listeComptesParIdSem.
                                if (!listeCompte.isEmpty()) {
                                    ListeComptesParIdSem listeComptesParIdSem = new ListeComptesParIdSem();
                                    listeComptesParIdSem.setIdSem(assoc.getID_SEM());
                                    listeComptesParIdSem.setListeCompte(listeCompte);
                                    General.listeComptesParIdSem.add(listeComptesParIdSem);
                                }
                            }

                            // Same key form as in getListeComptes, one preference per association.
                            String dateKey = "DATE_LAST_SYNC_RELEVE" + assoc.getID_SEM();

                            String dateFormatted = General.dateFormat.format(new Date());
                            getApplicationContext();
                            General.savePreference(dateKey, dateFormatted);
                        }
                    }

                    // Runs after every association has been added; the list it returns is not used
                    // here.
                    General.chargerComptes(getApplicationContext());

                    // Send broadcast
                    Intent intent = new Intent("MAJ_RELEVE");
                    // The broadcast is sent only after the lists, cache and dates are rebuilt, so
                    // receivers reading General see the new data.
                    Context context2 = getApplicationContext();
                    context2.sendBroadcast(intent);

                    HashMap statusMap = new HashMap();
                    statusMap.put("RESULT", "OK");
                    Data inputData = new Data(statusMap);
                    Data.toByteArrayInternalV1(inputData);
                    ListenableWorker.Result resultAdvanced = ListenableWorker.Result.success(inputData);
                    // Passes the change flag, which can be false on a forced run where no data
                    // came back.
                    preloadEcrituresEtPoints(forceRefreshUpdated);
                    LogSem.Companion.logInfo("_GET_RELEVES_END [DUREE:" + (System.currentTimeMillis() - currentTimeMillis) + "ms]");
                    return resultAdvanced;

                } else {
                    // Neither the cache nor the in-memory lists change on this path.
                    LogSem.Companion.logInfo("RELEVES_MAJ_00 [Pas de nouvel extrait]");
                    LogSem.Companion.logInfo("WorkerReleve:PAS_DE_MISE_A_JOUR");

                    HashMap statusMap = new HashMap();
                    statusMap.put("RESULT", "PAS_DE_MISE_A_JOUR");
                    Data inputData = new Data(statusMap);
                    Data.toByteArrayInternalV1(inputData);
                    ListenableWorker.Result resultAdvanced = ListenableWorker.Result.success(inputData);
                    preloadEcrituresEtPoints(forceRefreshUpdated);
                    LogSem.Companion.logInfo("_GET_RELEVES_END [DUREE:" + (System.currentTimeMillis() - currentTimeMillis) + "ms]");
                    return resultAdvanced;
                }
            } else {
                // Demo path. getListeComptes returns General.listeComptesParIdSem itself when it
                // already has entries; in that case listeComptes is only filled if it is empty,
                // and the result is "PAS_DE_MISE_A_JOUR".
                ArrayList listeComptesDemo = getListeComptes();
                if (General.listeComptesParIdSem != null && General.listeComptesParIdSem.size() > 0) {
                    if (General.listeComptes == null || General.listeComptes.size() == 0) {
                        General.listeComptes = new ArrayList();
                        for (ListeComptesParIdSem item : (ArrayList<ListeComptesParIdSem>) listeComptesDemo) {
                            if (item != null && item.getListeCompte() != null) {
                                General.listeComptes.addAll(item.getListeCompte());
                            }
                        }
                    }

                    HashMap statusMap = new HashMap();
                    statusMap.put("RESULT", "PAS_DE_MISE_A_JOUR");
                    Data inputData = new Data(statusMap);
                    Data.toByteArrayInternalV1(inputData);
                    result = ListenableWorker.Result.success(inputData);
                } else {
                    // Here the freshly built list is stored as listeComptesParIdSem. If
                    // getListeComptes failed, that list is empty, yet the Result is still "OK".
                    General.listeComptes = new ArrayList();
                    for (ListeComptesParIdSem item : (ArrayList<ListeComptesParIdSem>) listeComptesDemo) {
                        if (item != null && item.getListeCompte() != null) {
                            General.listeComptes.addAll(item.getListeCompte());
                        }
                    }
                    General.listeComptesParIdSem = listeComptesDemo;
                    General.chargerComptes(getApplicationContext());

                    HashMap statusMap = new HashMap();
                    statusMap.put("RESULT", "OK");
                    Data inputData = new Data(statusMap);
                    Data.toByteArrayInternalV1(inputData);
                    result = ListenableWorker.Result.success(inputData);
                }
                // Demo mode always passes false, so the preload decision only depends on the
                // accounts' graph points.
                preloadEcrituresEtPoints(false);
                LogSem.Companion.logInfo("_GET_RELEVES_END [DUREE:" + (System.currentTimeMillis() - currentTimeMillis) + "ms]");
                return result;
            }
        } catch (FunctionalException e3) {
            HashMap statusMap = new HashMap();
            statusMap.put("RESULT", e3.getMessage());
            Data inputData = new Data(statusMap);
            Data.toByteArrayInternalV1(inputData);
            result = ListenableWorker.Result.failure(inputData);
            preloadEcrituresEtPoints(forceRefreshUpdated);
            LogSem.Companion.logInfo("_GET_RELEVES_END [DUREE:" + (System.currentTimeMillis() - currentTimeMillis) + "ms]");
            return result;
        } catch (Throwable th) {
            // Any other Throwable is logged with its stack. Its message, which can be null,
            // becomes "RESULT" in a failure Result.
            LogSem.Companion.logThrowableWithStack(th);
            HashMap statusMap = new HashMap();
            statusMap.put("RESULT", th.getMessage());
            Data inputData = new Data(statusMap);
            Data.toByteArrayInternalV1(inputData);
            result = ListenableWorker.Result.failure(inputData);
            preloadEcrituresEtPoints(forceRefreshUpdated);
            LogSem.Companion.logInfo("_GET_RELEVES_END [DUREE:" + (System.currentTimeMillis() - currentTimeMillis) + "ms]");
            return result;
        }
    }
}
