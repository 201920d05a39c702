/*
 * Applies one of four sort orders to the entries of the selected account and is invoked with no
 * arguments through k. runSort writes the chosen SortOption into sortOptionState and calls
 * CompteScreens.setExpanded(loadingState, false). It then finds the ViewModelEcritures for the
 * current account in ecrituresByAccount, using General.listeComptes and the index from
 * accountState. If one is found, the view model receives the option and a coroutine is launched on
 * it. The four branches differ only in the option and the coroutine class.
 */
package com.galneto.lib.activities;

import com.galneto.lib.General;
import com.galneto.lib.classes.Compte;

import java.util.Map;

public final class SortOptionSelector extends ed.j_2 implements dd.a_2 {
    /**
     * 0 selects DATE_DESCENDING, 1 DATE_ASCENDING and 2 AMOUNT_DESCENDING, and any other value,
     * negatives included, selects AMOUNT_ASCENDING.
     */
    public final int sortIndex;
    public final c0.h0_2 accountState;
    public final Map ecrituresByAccount;
    public final p0.k1_2 sortOptionState;
    /**
     * Passed to CompteScreens.setExpanded with false on every selection, before the view model
     * lookup.
     */
    public final p0.k1_2 loadingState;

    public SortOptionSelector(c0.h0_2 accountState, Map ecrituresByAccount,
                              p0.k1_2 sortOptionState, p0.k1_2 loadingState, int sortIndex) {
        super(0);
        this.sortIndex = sortIndex;
        this.accountState = accountState;
        this.ecrituresByAccount = ecrituresByAccount;
        this.sortOptionState = sortOptionState;
        this.loadingState = loadingState;
    }

    /**
     * The lookup happens after sortOptionState and the expanded flag have already been written. A
     * failure while reading General.listeComptes or casting its element to Compte leaves both of
     * those changes in place.
     */
    public final void runSort() {
        int index = this.sortIndex;
        Map map = ecrituresByAccount;
        c0.h0_2 account = this.accountState;
        p0.k1_2 loading = loadingState;
        p0.k1_2 sortOption = this.sortOptionState;
        switch (index) {
            case 0:
            {
                SortOption option = SortOption.DATE_DESCENDING;
                f0.e_2 topCornerShape = CompteScreens.topCornerShape;
                sortOption.setValue(option);
                CompteScreens.setExpanded(loading, false);
                // An account id with no entry in the map gives null. Then neither the option nor a
                // coroutine reaches any view model, and only sortOptionState reflects the choice.
                ViewModelEcritures ecritures = (ViewModelEcritures) map.get(
                        ((Compte) General.listeComptes.get(account.i()))
                                .getIdCompte());
                if (ecritures != null) {
                    ecritures.setSelectedSortOption(option);
                }
                if (ecritures != null) {
                    // Case 0 starts RefreshEcrituresCoroutine. Cases 1, 2 and the default start
                    // ReloadEcrituresCoroutine, ReloadEcrituresRetryCoroutine and
                    // ReloadEcrituresContinuation2. Each gets ecritures and null and is launched
                    // through ja.y0_2.l0 in the scope from b2.i_2.y(ecritures) with od.j0_2.b and
                    // flag 2.
                    ja.y0_2.l0(b2.i_2.y(ecritures), od.j0_2.b, 0, new RefreshEcrituresCoroutine(ecritures, null), 2);
                }
                return;
            }
            case 1:
            {
                SortOption option = SortOption.DATE_ASCENDING;
                f0.e_2 topCornerShape = CompteScreens.topCornerShape;
                sortOption.setValue(option);
                CompteScreens.setExpanded(loading, false);
                ViewModelEcritures ecritures = (ViewModelEcritures) map.get(
                        ((Compte) General.listeComptes.get(account.i()))
                                .getIdCompte());
                if (ecritures != null) {
                    ecritures.setSelectedSortOption(option);
                }
                if (ecritures != null) {
                    ja.y0_2.l0(b2.i_2.y(ecritures), od.j0_2.b, 0, new ReloadEcrituresCoroutine(ecritures, null), 2);
                }
                return;
            }
            case 2:
            {
                SortOption option = SortOption.AMOUNT_DESCENDING;
                f0.e_2 topCornerShape = CompteScreens.topCornerShape;
                sortOption.setValue(option);
                CompteScreens.setExpanded(loading, false);
                ViewModelEcritures ecritures = (ViewModelEcritures) map.get(
                        ((Compte) General.listeComptes.get(account.i()))
                                .getIdCompte());
                if (ecritures != null) {
                    ecritures.setSelectedSortOption(option);
                }
                if (ecritures != null) {
                    ja.y0_2.l0(b2.i_2.y(ecritures), od.j0_2.b, 0, new ReloadEcrituresRetryCoroutine(ecritures, null), 2);
                }
                return;
            }
            default:
            {
                SortOption option = SortOption.AMOUNT_ASCENDING;
                f0.e_2 topCornerShape = CompteScreens.topCornerShape;
                sortOption.setValue(option);
                CompteScreens.setExpanded(loading, false);
                ViewModelEcritures ecritures = (ViewModelEcritures) map.get(
                        ((Compte) General.listeComptes.get(account.i()))
                                .getIdCompte());
                if (ecritures != null) {
                    ecritures.setSelectedSortOption(option);
                }
                if (ecritures != null) {
                    ja.y0_2.l0(b2.i_2.y(ecritures), od.j0_2.b, 0, new ReloadEcrituresContinuation2(ecritures, null), 2);
                }
                return;
            }
        }
    }

    /**
     * Takes no arguments, in line with the 0 passed to the superclass. It runs runSort for every
     * sortIndex and returns the unit value.
     */
    @Override
    public final Object k() {
        tc.l_2 unit = tc.l_2.a;
        switch (this.sortIndex) {
            case 0:
                runSort();
                return unit;
            case 1:
                runSort();
                return unit;
            case 2:
                runSort();
                return unit;
            default:
                runSort();
                return unit;
        }
    }
}
