/*
 * Gson model of one server error, a code and a message, compared and hashed by both fields.
 */
package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Error(
    @SerializedName("code") val code: String,
    @SerializedName("message") private val message: String
): Serializable {
    /**
     * For example, code "E1" with message "Bad" prints "E1 Bad"; this is the only place the
     * private message is exposed.
     */
    override fun toString(): String = "$code $message"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Error

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}
