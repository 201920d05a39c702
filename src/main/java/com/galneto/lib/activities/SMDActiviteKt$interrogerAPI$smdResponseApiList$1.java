/*
 * Subclasses TypeToken to keep the ArrayList<SmdResponseApi> type at runtime for Gson list
 * parsing.
 */
package com.galneto.lib.activities;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.smd.SmdResponseApi;

import java.util.ArrayList;

public final class SMDActiviteKt$interrogerAPI$smdResponseApiList$1 extends TypeToken<ArrayList<SmdResponseApi>> {
}
