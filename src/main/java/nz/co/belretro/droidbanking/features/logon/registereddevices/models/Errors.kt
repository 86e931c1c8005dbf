/*
 * Gson wrapper around the list of server errors, with value equality on that list, so order and
 * each Error's code and message all count.
 */
package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Errors(@SerializedName("errors") val errors: List<Error>) : Serializable {

    /**
     * Prints "Errors:" then one error per line, e.g. "Errors:\nE1 Bad"; an empty list gives just
     * "Errors:".
     */
    override fun toString(): String {
        val sb = StringBuilder().apply { append("Errors:") }
        errors.forEach { sb.append("\n$it") }

        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Errors

        if (errors != other.errors) return false

        return true
    }

    override fun hashCode(): Int {
        return errors.hashCode()
    }
}
