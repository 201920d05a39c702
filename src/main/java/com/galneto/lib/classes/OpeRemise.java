package com.galneto.lib.classes;

/**
 * One row of a file's operation list: type 0 is an operation (destinataire, numCompte, libelle,
 * refOpe, montantOpe), type 1 the header of a remise (dateRemise, nbOpe, montantRemise, refRemise).
 * Values are already formatted for display.
 */
public class OpeRemise {
    public int type;

    public String destinataire;
    public String numCompte;
    public String libelle;
    public String refOpe;
    public String montantOpe;

    public String dateRemise;
    public String nbOpe;
    public String montantRemise;
    public String refRemise;
}
