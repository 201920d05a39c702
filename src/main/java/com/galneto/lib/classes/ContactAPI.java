/*
 * Maps the bank type from General to a fixed contact code; for two types it reads the code from
 * SecurePrefs instead, and otherwise it returns null.
 */
package com.galneto.lib.classes;

import com.galneto.lib.General;

import securestore.SecurePrefs;

public class ContactAPI {
    public static Integer getContactCode() {
        switch (General.getTypeBanque(null)) {
            case Palatine:
                return 40978;
            case BanqueDeSavoie:
                return 10548;
            case CCSO:
                return 10638;
            case bdp:
                return 12939;
            case natixis:
                return 30007;
            case Btp:
                return 30258;
            case CreditCooperatif:
                return 42559;
            case Bcp:
                return 12579;
            case marze:
                return 13379;
            case CaisseEpargne:
            case BanquePopulaire:
                // A stored value that fails to parse falls through to break, so null is returned,
                // as for any type not listed; callers must handle null.
                try {
                    return Integer.parseInt(new SecurePrefs().getString("CODE_BANQUE", "0"));
                } catch (Exception e) {
                }
                break;
        }
        return null;
    }
}
