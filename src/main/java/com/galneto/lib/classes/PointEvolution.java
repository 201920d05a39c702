package com.galneto.lib.classes;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Informations des points d'évolution d'un compte bancaire
 */
@Keep
public class PointEvolution implements Serializable {

    /**
     * Valeur du point
     */
    private Double ValeurPoint;

    /**
     * Date d'évolution
     */
    private String DatePoint;

    /**
     * Constructeur vide
     */
    public PointEvolution() {
        // Leaves both the date and the value null.
        super();
    }

    /**
     * Constructeur de points
     */
    public PointEvolution(String date, Double valeur){
        // The argument order is date first, then value.
        this.DatePoint = date;
        this.ValeurPoint = valeur;
    }

    @Override
    public String toString() {
        // Prints the date before the value, and unset fields print as "null".
        return "PointEvolution [DatePoint=" + DatePoint + ", ValeurPoint=" + ValeurPoint + "] ";
    }

    /**
     * Obtient la date du point d'evolution.
     *
     * @return La date du point d'evolution
     */
    public String getDate() {
        return DatePoint;
    }


    /**
     * Obtient le montant du point d'evolution
     *
     * @return Le montant du point d'evolution
     */
    public Double getValeur() {
        // Returns a boxed Double, so callers that unbox it must handle null.
        return ValeurPoint;
    }

    /**
     * Définit la date du point
     * @param  date  date du point d'evolution
     */
    public void setDate(String date) {
        DatePoint = date;
    }

    /**
     * Définit le montant du point
     * @param  montant  Montant du point d'evolution
     */
    public void setValeur(Double montant) {
        ValeurPoint = montant;
    }

    /** UUID de la classe */
    private static final long serialVersionUID = 1205993275254200129L;
}
