/*
 * Handles a new search string for the accounts screen. It stores the text in the shared searchText
 * state and finds the account at the list state's current index in
 * ViewPagerComptesEcrituresActivity's account list. It then logs that account and, if a
 * ViewModelEcritures is registered for its id, starts a SearchContinuation with that view model
 * and the text state.
 */
package com.galneto.lib.activities;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Compte;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CompteSearchTextHandler extends ed.j_2 implements dd.c_2 {
    public final c0.h0_2 listState;
    public final Map viewModelsById;
    public final p0.k1_2 searchText;

    public CompteSearchTextHandler(c0.h0_2 listState, Map viewModelsById, p0.k1_2 searchText) {
        super(1);
        this.listState = listState;
        this.viewModelsById = viewModelsById;
        this.searchText = searchText;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "newText");
        f0.e_2 topCornerShape = CompteScreens.topCornerShape;
        p0.k1_2 searchState = this.searchText;
        searchState.setValue(str);
        ViewPagerComptesEcrituresActivity.Companion.getClass();
        // listState.i() is used as an index into the account list, so it must lie within the list
        // size or get throws.
        Compte compte = (Compte) ((List) ViewPagerComptesEcrituresActivity.listeComptes$delegate.getValue()).get(this.listState.i());
        LogSem.Companion.getClass();
        LogSem.Companion.logMessage("currentIdCompte = " + compte.getIdCompte() + " " + compte.getIntitule_Compte());
        Integer idCompte = compte.getIdCompte();
        ViewModelEcritures viewModelEcritures = (ViewModelEcritures) this.viewModelsById.get(idCompte);
        kotlinx.coroutines.flow.StateFlow ecritures = viewModelEcritures != null ? viewModelEcritures.getEcritures() : null;
        List list = ecritures != null ? (List) ecritures.getValue() : null;
        LogSem.Companion.logMessage("vm = " + (list != null ? Integer.valueOf(list.size()) : null));
        // With no view model for the id, the text is still stored and logged but no search starts;
        // the null checks above only guard the log line.
        if (viewModelEcritures != null) {
            ja.y0_2.l0(b2.i_2.y(viewModelEcritures), od.j0_2.b, 0, new SearchContinuation(viewModelEcritures, searchState, null), 2);
        }
        return tc.l_2.a;
    }
}
