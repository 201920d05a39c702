/*
 * Supplies the concrete hooks for AppDatabaseBeneficiaire. e() describes table
 * "cached_data_beneficiaire" with empty column and foreign-key maps, and f() builds the helper
 * from the passed d_2. g(), i() and j() report no migrations and one converter entry.
 * beneficiaireDao() hands out one BeneficiaireCacheStore per database instance, created on first
 * request.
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

import dao.BeneficiaireCacheStore;

public final class AppDatabaseBeneficiaire_Impl extends AppDatabaseBeneficiaire {
    public volatile BeneficiaireCacheStore _beneficiaireCacheStore;

    @Override
    public final o_2 e() {
        final HashMap _columnsCachedDataBeneficiaire = new HashMap<>(0);
        final HashMap _foreignKeysCachedDataBeneficiaire = new HashMap<>(0);
        return new o_2(this, _columnsCachedDataBeneficiaire, _foreignKeysCachedDataBeneficiaire, "cached_data_beneficiaire");
    }

    @Override
    public final e_2 f(final d_2 config) {
        // Same build as the auth-message database, except that the ActionClickListener gets 2 as
        // its last argument and the two fixed strings differ.
        final c0_2 _openCallback = new c0_2(config, new ActionClickListener(this, 1, 2),
                "623401a22d17e61f3c9380203a5eea29", "99f3ec504cb5d98f158b56040c3fd7c6");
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
        _typeConvertersMap.put(BeneficiaireCacheStore.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final BeneficiaireCacheStore beneficiaireDao() {
        // Double-checked creation: the volatile read skips locking once the store exists. The
        // second null check under the lock stops two threads that both saw null from building two
        // stores.
        if (_beneficiaireCacheStore != null) {
            return _beneficiaireCacheStore;
        } else {
            synchronized(this) {
                if(_beneficiaireCacheStore == null) {
                    _beneficiaireCacheStore = new BeneficiaireCacheStore(this, 0);
                }
                return _beneficiaireCacheStore;
            }
        }
    }
}
