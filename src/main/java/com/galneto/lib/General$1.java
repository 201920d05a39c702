/*
 * Captures the generic type ArrayList<ListeComptesParIdSem> so Gson can deserialize a JSON array
 * into that list.
 */
package com.galneto.lib;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.classes.ListeComptesParIdSem;

import java.util.ArrayList;

class General$1 extends TypeToken<ArrayList<ListeComptesParIdSem>> {
    public General$1() {
    }
}
