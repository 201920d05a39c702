/*
 * Declares beneficiaireDao() for subclasses and a static slot for a shared instance.
 */
package com.galneto.lib.database;

import r4.z_2;

import dao.BeneficiaireCacheStore;

public abstract class AppDatabaseBeneficiaire extends z_2
{
    public abstract BeneficiaireCacheStore beneficiaireDao();

    public static AppDatabaseBeneficiaire instance;
}
