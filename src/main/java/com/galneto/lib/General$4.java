/*
 * Captures ParametrageAPI as a Gson TypeToken so Gson can deserialize that object.
 */
package com.galneto.lib;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.serveurapi.ParametrageAPI;

class General$4 extends TypeToken<ParametrageAPI> {
    public General$4() {
    }
}
