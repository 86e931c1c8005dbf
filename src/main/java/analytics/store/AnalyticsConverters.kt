package analytics.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Turns the map-valued columns of analytics_event into JSON text and back (AnalyticsEventDao):
 * anyMapAdapter for payloads and custom properties, stringMapAdapter for resolved variables. A
 * null map is written as the JSON text null (the dao binds resolved variables without a null
 * check), and text that is not a JSON object reads back as null.
 */
class AnalyticsConverters {
    @JvmField val anyMapAdapter = MapConverter<Any>()
    @JvmField val stringMapAdapter = MapConverter<String>()

    class MapConverter<V> {
        private val adapter: JsonAdapter<Map<String, Any?>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

        fun toText(map: Map<String, V?>?): String = adapter.toJson(map)

        @Suppress("UNCHECKED_CAST")
        fun fromText(text: String?): Map<String, V>? =
            try {
                text?.let { adapter.fromJson(it) } as Map<String, V>?
            } catch (e: Exception) {
                null
            }
    }
}
