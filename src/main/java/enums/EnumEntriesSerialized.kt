/*
 * Stands in for an enum entries list during Java serialization and keeps only the enum class. On
 * read, readResolve passes that class's enumConstants to d1_2.d.
 */
package enums

import com.google.android.play.core.assetpacks.d1_2
import java.io.Serializable

/**
 *  Serialization/de-serialization proxy for [EnumEntries].
 */
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<out E>) : Serializable {
    private val enumClass: Class<E> = (entries::class.java.componentType!!) as Class<E>

    private fun readResolve(): Any = d1_2.d(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
