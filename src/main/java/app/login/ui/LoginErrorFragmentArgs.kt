/*
 * Reads the login error fragment's one required argument, the authentication error, back out of a
 * navigation bundle. fromBundle reverses the arguments getters of both NavDirections classes here,
 * which store the error under "error", and throws IllegalArgumentException when that key is absent
 * or holds null.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import nz.co.belretro.droidbanking.login.ping.AuthenticationError

class LoginErrorFragmentArgs(
    val error: AuthenticationError
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginErrorFragmentArgs {
            // The class loader is set before reading so a parcelled error can be unmarshalled into
            // its concrete class.
            bundle.classLoader = LoginErrorFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("error")) {
                throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(AuthenticationError::class.java) && !Serializable::class.java.isAssignableFrom(AuthenticationError::class.java)) {
                    throw UnsupportedOperationException(AuthenticationError::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The cast accepts null and the elvis then rejects it, so a key present with a
                    // null value fails like a missing one, only with its own message.
                    val error = bundle["error"] as AuthenticationError? ?: throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.")
                    return LoginErrorFragmentArgs(error)
                }
            }
        }
    }

    override fun toString(): String = "LoginErrorFragmentArgs(error=" + this.error + ")"

    override fun hashCode(): Int = this.error.hashCode()

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginErrorFragmentArgs) return false
        return this.error === other.error
    }
}
