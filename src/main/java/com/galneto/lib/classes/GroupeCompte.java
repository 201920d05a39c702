/*
 * Value type pairing a group name with a list of accounts. Its only constructor sets an empty name
 * and an empty list, so every instance starts with the same hash. equals checks both fields
 * through StringUtils2.areEqual, and hashCode adds the list hash to 31 times the name hash.
 */
package com.galneto.lib.classes;

import utils.StringUtils2;

import java.util.ArrayList;

public final class GroupeCompte {
    public final String nomGroupe;
    public final ArrayList listeComptes;

    public GroupeCompte(){
        final ArrayList list = new ArrayList();
        final Object o = "";
        listeComptes = list;
        nomGroupe = (String) o;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || o instanceof GroupeCompte && StringUtils2.areEqual(nomGroupe, ((GroupeCompte) o).nomGroupe) && StringUtils2.areEqual(listeComptes, ((GroupeCompte) o).listeComptes);
    }

    @Override
    public final int hashCode() {
        return listeComptes.hashCode() + nomGroupe.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "GroupeCompte(nomGroupe=" + nomGroupe + ", listeComptes=" + listeComptes + ")";
    }
}
