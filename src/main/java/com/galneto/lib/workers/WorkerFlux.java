package com.galneto.lib.workers;

import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.cache.FileListTypeToken;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.gestionBDD.MiviroBDD;
import com.galneto.lib.serveurapi.FichierAPI;

import app.miviro.FluxSyncWorker;
import app.miviro.NomSocieteComparator;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Brings the files to validate up to date (unique work "WORKER_FLUX"). API associations are read
 * from the API (FluxSyncWorker.fetchFluxFromApi), the others are synchronised with the TSS server
 * and their fluxes stored in Miviro.db. General.fileList is then rebuilt from both, sorted by
 * company, written to file_list_cache.json and announced with the broadcast
 * com.galneto.lib.services.ServiceFlux.DL (the files screens) and MAJ_FLUX (the dashboard). The output key RESULT is "OK" or "ERREUR_API".
 */
public final class WorkerFlux extends Worker {
    public final WorkerParameters workerParameters;

    public WorkerFlux(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParameters = workerParams;
    }

    @Override
    public final Result doWork() {
        long at1 = System.currentTimeMillis();
        Context context = getApplicationContext();
        try {
            // A blocked or disallowed sync returns success, so this worker is not retried.
            if (General.isSyncBlocked() || !General.canSync(context)) {
                return Result.success();
            }
            LogSem.Companion.logInfo("[WORKER_FLUX] START [IS_FORCE_REFRESH:" + workerParameters.getInputData().getBoolean("IS_FORCE_REFRESH", false) + "]");

            FluxSyncWorker fluxSyncWorker = new FluxSyncWorker(context, new ArrayList(), new ArrayList());
            // The API files kept are those of this run only.
            FluxSyncWorker.fichiersRetenus = new ArrayList<>();
            for (Association association : new ArrayList<>(General.getAssociations())) {
                if (General.isAssociationAPI(association)) {
                    fluxSyncWorker.fetchFluxFromApi(association);
                } else {
                    try {
                        fluxSyncWorker.synchronize(association);
                    } catch (Exception e) {
                        fluxSyncWorker.hasError = true;
                    }
                }
            }
            fluxSyncWorker.saveFluxes();

            ArrayList<Fichier> fichiers = new ArrayList<>();
            MiviroBDD miviroBDD = new MiviroBDD(context);
            miviroBDD.open();
            ArrayList<FluxAValider> fluxAValider = miviroBDD.getListeFluxAValider();
            miviroBDD.close();
            if (fluxAValider != null) {
                for (FluxAValider flux : fluxAValider) {
                    fichiers.add(new Fichier(flux));
                }
            }
            for (FichierAPI fichierAPI : FluxSyncWorker.fichiersRetenus) {
                fichiers.add(new Fichier(fichierAPI));
            }
            // The files list groups its headers on consecutive company names.
            try {
                fichiers.sort((f1, f2) -> (Integer) NomSocieteComparator.INSTANCE.invoke(f1, f2));
            } catch (Throwable t) {
                LogSem.Companion.logThrowableWithStack(t);
            }
            General.fileList = fichiers;
            saveFileListCache(context, fichiers);

            context.sendBroadcast(new Intent("com.galneto.lib.services.ServiceFlux.DL"));
            context.sendBroadcast(new Intent("MAJ_FLUX"));

            String result = fluxSyncWorker.hasError ? "ERREUR_API" : "OK";
            LogSem.Companion.logInfo("[WORKER_FLUX] RESULT:" + result + " [NB_FICHIERS:" + fichiers.size() + "]");
            Data output = new Data.Builder().putString("RESULT", result).build();
            return Result.success(output);
        } catch (Throwable t) {
            LogSem.Companion.logThrowableWithStack(t);
            return Result.failure();
        } finally {
            LogSem.Companion.logInfo("[WORKER_FLUX] END [DUREE:" + (System.currentTimeMillis() - at1) + "ms]");
        }
    }

    /** The list LoadFileListCacheTask reads back at the next start. */
    private static void saveFileListCache(Context context, ArrayList<Fichier> fichiers) {
        try {
            File cacheFile = new File(context.getCacheDir(), "file_list_cache.json");
            FileWriter writer = new FileWriter(cacheFile);
            try {
                new Gson().toJson(fichiers, new FileListTypeToken().getType(), writer);
            } finally {
                writer.close();
            }
        } catch (Throwable t) {
            LogSem.Companion.logThrowableWithStack(t);
        }
    }
}
