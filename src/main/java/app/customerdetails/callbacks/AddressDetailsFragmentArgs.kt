/*
 * Holds the one required customers argument of the address details screen and rebuilds it from a
 * navigation Bundle. fromBundle throws unless the key is present, the wrapper type can be carried
 * in a Bundle, and the stored value is non-null. Equality, hash code and text form all depend only
 * on that one customers value.
 */
package app.customerdetails.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerArgsWrapper
import java.io.Serializable

class AddressDetailsFragmentArgs(
    val customers: CustomerArgsWrapper
) : NavArgs {
    override fun hashCode(): Int
    {
        return customers.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AddressDetailsFragmentArgs

        if (customers != other.customers) return false

        return true
    }

    override fun toString(): String {
        return "AddressDetailsFragmentArgs(customers=$customers)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressDetailsFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal the wrapper's own
            // class.
            bundle.setClassLoader(AddressDetailsFragmentArgs::class.java.classLoader)
            val __customers : CustomerArgsWrapper?
            if (bundle.containsKey("customers")) {
                // This checks the wrapper type, not the stored value, so if the type is neither
                // Parcelable nor Serializable every bundle with the key fails the same way.
                if (Parcelable::class.java.isAssignableFrom(CustomerArgsWrapper::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomerArgsWrapper::class.java)) {
                    __customers = bundle.get("customers") as CustomerArgsWrapper?
                } else {
                    throw UnsupportedOperationException(CustomerArgsWrapper::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the argument is
                // non-null.
                if (__customers == null) {
                    throw IllegalArgumentException("Argument \"customers\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // A missing key throws because no default value exists to fall back on.
                throw IllegalArgumentException("Required argument \"customers\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return AddressDetailsFragmentArgs(__customers)
        }
    }
}
