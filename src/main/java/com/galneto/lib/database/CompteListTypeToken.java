/*
 * Subclass so Gson's getType() keeps ArrayList<Compte> despite generic erasure.
 */
package com.galneto.lib.database;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.classes.Compte;

import java.util.ArrayList;

public final class CompteListTypeToken extends TypeToken<ArrayList<Compte>>
{
}
