/*
 * Pairs an idSemestre string with one raw list created at construction.
 */
package com.galneto.lib.classes;

import java.util.ArrayList;

public class FichierParIdSem {

    public String idSemestre;

    public final ArrayList fichiers = new ArrayList();

}
