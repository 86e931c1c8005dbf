/*
 * Carries one customer address in the JSON shape that Gson maps through the serialized names, and
 * converts between it and the app's postal and physical address models. The two secondary
 * constructors tag the entry POSTAL or PHYSICAL and gather its lines. toCustomerAddress spreads
 * the lines back into four slots, and leaves out the addressee name and type code.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import com.google.gson.annotations.SerializedName

data class CustomerAddressDTO(
    @SerializedName("addressTypeCode")
    var addressTypeCode: String? = null,

    @SerializedName("addresseeName")
    var addresseeName: String? = null,

    @SerializedName("postcode")
    var postcode: String? = null,

    @SerializedName("countryCode")
    var countryCode: String = "NZ",

    @SerializedName("deliveryPointIdentifier")
    var deliveryPointIdentifier: String? = null,

    @SerializedName("addressLines")
    var addressLines: List<String>? = listOf()
) {

    /**
     * listOfNotNull drops null lines, so an address with only line1 and line3 becomes a two-item
     * list, and those lines come back as line1 and line2 from toCustomerAddress.
     */
    constructor(address: PostalAddress) : this(
        addressTypeCode = "POSTAL",
        addresseeName = address.addressee,
        postcode = address.address?.postCode,
        countryCode = address.address?.country ?: "NZ",
        deliveryPointIdentifier = address.address?.dpid,
        addressLines = listOfNotNull(
            address.address?.line1, address.address?.line2, address.address?.line3, address.address?.line4
        )
    )

    constructor(address: PhysicalAddress) : this(
        addressTypeCode = "PHYSICAL",
        addresseeName = address.addressee,
        postcode = address.address?.postCode,
        countryCode = address.address?.country ?: "NZ",
        deliveryPointIdentifier = address.address?.dpid,
        addressLines = listOfNotNull(
            address.address?.line1, address.address?.line2, address.address?.line3, address.address?.line4
        )
    )

    /**
     * sanitiseAddress calls this when the country code is blank.
     */
    fun resetCountryCode() {
        countryCode = "NZ"
    }

    fun toCustomerAddress(): CustomerAddress {
        val address = CustomerAddress()
        address.dpid = deliveryPointIdentifier
        address.country = countryCode
        address.postCode = postcode
        // getOrNull leaves a slot null when the list is shorter, and lines past the fourth are not
        // carried over.
        address.line1 = addressLines?.getOrNull(0)
        address.line2 = addressLines?.getOrNull(1)
        address.line3 = addressLines?.getOrNull(2)
        address.line4 = addressLines?.getOrNull(3)
        return address
    }
}
