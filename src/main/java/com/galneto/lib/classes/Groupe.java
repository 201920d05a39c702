/*
 * Named group of accounts. formatTotalEur sums each Compte's EUR balance and formats the total as
 * EUR, giving a zero amount for an empty list.
 */
package com.galneto.lib.classes;

import com.galneto.lib.Utils;

import java.util.ArrayList;
import java.util.List;

public class Groupe {
    public List comptes = new ArrayList();

    public Groupe(String pNom){
        nom = pNom;
    }

    public final String nom;

    public static String formatTotalEur(List<Compte> listeComptes) {
        double total = 0d;
        for (Compte c : listeComptes) {
            total += c.getSoldeEur();
        }
        return Utils.formatCurrency("EUR", total);
    }
}
