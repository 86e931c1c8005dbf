/*
 * Describes the navigation from the login fragment to the login error fragment, carrying one
 * authentication error; it builds the same "error" bundle as ChangePasswordErrorNavDirections,
 * differing only in action id and string form. A fresh bundle is created on every read of
 * arguments.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.ping.AuthenticationError

class LoginFragmentToLoginErrorNavDirections(
    val error: AuthenticationError
) : NavDirections {
    override val actionId: Int get() = R.id.action_loginFragment_to_loginErrorFragment

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as a
        // parcel; a type with neither throws when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(AuthenticationError::class.java)) {
            bundle.putParcelable("error", error as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthenticationError::class.java)) {
            bundle.putSerializable("error", error as Serializable)
        } else {
            throw UnsupportedOperationException(AuthenticationError::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    override fun toString(): String = "ActionLoginFragmentToLoginErrorFragment(error=" + this.error + ")"

    override fun hashCode(): Int = this.error.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginFragmentToLoginErrorNavDirections) return false
        return this.error === other.error
    }
}
