/*
 * Holds the TypeAppli values; @Keep stops code shrinkers from renaming or removing them.
 */
package com.galneto.lib.general;

import androidx.annotation.Keep;

@Keep
public class EnumBanque
{
    @Keep
    public enum TypeAppli
    {
        CCSO, BanquePopulaire, BanqueDeSavoie, natixis, Btp, creditmaritime, bdp, marze, CreditCooperatif, CaisseEpargne, Palatine, Bcp
    }
}
