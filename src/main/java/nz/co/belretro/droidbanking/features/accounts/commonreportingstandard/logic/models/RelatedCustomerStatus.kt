/*
 * Describes one entry of the response's related-customer list: number, formal name and assessed
 * status are declared non-nullable, while the next action for that customer may be null.
 */
package nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models

import com.google.gson.annotations.SerializedName

data class RelatedCustomerStatus(
    @SerializedName("relatedCustomerNumber")
    val relatedCustomerNumber: Int,
    @SerializedName("formalName")
    val formalName: String,
    @SerializedName("assessedStatus")
    val assessedStatus: CommonReportingStandardActionsAssessedStatus,
    @SerializedName("nextActionForRelatedCustomer")
    val nextActionForRelatedCustomer: CommonReportingStandardActionsNextActions?
)
