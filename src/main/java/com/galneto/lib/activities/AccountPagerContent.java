/*
 * Renders one page of an account pager. j0 receives the pager scope and a page index, takes the
 * account at that index from viewModel.comptes, and emits a column with the account header, its
 * details and its filtered entries list. Per-account ViewModelEcritures instances are kept in the
 * caller-owned ecrituresByCompte map, so a page shown again reuses the instance built the first
 * time. Each run that finds an account marks loadingState true, reports the account id to
 * accountSelector and passes the current search text to the list. The entries list and the sort
 * option are read only when the view model is first built.
 */
package com.galneto.lib.activities;

import android.content.Context;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Ecriture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import p0.l3_2;
import p0.q2_2;
import p0.v1_2;
import p0.z2_2;

import kotlin.jvm.internal.Intrinsics;

public final class AccountPagerContent extends ed.j_2 implements dd.g_2 {
    public final ComptesViewModel viewModel;
    /**
     * Shared with the caller and written here: keys are account ids from getIdCompte, values are
     * the view models built on a cache miss, so its contents outlive any single page run.
     */
    public final Map<Integer, ViewModelEcritures> ecrituresByCompte;
    public final p0.k1_2 ecrituresState;
    public final Context context;
    public final p0.k1_2 searchTextState;
    public final p0.k1_2 loadingState;
    public final p0.i1_2 accountSelector;
    public final p0.k1_2 recalcFlagState;
    public final p0.k1_2 sortOptionState;
    public final p0.k1_2 expandedState;

    public AccountPagerContent(ComptesViewModel comptesViewModel, Map<Integer, ViewModelEcritures> map, p0.k1_2 ecrituresState, Context context, p0.k1_2 searchTextState, p0.k1_2 loadingState, p0.i1_2 accountSelector, p0.k1_2 recalcFlagState, p0.k1_2 sortOptionState, p0.k1_2 expandedState) {
        // Arity 4 matches the four arguments that j0 unpacks.
        super(4);
        this.viewModel = comptesViewModel;
        this.ecrituresByCompte = map;
        this.ecrituresState = ecrituresState;
        this.context = context;
        this.searchTextState = searchTextState;
        this.loadingState = loadingState;
        this.accountSelector = accountSelector;
        this.recalcFlagState = recalcFlagState;
        this.sortOptionState = sortOptionState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object j0(Object obj, Object obj2, Object obj3, Object obj4) {
        c0.y_2 horizontalPager = (c0.y_2) obj;
        int page = ((Number) obj2).intValue();
        p0.j_2 composer = (p0.j_2) obj3;
        ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(horizontalPager, "$this$HorizontalPager");
        // The page index selects the account from the current comptes list. When the lookup yields
        // null, nothing is emitted and only the unit value is returned.
        Compte compte = (Compte) uc.n_2.e1(page, (List) this.viewModel.comptes.getValue());
        if (compte != null) {
            a1.m_2 modifier = a1.m_2.c;
            a1.p_2 filledModifier = androidx.compose.foundation.layout.d_2.d(modifier);
            float padding = 2;
            // The values passed around the filled modifier are 2, 8, 2 and 2, in that order.
            a1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.n(filledModifier, padding, 8, padding, padding);
            a1.e_2 alignment = a1.a_2.t;
            z.e_2 arrangement = z.j_2.c;
            p0.a0_2 composerImpl = (p0.a0_2) composer;
            composerImpl.g0(-483455358);
            s1.j0_2 measurePolicy = z.w_2.a(arrangement, alignment, composerImpl);
            composerImpl.g0(-1323940314);
            int compositeKeyHash = composerImpl.N;
            v1_2 localMap = composerImpl.o();
            u1.k_2 nodeFactory = u1.l_2.b;
            w0.c_2 skippableUpdate = androidx.compose.ui.layout.a_2.m(paddedModifier);
            // When composerImpl.a is not a p0.c_2, q5.f_2.S() is called, and if it returns, throw
            // null raises a NullPointerException, so no layout node is created.
            if (!(composerImpl.a instanceof p0.c_2)) {
                q5.f_2.S();
                throw null;
            }
            composerImpl.j0();
            if (composerImpl.M) {
                composerImpl.n(nodeFactory);
            } else {
                composerImpl.v0();
            }
            q5.f_2.m0(composerImpl, measurePolicy, u1.l_2.f);
            q5.f_2.m0(composerImpl, localMap, u1.l_2.e);
            u1.j_2 setCompositeKeyHash = u1.l_2.i;
            // The key hash is written whenever composerImpl.M is set or the stored value differs.
            // For example, a stored 5 against a current hash of 7 triggers the write, while a
            // stored 7 with M false does not.
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), compositeKeyHash)) {
                s2.f_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            s2.f_2.j(0, skippableUpdate, new q2_2(composerImpl), composerImpl, 2058660585);
            f0.e_2 shape = CompteScreens.topCornerShape;
            // Nothing in this method sets loadingState back to false, so after any page with an
            // account it stays true until other code resets it.
            this.loadingState.setValue(Boolean.TRUE);
            int idCompte = compte.getIdCompte();
            ((z2_2) this.accountSelector).e(idCompte);
            Map<Integer, ViewModelEcritures> map = this.ecrituresByCompte;
            Integer idKey = compte.getIdCompte();
            ViewModelEcritures viewModelEcritures = map.get(idKey);
            // The entries view model is built once per account, then reused from the map
            if (viewModelEcritures == null) {
                // On a cache miss the entries are fetched with the current recalc flag. The
                // fetched list is also pushed into ecrituresState before the view model is built.
                LogSem.Companion.logDebug("viewModelEcritures idCompte:" + compte.getNom() + " = null => Recalcul");
                l3_2 recalcFlag = this.recalcFlagState;
                ArrayList listeEcriture = compte.getListeEcriture((Boolean) recalcFlag.getValue());
                LogSem.Companion.logDebug("viewModelEcritures idCompte:" + compte.getNom() + " = nb écritures = " + listeEcriture.size());
                // ecrituresState is only written on a miss, so paging back to a cached account
                // leaves it holding the list of the last account that was built.
                this.ecrituresState.setValue(listeEcriture);
                if (!listeEcriture.isEmpty()) {
                    Iterator it = listeEcriture.iterator();
                    while (it.hasNext()) {
                        if (((Ecriture) it.next()).getEcritureType() == Ecriture.TypeEcriture.PREVISIONNEL) {
                            break;
                        }
                    }
                }
                Association association = General.getAssociation(compte.idSem);
                boolean booleanValue = (Boolean) recalcFlag.getValue();
                // A null association throws here, before the new view model is put in the map, so
                // the next run for this account tries again.
                Intrinsics.checkNotNullExpressionValue(association, "association");
                SortOption sortOption = (SortOption) this.sortOptionState.getValue();
                // The sort option is captured at creation only. Later changes to sortOptionState
                // do not reach a view model already cached in the map through this method.
                viewModelEcritures = new ViewModelEcritures(compte, booleanValue, association, sortOption);
                map.put(compte.getIdCompte(), viewModelEcritures);
            } else {
                LogSem.Companion.logDebug("viewModelEcritures idCompte:" + compte.getIdCompte() + " = non null");
            }
            CompteScreens.compteHeader(compte, composerImpl, 8);
            CompteScreens.compteDetails(compte, this.context, composerImpl, 72);
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifier, 5), composerImpl, 6);
            p0.k1_2 searchText = this.searchTextState;
            // The search text is read on every run, so filtering applies to cached and newly built
            // view models alike.
            CompteScreens.ecrituresList(viewModelEcritures, (String) searchText.getValue(), compte, composerImpl, 520);
            Boolean expanded = ((Boolean) this.expandedState.getValue()).booleanValue();
            composerImpl.g0(1157296644);
            // The ClearTextSuspend is recreated only when searchText is reported as changed or the
            // stored slot still holds the p0.i_2.a marker. Otherwise the stored instance from K()
            // is reused.
            boolean changed = composerImpl.f(searchText);
            Object clearText = composerImpl.K();
            if (changed || clearText == p0.i_2.a) {
                clearText = new ClearTextSuspend(searchText, null);
                composerImpl.t0(clearText);
            }
            composerImpl.u(false);
            // The clear-text action is handed over together with the current expanded value, so it
            // is tied to that value rather than to the search text itself.
            p0.b0_2.b(expanded, (dd.e_2) clearText, composerImpl);
            composerImpl.u(false);
            composerImpl.u(true);
            composerImpl.u(false);
            composerImpl.u(false);
        }
        // The unit value is returned whether or not an account was found for the page.
        return tc.l_2.a;
    }
}
