/*
 * Gson type token keeping the element type of an ArrayList of ListeComptesParIdSem.
 */
package com.galneto.lib.commTSS;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.classes.ListeComptesParIdSem;

import java.util.ArrayList;

class ListeComptesParIdSemTypeToken extends TypeToken<ArrayList<ListeComptesParIdSem>> {
}
