package com.galneto.lib.workers;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.serveurapi.DemandeActivationBeneficiaire;

import java.util.ArrayList;

/**
 * Keeps ArrayList<DemandeActivationBeneficiaire> at runtime for decoding the "IDS_A_ACTIVER"
 * input.
 */
public final class WorkerActivationBeneficiaire$doWork$listType$1 extends TypeToken<ArrayList<DemandeActivationBeneficiaire>> {
}
