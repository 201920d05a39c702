/*
 * Captures the generic type ArrayList<Association> so Gson can deserialize a JSON array into that
 * list.
 */
package com.galneto.lib;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.classes.Association;

import java.util.ArrayList;

class General$3 extends TypeToken<ArrayList<Association>> {
    public General$3() {
    }
}
