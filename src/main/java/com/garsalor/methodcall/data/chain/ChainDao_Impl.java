/*
 * Room-backed ChainDao that stores each Chain as one row of the chain table, keyed by phone
 * number, with its method chain turned into text by ChainConverters on write and back into an
 * object on read. insertAll, insert and deleteByPhoneNumber each run in their own transaction on
 * the RoomDatabase given to the constructor, and must not be called from a suspending transaction.
 * getAll hands back a LiveData that reruns its query whenever the chain table changes, while
 * getByPhoneNumber queries once on the calling thread.
 */
package com.garsalor.methodcall.data.chain;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChainDao_Impl implements ChainDao {
    // Used by the insertion adapter to write method_chain and by both queries to read it back.
    private final ChainConverters chainConverters = new ChainConverters();
    private final RoomDatabase db;
    private final EntityInsertionAdapter<Chain> insertionAdapterOfChain;
    private final SharedSQLiteStatement preparedStmtOfDeleteByPhoneNumber;

    public ChainDao_Impl(final RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfChain = new EntityInsertionAdapter<Chain>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means inserting a Chain whose phone_number already exists overwrites
                // that row instead of failing, since phone_number is the primary key.
                return "INSERT OR REPLACE INTO `chain` (`phone_number`,`method_chain`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Chain value) {
                stmt.bindString(1, value.getPhoneNumber());
                // Placeholders are 1-based and follow the column order in the INSERT above: 1 is
                // phone_number, 2 is the converted method chain.
                stmt.bindString(2, ChainDao_Impl.this.chainConverters.fromChain(value.getMethodChain()));
            }
        };
        // The delete statement is compiled once and reused, so each use must pair acquire with
        // release.
        this.preparedStmtOfDeleteByPhoneNumber = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM chain WHERE phone_number = ?";
            }
        };
    }

    @Override
    public void insertAll(List<Chain> chains) {
        // The whole list goes in one transaction, so either every row is written or, if one insert
        // throws, none are.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfChain.insert(chains);
            this.db.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful having run rolls back everything done since
            // beginTransaction.
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(Chain chain) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfChain.insert(chain);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteByPhoneNumber(String phoneNumber) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteByPhoneNumber.acquire();
        _stmt.bindString(1, phoneNumber);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            // Returns the statement to the shared holder even when the delete throws, so later
            // calls can still acquire it.
            this.preparedStmtOfDeleteByPhoneNumber.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Chain>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chain", 0);
        // false means the query is not wrapped in a transaction; the LiveData calls call again
        // each time the chain table is invalidated.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"chain"}, false, new Callable<List<Chain>>() {
            @Override
            public List<Chain> call() throws Exception {
                int _cursorIndexOfPhoneNumber;
                Cursor _cursor = DBUtil.query(ChainDao_Impl.this.db, _statement, false, null);
                try {
                    // Indexes are looked up by column name on every run, so the column order of
                    // SELECT * does not matter, and a missing column throws.
                    _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    int _cursorIndexOfMethodChain = CursorUtil.getColumnIndexOrThrow(_cursor, "method_chain");
                    List<Chain> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Chain _item = new Chain(_cursor.getString(_cursorIndexOfPhoneNumber), ChainDao_Impl.this.chainConverters.toChain(_cursor.getString(_cursorIndexOfMethodChain)));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when the callable is garbage-collected,
                // because call may run many times over the LiveData's life.
                _statement.release();
            }
        });
    }

    @Override
    public List<Chain> getByPhoneNumber(String phoneNumber) {
        int _cursorIndexOfPhoneNumber;
        // Because phone_number is the primary key, the list holds zero or one Chain; an unknown
        // number gives an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chain WHERE phone_number = ?", 1);
        _statement.bindString(1, phoneNumber);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            int _cursorIndexOfMethodChain = CursorUtil.getColumnIndexOrThrow(_cursor, "method_chain");
            List<Chain> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Chain _item = new Chain(_cursor.getString(_cursorIndexOfPhoneNumber), this.chainConverters.toChain(_cursor.getString(_cursorIndexOfMethodChain)));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are freed on every exit, including when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
