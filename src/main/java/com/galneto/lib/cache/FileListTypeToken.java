/*
 * Gson type token that captures List of Fichier, so a JSON array can be read back as a typed list.
 */
package com.galneto.lib.cache;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.classes.Fichier;

import java.util.List;

public final class FileListTypeToken extends TypeToken<List<? extends Fichier>> {
}
