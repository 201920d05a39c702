package com.galneto.lib.classes;

/**
 *  Code de retour de la fonction SyncDataSeo
 */
public class ObjRetourSyncDataSeo {

    public String lastSync;                                                 // Date de dernière synchronisation
    public String status;                                                   // Statut
    public String message;                                                  // Message associé
    public String details;                                                  // Détails

    /**
     * Every field starts as an empty string, so none of them is null until reassigned.
     */
    public ObjRetourSyncDataSeo(){
        lastSync  = "";
        status    = "";
        message = "";
        details = "";
    }
}
