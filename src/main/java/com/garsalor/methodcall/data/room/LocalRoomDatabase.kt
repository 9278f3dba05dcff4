/*
 * Declares the Room database, which holds only the chain table and uses ChainConverters to store
 * each chain's item list as JSON text. create opens the database file named local_room_database
 * and returns a new instance on every call.
 */
package com.garsalor.methodcall.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garsalor.methodcall.data.chain.Chain
import com.garsalor.methodcall.data.chain.ChainConverters
import com.garsalor.methodcall.data.chain.ChainDao

@Database(entities = [Chain::class], version = 1)
@TypeConverters(ChainConverters::class)
abstract class LocalRoomDatabase : RoomDatabase() {
    abstract fun chainDao(): ChainDao

    companion object {
        // Room loads the generated LocalRoomDatabase_Impl for this class
        fun create(context: Context): LocalRoomDatabase =
            Room.databaseBuilder(context, LocalRoomDatabase::class.java, "local_room_database").build()
    }
}
