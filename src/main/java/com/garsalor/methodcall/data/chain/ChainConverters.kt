package com.garsalor.methodcall.data.chain

import androidx.room.TypeConverter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Stores a method chain in one TEXT column as JSON
class ChainConverters {
    @TypeConverter
    fun fromChain(methodChain: List<ChainItem>): String = Json.encodeToString(methodChain)

    @TypeConverter
    fun toChain(methodChain: String): List<ChainItem> = Json.decodeFromString(methodChain)
}
