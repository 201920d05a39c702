package com.galneto.lib.workers;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.serveurapi.BeneficiaireAPI;

import java.util.ArrayList;

/**
 * Same target type as listType$1, used to decode freshly fetched payloads.
 */
public final class WorkerBeneficiaire$doWork$listType$2 extends TypeToken<ArrayList<BeneficiaireAPI>> {
}
