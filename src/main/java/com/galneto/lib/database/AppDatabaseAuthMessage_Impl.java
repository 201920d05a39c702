/*
 * Supplies the concrete hooks for AppDatabaseAuthMessage. e() describes table
 * "cached_auth_message" with empty column and foreign-key maps, and f() builds the helper from the
 * passed d_2. g(), i() and j() report no migrations and one converter entry. authMessageDao()
 * hands out one AuthMessageCacheStore per database instance, created on first request.
 */
package com.galneto.lib.database;

import android.content.Context;

import listener.ActionClickListener;

import utils.StringUtils2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import r4.c0_2;
import r4.d_2;
import r4.o_2;

import s4.b_2;

import w4.c_2;
import w4.e_2;

import dao.AuthMessageCacheStore;

public final class AppDatabaseAuthMessage_Impl extends AppDatabaseAuthMessage {
    public volatile AuthMessageCacheStore _authMessageCacheStore;

    @Override
    public final o_2 e() {
        final HashMap _columnsCachedAuthMessage = new HashMap<>(0);
        final HashMap _foreignKeysCachedAuthMessage = new HashMap<>(0);
        return new o_2(this, _columnsCachedAuthMessage, _foreignKeysCachedAuthMessage, "cached_auth_message");
    }

    @Override
    public final e_2 f(final d_2 config) {
        // The open callback gets this database, an ActionClickListener built with (this, 1, 1) and
        // two fixed strings. The helper then comes from config.c.f, with both flags passed as
        // false.
        final c0_2 _openCallback = new c0_2(config, new ActionClickListener(this, 1, 1),
                "1c90fbfa5d17c90869c844568d40e531", "bbbd8b1e3f27a71554519b9433886625");
        final Context _context = config.a;
        StringUtils2.checkNotNull(_context, "context");
        final String _name = config.b;
        final c_2 _config = new c_2(_context, _name, _openCallback, false, false);
        final e_2 _helper = config.c.f(_config);
        return _helper;
    }

    @Override
    public final List g(final LinkedHashMap autoMigrationSpecs) {
        return Arrays.asList(new b_2[0]);
    }

    @Override
    public final Set<Class<?>> i() {
        final HashSet<Class<?>> _requiredAutoMigrationSpecs = new HashSet<Class<?>>();
        return _requiredAutoMigrationSpecs;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The store class maps to an empty list, so it declares no type converters.
        _typeConvertersMap.put(AuthMessageCacheStore.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final AuthMessageCacheStore authMessageDao() {
        // Double-checked creation: the volatile read skips locking once the store exists. The
        // second null check under the lock stops two threads that both saw null from building two
        // stores.
        if (_authMessageCacheStore != null) {
            return _authMessageCacheStore;
        } else {
            synchronized(this) {
                if(_authMessageCacheStore == null) {
                    _authMessageCacheStore = new AuthMessageCacheStore(this, 0);
                }
                return _authMessageCacheStore;
            }
        }
    }
}
