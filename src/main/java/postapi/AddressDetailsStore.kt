/*
 * Keeps one address details object in the wrapped bundle under a fixed key, written by
 * setAddressDetails and read back by getAddressDetails.
 */
package postapi

import app.android.AndroidFacade
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiAddressDetailsDTO
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * Stores address details as a serializable entry of the wrapped bundle.
 */
class AddressDetailsStore constructor(androidFrameworkClassFactory: AndroidFacade) :
    BundleWrapper(androidFrameworkClassFactory) {

    fun setAddressDetails(addressDetails: PostApiAddressDetailsDTO) = putSerializable(ADBWAD, addressDetails)
    /**
     * Gives null when nothing is stored under the key; a stored value of another type makes the
     * cast throw.
     */
    fun getAddressDetails() = getSerializable(ADBWAD) as PostApiAddressDetailsDTO?

    companion object {
        private const val ADBWAD = "ADBWAD"
    }
}
