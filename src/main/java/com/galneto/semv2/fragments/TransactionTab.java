/*
 * Names four tabs; declaration order fixes their ordinals, 0 to 3.
 */
package com.galneto.semv2.fragments;

public enum TransactionTab {
    Flux, Historique, BeneficiaireAValider, Beneficiaire
}
