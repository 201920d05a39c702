package com.galneto.semv2.fragments;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.serveurapi.DetailsFichierAPI;

import java.util.ArrayList;

/**
 * The anonymous subclass keeps the generic type ArrayList<DetailsFichierAPI> available at runtime,
 * so Gson can read it.
 */
class FichierDetailsFragment$1 extends TypeToken<ArrayList<DetailsFichierAPI>> {
    public FichierDetailsFragment$1() {
    }
}
