/*
 * Callback that receives a list of work-info entries and refreshes account data when a new work id
 * appears with a state field equal to 3. It keeps the last seen id in
 * ViewPagerComptesEcrituresActivity.workerID$delegate, static state it shares with that activity.
 * The first id is only stored, and a later, different id triggers a reload. The reload reads all
 * accounts from CacheDataStore and replaces the ComptesViewModel's account list. Then, for each
 * view model in the id map, it pushes the matching account and its entries and starts a
 * ReloadEcritureByIdCoroutine for that id.
 */
package com.galneto.lib.activities;

import android.content.Context;

import app.beneficiary.CacheDataStore;

import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Ecriture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class WorkInfoObserver extends ed.j_2 implements dd.c_2 {
    public final Context $context;
    public final ComptesViewModel $compteState;
    public final Map<Integer, ViewModelEcritures> $viewModelsById;

    public WorkInfoObserver(Context context, ComptesViewModel comptesViewModel, Map<Integer, ViewModelEcritures> map) {
        super(1);
        this.$context = context;
        this.$compteState = comptesViewModel;
        this.$viewModelsById = map;
    }

    @Override
    public final Object invoke(Object obj) {
        for (androidx.work.c0_2 workInfo : (List<androidx.work.c0_2>) obj) {
            // Only entries whose b field equals 3 are acted on, and all others are ignored.
            if (workInfo.b == 3) {
                // An empty workerID means that no id has been recorded yet.
                boolean noWorkerYet = Intrinsics.areEqual((String) ViewPagerComptesEcrituresActivity.workerID$delegate.getValue(), "");
                UUID uuid = workInfo.a;
                if (noWorkerYet) {
                    String string = uuid.toString();
                    ViewPagerComptesEcrituresActivity.workerID$delegate.setValue(string);
                    // The first id seen is only stored, so no reload follows it.
                    continue;
                }
                // A repeat of the stored id does nothing; only a change of id causes a reload.
                if (!Intrinsics.areEqual((String) ViewPagerComptesEcrituresActivity.workerID$delegate.getValue(), uuid.toString())) {
                    String string2 = uuid.toString();
                    ViewPagerComptesEcrituresActivity.workerID$delegate.setValue(string2);
                    ArrayList<Compte> arrayListFetchAllExtraits = CacheDataStore.fetchAllExtraits(this.$context);
                    // A null result leaves the accounts and the view models as they were, even
                    // though the new id is already stored.
                    if (arrayListFetchAllExtraits != null) {
                        this.$compteState.comptes.setValue(arrayListFetchAllExtraits);
                        Map<Integer, ViewModelEcritures> map = this.$viewModelsById;
                        for (Map.Entry<Integer, ViewModelEcritures> entry : map.entrySet()) {
                            // A linear search picks the first account with the same id, and a view
                            // model whose id has no match is skipped.
                            int idCompte = entry.getKey().intValue();
                            Compte compte = null;
                            Iterator<Compte> it = arrayListFetchAllExtraits.iterator();
                            while (it.hasNext()) {
                                Compte candidate = it.next();
                                if (candidate.getIdCompte() == idCompte) {
                                    compte = candidate;
                                    break;
                                }
                            }
                            if (compte != null) {
                                ViewModelEcritures viewModelEcritures = map.get(idCompte);
                                if (viewModelEcritures != null) {
                                    ArrayList<Ecriture> listeEcriture = compte.getListeEcriture(true);
                                    // The account and its entries are each wrapped with rd.m0_2.b
                                    // before being set.
                                    viewModelEcritures.setCompte(rd.m0_2.b(compte));
                                    ViewModelEcritures viewModelEcritures2 = map.get(idCompte);
                                    if (viewModelEcritures2 != null) {
                                        viewModelEcritures2.setEcritures(rd.m0_2.b(listeEcriture));
                                    }
                                    // For each updated id, a ReloadEcritureByIdCoroutine is given
                                    // the whole map and that id and is started on
                                    // ja.y0_2.b(od.j0_2.b).
                                    ja.y0_2.l0(ja.y0_2.b(od.j0_2.b), null, 0, new ReloadEcritureByIdCoroutine(map, idCompte, null), 3);
                                }
                            }
                        }
                    }
                }
            }
        }
        return tc.l_2.a;
    }
}
