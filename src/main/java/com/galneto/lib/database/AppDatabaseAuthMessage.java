/*
 * Declares authMessageDao() for subclasses and a static slot for a shared instance.
 */
package com.galneto.lib.database;

import r4.z_2;

import dao.AuthMessageCacheStore;

public abstract class AppDatabaseAuthMessage extends z_2
{
    public abstract AuthMessageCacheStore authMessageDao();

    public static AppDatabaseAuthMessage instance;
}
