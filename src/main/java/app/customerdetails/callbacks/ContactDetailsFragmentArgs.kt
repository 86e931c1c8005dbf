/*
 * Holds the one required navigation argument, a CustomerDTO, and rebuilds it from a Bundle.
 * fromBundle throws when the key is missing, when the value is null, or when CustomerDTO is
 * neither Parcelable nor Serializable.
 */
package app.customerdetails.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import java.io.Serializable
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

@StabilityInferred(parameters = 0)
data class ContactDetailsFragmentArgs(
    val customerDTO: CustomerDTO
) : NavArgs
{

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactDetailsFragmentArgs {
            // The class loader is set before bundle.get so that a Parcelable CustomerDTO can be
            // unmarshalled with this app's classes.
            bundle.classLoader = ContactDetailsFragmentArgs::class.java.classLoader
            val __key = "customerDTO"
            if (!bundle.containsKey(__key)) {
                throw IllegalArgumentException("Required argument \"customerDTO\" is missing and does not have an android:defaultValue")
            }
            // CustomerDTO's type never changes, so this check either throws on every call or on
            // none.
            if ((!Parcelable::class.java.isAssignableFrom(CustomerDTO::class.java)) && (!Serializable::class.java.isAssignableFrom(CustomerDTO::class.java))) {
                throw UnsupportedOperationException(CustomerDTO::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type stored under the key fails this cast with a
            // ClassCastException, which the null check below does not catch.
            val customerDTO = bundle.get(__key) as CustomerDTO?
            if (customerDTO == null) {
                throw IllegalArgumentException("Argument \"customerDTO\" is marked as non-null but was passed a null value.")
            }

            return ContactDetailsFragmentArgs(customerDTO)

        }
    }
}
