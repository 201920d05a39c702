/*
 * Gson TypeToken subclass whose getType() supplies the SmdResultPayload type for JSON conversion.
 */
package com.galneto.lib.viewmodel;

import com.google.gson.reflect.TypeToken;

import smd.SmdResultPayload;

public final class ViewModelSMD$startBackgroundTask$1$listType$1 extends TypeToken<SmdResultPayload> {
}
