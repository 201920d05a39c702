/*
 * Gson type token that keeps the ArrayList<DetailsFichierAPI> element type, which erasure would
 * otherwise lose at runtime.
 */
package com.galneto.lib.adapters;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.serveurapi.DetailsFichierAPI;

import java.util.ArrayList;

class DetailsFichierListTypeToken extends TypeToken<ArrayList<DetailsFichierAPI>> {
    public DetailsFichierListTypeToken() {
    }
}
