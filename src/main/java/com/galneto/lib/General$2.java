/*
 * Captures the generic type ArrayList<ComptePrio> so Gson can deserialize a JSON array into that
 * list.
 */
package com.galneto.lib;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.classes.ComptePrio;

import java.util.ArrayList;

class General$2 extends TypeToken<ArrayList<ComptePrio>> {
    public General$2() {
    }
}
