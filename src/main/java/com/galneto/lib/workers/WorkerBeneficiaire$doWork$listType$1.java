package com.galneto.lib.workers;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.serveurapi.BeneficiaireAPI;

import java.util.ArrayList;

/**
 * Decodes cached payloads into ArrayList<BeneficiaireAPI> while the list is rebuilt from the
 * cache.
 */
public final class WorkerBeneficiaire$doWork$listType$1 extends TypeToken<ArrayList<BeneficiaireAPI>> {
}
