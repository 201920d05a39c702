/*
 * Subclass so Gson's getType() keeps ArrayList<Object> despite generic erasure.
 */
package com.galneto.lib.database;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ObjectListTypeToken extends TypeToken<ArrayList<Object>>
{
}
