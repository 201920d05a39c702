/*
 * Immutable pair of a country code and an account number, stored as given.
 */
package com.galneto.lib.classes;

public class IBAN {
    public final String codePays;
    public final String numero;

    public IBAN (String pCodePays, String pNumero){
        this.codePays = pCodePays;
        this.numero = pNumero;
    }
}
