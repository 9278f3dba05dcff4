/*
 * Room queries on the chain table, keyed by phone number. Inserts replace any row with the same
 * number. getAll is observed as LiveData. getByPhoneNumber returns at most one chain and is read
 * synchronously off the main thread.
 */
package com.garsalor.methodcall.data.chain

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChainDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chains: List<Chain>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chain: Chain)

    @Query("DELETE FROM chain WHERE phone_number = :phoneNumber")
    fun deleteByPhoneNumber(phoneNumber: String)

    @Query("SELECT * FROM chain")
    fun getAll(): LiveData<List<Chain>>

    @Query("SELECT * FROM chain WHERE phone_number = :phoneNumber")
    fun getByPhoneNumber(phoneNumber: String): List<Chain>
}
