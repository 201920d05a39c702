/*
 * Keeps the in-memory list General.ListeBeneficiaires in step with the server, per association. It
 * first loads the cached raw payloads synchronously. If the list was never built, it rebuilds it
 * from that cache; on a forced refresh it empties it instead. Each active association's JSON is
 * then fetched, and payloads that differ from that association's first cached payload are
 * collected in map, keyed by IdSem. With no change and no reset, the job returns
 * RESULT=PAS_DE_MISE_A_JOUR. Otherwise it replaces the beneficiaries of the changed associations,
 * saves the new payloads, broadcasts "MAJ_BENEF" and returns RESULT=OK. The elapsed time is logged
 * on every exit.
 */
package com.galneto.lib.workers;

import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.beneficiary.BeneficiaryCacheLoader;
import app.beneficiary.CacheDataStore;

import collections.CollectionUtils;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.cache.CachedDataBeneficiaire;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.serveurapi.BeneficiaireAPI;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.SeoAPI;
import com.google.gson.reflect.TypeToken;

import coroutines.CoroutineDispatchers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import lambdas.ComparatorLambda;

import ob.n_2;

import ref.CacheResultHolder;

import utils.StringUtils2;

public final class WorkerBeneficiaire extends Worker {
    public final WorkerParameters workerParameters;

    public WorkerBeneficiaire(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParameters = workerParams;
    }

    @Override
    public final Result doWork() {
        // Start time used by the finally block to log how long the run took.
        long at1 = System.currentTimeMillis();

        // Assigned only on the early sync-gate exits and in the catch; every other path returns
        // its own Result directly.
        Result cars;
        try {
            // Unlike the activation worker, these gates end in success, so a blocked or paused
            // sync is not reported as a failed run.
            if (General.isSyncBlocked() || !General.canSync(this.getApplicationContext())) {
                cars = Result.success();
                return cars;
            } else if (General.isSyncPaused()) {
                cars = Result.success();
                return cars;
            } else {
                Context appContext = this.getApplicationContext();
                // The holder starts with an empty list, so cachedBenefs is non-null even if the
                // loader stores nothing.
                CacheResultHolder<ArrayList<CachedDataBeneficiaire>> holder = new CacheResultHolder<>();
                holder.result = new ArrayList<>();
                // Loads the cached beneficiaries synchronously before going on
                StringUtils2.runBlocking(CoroutineDispatchers.background, new BeneficiaryCacheLoader(appContext, null, holder));
                ArrayList<CachedDataBeneficiaire> cachedBenefs = holder.result;
                // IS_FORCE_REFRESH defaults to false when the caller does not set it.
                boolean resetRequested = this.workerParameters.getInputData().getBoolean("IS_FORCE_REFRESH", false);
                n_2 gson = new n_2();
                // A forced refresh empties the list; only associations that end up in map get
                // their beneficiaries added back further down.
                if (resetRequested) {
                    General.ListeBeneficiaires = new ArrayList();
                } else if (General.ListeBeneficiaires == null) {
                    General.ListeBeneficiaires = new ArrayList();
                    Type listType = new CachedListType().getType();
                    for (CachedDataBeneficiaire benef : cachedBenefs) {
                        Object listeBenef = gson.d(benef.getData(), listType);
                        for (BeneficiaireAPI benefAPI : (ArrayList<BeneficiaireAPI>)listeBenef) {
                            Beneficiaire beneficiaire = benefAPI.ConvertToBenef();
                            beneficiaire.setIdSem(benef.getIdSem());
                            General.ListeBeneficiaires.add(beneficiaire);
                        }
                    }
                }

                HashMap map = new HashMap();
                boolean hasUpdate = false;
                boolean errorOccurred = false;

                for (Association assoc: General.listeAssociations) {
                    ArrayList<CachedDataBeneficiaire> listCached = new ArrayList<CachedDataBeneficiaire>();
                    for (CachedDataBeneficiaire benef: cachedBenefs) {
                        if (StringUtils2.areEqual(benef.getIdSem(), assoc.getID_SEM())) {
                            listCached.add(benef);
                        }
                    }
                    // Only the first cached entry per association is compared. On reset oldRawData
                    // is blank, so any non-empty fetched payload counts as a change and goes into
                    // map.
                    String oldRawData = listCached.isEmpty() ? "" : ((CachedDataBeneficiaire)listCached.get(0)).getData();
                    oldRawData = resetRequested ? "" : oldRawData;

                    // Inactive associations are neither fetched nor put in map, so their
                    // beneficiaries stay as they are.
                    if (General.isAssociationActive(assoc)) {
                        IdentityServerCommunication.IsCredentialAPIOKResult credentialResult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(assoc, this.getApplicationContext());
                        // A credential failure is logged and flagged, and the loop moves on to the
                        // next association without fetching.
                        if (!credentialResult.isOk()) {
                            LogSem.Companion companion = LogSem.Companion;
                            StringBuilder sb = new StringBuilder();
                            sb.append("ERR_GET_BENEFS_API_00 [IdSem:");
                            sb.append(assoc.getID_SEM());
                            sb.append("] > CREDENTIAL_KO");
                            String msg = sb.toString();
                            companion.d(msg);
                            errorOccurred = true;
                        } else {
                            String accessToken = credentialResult.accessToken;
                            StringUtils2.checkNotNull(accessToken);
                            String Params = General.getApiBaseUrl(assoc.getID_SEM()) + "/beneficiaire/getbenefactiver";
                            SeoAPI.GetDataFromAPIResult getReleveAPIResult = SeoApiFetcher.getDataFromApi(accessToken, Params);
                            // An empty ErreurTechnique is treated as a successful fetch; anything
                            // else is handled in the else branch.
                            if (StringUtils2.isNullOrEmpty(getReleveAPIResult.ErreurTechnique)) {
                                String newRawData = getReleveAPIResult.RawResult;
                                // errorOccurred refers to an earlier association. For example, if
                                // A fails its credential check and B fetches fine, the run returns
                                // Failure with RESULT=ERREUR_API and applies no update. A failure
                                // on the last association only is not caught by this check.
                                if (errorOccurred) {
                                    LogSem.Companion companion = LogSem.Companion;
                                    String msg = "WorkerBeneficiaires:Des erreurs ont eu lieu pendant la récupération des bénéficiaires";
                                    companion.d(msg);
                                    HashMap map1 = new HashMap();
                                    map1.put("RESULT", "ERREUR_API");
                                    Data data_error_API = new Data(map1);
                                    Data.toByteArrayInternalV1(data_error_API);
                                    return new Result.Failure(data_error_API);
                                } else {
                                    // Only non-empty payloads that differ from the cached one are
                                    // recorded; an identical payload leaves hasUpdate unchanged.
                                    if (!StringUtils2.isNullOrEmpty(newRawData) && !StringUtils2.areEqual(oldRawData, newRawData)) {
                                        hasUpdate = true;
                                        String idSem = assoc.getID_SEM();
                                        map.put(idSem, newRawData);
                                    }
                                }
                            } else {
                                // A fetch error is logged with its technical detail and flagged,
                                // which makes the next successful association's fetch end the run
                                // as a failure.
                                LogSem.Companion companion = LogSem.Companion;
                                StringBuilder sb = new StringBuilder();
                                sb.append("ERR_GET_BENEFS_API_01 [IdSem:");
                                sb.append(assoc.getID_SEM());
                                sb.append("] > API_KO ");
                                sb.append(getReleveAPIResult.ErreurTechnique);
                                String msg = sb.toString();
                                companion.d(msg);
                                errorOccurred = true;
                            }
                        }
                    }
                }


                // With nothing changed and no reset, the in-memory list and the cache are left
                // untouched and the run reports success with PAS_DE_MISE_A_JOUR.
                if (!hasUpdate && !resetRequested) {
                    LogSem.Companion companion = LogSem.Companion;
                    String msg = "BENEF_MAJ_00 [Pas de nouveau bénéficiaire]";
                    companion.logInfo(msg);
                    companion = LogSem.Companion;
                    msg = "WorkerBeneficiaire:PAS_DE_MISE_A_JOUR";
                    companion.logInfo(msg);
                    HashMap map1 = new HashMap();
                    map1.put("RESULT", "PAS_DE_MISE_A_JOUR");
                    Data data_aucune_maj = new Data(map1);
                    Data.toByteArrayInternalV1(data_aucune_maj);
                    return new Result.Success(data_aucune_maj);
                } else {
                    LogSem.Companion companion = LogSem.Companion;
                    String msg = "BENEF_MAJ_01 [Nouveaux bénéficiaires détectés]";
                    companion.logInfo(msg);
                    // Only the associations in this run's map are rebuilt. An active association
                    // that is missing from map, because its data was unchanged, empty or not
                    // fetched, logs ERR_03 and keeps the beneficiaries it already had.
                    General.ListeBeneficiaires = General.ListeBeneficiaires.stream()
                            .filter(b -> !map.containsKey(b.getIdSem())).collect(Collectors.toCollection(ArrayList::new));

                    for (Association assoc: General.listeAssociations) {
                        if (General.isAssociationActive(assoc)) {
                            String rawData = (String)map.get(assoc.getID_SEM());
                            if (StringUtils2.isNullOrEmpty(rawData)) {
                                companion = LogSem.Companion;
                                msg = "ERR_03_GET_NEW_RAW_DATA_EMPTY_VALUE";
                                companion.d(msg);
                            } else {
                                String idSem = assoc.getID_SEM();
                                StringUtils2.checkNotNull(rawData);
                                // The raw payload is saved before it is decoded, so a decoding
                                // error afterwards reaches the catch and returns failure with the
                                // new payload already stored.
                                CachedDataBeneficiaire cacheElt = new CachedDataBeneficiaire(0L, idSem, rawData, 1, null);
                                Context appcontext = this.getApplicationContext();
                                CacheDataStore.saveBeneficiaire(cacheElt, appcontext);
                                List listeBenef = (List)gson.d(rawData, (new FetchedListType()).getType());
                                // Fetched beneficiaries are appended in the order set by
                                // ComparatorLambda(18), whereas the cache path above keeps the
                                // order of the payload.
                                Iterator iterator = ((Iterable)CollectionUtils.sortedWith((Iterable)listeBenef, new ComparatorLambda(18))).iterator();

                                while(iterator.hasNext()) {
                                    Object element = iterator.next();
                                    BeneficiaireAPI benefAPI = (BeneficiaireAPI)element;
                                    Beneficiaire beneficiaire = benefAPI.ConvertToBenef();
                                    beneficiaire.setIdSem(assoc.getID_SEM());
                                    General.ListeBeneficiaires.add(beneficiaire);
                                }
                            }
                        }
                    }

                    // The broadcast is sent only after the list has been rebuilt, so receivers
                    // read the updated beneficiaries.
                    Intent i = new Intent("MAJ_BENEF");
                    this.getApplicationContext().sendBroadcast(i);
                    HashMap map2 = new HashMap();
                    map2.put("RESULT", "OK");
                    Data data_maj_OK = new Data(map2);
                    Data.toByteArrayInternalV1(data_maj_OK);
                    return new Result.Success(data_maj_OK);
                }
            }
        } catch (Throwable ex) {
            // Any exception, including a parse or cache error, ends the run as a failure.
            LogSem.Companion companion = LogSem.Companion;
            companion.e(ex);
            cars = Result.failure();
        } finally {
            // The finally block also runs on the early returns, so the duration is logged on every
            // path.
            LogSem.Companion companion = LogSem.Companion;
            StringBuilder sb = new StringBuilder();
            sb.append("GET_BENEF_API [DUREE:");
            sb.append(System.currentTimeMillis() - at1);
            sb.append("ms]");
            String msg = sb.toString();
            companion.logInfo(msg);
        }

        return cars;
    }

    /**
     * Target type for decoding the cached payloads when the list is first rebuilt.
     */
    static final class CachedListType extends TypeToken<ArrayList<BeneficiaireAPI>> {
    }

    /**
     * Same target type as CachedListType, used to decode freshly fetched payloads.
     */
    static final class FetchedListType extends TypeToken<ArrayList<BeneficiaireAPI>> {
    }
}
