package com.galneto.lib.classes;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Informations de la liste des comptes d'une société
 */
@Keep
public class ListeComptesParIdSem implements Serializable {

    /** Identifiant d'un utilisateur */
    private String idSem;
    /** Liste des comptes en fonction d'un utilisatuer */
    private ArrayList<Compte> ListeCompte = new ArrayList<>();

    /** UUID de la classe */
    private static final long serialVersionUID = -1755786668828591350L;

    public String getIdSem() {
        return this.idSem;
    }

    /**
     * Returns the internal list itself, so changes made by the caller change this object.
     * setListeCompte may replace it with null.
     */
    public ArrayList<Compte> getListeCompte() {
        return this.ListeCompte;
    }

    public void setIdSem(String auth) {
        this.idSem = auth;
    }

    public void setListeCompte(ArrayList<Compte> auth) {
        this.ListeCompte = auth;
    }
}
