/*
 * Holds the customer's address list for Gson and converts it to and from the postal and physical
 * address models. When built from a CustomerDTO it holds one POSTAL and one PHYSICAL entry, with
 * empty entries standing in for missing addresses. mergeAddresses then rebuilds the list from the
 * first entry of each type. It fills a postal entry that has no lines, and any blank addressee,
 * from the other entry or the customer's name, then trims both entries. The getters return null
 * when no entry of that type exists.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import com.google.gson.annotations.SerializedName

data class CustomerAddressesDTO(
    @SerializedName("addresses")
    var addresses: List<CustomerAddressDTO>? = null
) {

    constructor(customerDTO: CustomerDTO) : this(
        listOf(
            CustomerAddressDTO(customerDTO.postalAddress ?: PostalAddress()),
            CustomerAddressDTO(customerDTO.physicalAddress ?: PhysicalAddress())
        )
    )

    // Keeps exactly one postal and one physical address, filling gaps from the other one and the customer's name.
    /** The POSTAL entry as a customer's postal address, or null when there is none. */
    val postalAddress: PostalAddress?
        @JvmName("postalAddress") get() = getPostalAddress()

    /** The PHYSICAL entry as a customer's physical address, or null when there is none. */
    val physicalAddress: PhysicalAddress?
        @JvmName("physicalAddress") get() = getPhysicalAddress()

    /**
     * Works on the entries found in addresses rather than on copies, so their fields change in
     * place. Other entries and later duplicates are lost when the list is replaced at the end.
     */
    fun mergeAddresses(dto: CustomerDTO) {
        val postal = addresses?.firstOrNull { it.addressTypeCode == "POSTAL" }
        val physical = addresses?.firstOrNull { it.addressTypeCode == "PHYSICAL" }

        val mergedAddresses = listOf(
            postal ?: CustomerAddressDTO(addressTypeCode = "POSTAL"),
            physical ?: CustomerAddressDTO(addressTypeCode = "PHYSICAL")
        )

        // Index 0 is always the postal entry. Blank lines are dropped first, so lines of only ""
        // and " " count as none. In that case the physical entry's lines, postcode and delivery
        // point identifier are taken instead, but its country code is not.
        val address = mergedAddresses[0]
        address.addressLines = address.addressLines?.filter { !it.isBlank() }

        val addressLines = address.addressLines
        if (addressLines == null || addressLines.isEmpty()) {
            // toList gives the postal entry its own list instead of sharing the physical entry's
            // list.
            address.addressLines = mergedAddresses[1].addressLines?.toList()
            address.postcode = mergedAddresses[1].postcode
            address.deliveryPointIdentifier = mergedAddresses[1].deliveryPointIdentifier
        }

        address.addresseeName =
            if (address.addresseeName != null && address.addresseeName?.let { it.isBlank() } == false) {
                address.addresseeName
            } else {
                mergedAddresses[1].addresseeName
            }

        // The second pass falls back to the customer's name, then to an empty string, so the
        // postal addressee is never null after this step.
        address.addresseeName =
            if (address.addresseeName != null && address.addresseeName?.let { it.isBlank() } == false) {
                address.addresseeName
            } else {
                dto.name ?: ""
            }
        sanitiseAddress(address)


        // Index 1 is the physical entry. Its name falls back to the postal name settled above,
        // then to the customer's name. Its lines are never filled from the postal entry.
        val postalAddress = mergedAddresses[1]
        postalAddress.addresseeName =
            if (postalAddress.addresseeName != null && postalAddress.addresseeName?.let { it.isBlank() } == false) {
                postalAddress.addresseeName
            } else {
                mergedAddresses[0].addresseeName
            }

        postalAddress.addresseeName =
            if (postalAddress.addresseeName != null && postalAddress.addresseeName?.let { it.isBlank() } == false) {
                postalAddress.addresseeName
            } else {
                dto.name ?: ""
            }
        sanitiseAddress(postalAddress)

        addresses = mergedAddresses
    }

    fun getPhysicalAddress(): PhysicalAddress? {
        val physical = addresses?.firstOrNull { it.addressTypeCode == "PHYSICAL" }
        return physical?.let {
            PhysicalAddress(it.addresseeName, it.toCustomerAddress())
        }
    }

    fun getPostalAddress(): PostalAddress? {
        val postal = addresses?.firstOrNull { it.addressTypeCode == "POSTAL" }
        return postal?.let {
            PostalAddress(it.addresseeName, it.toCustomerAddress())
        }
    }

    companion object {
        // Drops blank lines, cuts lines and the addressee name to 30 characters and defaults a blank country.
        private fun sanitiseAddress(address: CustomerAddressDTO) {
            address.addressLines = address.addressLines?.filter { !it.isBlank() }

            address.addressLines = address.addressLines?.map {
                if (it.length > 30) {
                    it.substring(0, 30)
                } else {
                    it
                }
            }

            // For example, a 35-character name keeps only its first 30 characters.
            if (address.addresseeName != null && address.addresseeName?.length!! > 30) {
                address.addresseeName = address.addresseeName?.substring(0, 30)
            }

            if (address.countryCode.isBlank()) {
                address.resetCountryCode()
            }
        }
    }
}
