package com.garsalor.methodcall.data.chain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// The actions run in order for a caller's phone number; a blank number applies to all numbers
@Entity(tableName = "chain")
data class Chain(
    @PrimaryKey @ColumnInfo(name = "phone_number") val phoneNumber: String,
    @ColumnInfo(name = "method_chain") val methodChain: List<ChainItem>
)
