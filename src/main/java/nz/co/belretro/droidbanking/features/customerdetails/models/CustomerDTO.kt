/*
 * Holds one customer record parsed by Gson, with mutable fields so a held instance can be updated
 * in place. The foreign-tax checks read only the nested ForeignTaxDTO and treat null and empty
 * values differently. copyFrom overwrites this instance with another's field references, while the
 * companion copy builds a new instance and calls copy() on only the contact and tax details. Any
 * other nested object stays shared between the old and new customer.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * kyc and kycRequired default to false but are nullable, so a JSON null can still be stored and
 * reads must handle null.
 */
data class CustomerDTO(
    @SerializedName("customerNumber") var customerNumber: String = "",
    @SerializedName("contactDetails") var contactDetails: ContactDetailsDTO? = null,
    @SerializedName("kyc") var kyc: Boolean? = false,
    @SerializedName("kycRequired") var kycRequired: Boolean? = false,
    @SerializedName("type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("preferredName") var preferredName: String? = null,
    @SerializedName("shortName") var shortName: String? = null,
    @SerializedName("taxDetails") var taxDetails: TaxDetailsDTO? = null,
    @SerializedName("postalAddress") var postalAddress: PostalAddress? = null,
    @SerializedName("prescribedInvestorRate") var prescribedInvestorRate: PrescribedInvestorRateDTO? = null,
    @SerializedName("dateOfBirth") var dateOfBirth: String? = null,
    @SerializedName("physicalAddress") var physicalAddress: PhysicalAddress? = null,
    @SerializedName("foreignTax") var foreignTaxDTO: ForeignTaxDTO? = null,
    @SerializedName("ownedAccountIds") var ownedAccountIds: List<String>? = null
) : Serializable {

    /**
     * True when there is no foreign-tax object, or when it has neither countries nor status; an
     * empty list or empty status still counts as present.
     */
    fun isForeignTaxMissing(): Boolean {
        if (foreignTaxDTO == null) return true
        return foreignTaxDTO?.countries == null && foreignTaxDTO?.status == null
    }

    // True when a self-certification status is present but no countries of tax residence are.
    fun hasForeignTaxInfo(): Boolean {
        // With no foreign-tax object the status check yields null, so the result is false; an
        // empty country list with a non-empty status gives true.
        return foreignTaxDTO?.countries.isNullOrEmpty() && foreignTaxDTO?.status?.isNotEmpty() == true
    }

    /**
     * Assigns every field by reference, so nested objects such as the mutable postal address
     * become shared with otherDTO; a new field must be added here too.
     */
    fun copyFrom(otherDTO: CustomerDTO) {
        this.customerNumber = otherDTO.customerNumber
        this.contactDetails = otherDTO.contactDetails
        this.kyc = otherDTO.kyc
        this.kycRequired = otherDTO.kycRequired
        this.type = otherDTO.type
        this.name = otherDTO.name
        this.preferredName = otherDTO.preferredName
        this.shortName = otherDTO.shortName
        this.taxDetails = otherDTO.taxDetails
        this.postalAddress = otherDTO.postalAddress
        this.prescribedInvestorRate = otherDTO.prescribedInvestorRate
        this.dateOfBirth = otherDTO.dateOfBirth
        this.physicalAddress = otherDTO.physicalAddress
        this.foreignTaxDTO = otherDTO.foreignTaxDTO
        this.ownedAccountIds = otherDTO.ownedAccountIds
    }

    companion object {
        // Copies the customer with fresh copies of its contact and tax details.
        @JvmStatic
        fun copy(old: CustomerDTO): CustomerDTO {
            // Arguments are positional and must follow the constructor order, and a new field left
            // out here silently takes its default.
            return CustomerDTO(
                old.customerNumber,
                old.contactDetails?.copy(),
                old.kyc,
                old.kycRequired,
                old.type,
                old.name,
                old.preferredName,
                old.shortName,
                old.taxDetails?.copy(),
                old.postalAddress,
                old.prescribedInvestorRate,
                old.dateOfBirth,
                old.physicalAddress,
                old.foreignTaxDTO,
                old.ownedAccountIds
            )
        }
    }
}
