/*
 * Room database for the single chain table: it builds the SQLite open helper that creates,
 * validates and opens the schema at version 1, the invalidation tracker that lets ChainDao
 * LiveData queries react to writes, and a lazily created ChainDao. On first creation
 * createAllTables makes the chain table plus Room's master table. On each open, onOpen records the
 * database and starts invalidation tracking before any registered callbacks run, and
 * onValidateSchema compares the live chain table with the expected columns. No auto-migrations,
 * migration specs or outside type converters are declared.
 */
package com.garsalor.methodcall.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garsalor.methodcall.data.chain.ChainDao;
import com.garsalor.methodcall.data.chain.ChainDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LocalRoomDatabase_Impl extends LocalRoomDatabase {
    private volatile ChainDao _chainDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1; RoomOpenHelper calls the delegate's methods to create, drop, migrate,
        // validate and open the database.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Both columns reject NULL, and phone_number as primary key allows at most one row
                // per number.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chain` (`phone_number` TEXT NOT NULL, `method_chain` TEXT NOT NULL, PRIMARY KEY(`phone_number`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9d5375884a8bcbd90b6cc4256dd6f42')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used on destructive migration: the table is dropped and each registered callback
                // is told; with no callbacks set, nothing more happens.
                _db.execSQL("DROP TABLE IF EXISTS `chain`");
                if (LocalRoomDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LocalRoomDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (LocalRoomDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LocalRoomDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before callbacks run, so a
                // callback that queries or observes already sees a working database.
                LocalRoomDatabase_Impl.this.mDatabase = _db;
                LocalRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LocalRoomDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LocalRoomDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsChain = new HashMap<>(2);
                // Arguments are name, type, not-null, primary-key position and default:
                // phone_number is key position 1, while method_chain's 0 means it is not part of
                // the key.
                _columnsChain.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 1, null, 1));
                _columnsChain.put("method_chain", new TableInfo.Column("method_chain", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysChain = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesChain = new HashSet<>(0);
                TableInfo _infoChain = new TableInfo("chain", _columnsChain, _foreignKeysChain, _indicesChain);
                TableInfo _existingChain = TableInfo.read(_db, "chain");
                // Any difference in columns, types, nullability, key, foreign keys or indices
                // fails validation, and the message lists the expected and found tables side by
                // side.
                if (!_infoChain.equals(_existingChain)) {
                    return new RoomOpenHelper.ValidationResult(false, "chain(com.garsalor.methodcall.data.chain.Chain).\n Expected:\n" + _infoChain + "\n Found:\n" + _existingChain);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d9d5375884a8bcbd90b6cc4256dd6f42", "d79f9466b3a0790ce7bde7c976b2fac8");
        // The helper comes from the configured factory, so the name and factory chosen when
        // building the database decide how the file is opened.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only chain is tracked, and with no shadow or view tables a write to chain notifies only
        // observers of chain.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chain");
    }

    @Override
    public void clearAllTables() {
        // Bulk deletion followed by VACUUM is blocking work, so it is refused on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chain`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended: a full WAL checkpoint writes pending pages
            // back to the main file before VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // If this call was nested in an outer transaction, endTransaction leaves that
            // transaction open, and VACUUM cannot run inside one, so it is skipped in that case.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // ChainDao needs no converters supplied from outside, so its entry maps to an empty list.
        _typeConvertersMap.put(ChainDao.class, ChainDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public ChainDao chainDao() {
        // Double-checked locking: the volatile field lets the fast path see a fully built DAO, and
        // the synchronized recheck ensures only one ChainDao_Impl is created even when two threads
        // race here.
        if (this._chainDao != null) {
            return this._chainDao;
        }
        synchronized (this) {
            if (this._chainDao == null) {
                this._chainDao = new ChainDao_Impl(this);
            }
        }
        return this._chainDao;
    }
}
