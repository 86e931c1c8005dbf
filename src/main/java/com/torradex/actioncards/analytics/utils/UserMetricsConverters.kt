package com.torradex.actioncards.analytics.utils

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Room converters for the user metrics' card id lists, stored as JSON arrays.
 */
class UserMetricsConverters {
    private val adapter: JsonAdapter<List<String>> =
        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, String::class.java))

    @TypeConverter
    fun fromStringList(value: List<String>?): String? = value?.let { adapter.toJson(it) }

    @TypeConverter
    fun toStringList(value: String?): List<String>? = value?.let { adapter.fromJson(it) }
}
