/*
 * Gson type token for a list of CachedDataReleve, for reading cached relevé rows from JSON.
 */
package com.galneto.lib.cache;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReleveListTypeToken extends TypeToken<List<? extends CachedDataReleve>> {
}
