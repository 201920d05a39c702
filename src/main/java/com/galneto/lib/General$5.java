/*
 * Builds four int tables once, when the class is loaded, that turn enum positions into small case
 * numbers starting at 1, so a switch can index a table instead of comparing constants. Entries
 * left unset stay 0 and match no case. Each assignment sits in its own try that swallows
 * NoSuchFieldError. A missing constant therefore leaves only its own entry at 0 and does not stop
 * the class from initialising.
 */
package com.galneto.lib;

import com.galneto.lib.general.EnumBanque;
import com.galneto.semv2.SemType;

import util.EnumCodes;

// Lookup tables mapping enum ordinals to switch case indices.
class General$5 {

    /**
     * Sized from SemType.values(). Slots 2, 3, 1 and 4 receive cases 1 to 4 in that order, and
     * slot 0 stays 0.
     */
    public static final int[] $SwitchMap$com$galneto$semv2$SemType = new int[SemType.values().length];
    public static final int[] $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli;
    public static final int[] threeValueSwitchMap;
    public static final int[] fourValueSwitchMap;

    static {
        try {
            $SwitchMap$com$galneto$semv2$SemType[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$semv2$SemType[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$semv2$SemType[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$semv2$SemType[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Filled through ordinal(), so reordering the TypeAppli constants keeps the mapping; for
        // example Bcp maps to case 5 wherever it sits.
        $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli = new int[EnumBanque.TypeAppli.values().length];
        try {
            $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.CreditCooperatif.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.CaisseEpargne.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.BanquePopulaire.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.natixis.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.Bcp.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.Btp.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.creditmaritime.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.BanqueDeSavoie.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.Palatine.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        // Its length comes from EnumCodes.values(3). Only indices 0 and 1 are set, to 1 and 2, so
        // any further index stays 0.
        threeValueSwitchMap = new int[EnumCodes.values(3).length];
        try {
            threeValueSwitchMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            threeValueSwitchMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Maps indices 1, 0, 3 and 2 to cases 1, 2, 3 and 4, so index 0 gives case 2 and index 3
        // gives case 3.
        fourValueSwitchMap = new int[EnumCodes.values(4).length];
        try {
            fourValueSwitchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fourValueSwitchMap[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            fourValueSwitchMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            fourValueSwitchMap[2] = 4;
        } catch (NoSuchFieldError e) {
        }
    }

}
